/*
 * Shows mesh devices in two RecyclerViews, one fed by the view model's online item list and one by
 * its history list. The user acts on an online device through a long-click popup menu. Each menu
 * action opens a dialog by ID, createDialog maps that ID to a builder, and the dialog's positive
 * button calls into MeshDevicesViewModel. The long-clicked item is kept in a field that every
 * dialog reads, so a dialog must be created only after a long click has set it. Loading state from
 * the view model shows or removes a loading dialog.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;

import validation.InputValidator;

import app.logging.AppUtils;
import app.logging.DebugLog;

import meshdata.MeshDeviceItem;

public class MeshDevicesListFragment extends BaseFragment {
    private static final String TAG = "ListFragment";

    /**
     * Node type value whose items get no delete entry in the long-click popup menu.
     */
    private static final int NODE_TYPE_CAP = 0;

    /**
     * Set to the host activity in onCreate. Adapters, layout managers, dialogs and launch intents
     * all use it, so none of them can be built before onCreate.
     */
    private Context mContext;

    static final String KEY_MESH_DEVICE_DATA = "key_mesh_device_data";

    /** Dialog IDs **/
    private static final int DIALOG_FIND_DEVICE_CONFIRM = 101;
    /**
     * These IDs are passed to popupDialog and resolved in createDialog; an ID not handled there
     * falls through to the superclass.
     */
    private static final int DIALOG_DELETE_DEVICE_CONFIRM = 102;
    private static final int DIALOG_ADD_LOCATION_CONFIRM = 103;
    private static final int DIALOG_DELETE_LAST_DEVICE_CONFIRM = 104;

    @BindView(R.id.rv_online_devices)
    RecyclerView mRecyclerViewOnlineDevices;
    @BindView(R.id.rv_offline_devices)
    RecyclerView mRecyclerViewOfflineDevices;

    private MeshDevicesAdapter mOnlineDevicesAdapter;
    private MeshDevicesAdapter mOfflineDevicesAdapter;

    private MeshDevicesViewModel mViewModel;

    private MeshViewModel mContainerViewModel;
    private MeshEntranceViewModel mParentContainerViewModel;

    /**
     * Item chosen by the most recent long click on the online list. Each dialog action reads its
     * device ID, its location or the whole item, so it must be set before popupDialog is called;
     * the next long click overwrites it.
     */
    private MeshDeviceItem mDeviceDataOfLongClicked;

    /**
     * Bound to the main looper so posted work runs on the UI thread; used to defer showing the
     * soft keyboard.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * No-argument constructor used when the system recreates the fragment; onCreate then looks up
     * mParentContainerViewModel itself.
     */
    public MeshDevicesListFragment() {
    }

    /**
     * Stores the two view models passed by the creating code; onCreate hands both to
     * MeshDevicesViewModel.
     */
    public MeshDevicesListFragment(MeshViewModel containerViewModel,
            MeshEntranceViewModel parentContainerViewModel) {
        mContainerViewModel = containerViewModel;
        mParentContainerViewModel = parentContainerViewModel;
    }

    /**
     * Initial the RecyclerView for online clients.
     */
    private void initOnlineDevicesAdapter() {
        // The adapter and layout manager are created once and reused, because the
        // onlineDeviceItems observer calls this method on every update; the listeners and
        // setAdapter are reapplied each time.
        if (mOnlineDevicesAdapter == null) {
            mOnlineDevicesAdapter = new MeshDevicesAdapter(mContext);
        }

        if (mRecyclerViewOnlineDevices.getLayoutManager() == null) {
            mRecyclerViewOnlineDevices
                    .setLayoutManager(new LinearLayoutManager(mContext));
        }

        mOnlineDevicesAdapter.setClickListener(position -> {
            DebugLog.logDebug(TAG, "online list position "
                    + position + " clicked");

            /* Start the detail UI of this device */
            Intent intent = SubActivity.getLaunchIntent(mContext,
                    MeshDeviceDetailFragment.class,
                    mContext.getString(R.string.mesh_device_details));
            // The clicked position indexes the current value of onlineDeviceItems, the same list
            // the observer in onCreate passed to the adapter.
            intent.putExtra(KEY_MESH_DEVICE_DATA, mViewModel.onlineDeviceItems.getValue()
                            .get(position));
            mContext.startActivity(intent);
        });

        mOnlineDevicesAdapter.setLongClickListener((position, view) -> {
            DebugLog.logDebug(TAG, "online list position "
                    + position + " long clicked");
            // Saved before the menu is shown so that the dialogs opened from the menu act on this
            // item.
            mDeviceDataOfLongClicked =
                    mViewModel.onlineDeviceItems.getValue().get(position);
            showItemLongClickedPopupMenu(getActivity(),
                    mDeviceDataOfLongClicked, view);
        });

        mRecyclerViewOnlineDevices.setAdapter(mOnlineDevicesAdapter);
    }

    /**
     * Initial the RecyclerView for offline clients.
     */
    private void initOfflineDevicesAdapter() {
        if (mOfflineDevicesAdapter == null) {
            mOfflineDevicesAdapter = new MeshDevicesAdapter(mContext);
        }

        if (mRecyclerViewOfflineDevices.getLayoutManager() == null) {
            mRecyclerViewOfflineDevices
                    .setLayoutManager(new LinearLayoutManager(mContext));
        }

        // Offline items only log their clicks and get no long-click listener, so the popup menu
        // and its dialogs can be reached from the online list only.
        mOfflineDevicesAdapter.setClickListener(position -> {
            DebugLog.logDebug(TAG, "offline list position"
                    + position + "clicked");
        });

        mRecyclerViewOfflineDevices.setAdapter(mOfflineDevicesAdapter);
    }

    /**
     * Show the popup menu when a item of RecyclerView was long clicked
     * 
     * @param activity
     * @param itemData of the item long clicked
     * @param v the current view of the item long clicked
     */
    private void showItemLongClickedPopupMenu(Activity activity,
            MeshDeviceItem itemData, View v) {
        PopupMenu popupMenu = new PopupMenu(activity, v);
        popupMenu.inflate(R.menu.mesh_clients_list_item_menu);

        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
            case R.id.menu_item_locate_device:
                popupDialog(DIALOG_FIND_DEVICE_CONFIRM, true);
                break;

            case R.id.menu_item_delete_single_device:
                // Decides whether the item is the last device. The history list size is used when
                // that list exists, otherwise the online list size. For example, a history of 3
                // devices gives the normal delete dialog, while a single online device with no
                // history gives the last-device dialog.
                int size = 1;
                if(mViewModel.historyDevices == null) {
                    size = mViewModel.onlineDeviceItems.getValue().size();
                } else {
                    size = mViewModel.historyDevices.size();
                }
                DebugLog.logDebug(TAG,"mesh device size="+size);
                if(size == 1) {
                    popupDialog(DIALOG_DELETE_LAST_DEVICE_CONFIRM, true);
                    break;
                }
                popupDialog(DIALOG_DELETE_DEVICE_CONFIRM, true);
                break;

            case R.id.menu_item_edit_location:
                popupDialog(DIALOG_ADD_LOCATION_CONFIRM, true);
                break;
            }

            // Returning false reports the click as not consumed by this listener; the dialog has
            // already been requested by this point.
            return false;
        });

        // Items are hidden after show() by changing the shown menu. When both conditions below
        // hold, only the edit-location entry remains.
        popupMenu.show();

        /* Hide the delete item for CAP */
        if (itemData.getNodeType().intValue() == NODE_TYPE_CAP) {
            popupMenu.getMenu()
                    .findItem(R.id.menu_item_delete_single_device)
                    .setVisible(false);
        }

        /* Hide some items for special circumstances */
        if (AppUtils.hasSpecialConnectionState(mContext)) {
            popupMenu.getMenu()
                    .findItem(R.id.menu_item_locate_device)
                    .setVisible(false);
            popupMenu.getMenu()
                    .findItem(R.id.menu_item_delete_single_device)
                    .setVisible(false);
        }
    }

    /**
     * @return a {@link AlertDialog} that used to prompt user some mesh devices
     *         will be deleted
     */
    private Dialog createDeleteDeviceConfirmDialog(Context ctx) {
        return new AlertDialog.Builder(ctx)
                .setCustomTitle(customTitle(
                        getString(R.string.delete_device_confirm_title)))
                .setMessage(R.string.delete_device_confirm_message)
                .setPositiveButton(R.string.delete_device_confirm_title,
                        (dlg, button) -> {
                            // Deletes by the ID of the long-clicked item; this dialog and the
                            // last-device dialog differ only in their message.
                            mViewModel.removeDevice(
                                    mDeviceDataOfLongClicked.getDeviceId());
                            dlg.dismiss();
                        })
                .setNegativeButton(android.R.string.cancel,
                        (dlg, which) -> dlg.dismiss())
                .create();
    }

    /**
     * @return a {@link AlertDialog} that used to prompt user the last mesh device will be deleted
     */
    private Dialog createDeleteLastDeviceConfirmDialog(Context ctx) {
        return new AlertDialog.Builder(ctx)
                .setCustomTitle(customTitle(
                        getString(R.string.delete_device_confirm_title)))
                .setMessage(R.string.delete_last_device_confirm_message)
                .setPositiveButton(R.string.delete_device_confirm_title,
                        (dlg, button) -> {
                            mViewModel.removeDevice(
                                    mDeviceDataOfLongClicked.getDeviceId());
                            dlg.dismiss();
                        })
                .setNegativeButton(android.R.string.cancel,
                        (dlg, which) -> dlg.dismiss())
                .create();
    }

    /**
     * @return a {@link AlertDialog} that used to prompt user to edit the location of the device
     */
    private Dialog createEditLocationConfirmDialog(Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        View editLocationLayout = View.inflate(ctx,
                R.layout.dialog_input_location_info, null);
        EditText editTextLocationName = editLocationLayout
                .findViewById(R.id.et_location_name);

        /* Prefill the current location of the device */
        String locationName = mDeviceDataOfLongClicked.getLocation();
        // Prefills the current location and, when there is one, moves the cursor to its end. For
        // example, a 7-character name sets the selection to index 7.
        editTextLocationName.setText(locationName);
        if (!TextUtils.isEmpty(locationName)) {
            editTextLocationName.setSelection(locationName.length());
        }

        builder.setView(editLocationLayout);
        builder.setTitle(getString(R.string.edit_location_title));
        // Not cancelable, so the back key does not close it and only its two buttons dismiss it.
        builder.setCancelable(false);
        builder.setNegativeButton(android.R.string.cancel,
                (dlg, which) -> dlg.dismiss());
        builder.setPositiveButton(android.R.string.ok, (dlg, which) -> {
            // Validation runs on the trimmed text. An input of only spaces passes the button's
            // emptiness check but trims to empty, so it shows the location_is_empty toast. A
            // non-empty name rejected by InputValidator.isValidName shows the format error. Only a
            // valid name reaches editLocation, and the dialog is dismissed in every case.
            String strLocation = editTextLocationName.getText().toString()
                    .trim();
            if (!TextUtils.isEmpty(strLocation)) {
                if (InputValidator.isValidName(strLocation)) {
                    mViewModel.editLocation(mDeviceDataOfLongClicked.getDeviceId(),
                            strLocation);
                } else {
                    AppUtils.showLongToast(
                            ctx.getApplicationContext(),
                            getString(R.string.format_error_location_name));
                }
            } else {
                AppUtils.showLongToast(ctx.getApplicationContext(),
                        getString(R.string.location_is_empty));
            }
            dlg.dismiss();
        });

        Dialog dialog = builder.create();
        /* Disable the Positive button when the editText is empty */
        dialog.setOnShowListener((dlg) -> {

            // The watcher is attached in the show callback, when getButton can return the button;
            // the enabled state is first set on the next edit of the field.
            editTextLocationName.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    Button positiveButton = ((AlertDialog) dialog)
                            .getButton(DialogInterface.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setEnabled(!TextUtils.isEmpty(s));
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                        int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                        int before, int count) {
                }
            });

            editTextLocationName.requestFocus();
            // Showing the keyboard is posted to the main-thread handler so it runs after this show
            // callback returns and the field has taken focus.
            mHandler.post(() -> {
                InputMethodManager imm = (InputMethodManager)
                        getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editTextLocationName,
                        InputMethodManager.SHOW_IMPLICIT);
            });
        });

        return dialog;
    }

    /**
     * @return a {@link AlertDialog} that used to prompt user to boot the
     *         indicator light on the client device
     */
    private Dialog createFindDeviceConfirmDialog(Context ctx) {
        return new AlertDialog.Builder(ctx)
                .setCustomTitle(customTitle(
                        getString(R.string.find_device_confirm_title)))
                .setMessage(R.string.find_device_confirm_message)
                .setPositiveButton(R.string.light,
                        (dlg, button) -> {
                            // Passes the whole long-clicked item, whereas the delete and location
                            // actions pass only its device ID.
                            mViewModel.findDevice(mDeviceDataOfLongClicked);
                            dlg.dismiss();
                        })
                .setNegativeButton(android.R.string.cancel,
                        (dlg, button) -> dlg.dismiss())
                .create();
    }

    @Override
    public Dialog createDialog(int dialogId) {
        // Maps each dialog ID to its builder, always with the mContext set in onCreate.
        switch (dialogId) {
        case DIALOG_FIND_DEVICE_CONFIRM:
            return createFindDeviceConfirmDialog(mContext);
        case DIALOG_DELETE_DEVICE_CONFIRM:
            return createDeleteDeviceConfirmDialog(mContext);
        case DIALOG_ADD_LOCATION_CONFIRM:
            return createEditLocationConfirmDialog(mContext);
        case DIALOG_DELETE_LAST_DEVICE_CONFIRM:
            return createDeleteLastDeviceConfirmDialog(mContext);
        }

        return super.createDialog(dialogId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mesh_devices_list, container,
                false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);

        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        mViewModel = new ViewModelProvider(this).get(MeshDevicesViewModel.class);
        if (mParentContainerViewModel == null) {
            // A restored instance is given none: it takes the mesh container's, two levels up.
            mParentContainerViewModel = new ViewModelProvider(requireParentFragment()
                    .requireParentFragment()).get(MeshEntranceViewModel.class);
        }
        // Both container view models are handed over before any observer is registered or any load
        // starts.
        mViewModel.setDelegate(mContainerViewModel);
        mViewModel.setParentViewModel(mParentContainerViewModel);
        mViewModel.observeFragmentState(this);
        // Each online-list update re-runs the adapter setup before replacing the adapter's data,
        // so the adapter exists before the first setDevices.
        mViewModel.onlineDeviceItems.observe(this, onlineDeviceData -> {
            initOnlineDevicesAdapter();
            mOnlineDevicesAdapter.setDevices(onlineDeviceData);
        });
        mViewModel.historyDeviceItems.observe(this, offlineDeviceData ->{
            initOfflineDevicesAdapter();
            mOfflineDevicesAdapter.setDevices(offlineDeviceData);

        });
        // false shows the loading dialog and true removes it; initViews also shows it directly
        // before loading starts.
        mViewModel.onlineLoaded.observe(this, isLoaded -> {
            if (!isLoaded) {
                showLoadingDialog();
            } else {
                removeLoadingDialog();
            }
        });
    }

    @Override
    public void initViews() {
        // Devices are loaded only when the parent view model reports a deployed mesh; otherwise
        // only a toast is shown.
        if (mParentContainerViewModel.isMeshDeployed()) {
            showLoadingDialog();
            mViewModel.loadOnlineDevices();
        } else {
            AppUtils.showLongToast(mContext,
                    getString(R.string.mesh_unavailable));
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu,
            @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.common_mesh_topology_option, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
        case R.id.mesh_refresh:
            // The refresh item toggles the view model's view mode rather than calling
            // loadOnlineDevices.
            mViewModel.toggleViewMode();
            return true;
        case R.id.mesh_add:
            SubActivity.launch(getActivity(), MeshStartFragment.class,
                    getString(R.string.mesh_config));
            return true;
        case R.id.mesh_help:
            SubActivity.launch(getActivity(), MeshHelpFragment.class,
                    getString(R.string.topology_help));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
