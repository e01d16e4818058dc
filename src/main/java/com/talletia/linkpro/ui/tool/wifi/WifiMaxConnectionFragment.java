/*
 * Shows and edits the maximum number of clients allowed on the main and guest Wi-Fi networks of
 * the 2.4 GHz and 5 GHz bands. initViews works out one of three layouts from the device name
 * lists, a device-reported value and a stored setting, then shows or hides the four rows. onCreate
 * registers the fragment as observer of the view model's apList, so each change runs updateViews
 * to refresh the numbers. Tapping a row opens a number-picker dialog through popupDialog and
 * createDialog. Confirming stores the pending value in three fields and then shows either a limit
 * warning or a confirmation dialog, whose Apply sends the value through the view model.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import app.logging.AppUtils;
import app.logging.DebugLog;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.widget.ZTENumberPicker;
import com.talletia.linkpro.utils.FeatureConfig;

import device.DeviceInfo;
import device.LocalDevice;
import device.RemoteDevice;

/**
 * Acts as the Observer for the view model's apList, so onChanged runs on each posted value while
 * the fragment's lifecycle is active.
 */
public class WifiMaxConnectionFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "WifiMaxConnectionFragment";

    /**
     * Dialog ids passed to popupDialog and matched in createDialog: 101 to 104 open the four
     * pickers, 105 confirms and applies the pending value, and 106 and 107 warn that a band's
     * shared limit would be exceeded.
     */
    private static final int DIALOG_WIFI_24G_MAX_CONNECTION_NUM = 101;
    private static final int DIALOG_WIFI_5G_MAX_CONNECTION_NUM = 102;
    private static final int DIALOG_WIFI_24G_GUEST_MAX_CONNECTION_NUM = 103;
    private static final int DIALOG_WIFI_5G_GUEST_MAX_CONNECTION_NUM = 104;
    private static final int DIALOG_CONNECTION_OFF_LINE = 105;
    private static final int DIALOG_24G_MAX_CONNECTION_LIMIT = 106;
    private static final int DIALOG_5G_MAX_CONNECTION_LIMIT = 107;

    @BindView(R.id.parameter_container_24g)
    View mParameter_container24g;
    @BindView(R.id.parameter_container_5g)
    View mParameter_container5g;
    @BindView(R.id.parameter_container_24g_guest)
    View mParameter_container24gguest;
    @BindView(R.id.parameter_container_5g_guest)
    View mParameter_container5gguest;
    @BindView(R.id.textView_24g_connection_num)
    TextView mTextView24gConnectionNum;
    @BindView(R.id.textView_5g_connection_num)
    TextView mTextView5gConnectionNum;
    @BindView(R.id.textView_24g_guest_connection_num)
    TextView mTextView24gGuestConnectionNum;
    @BindView(R.id.textView_5g_guest_connection_num)
    TextView mTextView5gGuestConnectionNum;
    @BindView(R.id.textView_wifi_24g_connection_lable)
    TextView mTextWifi_24g_connection_lable;
    @BindView(R.id.textView_wifi_5g_connection_lable)
    TextView mTextWifi_5g_connection_lable;
    @BindView(R.id.textView_wifi_24g_guest_lable)
    TextView mTextWifi_24g_guest_lable;
    @BindView(R.id.textView_wifi_5g_guest_lable)
    TextView mTextWifi_5g_guest_lable;

    /**
     * Upper bound of the picker most recently built; each picker case in createDialog overwrites
     * it before using it.
     */
    private int maxValue;

    /**
     * Value picked in the last confirmed picker, held until the Apply button of the confirmation
     * dialog sends it; the limit-warning dialogs leave it unsent.
     */
    private int mNumRestore;
    /**
     * Band of the pending value as passed to setMaxConnectionNum: 0 for the 2.4 GHz pickers, 1 for
     * the 5 GHz pickers.
     */
    private int mChipIndex;
    /**
     * True when the pending value came from a main-network picker, false for a guest picker.
     */
    private boolean mHostWifi;
    private MaxConnectionViewModel mViewModel;

    private boolean mHasGuest5G = false;

    /**
     * Raw stored value read in initViews; for a local device the string "true" switches on the
     * layout that binds main and guest limits, whatever the device name lists say.
     */
    String mIsSeparete;

    /**
     * Builds a centred, black, 20-size title view with 30 pixels of top padding from a string
     * resource, created against the current activity.
     */
    private TextView customDataPalnTitle(int resId) {
        TextView textview = new TextView(getActivity());
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(20);
        textview.setPadding(0, 30, 0, 0);
        textview.setTextColor(Color.BLACK);
        textview.setText(resId);
        return textview;
    }

    /**
     * Builds the dialog for each id above; any other id goes to the base class. The picker cases
     * read the mode flags set by initViews or updateViews, so their titles and bounds follow the
     * layout worked out last.
     */
    @Override
    public Dialog createDialog(int id) {
        switch (id) {
            case DIALOG_WIFI_24G_MAX_CONNECTION_NUM: {
                // For a local device the separate-limit flag is worked out again from the name
                // list each time this dialog is built. The bound flag is not reset here, so it
                // keeps the value from initViews.
                DeviceInfo deviceInfoLocalOrRemote = mViewModel.advancedInfo.getValue().currentDevice;
                if (deviceInfoLocalOrRemote instanceof LocalDevice) {
                    is24G5GDiffSettting = FeatureConfig.isInMutedNames(((LocalDevice) deviceInfoLocalOrRemote).deviceName);
                    if (mViewModel.runningState.getValue()!= null){
                        // The reported DynamicMax value is only used when neither name list
                        // matched: "1" selects the bound layout and "0" the separate one, while
                        // any other non-empty text leaves both flags false.
                        if (!is24G5GDiffSetttingMainGuestBind && !is24G5GDiffSettting
                                && !TextUtils.isEmpty(mViewModel.runningState.getValue().DynamicMax)){
                            is24G5GDiffSetttingMainGuestBind = "1".equals(mViewModel.runningState.getValue().DynamicMax);
                            is24G5GDiffSettting = "0".equals(mViewModel.runningState.getValue().DynamicMax);
                        }
                    }
                }

                LayoutInflater inflater = LayoutInflater.from(getContext());
                View view = inflater.inflate(R.layout.text_input_edit_layout, null, false);
                final ZTENumberPicker numberPicker = view.findViewById(R.id.number_picker);
                // The lower bound is the count from getHost24gClientOnlineDeviceCount when that
                // count is above zero, otherwise 1, so with an empty or missing list the user can
                // still pick down to 1.
                int minValue = 1;
                if (getHost24gClientOnlineDeviceCount() > 0) {
                    minValue = getHost24gClientOnlineDeviceCount();
                }
                numberPicker.setMinValue(minValue);
                // Normally the bound is the larger of the overall total and the current value, so
                // the current value always fits, e.g. total 32 and current 40 give 40. In the
                // separate layout the 2.4 GHz band limit replaces it outright, e.g. 16.
                maxValue = mViewModel.getMaxConnectionTotal();
                maxValue = Math.max(maxValue, mViewModel.getHost24GMaxConnected());
                if (is24G5GDiffSettting) {
                    maxValue = mViewModel.get24GMaxConnectionCount();
                }
                numberPicker.setMaxValue(maxValue);
                numberPicker.setValue(mViewModel.getHost24GMaxConnected());
                numberPicker.setWrapSelectorWheel(false);
                // Title chosen by layout: the separate-band text comes first, then the bound
                // main-plus-guest text, and otherwise the main-only text.
                String connectionMsg = is24G5GDiffSettting ? getString(R.string.song_hrtc_ssid_24G_5G_separate) :
                        (is24G5GDiffSetttingMainGuestBind ? getString(R.string.song_hrtc_ssid_main_guest_2_4G_max_connected) : getString(R.string.song_hrtc_ssid_main_2_4G_max_connected));
                return new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customTitle(connectionMsg))
                        .setView(view)
                        .setPositiveButton(R.string.tool_box_ok, (dialog, which) -> {
                            // These three fields must be set before popupDialog opens the
                            // confirmation dialog, because its Apply handler reads them rather
                            // than the picker.
                            mNumRestore = numberPicker.getValue();
                            mChipIndex = 0;
                            mHostWifi = true;

                            // In the separate layout with the guest access point switched on, the
                            // main and guest values share the 2.4 GHz limit. For example, picking
                            // 20 with a guest value of 10 and a limit of 28 gives 30 > 28, so the
                            // warning is shown and nothing is sent.
                            int guestMaxConnected = mViewModel.getMax24GConnectedCount();
                            BackendAccessPointInfo ap = mViewModel.getGuestAp();

                            if (is24G5GDiffSettting) {
                                if (ap != null && ap.mEnableHotSpotSwitch){
                                    if((mNumRestore + guestMaxConnected) > mViewModel.get24GMaxConnectionCount()){
                                        popupDialog(DIALOG_24G_MAX_CONNECTION_LIMIT, true);
                                    }else{
                                        popupDialog(DIALOG_CONNECTION_OFF_LINE, true);
                                    }
                                } else {
                                    popupDialog(DIALOG_CONNECTION_OFF_LINE, true);
                                }
                            } else {
                                // Outside the separate layout no sum check is made and the picked
                                // value goes straight to confirmation.
                                popupDialog(DIALOG_CONNECTION_OFF_LINE, true);
                            }
                        })
                        .setNegativeButton(R.string.tool_box_cancel, null)
                        .create();
            }

            case DIALOG_WIFI_5G_MAX_CONNECTION_NUM: {
                LayoutInflater inflater5g = LayoutInflater.from(getContext());
                View view5g = inflater5g.inflate(R.layout.text_input_edit_layout, null, false);
                final ZTENumberPicker numberPicker5g = view5g.findViewById(R.id.number_picker);
                // Same lower bound rule as the 2.4 GHz main picker, using
                // getHost5gClientOnlineDeviceCount.
                int minValue = 1;
                if (getHost5gClientOnlineDeviceCount() > 0) {
                    minValue = getHost5gClientOnlineDeviceCount();
                }
                numberPicker5g.setMinValue(minValue);
                // restValueNum5g is at least 0 when the band limit is at least the current value,
                // and then the limit is the upper bound. Otherwise the current value is used, e.g.
                // limit 32 and current 40 give -8, so the bound is 40.
                maxValue = mViewModel.get5GMaxConnectionCount();
                int restValueNum5g = maxValue - mViewModel.getHost5GMaxConnected();
                numberPicker5g.setMaxValue(restValueNum5g > -1 ? maxValue : mViewModel.getHost5GMaxConnected());
                numberPicker5g.setValue(mViewModel.getHost5GMaxConnected());
                numberPicker5g.setWrapSelectorWheel(false);
                // The title tracks only the bound flag; the separate layout uses the plain main 5
                // GHz text here.
                int connection_lable_id = is24G5GDiffSetttingMainGuestBind ? R.string.song_hrtc_ssid_main_guest_5G_max_connected : R.string.song_hrtc_ssid_main_5G_max_connected;
                return new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customTitle(getString(connection_lable_id)))
                        .setView(view5g)
                        .setPositiveButton(R.string.tool_box_ok, (dialog, which) -> {
                            // Band 1 and main network; read later by the confirmation dialog.
                            mNumRestore = numberPicker5g.getValue();
                            mChipIndex = 1;
                            mHostWifi = true;

                            BackendAccessPointInfo ap = mViewModel.getGuest5GAp();

                            // Only when the guest 5 GHz access point is on is the sum of this
                            // value and the guest 5 GHz value checked against the 5 GHz limit,
                            // e.g. 25 + 10 > 32 shows the warning.
                            if (ap != null && ap.mEnableHotSpotSwitch){
                                if(((mNumRestore + mViewModel.getMax5GConnectedCount()) > mViewModel.get5GMaxConnectionCount())){
                                    popupDialog(DIALOG_5G_MAX_CONNECTION_LIMIT, true);
                                }else{
                                    popupDialog(DIALOG_CONNECTION_OFF_LINE, true);
                                }
                            } else {
                                popupDialog(DIALOG_CONNECTION_OFF_LINE, true);
                            }
                        })
                        .setNegativeButton(R.string.tool_box_cancel, null)
                        .create();
            }

            case DIALOG_WIFI_24G_GUEST_MAX_CONNECTION_NUM: {
                LayoutInflater inflater24gGuest = LayoutInflater.from(getContext());
                View viewG24g = inflater24gGuest.inflate(R.layout.text_input_edit_layout, null, false);
                final ZTENumberPicker numberPickerG24g = viewG24g.findViewById(R.id.number_picker);
                // Lower bound from getGuest24gClientOnlineDeviceCount, or 1 when that count is
                // zero.
                int minValue = 1;
                if (getGuest24gClientOnlineDeviceCount() > 0) {
                    minValue = getGuest24gClientOnlineDeviceCount();
                }
                numberPickerG24g.setMinValue(minValue);
                // Upper bound is the 2.4 GHz band limit unless the current guest value is above
                // it, in which case the current value is used so the picker can still show it.
                maxValue = mViewModel.get24GMaxConnectionCount();
                int restValueNumg24g = maxValue - mViewModel.getMax24GConnectedCount();
                numberPickerG24g.setMaxValue(restValueNumg24g > -1 ? maxValue : mViewModel.getMax24GConnectedCount());
                numberPickerG24g.setValue(mViewModel.getMax24GConnectedCount());
                numberPickerG24g.setWrapSelectorWheel(false);
                return new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customTitle(getString(R.string.song_hrtc_ssid_guest_2_4G_max_connected)))
                        .setView(viewG24g)
                        .setPositiveButton(R.string.tool_box_ok, (dialog, which) -> {
                            mNumRestore = numberPickerG24g.getValue();
                            mChipIndex = 0;
                            mHostWifi = false;
                            // The main 2.4 GHz value only counts toward the shared limit when the
                            // host access point is switched on; otherwise 0 is added, so any guest
                            // value up to the limit passes.
                            int maxconnected = mViewModel.getHostAp() != null && mViewModel.getHostAp().mEnableHotSpotSwitch ? mViewModel.getHost24GMaxConnected() : 0;
                            if(((mNumRestore + maxconnected) > mViewModel.get24GMaxConnectionCount())){
                                popupDialog(DIALOG_24G_MAX_CONNECTION_LIMIT, true);
                            }else{
                                popupDialog(DIALOG_CONNECTION_OFF_LINE, true);
                            }
                        })
                        .setNegativeButton(R.string.tool_box_cancel, null)
                        .create();
            }

            case DIALOG_WIFI_5G_GUEST_MAX_CONNECTION_NUM: {
                LayoutInflater inflater5gGuest = LayoutInflater.from(getContext());
                View viewG5g = inflater5gGuest.inflate(R.layout.text_input_edit_layout, null, false);
                final ZTENumberPicker numberPickerG5g = viewG5g.findViewById(R.id.number_picker);
                int minValue = 1;
                if (getGuest5gClientOnlineDeviceCount() > 0) {
                    minValue = getGuest5gClientOnlineDeviceCount();
                }
                numberPickerG5g.setMinValue(minValue);
                // Upper bound is the larger of the 5 GHz limit and the current guest 5 GHz value;
                // when they are equal, either gives the same number.
                maxValue = mViewModel.get5GMaxConnectionCount();
                int maxValue5gGuest = maxValue > mViewModel.getMax5GConnectedCount() ? maxValue : mViewModel.getMax5GConnectedCount();
                numberPickerG5g.setMaxValue(maxValue5gGuest);
                numberPickerG5g.setValue(mViewModel.getMax5GConnectedCount());
                numberPickerG5g.setWrapSelectorWheel(false);
                return new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customTitle(getString(R.string.song_hrtc_ssid_guest_5G_max_connected)))
                        .setView(viewG5g)
                        .setPositiveButton(R.string.tool_box_ok, (dialog, which) -> {
                            mNumRestore = numberPickerG5g.getValue();
                            mChipIndex = 1;
                            mHostWifi = false;

                            // The guest value is checked against the 5 GHz limit together with the
                            // main 5 GHz value, but only while the host 5 GHz access point is
                            // switched on.
                            BackendAccessPointInfo ap = mViewModel.getHost5GAp();
                            if (ap != null && ap.mEnableHotSpotSwitch){
                                if((mNumRestore + mViewModel.getHost5GMaxConnected()) > mViewModel.get5GMaxConnectionCount()){
                                    popupDialog(DIALOG_5G_MAX_CONNECTION_LIMIT, true);
                                } else{
                                    popupDialog(DIALOG_CONNECTION_OFF_LINE, true);
                                }
                            } else {
                                popupDialog(DIALOG_CONNECTION_OFF_LINE, true);
                            }
                        })
                        .setNegativeButton(R.string.tool_box_cancel, null)
                        .create();
            }

            case DIALOG_CONNECTION_OFF_LINE: {

                // Shown after every accepted picker value. Apply shows a loading dialog and sends
                // the three pending fields through setMaxConnectionNum; the callback ends it.
                return new AlertDialog.Builder(getContext())
                        .setMessage(R.string.song_dialog_title_notice)
                        .setPositiveButton(R.string.apply, (dialog, which) -> {
                            showCustomLoadingDialog(getString(R.string.song_configuration_changed));
                            mViewModel.setMaxConnectionNum(mNumRestore, mChipIndex, mHostWifi, new DeviceManagerEntry.Callback<Boolean>() {
                                @Override
                                public void onFailure() {
                                    // On failure the loading dialog is removed and the hosting
                                    // activity is closed, if the fragment is still attached.
                                    DebugLog.logDebug(TAG, "setMaxConnectionNum failure");
                                    removeCustomLoadingDialog();
                                    if (getActivity() != null){
                                        getActivity().finish();
                                    }
                                }

                                @Override
                                public void onSuccess(Boolean result) {
                                    // On success only the loading dialog is removed. The screen is
                                    // refreshed by later apList changes reaching onChanged, not
                                    // here.
                                    DebugLog.logDebug(TAG, "setMaxConnectionNum success");
                                    removeCustomLoadingDialog();
                                }
                            });
                        })
                        .setNegativeButton(R.string.cancel_dialog, (dialog, which) -> getActivity().finish())
                        .create();
            }

            case DIALOG_24G_MAX_CONNECTION_LIMIT: {

                // Warning only; its button just dismisses, and the limit is formatted into the
                // message so the user sees the cap that was exceeded.
                return new AlertDialog.Builder(getContext())
                        .setCustomTitle(customTitle(getString(R.string.song_hrtc_ssid_main_2_4G_max_post)))
                        .setMessage(getString(R.string.song_hrtc_ssid_main_2_4G_max_tip, mViewModel.get24GMaxConnectionCount()))
                        .setPositiveButton(R.string.tool_box_ok, null)
                        .create();
            }

            // 5 GHz counterpart of the warning above, with the 5 GHz limit in the message and the
            // same title.
            case DIALOG_5G_MAX_CONNECTION_LIMIT: {

                return new AlertDialog.Builder(getContext())
                        .setCustomTitle(customTitle(getString(R.string.song_hrtc_ssid_main_2_4G_max_post)))
                        .setMessage(getString(R.string.song_hrtc_ssid_main_5G_max_tip, mViewModel.get5GMaxConnectionCount()))
                        .setPositiveButton(R.string.tool_box_ok, null)
                        .create();
            }

            // Ids not handled here are left to the base fragment.
            default:
                return super.createDialog(id);
        }
    }

    /**
     * Returns the size of the backend's blockedClientList, or 0 while no list has been posted. The
     * 2.4 GHz guest picker uses it as its lower bound.
     */
    public int getGuest24gClientOnlineDeviceCount() {
        if (AppBackend.getInstance(getContext()).blockedClientList.getValue() == null) {
            return 0;
        }
        return AppBackend.getInstance(getContext()).blockedClientList.getValue().size();
    }

    /**
     * Returns the size of the backend's allClients list, or 0 when none is posted; it is the lower
     * bound of the 5 GHz guest picker.
     */
    public int getGuest5gClientOnlineDeviceCount() {
        if (AppBackend.getInstance(getContext()).allClients.getValue() == null) {
            return 0;
        }
        return AppBackend.getInstance(getContext()).allClients.getValue().size();
    }

    /**
     * Returns the size of the backend's blockedDevices list, or 0 when none is posted; it is the
     * lower bound of the 2.4 GHz main picker.
     */
    public int getHost24gClientOnlineDeviceCount() {
        if (AppBackend.getInstance(getContext()).blockedDevices.getValue() == null) {
            return 0;
        }
        return AppBackend.getInstance(getContext()).blockedDevices.getValue().size();
    }

    /**
     * Returns the size of the backend's allClientList, or 0 when none is posted; it is the lower
     * bound of the 5 GHz main picker.
     */
    public int getHost5gClientOnlineDeviceCount() {
        if (AppBackend.getInstance(getContext()).allClientList.getValue() == null) {
            return 0;
        }
        return AppBackend.getInstance(getContext()).allClientList.getValue().size();
    }

    /**
     * Shows "--" for a null or empty value. updateViews passes Integer.toString output, which is
     * never empty, so there the number is always shown.
     */
    private void setText(TextView textView, String value) {
        textView.setText(TextUtils.isEmpty(value) ? "--" : value);
    }

    /**
     * True in the separate layout, where the main and guest limits of a band are set on their own
     * rows and checked against that band's limit.
     */
    boolean is24G5GDiffSettting = false;

    /**
     * True in the bound layout, where only the main rows are shown and their labels cover main and
     * guest together.
     */
    boolean is24G5GDiffSetttingMainGuestBind = false;
    /**
     * Works out the layout flags from the current device and sets row visibility, labels and click
     * handlers. The first four visibility calls are defaults, so any row a branch below does not
     * touch stays as set here.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    public void initViews() {
        // Read before the branches because the local-device branch uses it to force the bound
        // layout.
        mIsSeparete = DeviceManagerEntry.getInstance(getContext()).getOduValue("MAX_STATION_NUMBER_24G_5G_SEPARETE");
        DebugLog.logDebug(TAG, "initViews");
        DeviceInfo deviceInfoLocalOrRemote = mViewModel.advancedInfo.getValue().currentDevice;
        // By default only the 2.4 GHz main row is shown, and only while the host access point is
        // switched on.
        mParameter_container24g.setVisibility(mViewModel.getHostAp() != null && mViewModel.getHostAp().mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
        mParameter_container5g.setVisibility(View.GONE);
        mParameter_container24gguest.setVisibility(View.GONE);
        mParameter_container5gguest.setVisibility(View.GONE);

        if (deviceInfoLocalOrRemote instanceof LocalDevice) {
            // For a local device, a name in the hidden list or a stored "true" selects the bound
            // layout, and a name in the muted list selects the separate layout.
            is24G5GDiffSetttingMainGuestBind = FeatureConfig.isInHiddenNames(((LocalDevice) deviceInfoLocalOrRemote).deviceName) || "true".equals(mIsSeparete);
            is24G5GDiffSettting = FeatureConfig.isInMutedNames(((LocalDevice) deviceInfoLocalOrRemote).deviceName);
            // The reported DynamicMax decides only when both checks above are false: "1" for
            // bound, "0" for separate, anything else leaves the default layout.
            if (mViewModel.runningState.getValue() != null){
                if (!is24G5GDiffSetttingMainGuestBind && !is24G5GDiffSettting
                   && !TextUtils.isEmpty(mViewModel.runningState.getValue().DynamicMax)){
                    is24G5GDiffSetttingMainGuestBind = "1".equals(mViewModel.runningState.getValue().DynamicMax);
                    is24G5GDiffSettting = "0".equals(mViewModel.runningState.getValue().DynamicMax);
                }
            }
            DebugLog.logDebug(TAG, "LOCAL DEVICE NAME = "+((LocalDevice)deviceInfoLocalOrRemote).deviceName+",is24G5GDiffSettting = "+is24G5GDiffSettting+",is24G5GDiffSetttingMainGuestBind = "+is24G5GDiffSetttingMainGuestBind);
            // Bound layout: each main row is shown when its access point is switched on, and the
            // guest rows are hidden. With band steering on, both main rows are disabled and
            // greyed.
            if (is24G5GDiffSetttingMainGuestBind) {
                mParameter_container24g.setVisibility(mViewModel.getHostAp() != null && mViewModel.getHostAp().mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
                mParameter_container5g.setVisibility(mViewModel.getHost5GAp() != null && mViewModel.getHost5GAp().mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
                mParameter_container24gguest.setVisibility(View.GONE);
                mParameter_container5gguest.setVisibility(View.GONE);
                mTextWifi_24g_connection_lable.setText(R.string.song_hrtc_ssid_main_guest_2_4G_max_connected);
                mTextWifi_5g_connection_lable.setText(R.string.song_hrtc_ssid_main_guest_5G_max_connected);
                if (mViewModel.isBandSteerEnabled()){
                    mParameter_container24g.setEnabled(false);
                    mParameter_container5g.setEnabled(false);
                    mTextWifi_24g_connection_lable.setTextColor(getResources().getColor(R.color.color_off_line));
                    mTextWifi_5g_connection_lable.setTextColor(getResources().getColor(R.color.color_off_line));
                    mTextView24gConnectionNum.setTextColor(getResources().getColor(R.color.color_off_line));
                    mTextView5gConnectionNum.setTextColor(getResources().getColor(R.color.color_off_line));
                }else{
                    mParameter_container24g.setEnabled(true);
                    mParameter_container5g.setEnabled(true);
                    mTextWifi_24g_connection_lable.setTextColor(0xe6000000);
                    mTextWifi_5g_connection_lable.setTextColor(0xe6000000);
                    mTextView24gConnectionNum.setTextColor(0xe6000000);
                    mTextView5gConnectionNum.setTextColor(0xe6000000);
                }
                // Returning here skips updateMaxSettingStatus and the click handlers below. The
                // handlers are added instead by the hasOnClickListeners guards in onResume and
                // updateViews.
                return;
            }

            // The 5 GHz main row appears only in the separate layout; otherwise the 2.4 GHz row
            // stands for the main limit alone.
            if (is24G5GDiffSettting) {
                mParameter_container5g.setVisibility(mViewModel.getHost5GAp() != null && mViewModel.getHost5GAp().mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
                mTextWifi_24g_connection_lable.setText(R.string.song_hrtc_ssid_24G_5G_separate);
            }else{
                mParameter_container5g.setVisibility(View.GONE);
                mTextWifi_24g_connection_lable.setText(R.string.song_hrtc_ssid_main_2_4G_max_connected);
            }

            // The 2.4 GHz guest row is only updated while the guest access point is on, and then
            // is shown only in the separate layout; otherwise it keeps the hidden default.
            BackendAccessPointInfo guestAp = mViewModel.getGuestAp();
            if (guestAp != null && guestAp.mEnableHotSpotSwitch){
                mParameter_container24gguest.setVisibility(is24G5GDiffSettting && mViewModel.getGuestAp() != null && mViewModel.getGuestAp().mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
            }
            // A reported guest SSID count of "2" on the second chip enables the 5 GHz guest row in
            // the separate layout when that access point is switched on. The next check sets the
            // same row again whenever a guest 5 GHz access point exists, so the later result wins.
            if ("2".equals(mViewModel.runningState.getValue().mChip2SupporGuestSsidNum)) {
                mHasGuest5G = true;
                mParameter_container5gguest.setVisibility(is24G5GDiffSettting && mViewModel.getGuest5GAp() != null && mViewModel.getGuest5GAp().mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
            }
            if (mViewModel.getGuest5GAp() != null) {
                mHasGuest5G = true;
                mParameter_container5gguest.setVisibility(is24G5GDiffSettting && mViewModel.getGuest5GAp().mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
            }

        } else if (deviceInfoLocalOrRemote instanceof RemoteDevice) {
            // A remote device uses only the two name lists; the stored value read above does not
            // apply to it.
            is24G5GDiffSetttingMainGuestBind = FeatureConfig.isInHiddenNames(((RemoteDevice) deviceInfoLocalOrRemote).deviceName);
            is24G5GDiffSettting = FeatureConfig.isInMutedNames(((RemoteDevice) deviceInfoLocalOrRemote).deviceName);

            // The remote router's reported value plays the role of DynamicMax: "1" bound, "0"
            // separate, and only when neither name list matched.
            if (mViewModel.remoteRouterInfo.getValue() !=null){
                if (!is24G5GDiffSetttingMainGuestBind && !is24G5GDiffSettting
                        && !TextUtils.isEmpty(mViewModel.remoteRouterInfo.getValue().getWifiMaxSupport())){
                    is24G5GDiffSetttingMainGuestBind =
                            "1".equals(mViewModel.remoteRouterInfo.getValue().getWifiMaxSupport());
                    is24G5GDiffSettting =
                            "0".equals(mViewModel.remoteRouterInfo.getValue().getWifiMaxSupport());
                }
            }

            DebugLog.logDebug(TAG, "REMOTE DEVICE NAME = "+((RemoteDevice)deviceInfoLocalOrRemote).deviceName+",is24G5GDiffSettting = "+is24G5GDiffSettting+",is24G5GDiffSetttingMainGuestBind = "+is24G5GDiffSetttingMainGuestBind);
            // Same bound-layout handling as the local branch, including the early return before
            // the shared handlers.
            if (is24G5GDiffSetttingMainGuestBind) {

                DebugLog.logDebug(TAG, "is24G5GDiffSetttingMainGuestBind");
                mParameter_container24g.setVisibility(mViewModel.getHostAp() != null && mViewModel.getHostAp().mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
                mParameter_container5g.setVisibility(mViewModel.getHost5GAp() != null && mViewModel.getHost5GAp().mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
                mParameter_container24gguest.setVisibility(View.GONE);
                mParameter_container5gguest.setVisibility(View.GONE);
                mTextWifi_24g_connection_lable.setText(R.string.song_hrtc_ssid_main_guest_2_4G_max_connected);
                mTextWifi_5g_connection_lable.setText(R.string.song_hrtc_ssid_main_guest_5G_max_connected);
                if (mViewModel.isBandSteerEnabled()){
                    mParameter_container24g.setEnabled(false);
                    mParameter_container5g.setEnabled(false);
                    mTextWifi_24g_connection_lable.setTextColor(getResources().getColor(R.color.color_off_line));
                    mTextWifi_5g_connection_lable.setTextColor(getResources().getColor(R.color.color_off_line));
                    mTextView24gConnectionNum.setTextColor(getResources().getColor(R.color.color_off_line));
                    mTextView5gConnectionNum.setTextColor(getResources().getColor(R.color.color_off_line));
                }else{
                    mParameter_container24g.setEnabled(true);
                    mParameter_container5g.setEnabled(true);
                    mTextWifi_24g_connection_lable.setTextColor(0xe6000000);
                    mTextWifi_5g_connection_lable.setTextColor(0xe6000000);
                    mTextView24gConnectionNum.setTextColor(0xe6000000);
                    mTextView5gConnectionNum.setTextColor(0xe6000000);
                }
                return;
            }

            DebugLog.logDebug(TAG, "is24G5GDiffSettting = "+is24G5GDiffSettting);
            if (is24G5GDiffSettting) {
                mParameter_container5g.setVisibility(mViewModel.getHost5GAp() != null && mViewModel.getHost5GAp().mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
                mTextWifi_24g_connection_lable.setText(R.string.song_hrtc_ssid_24G_5G_separate);
            }else{
                mParameter_container5g.setVisibility(View.GONE);
                mTextWifi_24g_connection_lable.setText(R.string.song_hrtc_ssid_main_2_4G_max_connected);
            }
            BackendAccessPointInfo guestAp = mViewModel.getGuestAp();
            if (guestAp != null && guestAp.mEnableHotSpotSwitch){
                DebugLog.logDebug(TAG, "mParameter_container24gguest = "+is24G5GDiffSettting);
                // Unlike the local branch, this only checks the layout flag, because the enclosing
                // condition already requires the guest access point to be on.
                mParameter_container24gguest.setVisibility(is24G5GDiffSettting ?View.VISIBLE:View.GONE);
            }
            // Here a count of "2" shows the 5 GHz guest row in the separate layout without
            // checking that access point's switch. The following check narrows it again when a
            // guest 5 GHz access point exists.
            if ("2".equals(mViewModel.runningState.getValue().mChip2SupporGuestSsidNum)) {
                mHasGuest5G = true;
                mParameter_container5gguest.setVisibility(is24G5GDiffSettting ? View.VISIBLE : View.GONE);
            }
            if (mViewModel.getGuest5GAp() != null) {
                mHasGuest5G = true;
                mParameter_container5gguest.setVisibility(is24G5GDiffSettting && mViewModel.getGuest5GAp().mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
            }
        }

        // Applied after both non-bound branches so the enabled state and colours match band
        // steering and the final flags.
        updateMaxSettingStatus();

        // The 2.4 GHz main row refuses to open its picker while the WPS countdown is running and
        // shows a toast instead; the other rows have no such check.
        mParameter_container24g.setOnClickListener(v -> {
            if (WpsCountDownTimerManager.getInstance().isRunning()) {
                AppUtils.showLongToast(getContext(), getString(R.string.wps_not_connection));
                return;
            }
            popupDialog(DIALOG_WIFI_24G_MAX_CONNECTION_NUM, true);
        });

        // The other three rows open their pickers directly.
        mParameter_container5g.setOnClickListener(v -> {
            popupDialog(DIALOG_WIFI_5G_MAX_CONNECTION_NUM, true);
        });

        mParameter_container24gguest.setOnClickListener(v -> {
            popupDialog(DIALOG_WIFI_24G_GUEST_MAX_CONNECTION_NUM, true);
        });

        mParameter_container5gguest.setOnClickListener(v -> {
            popupDialog(DIALOG_WIFI_5G_GUEST_MAX_CONNECTION_NUM, true);
        });
        // Set again at the end as well as in the branches, so the flag is true whenever either
        // condition holds, whichever branch ran.
        if ("2".equals(mViewModel.runningState.getValue().mChip2SupporGuestSsidNum)) {
            mHasGuest5G = true;
        }
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            if (mViewModel.getGuest5GAp() != null) {
                mHasGuest5G = true;
            }
        }
    }

    /**
     * In the separate layout with band steering on, all four rows are disabled and every label and
     * value is greyed; in all other cases all four are enabled with the normal text colour.
     */
    @SuppressLint("ResourceAsColor")
    private void updateMaxSettingStatus(){
        if (mViewModel.isBandSteerEnabled() && is24G5GDiffSettting){
            mParameter_container24g.setEnabled(false);
            mParameter_container5g.setEnabled(false);
            mParameter_container24gguest.setEnabled(false);
            mParameter_container5gguest.setEnabled(false);
            mTextWifi_24g_connection_lable.setTextColor(getResources().getColor(R.color.color_off_line));
            mTextWifi_5g_connection_lable.setTextColor(getResources().getColor(R.color.color_off_line));
            mTextWifi_24g_guest_lable.setTextColor(getResources().getColor(R.color.color_off_line));
            mTextWifi_5g_guest_lable.setTextColor(getResources().getColor(R.color.color_off_line));
            mTextView24gConnectionNum.setTextColor(getResources().getColor(R.color.color_off_line));
            mTextView5gConnectionNum.setTextColor(getResources().getColor(R.color.color_off_line));
            mTextView24gGuestConnectionNum.setTextColor(getResources().getColor(R.color.color_off_line));
            mTextView5gGuestConnectionNum.setTextColor(getResources().getColor(R.color.color_off_line));
        }else{
            mParameter_container24g.setEnabled(true);
            mParameter_container5g.setEnabled(true);
            mParameter_container24gguest.setEnabled(true);
            mParameter_container5gguest.setEnabled(true);
            mTextWifi_24g_connection_lable.setTextColor(0xe6000000);
            mTextWifi_5g_connection_lable.setTextColor(0xe6000000);
            mTextWifi_24g_guest_lable.setTextColor(0xe6000000);
            mTextWifi_5g_guest_lable.setTextColor(0xe6000000);
            mTextView24gConnectionNum.setTextColor(0xe6000000);
            mTextView5gConnectionNum.setTextColor(0xe6000000);
            mTextView24gGuestConnectionNum.setTextColor(0xe6000000);
            mTextView5gGuestConnectionNum.setTextColor(0xe6000000);
        }
    }

    /**
     * Refreshes the four numbers from the view model on each apList change. For a remote device it
     * also recomputes the layout, because the router's reported value may arrive after initViews
     * ran.
     */
    @SuppressLint("ResourceAsColor")
    private void updateViews() {
        // The numbers are written for all rows, hidden ones included, so a row shows a current
        // value as soon as it becomes visible.
        setText(mTextView24gConnectionNum, Integer.toString(mViewModel.getHost24GMaxConnected()));
        setText(mTextView24gGuestConnectionNum, Integer.toString(mViewModel.getMax24GConnectedCount()));
        setText(mTextView5gConnectionNum, Integer.toString(mViewModel.getHost5GMaxConnected()));
        setText(mTextView5gGuestConnectionNum, Integer.toString(mViewModel.getMax5GConnectedCount()));
        DeviceInfo deviceInfoLocalOrRemote = mViewModel.advancedInfo.getValue().currentDevice;
        // Local devices keep the flags and visibility set in initViews; only remote devices are
        // laid out again here.
        if (deviceInfoLocalOrRemote instanceof RemoteDevice) {
            RemoteDevice remoteDevice = (RemoteDevice) deviceInfoLocalOrRemote;
            // Same flag rules as the remote branch of initViews: name lists first, then the
            // router's reported "1" or "0".
            is24G5GDiffSetttingMainGuestBind = FeatureConfig.isInHiddenNames(remoteDevice.deviceName);
            is24G5GDiffSettting = FeatureConfig.isInMutedNames(remoteDevice.deviceName);
            DebugLog.logDebug(TAG, "updateViews DEVICE NAME = "+remoteDevice.deviceName+",is24G5GDiffSettting = "+is24G5GDiffSettting+",is24G5GDiffSetttingMainGuestBind = "+is24G5GDiffSetttingMainGuestBind);
            if (mViewModel.remoteRouterInfo.getValue() !=null){
                if (!is24G5GDiffSetttingMainGuestBind && !is24G5GDiffSettting
                        && !TextUtils.isEmpty(mViewModel.remoteRouterInfo.getValue().getWifiMaxSupport())){
                    is24G5GDiffSetttingMainGuestBind =
                            "1".equals(mViewModel.remoteRouterInfo.getValue().getWifiMaxSupport());
                    is24G5GDiffSettting =
                            "0".equals(mViewModel.remoteRouterInfo.getValue().getWifiMaxSupport());
                }
            }
            // Each handler is added only if the row has none, so repeated updates do not replace
            // the handlers added by initViews or onResume.
            if (!mParameter_container24g.hasOnClickListeners()) {
                mParameter_container24g.setOnClickListener(v -> {
                    if (WpsCountDownTimerManager.getInstance().isRunning()) {
                        AppUtils.showLongToast(getContext(), getString(R.string.wps_not_connection));
                        return;
                    }
                    popupDialog(DIALOG_WIFI_24G_MAX_CONNECTION_NUM, true);
                });
            }

            if (!mParameter_container5g.hasOnClickListeners()) {
                mParameter_container5g.setOnClickListener(v -> {
                    popupDialog(DIALOG_WIFI_5G_MAX_CONNECTION_NUM, true);
                });
            }

            if (!mParameter_container24gguest.hasOnClickListeners()) {
                mParameter_container24gguest.setOnClickListener(v -> {
                    popupDialog(DIALOG_WIFI_24G_GUEST_MAX_CONNECTION_NUM, true);
                });
            }

            if (!mParameter_container5gguest.hasOnClickListeners()) {
                mParameter_container5gguest.setOnClickListener(v -> {
                    popupDialog(DIALOG_WIFI_5G_GUEST_MAX_CONNECTION_NUM, true);
                });
            }
            // Either a reported count of "2" or an existing guest 5 GHz access point sets the
            // flag.
            if ("2".equals(mViewModel.runningState.getValue().mChip2SupporGuestSsidNum)) {
                mHasGuest5G = true;
            }
            if (mViewModel.getGuest5GAp() != null){
                mHasGuest5G = true;
            }
            // In the bound layout both main rows are shown without checking their access point
            // switches, unlike in initViews. The return also skips updateMaxSettingStatus, so the
            // enabled state set earlier remains.
            if (is24G5GDiffSetttingMainGuestBind) {
                mParameter_container24g.setVisibility(View.VISIBLE);
                mParameter_container5g.setVisibility(View.VISIBLE);
                mParameter_container24gguest.setVisibility(View.GONE);
                mParameter_container5gguest.setVisibility(View.GONE);
                mTextWifi_24g_connection_lable.setText(R.string.song_hrtc_ssid_main_guest_2_4G_max_connected);
                mTextWifi_5g_connection_lable.setText(R.string.song_hrtc_ssid_main_guest_5G_max_connected);
                return;
            }
            DebugLog.logDebug(TAG, "update is24G5GDiffSettting = "+is24G5GDiffSettting);
            // The 5 GHz main row needs both the separate layout and a switched-on host 5 GHz
            // access point.
            mParameter_container5g.setVisibility(is24G5GDiffSettting && mViewModel.getHost5GAp() != null && mViewModel.getHost5GAp().mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
            mTextWifi_24g_connection_lable.setText(is24G5GDiffSettting ? R.string.song_hrtc_ssid_24G_5G_separate : R.string.song_hrtc_ssid_main_2_4G_max_connected);

            // As in initViews, the guest 2.4 GHz row is only updated while the guest access point
            // is on.
            BackendAccessPointInfo guestAp = mViewModel.getGuestAp();
            if (guestAp != null && guestAp.mEnableHotSpotSwitch){
                DebugLog.logDebug(TAG, "mParameter_container24gguest = "+is24G5GDiffSettting);
                mParameter_container24gguest.setVisibility(is24G5GDiffSettting?View.VISIBLE:View.GONE);
            }
            // A count of "2" shows the 5 GHz guest row in the separate layout. An existing guest 5
            // GHz access point then sets it again with its switch checked, and that later result
            // wins.
            if ("2".equals(mViewModel.runningState.getValue().mChip2SupporGuestSsidNum)) {
                mHasGuest5G = true;
                mParameter_container5gguest.setVisibility(is24G5GDiffSettting ? View.VISIBLE : View.GONE);
            }
            if (mViewModel.getGuest5GAp() != null){
                mHasGuest5G = true;
                mParameter_container5gguest.setVisibility(is24G5GDiffSettting && mViewModel.getGuest5GAp().mEnableHotSpotSwitch ? View.VISIBLE : View.GONE);
            }
            // Called last so the enabled state and colours follow the flags just computed.
            updateMaxSettingStatus();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The rows bound by the view annotations come from this layout.
        return inflater.inflate(R.layout.wifi_connection_part5, container, false);
    }

    @Override
    public void onChanged(@Nullable Object o) {
        // Ignores the posted value and redraws from the view model's getters.
        updateViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes and is shared by all the dialogs built here.
        mViewModel = new ViewModelProvider(this).get(MaxConnectionViewModel.class);
        // The fragment is passed as lifecycle owner, so updates stop after it is destroyed and
        // resume with the latest value when it becomes active again.
        mViewModel.apList.observe(this, this);
        // The cancellable loading dialog follows the saving state only when the special connection
        // state holds; otherwise this observer does nothing.
        mViewModel.saving.observe(this, saving -> {
            if(!AppUtils.hasSpecialConnectionState(getContext())){
                return;
            }
            if (saving) {
                showCancelEnableLoadingDialog();
            } else {
                removeCancelEnableLoadingDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the remote-function screen as showing in the backend each time the fragment
        // resumes.
        AppBackend.getInstance(getContext()).setRemoteFunctionUiShowing(true);

        // Adds any missing row handlers, which covers rows left without one after initViews
        // returned early in the bound layout.
        if (!mParameter_container24g.hasOnClickListeners()) {
            mParameter_container24g.setOnClickListener(v -> {
                if (WpsCountDownTimerManager.getInstance().isRunning()) {
                    AppUtils.showLongToast(getContext(), getString(R.string.wps_not_connection));
                    return;
                }
                popupDialog(DIALOG_WIFI_24G_MAX_CONNECTION_NUM, true);
            });
        }

        if (!mParameter_container5g.hasOnClickListeners()) {
            mParameter_container5g.setOnClickListener(v -> {
                popupDialog(DIALOG_WIFI_5G_MAX_CONNECTION_NUM, true);
            });
        }

        if (!mParameter_container24gguest.hasOnClickListeners()) {
            mParameter_container24gguest.setOnClickListener(v -> {
                popupDialog(DIALOG_WIFI_24G_GUEST_MAX_CONNECTION_NUM, true);
            });
        }

        if (!mParameter_container5gguest.hasOnClickListeners()) {
            mParameter_container5gguest.setOnClickListener(v -> {
                popupDialog(DIALOG_WIFI_5G_GUEST_MAX_CONNECTION_NUM, true);
            });
        }
        // Sets the flag from the reported guest SSID count. The guest 5 GHz access point is only
        // counted while the special connection state holds.
        if ("2".equals(mViewModel.runningState.getValue().mChip2SupporGuestSsidNum)) {
            mHasGuest5G = true;
        }
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            if (mViewModel.getGuest5GAp() != null){
                mHasGuest5G = true;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
