/*
 * Shows two lists on one screen: the devices already bound, each with rename and unbind buttons,
 * and one row for the current local device with a button that opens BindDeviceActivity. Both lists
 * read BoundDevicesViewModel.boundDevices, and updateView refreshes them on onResume, on initViews
 * and on every change of that LiveData. A row's rename or unbind button stores its device in
 * mManagedRemoteDeviceToSet and requests a numbered dialog; createDialog maps the id to a builder
 * that captures that device and calls the view model on confirm. The view model's renaming flag
 * shows or hides a loading dialog.
 */
package com.talletia.linkpro.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.DebugLog;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

import java.util.List;

import device.DeviceInfo;
import device.LocalDevice;
import device.RemoteDevice;

public class BoundDeviceAndDeviceToBindFragment
    extends BaseFragment
    implements Observer<Object> {
    /**
     * Dialog ids passed to popupDialog and matched in createDialog; any other id falls through to
     * BaseFragment.
     */
    private static final int DIALOG_RENAME_DEVICE = 101;
    private static final int DIALOG_UNBIND_DEVICE = 102;

    /**
     * Maximum length of a new device name in chars: 16 chars keeps the rename button enabled, 17
     * disables it.
     */
    private static final int NAME_MAX_LENGTH = 16;

    private BoundDevicesViewModel mViewModel;
    private BoundDeviceAdapter mBoundDeviceListAdapter;
    private ToBindDeviceAdapter mToBindDeviceListAdapter;
    /**
     * Main-thread handler used to defer showing the keyboard until after the rename input has
     * taken focus.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Last device bound to a row in BoundDeviceAdapter, overwritten on every row bind.
     */
    private RemoteDevice mManagedRemoteDevice;
    /**
     * Device whose rename or unbind button was tapped last; the dialog builders copy it when the
     * dialog is created.
     */
    private RemoteDevice mManagedRemoteDeviceToSet;

    @BindView(R.id.recycler_view_bound_device_list)
    RecyclerView mRecyclerViewBoundDeviceList;
    @BindView(R.id.recycler_view_to_bind_device_list)
    RecyclerView mRecyclerViewToBindDeviceList;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bound_device_and_device_to_bind_view,
            container,
            false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProvider(this) scopes the view model to this fragment, so it is a different
        // instance from the one BoundDeviceFragment obtains through its own
        // ViewModelProvider(this).
        mViewModel = new ViewModelProvider(this).get(BoundDevicesViewModel.class);
        // The fragment itself is the observer; onChanged ignores the value and rebuilds both
        // lists.
        mViewModel.boundDevices.observe(this, this);
        // True shows the loading dialog while a rename runs, and false removes it.
        mViewModel.renaming.observe(this, isInProgress -> {
            if (isInProgress) {
                showLoadingDialog();
            } else {
                removeLoadingDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logDebug("BaseFragment", "ONREUME");
        updateView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the loading dialog here keeps it from still showing when the fragment comes
        // back.
        removeLoadingDialog();
    }

    @Override
    public void onChanged(Object someObject) {
        updateView();
    }

    @Override
    public Dialog createDialog(int dialogId) {
        switch (dialogId) {
        case DIALOG_RENAME_DEVICE:
            return createDeviceRenameDialog();
        case DIALOG_UNBIND_DEVICE:
            return createUnbindDeviceDialog();
        }
        // Ids this fragment does not own are handled by BaseFragment.
        return super.createDialog(dialogId);
    }

    @Override
    public void initViews() {
        updateView();
    }

    private boolean isNewNameLengthValid(@NonNull String newName) {
        // Only the upper bound is checked here; afterTextChanged rejects an empty name separately.
        return newName.length() <= NAME_MAX_LENGTH;
    }

    private Dialog createDeviceRenameDialog() {
        // Copying into a local keeps the dialog tied to this device even if another tap later
        // changes the field.
        RemoteDevice deviceToSet = mManagedRemoteDeviceToSet;
        View view = View.inflate(getActivity(), R.layout.dialog_modify_name,
            null);
        EditText input = view.findViewById(R.id.modify_name_edit);
        input.setText(deviceToSet.name);
        // Puts the cursor after the existing name so typing appends to it.
        input.setSelection(deviceToSet.name.length());
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setCustomTitle(
            customTitle(getString(R.string.rename_device_description)))
            .setView(view)
            .setPositiveButton(R.string.app_next, (d, c) -> mViewModel.renameDevice(
                deviceToSet,
                input.getText().toString()))
            .create();
        // The watcher is attached in the show listener so the positive button can be looked up;
        // getButton is still null-checked below.
        dialog.setOnShowListener(d -> {
            input.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(
                    CharSequence charSequence,
                    int start,
                    int count,
                    int after) {

                }

                @Override
                public void onTextChanged(
                    CharSequence charSequence,
                    int start,
                    int before,
                    int count) {

                }

                @Override
                public void afterTextChanged(Editable text) {
                    View button = dialog.getButton(
                        AlertDialog.BUTTON_POSITIVE);
                    if (button != null) {
                        // For example, "Kitchen" (7 chars) enables the button, clearing the field
                        // disables it, and a 17-char name disables it.
                        button.setEnabled(!TextUtils.isEmpty(text) &&
                            isNewNameLengthValid(text.toString()));
                    }
                }
            });
            input.requestFocus();
            // Posting lets requestFocus take effect before the keyboard is asked for;
            // SHOW_IMPLICIT makes it a request the system may decline.
            mHandler.post(() -> {
                InputMethodManager mInputMgr = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
                mInputMgr.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            });
        });

        return dialog;
    }

    private Dialog createUnbindDeviceDialog() {
        // Captured now so that confirming unbinds the device chosen when the dialog was built.
        RemoteDevice deviceToSet = mManagedRemoteDeviceToSet;
        return new AlertDialog.Builder(getActivity()).setCustomTitle(
            customTitle(getString(R.string.disconnect_device_description)))
            .setMessage(R.string.disconnect_device_confirm)
            .setPositiveButton(R.string.app_next,
                (d, c) -> mViewModel.unbindDevice(deviceToSet))
            .setNegativeButton(R.string.app_cancel, (d, c) -> { })
            .create();
    }

    /**
     * One row per bound remote device; a null list gives zero rows.
     */
    public class BoundDeviceAdapter
        extends RecyclerView.Adapter<BoundDeviceViewHolder> {

        public List<RemoteDevice> devices;

        @Override
        public int getItemCount() {
            return devices != null ? devices.size() : 0;
        }

        @NonNull
        @Override
        public BoundDeviceViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_bound_device_view, parent, false);
            return new BoundDeviceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(
            @NonNull BoundDeviceViewHolder holder,
            int position) {
            mManagedRemoteDevice = devices.get(position);
            holder.nameText.setText(mManagedRemoteDevice.name);
            // The TextView must be selected for the marquee to scroll; a repeat limit of -1
            // scrolls without end, and 400 caps the width in pixels.
            holder.nameText.setSelected(true);
            holder.nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.nameText.setMarqueeRepeatLimit(-1);
            holder.nameText.setSingleLine(true);
            holder.nameText.setMaxWidth(400);
            String imei = mManagedRemoteDevice.imei;
            String sn = mManagedRemoteDevice.serialNumber;

            // The row shows the IMEI when the view model accepts the id pair, and otherwise shows
            // the serial number.
            if (mViewModel.isValidDeviceId(imei, sn)) {
                holder.detailText.setText("IMEI: " + imei);
            } else {
                holder.detailText.setText("SN: " + sn);
            }
            // The handler reads devices.get(position) with the position from bind time, and
            // setting the listener again on each bind replaces the old one.
            holder.renameButton.setOnClickListener(view -> {
                mManagedRemoteDeviceToSet = devices.get(position);
                popupDialog(DIALOG_RENAME_DEVICE, true);
            });
            holder.unbindButton.setOnClickListener(view -> {
                mManagedRemoteDeviceToSet = devices.get(position);
                popupDialog(DIALOG_UNBIND_DEVICE, true);
            });
        }

        public void setDevices(List<RemoteDevice> devices) {
            this.devices = devices;
        }
    }

    public class BoundDeviceViewHolder
        extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView detailText;
        public Button renameButton;
        public Button unbindButton;

        public BoundDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.bound_device_name_text);
            detailText = itemView.findViewById(R.id.bound_device_detail_text);
            renameButton = itemView.findViewById(R.id.button_rename_device);
            unbindButton = itemView.findViewById(R.id.button_unbind_device);
        }
    }

    /**
     * Always shows exactly one row, describing the current device when it is a LocalDevice.
     */
    public class ToBindDeviceAdapter
        extends RecyclerView.Adapter<ToBindDeviceViewHolder> {

        public ToBindDeviceAdapter() {

        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @NonNull
        @Override
        public ToBindDeviceViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_to_bind_device_view,
                parent,
                false);
            return new ToBindDeviceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(
            @NonNull ToBindDeviceViewHolder holder,
            int position) {
            try {
                // A null boundDevices value throws here, and any exception in this block finishes
                // the host activity instead of crashing it.
                DeviceInfo deviceInfo = mViewModel.boundDevices.getValue()
                    .currentDevice;
                DebugLog.logDebug("BaseFragment", "onBindViewHolder");
                // When the current device is not a LocalDevice, the row keeps its layout text and
                // the bind button gets no listener.
                if (deviceInfo != null &&
                    deviceInfo instanceof LocalDevice) {
                    LocalDevice ManagedLocalDevice = (LocalDevice) deviceInfo;
                    String imei = ManagedLocalDevice.imei;
                    String sn = ManagedLocalDevice.serialNumber;
                    DebugLog.logDebug(
                        "BaseFragment",
                        "onBindViewHolder ManagedLocalDevice");

                    holder.nameText.setText(ManagedLocalDevice.name);
                    if (mViewModel.isValidDeviceId(imei, sn)) {
                        holder.detailText.setText("IMEI: " + imei);
                    } else {
                        holder.detailText.setText("SN: " + sn);
                    }

                    // Opens BindDeviceActivity with no extras.
                    holder.bindButton.setOnClickListener(view -> {
                        Intent intent = new Intent(getActivity(),
                            BindDeviceActivity.class);
                        startActivity(intent);
                    });
                }
            } catch (Exception e) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    public class ToBindDeviceViewHolder
        extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView detailText;
        public Button bindButton;

        public ToBindDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.bound_device_name_text);
            detailText = itemView.findViewById(
                R.id.bound_device_detail_text);
            bindButton = itemView.findViewById(R.id.button_bind);
        }
    }

    /**
     * Creates each adapter and layout manager once and reuses them afterwards. boundDevices must
     * already hold a value, or reading remoteDevices throws.
     */
    private void updateView() {
        // update BoundDevices' info
        if (mBoundDeviceListAdapter == null) {
            mBoundDeviceListAdapter =
                new BoundDeviceAndDeviceToBindFragment.BoundDeviceAdapter();
        }
        if (mRecyclerViewBoundDeviceList.getLayoutManager() == null) {
            mRecyclerViewBoundDeviceList.setLayoutManager(
                new LinearLayoutManager(getContext()));
        }
        // The adapter keeps a reference to the view model's list, not a copy.
        mBoundDeviceListAdapter.setDevices(
            mViewModel.boundDevices.getValue().remoteDevices);
        // Setting the adapter again makes the RecyclerView drop its views and rebind every row
        // from the new list.
        mRecyclerViewBoundDeviceList.setAdapter(mBoundDeviceListAdapter);

        // update DeviceToBind's info
        if (mToBindDeviceListAdapter == null) {
            mToBindDeviceListAdapter = new ToBindDeviceAdapter();
        }
        if (mRecyclerViewToBindDeviceList.getLayoutManager() == null) {
            mRecyclerViewToBindDeviceList.setLayoutManager(
                new LinearLayoutManager(getContext()));
        }

        // Setting the adapter again rebinds the single row, so it picks up a changed
        // currentDevice.
        mRecyclerViewToBindDeviceList.setAdapter(mToBindDeviceListAdapter);
    }
}
