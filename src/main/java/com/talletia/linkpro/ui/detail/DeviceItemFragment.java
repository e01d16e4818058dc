/*
 * Shows the detail page for one client device and lets the user rename it, delete it when offline,
 * or move it into or out of the MAC blacklist. The mac address and the "online_status" extra are
 * read from the host activity's intent and handed to DeviceItemViewModel. The ViewModel's LiveData
 * feeds onChanged, which calls updateViews to redraw the icon, name, connection time,
 * parental-control summary and MAC-filter button. Menu items and the MAC-filter button open the
 * dialogs built in createDialog. Those dialogs, and the unblock calls, go through ViewModel
 * callbacks that remove the cancellable loading dialog and usually leave the screen with
 * onBackPressed. The shared state is mInKids, which gates the parental-control row, plus the saved
 * status string and the previous rule count.
 */
package com.talletia.linkpro.ui.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.logging.AppUtils;
import app.logging.DebugLog;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ParentControlInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.linkpro.utils.MacManufactureUtil;

import device.DeviceInfo;
import device.LocalDevice;
import device.RemoteDevice;

import validation.InputValidator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

/**
 * Implementing Observer<Object> lets the limit info, device item and child group LiveData all
 * share the one onChanged handler.
 */
public class DeviceItemFragment extends BaseFragment implements Observer<Object> {
    /**
     * Intent extra key for the device mac. It is read in onCreate and written into the intents for
     * the parental-control and details screens.
     */
    public static final String KEY_MAC = "mac_addr";
    public static final String KEY_HIGH_MAC = "high_mac_addr";
    private static final String TAG = "DeviceItemFragment";
    /**
     * Placeholder shown in the connection-time and traffic titles when no value is available.
     */
    private static final String UNKNOWN_INFO_STRING = "--";
    /**
     * Dialog ids that createDialog maps to builders. Callers pass them to popupDialog.
     */
    private static final int DIALOG_EDIT = 101;
    private static final int DIALOG_ADD_TO_BLACK_LIST = 102;
    private static final int DIALOG_DELETE = 103;
    private static final int DIALOG_ADD_TO_BLACK_LIST_FROM_OTHER_MODE = 104;
    @BindView(R.id.image_view_device_icon)
    ImageView mImageViewDeviceIcon;
    @BindView(R.id.text_view_device_name)
    TextView mTextViewDeviceName;
    @BindView(R.id.text_view_connection_time_title)
    TextView mTextViewConnectionTimeTitle;
    @BindView(R.id.text_view_connection_time_summary)
    TextView mTextViewConnectionTimeSummary;
    @BindView(R.id.text_view_used_traffic_title)
    TextView mTextViewUsedTrafficTitle;
    @BindView(R.id.text_view_used_traffic_summary)
    TextView mTextViewUsedTrafficSummary;
    @BindView(R.id.text_view_parent_control_title)
    TextView mTextViewParentControlTitle;
    @BindView(R.id.text_view_parent_control_summary)
    TextView mTextViewParentControlSummary;
    @BindView(R.id.button_mac_filter)
    Button mButtonMacFilter;
    @BindView(R.id.image_view_timer_tip)
    ImageView mImageTimerTip;
    @BindView(R.id.image_view_parental_icon)
    ImageView mImageParentalIcon;
    @BindView(R.id.divider2)
    View mDivider2;
    /**
     * True hides the parental-control row, because isSupportParentControl returns false while it
     * holds true. It starts at true in onCreate and is later updated by the child-group callbacks
     * in isInKids.
     */
    public MutableLiveData<Boolean> mInKids = new MutableLiveData<>();
    private DeviceItemViewModel mViewModel;
    private MacManufactureUtil mMacUtil;
    /**
     * Total limit count seen by the previous updateViews pass. A change in this count is what
     * shows the timer tip image.
     */
    private int mPreRuleSize = 0;
    /**
     * Copy of the "online_status" intent extra. The value "blacklist" switches the MAC-filter
     * button to unblocking and hides the connection time.
     */
    String mOnlineStatusOfDevice = "";
    /**
     * Main-looper handler used to post the soft-keyboard request after the rename dialog is shown.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Whichever callback runs first cancels the timer and removes the cancellable loading dialog.
     */
    CountDownTimer mInfoLoadingCheckingTimer = new CountDownTimer(10000, 5000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mInfoLoadingCheckingTimer.cancel();
            removeCancelEnableLoadingDialog();
        }

