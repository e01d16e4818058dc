/*
 * Shows the bound devices held by BoundDevicesViewModel in a RecyclerView, with Rename and Unbind
 * buttons on each row. A tap stores that row's device in mManagedRemoteDeviceToSet and calls
 * popupDialog with an id; createDialog maps the two ids to dialogs whose OK action calls
 * renameDevice or unbindDevice on the view model. Every boundDevices change rebuilds the list, and
 * the renaming and unbinding flags show or remove the loading dialog. onCreate must run before any
 * list update, because updateView reads the view model it creates.
 */
package com.talletia.linkpro.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

import java.util.List;

import device.RemoteDevice;

public class BoundDeviceListFragment extends BaseFragment implements Observer<Object> {

    private static final String TAG = "BoundDeviceListFragment";
    /**
     * Ids given to popupDialog and matched in createDialog; any other id falls through to the base
     * class, so these must not clash with ids it handles.
     */
    private static final int DIALOG_RENAME_DEVICE = 101;
    private static final int DIALOG_UNBIND_DEVICE = 102;

    /**
     * Longest accepted new name, in UTF-16 chars as counted by String.length; a 17-char entry
     * disables the OK button.
     */
    private static final int NAME_MAX_LENGTH = 16;

    /**
     * Bound to the main looper so the rename dialog's keyboard request runs on the UI thread after
     * the show callback returns.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    @BindView(R.id.recycler_view_bound_device_list)
    RecyclerView mRecyclerViewBoundDeviceList;

    private DeviceAdapter mBoundDeviceListAdapter;
    /**
     * Set on every row bind, so it holds whichever device was bound last, not the device the user
     * tapped.
     */
    private RemoteDevice mManagedRemoteDevice;
    /**
     * Device picked by the latest Rename or Unbind tap; both dialog builders read it, so it has to
     * be set before popupDialog is called.
     */
    private RemoteDevice mManagedRemoteDeviceToSet;

    private BoundDevicesViewModel mViewModel;

