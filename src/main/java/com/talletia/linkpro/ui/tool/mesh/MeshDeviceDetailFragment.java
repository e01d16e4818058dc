/*
 * Shows the details of one mesh device taken from the host activity's intent, lists the clients
 * connected to it, and offers locate, edit-location and remove actions from an options popup.
 * onCreate reads the MeshDeviceItem and wires the MeshDetailViewModel LiveData: each raw client
 * update triggers filtering for this device, each filtered list goes to the adapter, and the
 * remove result either finishes the activity or shows an error. Each popup choice calls
 * popupDialog with one of the four dialog ids, and createDialog maps those same ids to the
 * builders below. Confirm buttons call removeDevice, findDevice or editLocation on the view model.
 * An edited location comes back through editedLocation, which initViews observes to update both
 * mMeshData and the location row.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.ztelink.bean.mesh.MeshDevice;

import java.util.List;

import meshdata.MeshDeviceItem;

import app.logging.AppUtils;
import app.logging.DebugLog;

import validation.InputValidator;

public class MeshDeviceDetailFragment extends BaseFragment {
    private static final String TAG = "MeshDetailFragment";

    /**
     * Ids passed to popupDialog and matched in createDialog; they must stay distinct, and any
     * other id falls through to super.createDialog.
     */
    private static final int DIALOG_FIND_DEVICE_CONFIRM   = 101;
    private static final int DIALOG_DELETE_DEVICE_CONFIRM = 102;
    private static final int DIALOG_ADD_LOCATION_CONFIRM  = 103;
    private static final int DIALOG_DELETE_LAST_DEVICE_CONFIRM  = 104;

    /**
     * Each row is hidden by updateCurrentDeviceInfoUi when its value is empty; the location row is
     * shown again after a successful edit.
     */
    @BindView(R.id.layout_mesh_device_type) LinearLayout mLayoutType;
    @BindView(R.id.layout_mesh_device_ip) LinearLayout mLayoutIpAddress;
    @BindView(R.id.layout_mesh_device_mac) LinearLayout mLayoutMacAddress;
    @BindView(R.id.layout_mesh_device_location) LinearLayout mLayoutLocation;

    @BindView(R.id.layout_mesh_device_type_summary) TextView mTextViewTypeSummary;
    @BindView(R.id.layout_mesh_device_status_summary) TextView mTextViewStatusSummary;
    @BindView(R.id.layout_mesh_device_ip_summary) TextView mTextViewIpSummary;
    @BindView(R.id.layout_mesh_device_mac_summary) TextView mTextViewMacSummary;
    @BindView(R.id.layout_mesh_device_location_summary) TextView mTextViewLocationSummary;

    @BindView(R.id.recyclerview_connected_device) RecyclerView mRecyclerViewConnectedDevice;

    /**
     * Compared with MeshDeviceItem.getType(): NODE_TYPE_CAP hides the remove option, and a type
     * other than these two hides the type row.
     */
    private static final int NODE_TYPE_RE = 1;
    private static final int NODE_TYPE_CAP = 0;

    /**
     * Bound to the main looper and used to post the soft-keyboard request after the edit dialog is
     * shown.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once in onCreate from getActivity() and used to build the adapter, the dialogs and the
     * DeviceManagerEntry lookup.
     */
    private Context mContext;

    private MeshDetailViewModel mViewModel;

    private ConnectedDeviceAdapter mConnectedTerminalAdapter;
    /**
     * The device being shown. Its location is overwritten when an edit succeeds, so a reopened
     * edit dialog is prefilled with the new value.
     */
    private MeshDeviceItem mMeshData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mesh_device_detail, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

        // Without the options menu there is no way to open the popup, so in the special connection
        // state every action is unavailable from the start.
        if (!AppUtils.hasSpecialConnectionState(mContext)){
            setHasOptionsMenu(true);
        }

        mViewModel = new ViewModelProvider(this).get(MeshDetailViewModel.class);
        // When the extra is absent, mMeshData is null and initViews skips filling the info rows.
        mMeshData = (MeshDeviceItem) getActivity().getIntent().getSerializableExtra("key_mesh_device_data");

        // The emitted list is ignored; every change to the raw clients reruns filtering for this
        // device, and the result arrives through filteredClients.
        mViewModel.meshClients.observe(this, (clients)-> mViewModel.filterClientsByMesh(mMeshData));
        // Pushes each filtered list into the adapter created by initConnectedDeviceAdapter.
        mViewModel.filteredClients.observe(this, (clients)-> mConnectedTerminalAdapter.setDevices(clients));

        // On success, the loading dialog stays up for 3000 ms before the activity finishes. On
        // failure, the loading dialog is closed and a network error toast is shown.
        mViewModel.removeResult.observe(this, success -> {
            if (success){
                // The delay is posted on a view, and the activity is fetched again when it runs
                // because the fragment may be detached by then.
                mTextViewLocationSummary.postDelayed(() -> {
                    removeLoadingDialog();
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }, 3000);
            } else {
                removeLoadingDialog();
                AppUtils.showLongToast(getContext(), getString(R.string.common_ui_network_error));
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_mesh_device_detail, menu);
    }

    /**
     * Reuses an existing adapter and layout manager, so repeated calls only reattach the same
     * adapter and keep its data.
     */
    private void initConnectedDeviceAdapter() {
        if (mConnectedTerminalAdapter == null) {
            mConnectedTerminalAdapter = new ConnectedDeviceAdapter(mContext);
        }

        if (mRecyclerViewConnectedDevice.getLayoutManager() == null) {
            mRecyclerViewConnectedDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mRecyclerViewConnectedDevice.setAdapter(mConnectedTerminalAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_mesh_options) {
            Activity activity = getActivity();
            // The popup anchor is looked up in the activity by the same id as the menu item, so it
            // appears at that toolbar action.
            showFindOrAddLocationInfoMenu(activity, activity.findViewById(R.id.menu_mesh_options));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Popup menu with the locate, edit location and remove options of the mesh device.
     */
    private void showFindOrAddLocationInfoMenu(Activity context, View view) {
        PopupMenu popup = new PopupMenu(context, view);

        popup.inflate(R.menu.menu_mesh_device_option);

        // Returning false reports each click as not consumed. The dialogs are opened regardless of
        // the return value.
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()){
                case R.id.item_mesh_locate:
                    popupDialog(DIALOG_FIND_DEVICE_CONFIRM, true);
                    break;
                case R.id.item_mesh_add_location:
                    popupDialog(DIALOG_ADD_LOCATION_CONFIRM, true);
                    break;
                case R.id.item_mesh_remove:

                    // The remove choice first fetches the known mesh devices to pick a warning. A
                    // list of size 1 opens DIALOG_DELETE_LAST_DEVICE_CONFIRM, while sizes 0 or 3
                    // open DIALOG_DELETE_DEVICE_CONFIRM. A failed call also opens the ordinary
                    // dialog, but a null list shows the network error toast and opens nothing.
                    DeviceManagerEntry.getInstance(mContext)
                            .getMeshDevices(new DeviceManagerEntry.Callback<List<MeshDevice>>() {
                                @Override
                                public void onFailure() {
                                    DebugLog.logDebug(TAG, "get mesh devices history fail ");

                                    popupDialog(DIALOG_DELETE_DEVICE_CONFIRM, true);
                                }

                                @Override
                                public void onSuccess(List<MeshDevice> history) {
                                    DebugLog.logDebug(TAG, "get mesh devices history success ");

                                    if (history != null) {
                                        int deviceCount = history.size();
                                        DebugLog.logDebug(TAG, "mesh device size=" + deviceCount);

                                        if (deviceCount == 1) {
                                            popupDialog(DIALOG_DELETE_LAST_DEVICE_CONFIRM, true);

                                        } else {
                                            popupDialog(DIALOG_DELETE_DEVICE_CONFIRM, true);
                                        }
                                    } else {
                                        AppUtils.showLongToast(getContext(), getString(R.string.common_ui_network_error));
                                    }

                                }
                            });

                    break;
            }
            return false;
        });

        // Items are hidden after show() through the popup's own menu object.
        popup.show();

        // Node type CAP cannot be removed from here.
        if (mMeshData.getType() == NODE_TYPE_CAP) {
            popup.getMenu().findItem(R.id.item_mesh_remove).setVisible(false);
        }

        // Checked each time the popup opens, so it follows the current state, whereas onCreate
        // checked it only once. In that state only the edit-location choice remains.
        if (AppUtils.hasSpecialConnectionState(mContext)){
            popup.getMenu().findItem(R.id.item_mesh_locate).setVisible(false);
            popup.getMenu().findItem(R.id.item_mesh_remove).setVisible(false);
        }
    }

    @Override
    public Dialog createDialog(int dialogId) {
        switch (dialogId){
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

    /**
     * This dialog and the last-device variant differ only in their message. The loading dialog is
     * shown before removeDevice, and the removeResult observer in onCreate closes it.
     */
    private Dialog createDeleteDeviceConfirmDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setCustomTitle(customTitle(getString(R.string.mesh_remove_device)))
                .setMessage(R.string.mesh_remove_device_alert)
                .setPositiveButton(R.string.mesh_remove_device, (di, i) -> {
                    showLoadingDialog();
                    mViewModel.removeDevice(mMeshData.getMac());
                    di.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (di, i) -> {
                    di.dismiss();
                })
                .create();
    }

    private Dialog createDeleteLastDeviceConfirmDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setCustomTitle(customTitle(getString(R.string.mesh_remove_device)))
                .setMessage(R.string.mesh_remove_last_device_alert)
                .setPositiveButton(R.string.mesh_remove_device, (di, i) -> {
                    showLoadingDialog();
                    mViewModel.removeDevice(mMeshData.getMac());
                    di.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (di, i) -> {
                    di.dismiss();
                })
                .create();
    }

    private Dialog createFindDeviceConfirmDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setCustomTitle(customTitle(getString(R.string.mesh_locate_device_title)))
                .setMessage(R.string.mesh_locate_device_alert)
                .setPositiveButton(R.string.mesh_locate_device, (di, i) -> {
                    // Locating takes the whole item, while remove and edit pass only the MAC.
                    mViewModel.findDevice(mMeshData);
                    di.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (di, i) -> {
                    di.dismiss();
                })
                .create();
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it, and the field is prefilled
     * with the current location.
     */
    private Dialog createEditLocationConfirmDialog(Context context) {
        AlertDialog.Builder editLocationBuilder = new AlertDialog.Builder(context);

        View view = View.inflate(context, R.layout.dialog_mesh_edit_name, null);
        EditText editText = view.findViewById(R.id.name_edit_text);

        String oldLocation = mMeshData.getLocation();
        editText.setText(oldLocation);

        // The caret is moved to the end only when there is existing text to move past.
        if (!TextUtils.isEmpty(oldLocation)) {
            editText.setSelection(oldLocation.length());
        }

        editLocationBuilder.setView(view);
        editLocationBuilder.setTitle(getString(R.string.mesh_edit_location));
        editLocationBuilder.setCancelable(false);
        editLocationBuilder.setNegativeButton(android.R.string.cancel, (di, i) -> {
            di.dismiss();
        });
        editLocationBuilder.setPositiveButton(android.R.string.ok, (di, i) -> {

            // The input is trimmed before checks. Spaces only, such as "   ", becomes "" and shows
            // the location-limit toast. Text rejected by InputValidator shows the illegal-input
            // toast, and anything else is sent to editLocation with the device MAC. The dialog
            // closes in all three cases.
            String location = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(location)) {
                if (InputValidator.isValid(location)){
                    mViewModel.editLocation(mMeshData.getMac(), location);
                } else {
                    AppUtils.showLongToast(context.getApplicationContext(), getString(R.string.dialog_message_hint_illegal));
                }

            } else {
                AppUtils.showLongToast(context.getApplicationContext(), getString(R.string.tip_location_limit));
            }

            di.dismiss();
        });

        Dialog dialog = editLocationBuilder.create();
        // The watcher is attached once the dialog is shown, when the positive button exists. It
        // reacts only to changes, so the button is never disabled on open even when the prefilled
        // text is empty.
        dialog.setOnShowListener(di -> {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    Button btnOk = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                    if (null != btnOk) {
                        // The untrimmed text is tested here, so spaces-only input keeps OK
                        // enabled; the click handler rejects it after trimming.
                        if (TextUtils.isEmpty(s)) {
                            btnOk.setEnabled(false);
                        } else {
                            btnOk.setEnabled(true);
                        }
                    }
                }
            });

            // show soft-keyboard
            editText.requestFocus();
            // The keyboard request is posted to run after the current show pass, once the field
            // has taken focus.
            mHandler.post(() -> {
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            });
        });
        return dialog;
    }

    @Override
    public void initViews() {
        if (mMeshData != null) {
            updateCurrentDeviceInfoUi();
        }

        // Writes the new location into mMeshData as well as the summary, and makes the location
        // row visible in case it was hidden for an empty value.
        mViewModel.editedLocation.observe(this, (newLocation) -> {
            mMeshData.setLocation(newLocation);
            mTextViewLocationSummary.setText(newLocation);
            mLayoutLocation.setVisibility(View.VISIBLE);
        });

        initConnectedDeviceAdapter();
    }

    /**
     * Type 0 shows the CAP label and type 1 shows the RE label, while any other value, such as 2,
     * hides the type row. A null or empty ip, mac or location hides its row instead of showing
     * blank text.
     */
    private void updateCurrentDeviceInfoUi() {
        int type = mMeshData.getType();
        switch (type) {
            case NODE_TYPE_CAP:
                mTextViewTypeSummary.setText(getString(R.string.mesh_cap));
                break;

            case NODE_TYPE_RE:
                mTextViewTypeSummary.setText(getString(R.string.mesh_re));
                break;

            default:
                mLayoutType.setVisibility(View.GONE);
        }

        String ip = mMeshData.getIp();
        if (!TextUtils.isEmpty(ip)) {
            mTextViewIpSummary.setText(ip);
        } else {
            mLayoutIpAddress.setVisibility(View.GONE);
        }

        String mac = mMeshData.getMac();
        if (!TextUtils.isEmpty(mac)) {
            mTextViewMacSummary.setText(mac);
        } else {
            mLayoutMacAddress.setVisibility(View.GONE);
        }

        String location = mMeshData.getLocation();
        if (!TextUtils.isEmpty(location)) {
            mTextViewLocationSummary.setText(location);
        } else {
            mLayoutLocation.setVisibility(View.GONE);
        }
    }


}