        @Override
        public void onFinish() {
            mInfoLoadingCheckingTimer.cancel();
            removeCancelEnableLoadingDialog();
        }
    };
    /**
     * Set in onCreate when the "USE_NEW_NV" value parses as true. It chooses which branch
     * updateViews uses to word the parental-control summary.
     */
    private boolean isSupportNewNv;

    /**
     * Anything other than the four local dialog ids is passed to the base class.
     */
    @Override
    public Dialog createDialog(int id) {
        Context context = getContext();
        switch (id) {
            case DIALOG_EDIT:
                return popUpHostNameModificationDialog(context);
            case DIALOG_ADD_TO_BLACK_LIST:
                return popUpAddToBlackListDialog(context);
            case DIALOG_DELETE:
                return popUpDeleteOfflineDeviceDialog(context);
            case DIALOG_ADD_TO_BLACK_LIST_FROM_OTHER_MODE:
                return popUpAddToBlackListDialogFrmoOtherMode(context);
            default:
                return super.createDialog(id);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_device_item, container, false);
    }

    @Override
    public void initViews() {
        // Fills the bound views once from whatever the ViewModel holds now. Later refreshes arrive
        // through onChanged.
        updateViews();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Offline devices get the menu that has both the delete item and the rename item. Every
        // other status gets only rename. The delete item is item_device_item_edit, and
        // onOptionsItemSelected maps it to DIALOG_DELETE.
        if (isOfflineDevice()) {
            inflater.inflate(R.menu.menu_device_item_edit_offline_device, menu);
            // MenuItem.setContentDescription exists only from API 26, so the accessibility labels
            // are set only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                menu.findItem(R.id.item_device_item_edit).setContentDescription(getString(R.string.device_item_delete_device));
                menu.findItem(R.id.item_settings).setContentDescription(getString(R.string.device_item_modify_name));
            }
        } else {
            inflater.inflate(R.menu.menu_device_item_edit, menu);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                menu.findItem(R.id.item_settings).setContentDescription(getString(R.string.device_item_modify_name));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel must exist before any of the observe and setCurrentMac calls below.
        mViewModel = new ViewModelProvider(this).get(DeviceItemViewModel.class);
        String useNewNvStatus = DeviceManagerEntry.getInstance(getContext()).getOduValue("USE_NEW_NV");
        // An empty value, or anything other than "true" (case-insensitive), leaves isSupportNewNv
        // false.
        if (!TextUtils.isEmpty(useNewNvStatus) && Boolean.parseBoolean(useNewNvStatus)) {
            isSupportNewNv = true;
        }
        // Starting at true keeps the parental-control row hidden until the child-group lookup in
        // isInKids reports a result.
        mInKids.setValue(true);
        // The mac is set before observeData and before isInKids, whose callbacks read
        // getCurrentMac.
        mViewModel.setCurrentMac(getActivity().getIntent().getStringExtra(KEY_MAC));
        mViewModel.observeData(this);
        mOnlineStatusOfDevice = getActivity().getIntent().getStringExtra("online_status");
        // All three LiveData sources call back into this fragment's onChanged, so any of them
        // redraws the whole page.
        mViewModel.limitNetworkInfo.observe(this, this);
        mViewModel.deviceItem.observe(this, this);
        mViewModel.childGroupList.observe(this, this);
        // The delete dialog also goes through renameDevice, so this handler closes the page after
        // either a rename or a delete, whatever the result.
        mViewModel.renameResult.observe(this, aBoolean -> {
            removeCancelEnableLoadingDialog();
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // With the special connection state on, no mInKids observer is registered. onResume sets
        // the row visibility instead.
        if (!AppUtils.hasSpecialConnectionState(getContext())) {
            mInKids.observe(this, aBoolean -> {
                // The title, summary, parental icon and divider are all shown only when parental
                // control is supported and a mac is known.
                boolean isSupport = isSupportParentControl() && !TextUtils.isEmpty(mViewModel.getCurrentMac());
                mTextViewParentControlSummary.setVisibility(isSupport ? View.VISIBLE : View.GONE);
                mTextViewParentControlTitle.setVisibility(isSupport ? View.VISIBLE : View.GONE);
                mImageParentalIcon.setVisibility(isSupport ? View.VISIBLE : View.GONE);
                mDivider2.setVisibility(isSupport ? View.VISIBLE : View.GONE);
            });
        }
        // The return value is not used. The call only starts the asynchronous lookup that feeds
        // mInKids.
        isInKids();
        mViewModel.observeFragmentState(this);
        mMacUtil = new MacManufactureUtil(getActivity());
        // Without this call, onCreateOptionsMenu would never be invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_settings:
                popupDialog(DIALOG_EDIT, true);
                return true;
            case R.id.item_device_item_edit:
                popupDialog(DIALOG_DELETE, true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onChanged(Object o) {
        // Any change from the observed LiveData triggers a full redraw. The Object payload is
        // ignored.
        updateViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches limit info on every resume, so the summary can reflect changes made on the
        // parental-control screen.
        mViewModel.loadLimitNetworkInfo();
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            DeviceInfo dev = AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice;
            // A missing device disables the row. A non-remote device with no further checks leaves
            // it enabled.
            boolean enabled = dev != null;
            if (dev instanceof RemoteDevice) {
                RemoteDevice remote = (RemoteDevice) dev;
                // Remote devices in the configured country list never show the row. Otherwise the
                // device needs its parental-control feature and a known mac.
                if (FeatureConfig.isInCountryList(remote.region)) {
                    enabled = false;
                } else {
                    enabled = remote.features.parentControlEnabled && !TextUtils.isEmpty(mViewModel.getCurrentMac());
                }
            }
            // Unlike the title, icon and divider, the summary also requires
            // hasSpecialConnectionState to be false on this call.
            mTextViewParentControlSummary.setVisibility(enabled && !AppUtils.hasSpecialConnectionState(getContext()) ? View.VISIBLE : View.GONE);
            mTextViewParentControlTitle.setVisibility(enabled ? View.VISIBLE : View.GONE);
            mImageParentalIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
            mDivider2.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the default time zone into epoch milliseconds. Text
     * that does not match throws ParseException.
     */
    private long dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }


    /**
     * Chooses the item by the "online_status" extra, telling the ViewModel to rebuild that item
     * before reading it. With no activity, an unknown status, or any exception, it falls back to
     * deviceItem.
     */
    private DeviceItemViewModel.DeviceItem getClientDeviceItemInfo() {
        if (getActivity() != null) {
            try {
                if ("online".equals(getActivity().getIntent().getStringExtra("online_status"))) {
                    mViewModel.updateOnlineItem();
                    return mViewModel.onlineItem.getValue();
                } else if ("offline".equals(getActivity().getIntent().getStringExtra("online_status"))) {
                    mViewModel.updateOfflineItem();
                    return mViewModel.offlineItem.getValue();
                } else if ("blacklist".equals(getActivity().getIntent().getStringExtra("online_status"))) {
                    mViewModel.updateBlackListItem();
                    return mViewModel.blackListItem.getValue();
                }
            } catch (Exception e) {
                return mViewModel.deviceItem.getValue();
            }
        }
        return mViewModel.deviceItem.getValue();
    }

    /**
     * The intent extra decides while the fragment is attached. Once detached, it falls back to the
     * item's own status.
     */
    private boolean isBlocklineDevice() {
        if (getActivity() != null) {
            return "blacklist".equals(getActivity().getIntent().getStringExtra("online_status"));
        } else {
            return getClientDeviceItemInfo().status == DeviceItemViewModel.DeviceStatus.BLACK_LIST_DEVICE;
        }
    }

    /**
     * Starts an asynchronous child-group lookup and returns mInKids as it stands at call time, so
     * the result usually reflects an earlier state. The callbacks update mInKids when they arrive.
     */
    private boolean isInKids() {
        DeviceManagerEntry.getInstance(getContext()).getChildGroups(new DeviceManagerEntry.Callback<ChildGroupResult>() {
            @Override
            public void onSuccess(ChildGroupResult childGroupResult) {
                // With no child groups, only the router's own page triggers a second lookup, which
                // checks the limit rules set on the router mac.
                if (childGroupResult.getChildren().size() == 0) {
                    if (mViewModel.getCurrentMac().equals(mViewModel.getRouterMac())) {
                        DeviceManagerEntry.getInstance(getContext()).getLimitNetworkInfo(mViewModel.getRouterMac(), new DeviceManagerEntry.Callback<LimitNetworkInfo>() {
                            @Override
                            public void onSuccess(LimitNetworkInfo limitNetworkInfo) {
                                // A null limit info leaves mInKids as it is. Otherwise it becomes
                                // true only when countLimits finds at least one limit.
                                if (limitNetworkInfo != null) {
                                    mInKids.setValue(false);
                                    if (ParentControlParser.countLimits(limitNetworkInfo.getLimitValue()) > 0) {
                                        mInKids.setValue(true);
                                    } else {
                                        mInKids.setValue(false);
                                    }
                                }
                            }

                            @Override
                            public void onFailure() {
                                DebugLog.logDebug(TAG, "onFailure");

                            }
                        });
                    }
                    // This runs right after the second request starts, so mInKids reads false
                    // until that request's callback may set it back to true.
                    mInKids.setValue(false);
                } else {
                    mInKids.setValue(false);
                    // Any child group whose name contains the router mac sets true. The loop does
                    // not stop early, so several matches give the same result.
                    for (int num = 0; num < childGroupResult.getChildren().size(); num++) {
                        if (childGroupResult.getChildren().get(num).getName().contains(mViewModel.getRouterMac())) {
                            mInKids.setValue(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                // A failed lookup counts as not in a child group, which allows the
                // parental-control row again.
                mInKids.setValue(false);
            }
        });
        return mInKids.getValue();
    }

    private boolean isOfflineDevice() {
        if (getActivity() != null) {
            return "offline".equals(getActivity().getIntent().getStringExtra("online_status"));
        } else {
            return getClientDeviceItemInfo().status == DeviceItemViewModel.DeviceStatus.OFF_LINE_DEVICE;
        }
    }

    private boolean isOnlineDevice() {
        if (getActivity() != null) {
            return "online".equals(getActivity().getIntent().getStringExtra("online_status"));
        } else {
            return getClientDeviceItemInfo().status == DeviceItemViewModel.DeviceStatus.ONLINE_DEVICE;
        }
    }

    /**
     * Matches the mac against each entry ignoring case, so upper- and lower-case hex digits
     * compare equal. An empty list returns false.
     */
    public boolean isCurrenDeviceInTheBlackList(List<ClientMACFilterInfo.MACFilterItem> blockList, String mac) {
        for (ListIterator<ClientMACFilterInfo.MACFilterItem> i = blockList.listIterator(); i.hasNext(); ) {
            ClientMACFilterInfo.MACFilterItem item = i.next();
            if (mac.equalsIgnoreCase(item.mMAC)) {
                return true;
            }
        }
        return false;
    }

    private boolean isOperatingCurrentDevice() {
        // Compares the phone's own IP with the device item's IP. A match makes both blacklist
        // dialogs informational only.
        if (AppUtils.getDeviceIpAddress().equals(getClientDeviceItemInfo().ip)) {
            return true;
        }
        return false;
    }

    private boolean isSupportParentControl() {
        // While mInKids is true, the row is never offered.
        if (mInKids != null && mInKids.getValue()) {
            return false;
        }
        // Only online devices other than the current one, and not opened from the blacklist,
        // qualify. The answer then comes from the connected device's parentControlEnabled flag,
        // read through its concrete subtype.
        if (!mViewModel.isCurrentDevice() && isOnlineDevice() && !"blacklist".equals(mOnlineStatusOfDevice)) {
            if (FeatureConfig.isInBannedNames("")) {
                return false;
            }
            DeviceInfo dev = AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice;
            if (dev == null) {
                return false;
            }
            if (dev instanceof LocalDevice) {
                return ((LocalDevice) dev).features.parentControlEnabled;
            }
            if (dev instanceof RemoteDevice) {
                return ((RemoteDevice) dev).features.parentControlEnabled;
            }
            return dev.features.parentControlEnabled;
        }
        return false;
    }

    /**
     * Builds the blacklist dialog used under filter mode 2 and for offline devices.
     */
    private Dialog popUpAddToBlackListDialog(Context context) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        final boolean isOperatingCurrentDeviceInfo = isOperatingCurrentDevice();
        // The blacklist is consulted only in filter mode 2, and any other mode passes an empty
        // list. The flag also needs the page to have been opened as "offline". So a blacklisted
        // device opened as online still gets the add prompt.
        boolean blackListStauts = isCurrenDeviceInTheBlackList(mViewModel.macFilterInfo.getValue().filterMode == 2 ? mViewModel.macFilterInfo.getValue().mBlackList : new ArrayList<>(), getClientDeviceItemInfo().mac) && "offline".equals(mOnlineStatusOfDevice);
        builder.setCustomTitle(customTitle(isOperatingCurrentDeviceInfo || blackListStauts ?
                getString(R.string.action_deviceitem_block_device) : getString(R.string.action_deviceitem_add_to_blacklist)));
        builder.setMessage(isOperatingCurrentDeviceInfo ? getString(R.string.device_item_unable_to_move_to_blacklist) : blackListStauts ? getString(R.string.device_item_to_be_online) :
                getString(R.string.device_item_add_directly_to_blacklist));
        // When either flag is set, the dialog shows only an OK button that just dismisses.
        // Otherwise the positive button performs the block and a Cancel button is added.
        builder.setPositiveButton(isOperatingCurrentDeviceInfo || blackListStauts ? android.R.string.ok :
                R.string.home_move_to_black, (dialogInterface, i) -> {
            if (!(isOperatingCurrentDeviceInfo || blackListStauts)) {
                showCancelEnableLoadingDialog();
                // Rebuilds the online item in the ViewModel before addToBlackList runs.
                mViewModel.updateOnlineItem();
                // Success and failure both close the loading dialog and leave the page, so the
                // list screen shows the outcome.
                mViewModel.addToBlackList(new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        removeCancelEnableLoadingDialog();
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }

                    @Override
                    public void onFailure() {
                        removeCancelEnableLoadingDialog();
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                });
            }
            dialogInterface.dismiss();
        });
        if (!(isOperatingCurrentDeviceInfo || blackListStauts)) {
            builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        }
        return builder.create();
    }

    /**
     * Variant used when the filter mode is not 2, or for a blacklist-status device outside mode 2.
     * It skips the blacklist membership check and does not rebuild the online item before
     * addToBlackList.
     */
    private Dialog popUpAddToBlackListDialogFrmoOtherMode(Context context) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        final boolean isOperatingCurrentDeviceInfo = isOperatingCurrentDevice();
        builder.setCustomTitle(customTitle(isOperatingCurrentDeviceInfo ?
                getString(R.string.action_deviceitem_block_device) : getString(R.string.action_deviceitem_add_to_blacklist)));
        builder.setMessage(isOperatingCurrentDeviceInfo ? getString(R.string.device_item_unable_to_move_to_blacklist) :
                getString(R.string.device_item_add_to_blacklist_directly));
        builder.setPositiveButton(isOperatingCurrentDeviceInfo ? android.R.string.ok : R.string.home_move_to_black, (dialogInterface, i) -> {
            if (!isOperatingCurrentDeviceInfo) {
                showCancelEnableLoadingDialog();
                mViewModel.addToBlackList(new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        removeCancelEnableLoadingDialog();
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }

                    @Override
                    public void onFailure() {
                        removeCancelEnableLoadingDialog();
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                });
            }
            dialogInterface.dismiss();
        });
        if (!(isOperatingCurrentDeviceInfo)) {
            builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        }
        return builder.create();
    }

    /**
     * Deletes an offline device by passing its trimmed index to renameDevice. The result arrives
     * through the renameResult observer set up in onCreate, which closes the page.
     */
    private Dialog popUpDeleteOfflineDeviceDialog(Context context) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setCustomTitle(customTitle(getString(R.string.device_item_delete_device)));
        // A null item puts an empty name into the warning text instead of failing.
        builder.setMessage(getString(R.string.device_item_delete_device_warning, getClientDeviceItemInfo() == null ? "" :
                getClientDeviceItemInfo().hostName));
        builder.setPositiveButton(R.string.device_item_delete_device, (dialogInterface, i) -> {
            String index = getClientDeviceItemInfo() == null ? "" : getClientDeviceItemInfo().index.trim();
            DebugLog.logDebug(TAG, "index of offline device =" + index);
            // An empty index skips the request and only dismisses the dialog, so no loading dialog
            // is left open.
            if (!TextUtils.isEmpty(index)) {
                showCancelEnableLoadingDialog();
                mViewModel.updateOfflineItem();
                mViewModel.renameDevice(index);
            }
            dialogInterface.dismiss();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        return builder.create();
    }

    /**
     * Rename dialog. The field starts with the item's host name, or with the activity title in the
     * special connection state, and the cursor is placed at the end.
     */
    private Dialog popUpHostNameModificationDialog(Context context) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        View customView = android.view.View.inflate(context, R.layout.dialog_edit_hostname, null);
        final android.widget.EditText editTextDeviceName = customView.findViewById(R.id.edit_hostname);
        String hostNameOld = getClientDeviceItemInfo().hostName;
        if (AppUtils.hasSpecialConnectionState(getContext()) && getActivity() != null) {
            hostNameOld = getActivity().getTitle().toString();
        }
        editTextDeviceName.setText(hostNameOld);
        // A null host name would fail here, because length() is called on it.
        editTextDeviceName.setSelection(hostNameOld.length());

        builder.setView(customView);
        builder.setCustomTitle(customTitle(getString(
                R.string.device_item_modify_name)));
        builder.setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
            String hostName = editTextDeviceName.getText().toString().trim();
            // Checks run in this order: empty, then isValidHostName, then length. A 25-character
            // name that fails validation gets the length warning, while a shorter invalid one gets
            // the invalid-character toast. The 20 limit only chooses which message is shown.
            if (!TextUtils.isEmpty(hostName)) {
                if (InputValidator.isValidHostName(hostName)) {
                    // The special connection state uses the local callback path, which also
                    // updates the cached client info. Otherwise the ViewModel renames directly and
                    // reports through renameResult.
                    if (AppUtils.hasSpecialConnectionState(getContext())) {
                        setDeviceAlias(hostName);
                    } else {
                        mViewModel.setDeviceAlias(hostName);
                    }
                } else if (hostName.length() > 20) {
                    AppUtils.showLongToast(context.getApplicationContext(), getString(R.string.device_item_hostname_length_warning));
                } else {
                    AppUtils.showLongToast(context.getApplicationContext(), getString(R.string.userpass_invalid_chr));
                }
            } else {
                AppUtils.showLongToast(context.getApplicationContext(), getString(R.string.device_item_unnamed_warning));
            }
            dialogInterface.dismiss();
        });
        final Dialog dialog = builder.create();
        // Listeners are attached on show because getButton returns the dialog's buttons only after
        // the dialog has been created and shown.
        dialog.setOnShowListener(dialogInterface -> {
            editTextDeviceName.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(android.text.Editable editable) {
                    android.widget.Button positive = ((android.app.AlertDialog) dialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE);
                    if (positive != null) {
                        // The OK button starts enabled and is greyed out only after an edit leaves
                        // the field empty.
                        positive.setEnabled(!TextUtils.isEmpty(editable));
                    }
                }
            });
            editTextDeviceName.requestFocus();
            // Posting defers showSoftInput until after this show callback returns, once the focus
            // request has been made.
            mHandler.post(() -> {
                InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editTextDeviceName, InputMethodManager.SHOW_IMPLICIT);
            });
        });
        return dialog;
    }

    /**
     * Alias path for the special connection state. On a true result, it caches the new name with
     * the device mac in AppBackend.clientDeviceInfo and redraws. updateViews reads that cache to
     * show the new name.
     */
    private void setDeviceAlias(String hostName) {
        showCancelEnableLoadingDialog();
        mViewModel.setDeviceAliasWithCallback(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    removeCancelEnableLoadingDialog();
                    ClientDeviceInfo mClientDeviceInfo = new ClientDeviceInfo();
                    mClientDeviceInfo.mHostName = hostName;
                    mClientDeviceInfo.mMAC = getClientDeviceItemInfo().mac;
                    AppBackend.getInstance(getContext()).clientDeviceInfo.setValue(mClientDeviceInfo);
                    DeviceItemFragment.this.updateViews();

                }
                // Runs for any success result, including false. It refreshes the shared client
                // list and then resets clientDeviceInfo to an empty object, after the redraw has
                // already used it.
                DeviceManagerEntry.getInstance(getContext()).getClientDeviceList(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {

                    @Override
                    public void onFailure() {
                        AppBackend.getInstance(getContext()).clientDeviceInfo.setValue(new ClientDeviceInfo());
                        removeCancelEnableLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<ClientDeviceInfo> result) {
                        AppBackend.getInstance(getContext()).clientDeviceList.setValue(result);
                        AppBackend.getInstance(getContext()).clientDeviceInfo.setValue(new ClientDeviceInfo());
                        removeCancelEnableLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure() {
                removeCancelEnableLoadingDialog();
            }
        }, hostName);
    }

    /**
     * Shows the placeholder and greys out both the connection and traffic rows when no offline
     * duration can be worked out.
     */
    private void switchToOfflineStatusView() {
        mTextViewConnectionTimeTitle.setText(UNKNOWN_INFO_STRING);
        mTextViewConnectionTimeTitle.setEnabled(false);
        mTextViewConnectionTimeSummary.setEnabled(false);
        mTextViewUsedTrafficTitle.setEnabled(false);
        mTextViewUsedTrafficSummary.setEnabled(false);
    }

    /**
     * Redraws in three stages: the parental-control summary and timer tip, then the icon and name,
     * then the status-specific connection time and MAC-filter button. Any exception is caught and
     * printed, which skips the remaining stages.
     */
    private void updateViews() {
        try {
            LimitNetworkInfo mLimitNetworkInfo = mViewModel.limitNetworkInfo.getValue();
            if (null != mLimitNetworkInfo) {
                // size counts every limit rule, and opensize counts the rules whose enabled field
                // is "1". With 3 rules and 2 enabled, size is 3, opensize is 2, and the feature
                // flag for this mac becomes true.
                int size = ParentControlParser.countLimits(mLimitNetworkInfo.getLimitValue());
                int opensize = 0;
                ParentControlInfo mParentControlInfo = ParentControlParser.parseParentControlInfo(mViewModel.limitNetworkInfo.getValue().getLimitValue());
                if (mParentControlInfo != null && mParentControlInfo.mLimitList != null && mParentControlInfo.mLimitList.size() > 0) {
                    for (int i = 0; i < mParentControlInfo.mLimitList.size(); i++) {
                        if ("1".equals(mParentControlInfo.mLimitList.get(i).enabled)) {
                            opensize++;
                        }
                    }
                    if (opensize > 0) {
                        AppBackend.getInstance(getActivity()).featureFlags.put(mViewModel.getCurrentMac(), true);
                    } else {
                        AppBackend.getInstance(getActivity()).featureFlags.put(mViewModel.getCurrentMac(), false);
                    }

                } else {
                    AppBackend.getInstance(getActivity()).featureFlags.put(mViewModel.getCurrentMac(), false);
                }
                // The tip is shown when the rule count changed since the last pass and at least
                // one rule is enabled, and hidden when none is. Otherwise it keeps its state.
                // First pass example: previous count 0, size 3, one enabled, so the tip is shown.
                // The next pass with size 3 leaves it alone.
                if (mPreRuleSize != size && opensize > 0) {
                    mImageTimerTip.setVisibility(View.VISIBLE);
                } else if (opensize == 0) {
                    mImageTimerTip.setVisibility(View.GONE);
                }

                mPreRuleSize = size;

                // The new-NV branch words the summary by the number of enabled rules.
                if (isSupportNewNv) {
                    if (size != 0) {
                        if (mParentControlInfo != null && mParentControlInfo.mLimitList != null && mParentControlInfo.mLimitList.size() > 0) {
                            if (opensize == 0) {
                                if (AppUtils.hasSpecialConnectionState(getContext())) {
                                    mTextViewParentControlSummary.setText("");
                                } else {
                                    mTextViewParentControlSummary.setText(getString(R.string.settings_netwok_access_policy_all_allowed));
                                }
                                // Returning here, and at the matching return further down, leaves
                                // the icon, name and connection rows unchanged for this pass.
                                return;
                            } else {
                                mTextViewParentControlSummary.setText(getString(R.string.limit_profile_num_unit, opensize));
                            }
                        }
                    } else {
                        if (AppUtils.hasSpecialConnectionState(getContext())) {
                            mTextViewParentControlSummary.setText("");
                        } else {
                            mTextViewParentControlSummary.setText(getString(R.string.settings_netwok_access_policy_all_allowed));
                        }
                    }
                } else {
                    // The old-NV branch reads the current child groups. When the ViewModel
                    // publishes a new list, the observer registered in onCreate runs updateViews
                    // again.
                    mViewModel.loadChildGroups();
                    List<ChildGroupItem> childrenList = mViewModel.childGroupList.getValue();
                    if (childrenList == null || childrenList.size() == 0) {
                        if (size != 0) {
                            mTextViewParentControlSummary.setText(getString(R.string.limit_profile_num_unit, size));
                        } else {
                            if (AppUtils.hasSpecialConnectionState(getContext())) {
                                mTextViewParentControlSummary.setText("");
                            } else {
                                mTextViewParentControlSummary.setText(getString(R.string.settings_netwok_access_policy_all_allowed));
                            }
                        }
                    } else {
                        for (int num = 0; num < childrenList.size(); num++) {
                            ChildGroupItem item = childrenList.get(num);
                            String childMac = item.getName();
                            // A child group counts when its name appears anywhere in the raw limit
                            // string. Each match rewrites the summary from the total rule count.
                            if (mLimitNetworkInfo.getLimitValue().contains(childMac)) {
                                if (size != 0) {
                                    mTextViewParentControlSummary.setText(getString(R.string.limit_profile_num_unit, size));
                                } else {
                                    if (AppUtils.hasSpecialConnectionState(getContext())) {
                                        mTextViewParentControlSummary.setText("");
                                    } else {
                                        mTextViewParentControlSummary.setText(getString(R.string.settings_netwok_access_policy_all_allowed));
                                    }
                                }
                            }
                        }
                        // When the parsed list is present, the enabled-rule count then overrides
                        // what the child loop wrote.
                        if (mParentControlInfo != null && mParentControlInfo.mLimitList != null && mParentControlInfo.mLimitList.size() > 0) {
                            if (opensize == 0) {
                                if (AppUtils.hasSpecialConnectionState(getContext())) {
                                    mTextViewParentControlSummary.setText("");
                                } else {
                                    mTextViewParentControlSummary.setText(getString(R.string.settings_netwok_access_policy_all_allowed));
                                }
                                return;
                            } else {
                                mTextViewParentControlSummary.setText(getString(R.string.limit_profile_num_unit, opensize));
                            }
                        }
                        if (childrenList.size() == 0) {
                            mTextViewParentControlSummary.setText(getString(R.string.settings_netwok_access_policy_all_allowed));
                        }
                    }
                }
            } else {
                // Without limit info, only the special connection state clears the summary and
                // marks the mac's feature flag false.
                if (AppUtils.hasSpecialConnectionState(getContext())) {
                    mTextViewParentControlSummary.setText("");
                    AppBackend.getInstance(getActivity()).featureFlags.put(mViewModel.getCurrentMac(), false);
                }
            }
            DeviceItemViewModel.DeviceItem info = getClientDeviceItemInfo();
            DebugLog.logDebug(TAG, "updateViews  info.mHostName" + info.hostName);
            // Wired devices always get the wired icon. Others get an icon chosen by mMacUtil from
            // the host name and mac.
            if (info.accessType == ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE) {
                mImageViewDeviceIcon.setImageResource(R.drawable.ic_device_wired);
            } else {
                mImageViewDeviceIcon.setImageResource(mMacUtil.getDeviceImage(info.hostName, info.mac));
            }
            // In the special connection state, the title extra is shown first. It is replaced by
            // the cached name from setDeviceAlias when the cached mac equals this device's mac and
            // the name is non-empty.
            if (AppUtils.hasSpecialConnectionState(getContext())) {
                if (getActivity() != null) {
                    mTextViewDeviceName.setText(getActivity().getIntent().getStringExtra("title"));
                }
                if (getClientDeviceItemInfo().mac.equals(AppBackend.getInstance(getContext()).clientDeviceInfo.getValue().mMAC) && !TextUtils.isEmpty(AppBackend.getInstance(getContext()).clientDeviceInfo.getValue().mHostName)) {
                    mTextViewDeviceName.setText(AppBackend.getInstance(getContext()).clientDeviceInfo.getValue().mHostName);
                    getActivity().setTitle(AppBackend.getInstance(getContext()).clientDeviceInfo.getValue().mHostName);
                }
            } else {
                Activity activity = getActivity();
                // The device's own host name wins. An empty one falls back to the "title" extra
                // for both the text view and the activity title.
                if (!TextUtils.isEmpty(info.hostName)) {
                    mTextViewDeviceName.setText(info.hostName);
                    if (activity != null) {
                        activity.setTitle(info.hostName);
                    }
                } else {
                    if (activity != null) {
                        mTextViewDeviceName.setText(getActivity().getIntent().getStringExtra("title"));
                        activity.setTitle(getActivity().getIntent().getStringExtra("title"));
                    }
                }
            }
            // Both connection rows are made visible on every pass, so a status branch below can
            // hide them again.
            mTextViewConnectionTimeTitle.setVisibility(View.VISIBLE);
            mTextViewConnectionTimeSummary.setVisibility(View.VISIBLE);
            switch (getClientDeviceItemInfo().status) {
                case ONLINE_DEVICE:
                    mTextViewUsedTrafficTitle.setText(UNKNOWN_INFO_STRING);
                    if (info.accessType == ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE) {
                        // The local value is a string stored in preferences under the mac key,
                        // defaulting to "0". Non-numeric text leaves it at 0. The device value is
                        // written second, so it wins when positive. For example, local 120 and
                        // device 300 shows the formatted 300.
                        long timeFromDevice = info.lanConnectTime;
                        long timeFromLocal = 0;
                        try {
                            timeFromLocal = Long.parseLong(PreferenceHelper.getInstance(getContext()).getString(mViewModel.getCurrentMac(), "0"));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (timeFromLocal > 0) {
                            mTextViewConnectionTimeTitle.setText(AppUtils.formatDuration(getContext(), timeFromLocal));
                        }
                        if (timeFromDevice > 0 && !AppUtils.hasSpecialConnectionState(getContext())) {
                            mTextViewConnectionTimeTitle.setText(AppUtils.formatDuration(getContext(), timeFromDevice));
                        }

                        mButtonMacFilter.setVisibility(View.GONE);

                        DebugLog.logDebug(TAG, "timeFromDevice = " + timeFromDevice);
                        // Hides the rows whenever the device reports zero, even if a locally
                        // stored time was written above.
                        if (timeFromDevice == 0) {
                            mTextViewConnectionTimeTitle.setVisibility(View.GONE);
                            mTextViewConnectionTimeSummary.setVisibility(View.GONE);
                        }
                    } else {
                        long timeFromDevice = info.connectTime;
                        DebugLog.logDebug(TAG, "info.mConnectionTime = " + info.connectTime);
                        long timeFromLocal = 0;
                        try {
                            timeFromLocal = Long.parseLong(PreferenceHelper.getInstance(getContext()).getString(mViewModel.getCurrentMac(), "0"));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (timeFromLocal > 0) {
                            mTextViewConnectionTimeTitle.setText(AppUtils.formatDuration(getContext(), timeFromLocal));
                        }
                        if (timeFromDevice > 0 && !AppUtils.hasSpecialConnectionState(getContext())) {
                            mTextViewConnectionTimeTitle.setText(AppUtils.formatDuration(getContext(), timeFromDevice));
                        }
                        // Wireless devices hide the rows for any non-positive device time, so a
                        // stored local value alone is never shown.
                        if (timeFromDevice <= 0) {
                            mTextViewConnectionTimeTitle.setVisibility(View.GONE);
                            mTextViewConnectionTimeSummary.setVisibility(View.GONE);
                        }
                        // Only filter mode 2 shows the button here. The final check after the
                        // switch decides its visibility again.
                        int filterMode = mViewModel.macFilterInfo.getValue().filterMode;
                        DebugLog.logDebug(TAG, "filterMode = " + filterMode);
                        if (filterMode == 2) {
                            mButtonMacFilter.setVisibility(View.VISIBLE);
                        } else {
                            mButtonMacFilter.setVisibility(View.GONE);
                        }
                        mButtonMacFilter.setText(getString(R.string.action_deviceitem_add_to_blacklist));
                    }
                    break;
                case OFF_LINE_DEVICE:
                    if (info.accessType == ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE) {
                        mButtonMacFilter.setVisibility(View.GONE);
                    } else {
                        if (mViewModel.macFilterInfo.getValue().filterMode == 2) {
                            mButtonMacFilter.setVisibility(View.VISIBLE);
                        } else {
                            mButtonMacFilter.setVisibility(View.GONE);
                        }
                        mButtonMacFilter.setText(getString(R.string.action_deviceitem_add_to_blacklist));
                    }
                    try {
                        // Offline duration in seconds between the two timestamps. Stamps 90 000 ms
                        // apart give 90. Zero, negative or unparsable values fall back to the
                        // placeholder view.
                        long diff = (dateToStamp(info.offlineTime) - dateToStamp(info.lastConnectTime)) / 1000;
                        if (diff > 0) {
                            mTextViewConnectionTimeTitle.setText(AppUtils.formatDuration(getContext(), diff));
                        } else {
                            switchToOfflineStatusView();
                        }
                    } catch (Exception e) {
                        switchToOfflineStatusView();
                        e.fillInStackTrace();
                    }
                    break;
                case BLACK_LIST_DEVICE:
                    // Under filter mode 2, the button is relabelled for unblocking. onClick
                    // compares this label to choose the unblock path.
                    int filterMode = mViewModel.macFilterInfo.getValue().filterMode;
                    if (filterMode == 2) {
                        mButtonMacFilter.setText(getString(R.string.device_move_to_white));
                        // 隐藏连接时长字段
                        mTextViewConnectionTimeTitle.setVisibility(View.GONE);
                        mTextViewConnectionTimeSummary.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

            // The same relabelling applies when the page was opened with the "blacklist" extra,
            // whatever the item's status says.
            if ("blacklist".equals(mOnlineStatusOfDevice)) {
                int mode = mViewModel.macFilterInfo.getValue().filterMode;

                if (mode == 2) {
                    mButtonMacFilter.setText(getString(R.string.device_move_to_white));
                    // 隐藏连接时长字段
                    mTextViewConnectionTimeTitle.setVisibility(View.GONE);
                    mTextViewConnectionTimeSummary.setVisibility(View.GONE);
                }
            }

            // Overrides every earlier visibility choice: the button shows only in filter mode 2
            // and for non-wired devices.
            if (mViewModel.macFilterInfo.getValue().filterMode == 2 && info.accessType != ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE) {
                mButtonMacFilter.setVisibility(View.VISIBLE);
            } else {
                mButtonMacFilter.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for the MAC-filter button and the rows that open the detail and parental-control
     * screens.
     */
    @OnClick({R.id.button_add_to_mac_filter, R.id.imageView_device_detail, R.id.textView_device_detail_title,
            R.id.textView_device_detail_summary, R.id.textView_parent_control_title,
            R.id.textView_parent_control_summary, R.id.imageView_parental_control})
    public void onClick(View view) {
        if (null == view) {
            return;
        }
        switch (view.getId()) {
            case R.id.button_add_to_mac_filter:
                // Unblocks when the page was opened from the blacklist, or when the button carries
                // the move-to-white label set by updateViews. The label comparison ignores case.
                if ("blacklist".equals(mOnlineStatusOfDevice)
                        || mButtonMacFilter.getText().toString().equalsIgnoreCase(getString(R.string.device_move_to_white))) {
                    mViewModel.updateBlackListItem();
                    showCancelEnableLoadingDialog();
                    // Both outcomes close the loading dialog and leave the page.
                    mViewModel.unblockCurrentDevice(new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            removeCancelEnableLoadingDialog();
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }

                        @Override
                        public void onFailure() {
                            removeCancelEnableLoadingDialog();
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }
                    });
                } else {
                    // Otherwise the device's status chooses between the two blacklist dialogs, or
                    // an unblock.
                    switch (getClientDeviceItemInfo().status) {
                        case OFF_LINE_DEVICE:
                            if (!"blacklist".equals(mOnlineStatusOfDevice)) {
                                popupDialog(DIALOG_ADD_TO_BLACK_LIST, true);
                            } else {
                                mViewModel.updateBlackListItem();
                                showCancelEnableLoadingDialog();
                                mViewModel.unblockCurrentDevice(new DeviceManagerEntry.Callback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean result) {
                                        removeCancelEnableLoadingDialog();
                                        if (getActivity() != null) {
                                            getActivity().onBackPressed();
                                        }
                                    }

                                    @Override
                                    public void onFailure() {
                                        removeCancelEnableLoadingDialog();
                                        if (getActivity() != null) {
                                            getActivity().onBackPressed();
                                        }
                                    }
                                });
                            }
                            break;
                        case ONLINE_DEVICE:
                            // requireNonNull throws if the MAC filter info has not been loaded
                            // yet. Filter mode 2 uses the dialog that checks blacklist membership.
                            int filterMode = Objects.requireNonNull(mViewModel.macFilterInfo.getValue()).filterMode;
                            if (filterMode == 2) {
                                popupDialog(DIALOG_ADD_TO_BLACK_LIST, true);
                            } else {
                                popupDialog(DIALOG_ADD_TO_BLACK_LIST_FROM_OTHER_MODE, true);
                            }
                            break;
                        case BLACK_LIST_DEVICE:
                            int mode = Objects.requireNonNull(mViewModel.macFilterInfo.getValue()).filterMode;
                            // Blacklisted devices are unblocked directly in filter mode 2, or when
                            // opened from the blacklist. Otherwise they get the other-mode dialog.
                            if (mode == 2 || "blacklist".equals(mOnlineStatusOfDevice)) {
                                showCancelEnableLoadingDialog();
                                mViewModel.updateBlackListItem();
                                mViewModel.unblockCurrentDevice(new DeviceManagerEntry.Callback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean result) {
                                        removeCancelEnableLoadingDialog();
                                        if (getActivity() != null) {
                                            getActivity().onBackPressed();
                                        }
                                    }

                                    @Override
                                    public void onFailure() {
                                        removeCancelEnableLoadingDialog();
                                        if (getActivity() != null) {
                                            getActivity().onBackPressed();
                                        }
                                    }
                                });
                            } else {
                                popupDialog(DIALOG_ADD_TO_BLACK_LIST_FROM_OTHER_MODE, true);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.textView_parent_control_title:
            case R.id.textView_parent_control_summary:
            case R.id.imageView_parental_control:
                // Opens the parental-control screen for this mac in a SubActivity.
                Intent parentControlIntent = SubActivity.getLaunchIntent(Objects.requireNonNull(getContext()),
                        ParentControlFragment.class, getString(R.string.network_settings_parent_control));
                parentControlIntent.putExtra(KEY_MAC, mViewModel.getCurrentMac());
                startActivity(parentControlIntent);
                break;
            case R.id.imageView_device_detail:
            case R.id.textView_device_detail_title:
            case R.id.textView_device_detail_summary:
                // Opens the details screen with the current activity title.
                Intent intent = SubActivity.getLaunchIntent(Objects.requireNonNull(getContext()),
                        DeviceItemDetailFragment.class, getString(R.string.action_details));
                intent.putExtra("title", Objects.requireNonNull(getActivity()).getTitle());
                // The status is resolved as online, then offline, then blacklist. If none matches,
                // no "online_status" extra is added.
                if (isOnlineDevice()) {
                    intent.putExtra("online_status", "online");
                } else if (isOfflineDevice()) {
                    intent.putExtra("online_status", "offline");
                } else if (isBlocklineDevice()) {
                    intent.putExtra("online_status", "blacklist");
                }
                intent.putExtra(KEY_MAC, mViewModel.getCurrentMac());
                startActivity(intent);
                break;
        }
    }
}