    /**
     * Expects mManagedRemoteDeviceToSet and its name to be non-null; the field is prefilled with
     * the current name and the cursor is placed at its end.
     */
    private Dialog createDeviceRenameDialog() {
        View renameView = View.inflate(getActivity(), R.layout.rename_device_dialog, null);
        final EditText nameEdit = renameView.findViewById(R.id.editName);
        nameEdit.setText(mManagedRemoteDeviceToSet.name);
        nameEdit.setSelection(mManagedRemoteDeviceToSet.name.length());
        // Copied to a final local so OK renames the device this dialog was built for, even if a
        // later tap changes the field.
        final RemoteDevice remoteDevice = mManagedRemoteDeviceToSet;
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setCustomTitle(customTitle(getString(R.string.device_rename_title)))
                .setView(renameView)
                .setPositiveButton(R.string.dialog_ok,
                        (dialog1, which) -> mViewModel.renameDevice(remoteDevice, nameEdit.getText().toString()))
                .create();
        final AlertDialog finalDialog = dialog;
        // The watcher is attached once the dialog shows, because getButton has no button to return
        // before then; until the first edit, OK keeps its default enabled state.
        dialog.setOnShowListener(dialog12 -> {
            nameEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    View btnOk = finalDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (btnOk != null) {
                        // OK is enabled only for a non-empty name of at most 16 chars: "" disables
                        // it, "Office" (6) enables it, 17 chars disable it; spaces alone still
                        // count as non-empty.
                        btnOk.setEnabled(!TextUtils.isEmpty(editable) && isNewNameLengthValid(editable.toString()));
                    }
                }
            });
            nameEdit.requestFocus();
            // Posted rather than called directly, so the keyboard is requested after focus has
            // moved to nameEdit and this show callback has finished.
            mHandler.post(() -> {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(nameEdit, InputMethodManager.SHOW_IMPLICIT);
            });
        });
        return dialog;
    }

    /**
     * Captures mManagedRemoteDeviceToSet like the rename dialog, so OK unbinds the device tapped
     * when the dialog was built; Cancel only dismisses.
     */
    private Dialog createUnbindDeviceDialog() {
        final RemoteDevice remoteDevice = mManagedRemoteDeviceToSet;
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setCustomTitle(customTitle(getString(R.string.device_remove_title)))
                .setMessage(R.string.device_remove_details)
                .setPositiveButton(R.string.dialog_ok,
                        (dialog1, which) -> mViewModel.unbindDevice(remoteDevice))
                .setNegativeButton(R.string.dialog_cancel,
                        (dialog12, which) -> {
                        })
                .create();
        return dialog;
    }


    @Override
    public Dialog createDialog(int id) {
        Dialog dialog;
        switch (id) {
            case DIALOG_RENAME_DEVICE:
                dialog = createDeviceRenameDialog();
                break;
            case DIALOG_UNBIND_DEVICE:
                dialog = createUnbindDeviceDialog();
                break;
            default:
                dialog = super.createDialog(id);
                break;
        }
        return dialog;
    }

    private boolean isNewNameLengthValid(String newName) {
        return newName.length() <= NAME_MAX_LENGTH;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bound_device_list, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(BoundDevicesViewModel.class);
        // Observed with the fragment, not its view, as lifecycle owner; each new boundDevices
        // value reaches onChanged, which rebuilds the list.
        mViewModel.boundDevices.observe(this, this);
        mViewModel.renaming.observe(this, needWait -> {
            if (needWait) {
                showLoadingDialog();
            } else {
                removeLoadingDialog();
            }
        });
        mViewModel.unbinding.observe(this, needWait -> {
            if (needWait) {
                showLoadingDialog();
            } else {
                removeLoadingDialog();
            }
        });
    }

    @Override
    public void initViews() {
        updateView();
    }

    @Override
    public void onChanged(@Nullable Object option) {
        updateView();
    }

    /**
     * Creates the adapter and layout manager only once. Setting the adapter again on each call is
     * what redraws the rows, since setDevices sends no change notification. Needs boundDevices to
     * hold a value and the recycler view to be bound.
     */
    private void updateView() {
        if (mBoundDeviceListAdapter == null) {
            mBoundDeviceListAdapter = new DeviceAdapter();
        }
        if (mRecyclerViewBoundDeviceList.getLayoutManager() == null) {
            mRecyclerViewBoundDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mBoundDeviceListAdapter.setDevices(mViewModel.boundDevices.getValue().remoteDevices);
        mRecyclerViewBoundDeviceList.setAdapter(mBoundDeviceListAdapter);
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        public TextView deviceName;
        public TextView detailText;
        public Button renameButton;
        public Button unbindButton;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.tv_device_name);
            detailText = itemView.findViewById(R.id.tv_device_detail);
            renameButton = itemView.findViewById(R.id.btn_rename);
            unbindButton = itemView.findViewById(R.id.btn_unbind);
        }
    }

    public class DeviceAdapter extends RecyclerView.Adapter<DeviceViewHolder> {

        /**
         * Holds the same list object as the view model's boundDevices value; null counts as zero
         * rows.
         */
        public List<RemoteDevice> devices;

        @NonNull
        @Override
        public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bound_device_list_item, parent, false);
            return new DeviceViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return devices != null ? devices.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
            mManagedRemoteDevice = devices.get(position);
            holder.deviceName.setText(mManagedRemoteDevice.name);
            holder.deviceName.setSelected(true);
            holder.deviceName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.deviceName.setMarqueeRepeatLimit(-1);
            holder.deviceName.setSingleLine(true);
            holder.deviceName.setMaxWidth(400);
            String imei = mManagedRemoteDevice.imei;
            String sn = mManagedRemoteDevice.serialNumber;
            // Shows "IMEI: " plus imei when the view model accepts the pair as a device id, and
            // "SN: " plus the serial number otherwise.
            if (mViewModel.isValidDeviceId(imei, sn)) {
                holder.detailText.setText("IMEI: " + imei);
            } else {
                holder.detailText.setText("SN: " + sn);
            }
            // Clicks use the position captured at bind time; rows are rebound whenever updateView
            // sets the adapter again.
            holder.renameButton.setOnClickListener(v -> onRenameClick(position, v));
            holder.unbindButton.setOnClickListener(v -> onUnbindClick(position, v));
        }

        /**
         * The device is stored before popupDialog so the dialog builder reads this row's device;
         * onUnbindClick keeps the same order.
         */
        private void onRenameClick(int position, View v) {
            mManagedRemoteDeviceToSet = devices.get(position);
            popupDialog(DIALOG_RENAME_DEVICE, true);
        }

        private void onUnbindClick(int position, View v) {
            mManagedRemoteDeviceToSet = devices.get(position);
            popupDialog(DIALOG_UNBIND_DEVICE, true);
        }

        public void setDevices(List<RemoteDevice> devices) {
            this.devices = devices;
        }
    }
}
