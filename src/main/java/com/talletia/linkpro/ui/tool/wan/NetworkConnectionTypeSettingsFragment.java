/*
 * Lets the user pick the router's WAN mode from radio buttons and asks for confirmation in a
 * dialog before sending a change. The fragment observes routerState from WanModeViewModel, and
 * every update redraws the screen through updateViews. updateViews checks the buttons that match
 * the current mode, and shows or hides each option from the device's OPERATE_MODE string,
 * multi-WAN support, device type and feature flags. A click records mUserSelection; if it differs
 * from the current mode, the warning dialog opens, and its positive button calls setWanMode and
 * shows a loading dialog for three seconds. mAlterWindowShowing stops redraws while the dialog is
 * open, so a router-state update cannot overwrite the pending choice.
 */
package com.talletia.linkpro.ui.tool.wan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.utils.FeatureConfig;

import app.logging.AppUtils;
import app.logging.DebugLog;
import device.LocalDevice;

public class NetworkConnectionTypeSettingsFragment extends BaseFragment implements Observer<RouterRunningStateInfo> {
    /**
     * Dialog id that onRadionClick passes to popupDialog and that createDialog answers.
     */
    private static final int DIALOG_TYPE_CHANGE_ALERT = 101;

    @BindView(R.id.rb_auto) RadioButton mRbAuto;
    @BindView(R.id.rb_cable) RadioButton mRbCable;
    @BindView(R.id.rb_wireless) RadioButton mRbWireless;
    @BindView(R.id.rb_bridge) RadioButton mRbBridge;
    @BindView(R.id.rb_hybrid) RadioButton mRbHybrid;
    @BindView (R.id.view_wireless) View mView_Wireless;
    @BindView (R.id.view_auto) View mView_AutoTye;
    @BindView (R.id.view_bridge) View mView_Brigde;
    @BindView (R.id.view_cable) View mView_cable;
    @BindView (R.id.view_hybrid) View mViewHybrid;
    @BindView (R.id.view_singleconnection) View mViewSingleConection;
    @BindView (R.id.view_dualconnection) View mViewDualConection;
    @BindView (R.id.view_lastline) View mViewLastLine;

    @BindView(R.id.rb_single_connection) RadioButton mRbSingle;
    @BindView(R.id.rb_dual_connection) RadioButton mRbDual;

    private WanModeViewModel mViewModel;
    /**
     * The mode clicked most recently; null until the first click, and kept from one click to the
     * next.
     */
    private RouterRunningStateInfo.WanMode mUserSelection;
    private static final String TAG = "NetworkConnectionTypeSettingsFragment";
    /**
     * True while the change warning is open; updateViews returns at once while it is set. Cancel,
     * yes and dismiss each clear it.
     */
    boolean mAlterWindowShowing = false;

    @Override
    public Dialog createDialog(int type) {
        switch (type) {
            case DIALOG_TYPE_CHANGE_ALERT:
                // The flag is set when the dialog is built, so redraws are blocked from then on.
                mAlterWindowShowing = true;
                return new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customTitle(getString(R.string.warning)))
                        .setMessage(R.string.router_warning)
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            // Cancel clears the flag first, because updateViews does nothing while
                            // it is set; the redraw then restores the buttons from router state.
                            mAlterWindowShowing = false;
                            updateViews();
                        })
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            // Yes clears the flag and applies mUserSelection without redrawing;
                            // the next router-state update redraws the screen.
                            mAlterWindowShowing = false;
                            doChangeNetworkConnectionType();
                        })
                        .create();

            default:
                return super.createDialog(type);
        }
    }

    @Override
    public void initViews() {
        updateViews();
    }

    /**
     * Returns true in two cases: USE_NEW_NV equals "true" on an IDU device, or OPERATE_MODE
     * contains MULTICABLE or MULTIWAN and the current LocalDevice has multiWanEnabled. For
     * example, OPERATE_MODE "CABLE,MULTIWAN" gives true with multiWanEnabled set and false without
     * it.
     */
    public boolean isMultiWanSupport() {
        String use_new_nv = DeviceManagerEntry.getInstance(getContext()).getOduValue("USE_NEW_NV");
        if(isOduDevice()){
            // ODU devices read USE_NEW_NV from the web config instead of the plain ODU value;
            // "true".equals also handles a null result.
            use_new_nv =  DeviceManagerEntry.getInstance(getContext()).getOduWebConfigValue("USE_NEW_NV");
        }
        if ("true".equals(use_new_nv) && isIduDevice()){
            return true;
        }
        // Any exception in the second check gives false, for example a null deviceState value or a
        // current device that is not a LocalDevice, which makes the cast throw ClassCastException.
        try {
            String operate_mode= DeviceManagerEntry.getInstance(getContext()).getOduValue("OPERATE_MODE");
            LocalDevice mLastConnectedDevice = ((LocalDevice) AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice);
            if ((!TextUtils.isEmpty(operate_mode) && (operate_mode.contains("MULTICABLE")||operate_mode.contains("MULTIWAN"))) && mLastConnectedDevice != null && mLastConnectedDevice.multiWanEnabled){
                return true;
            }
        }catch (Exception exception){
        }
        return false;
    }

    private void updateViews() {
        // Skipped while the warning is open, so the user's pending radio choice stays on screen.
        if (mAlterWindowShowing) return;

        String operate_mode = DeviceManagerEntry.getInstance(getContext()).getOduValue("OPERATE_MODE");
        // routerState must already hold a value here, because getValue() is dereferenced directly.
        RouterRunningStateInfo.WanMode mode = mViewModel.routerState.getValue().mWanMode;
        // The multi-WAN layout shows only the single and dual rows: CABLE checks single,
        // MULTICABLE checks dual, and any other mode leaves both unchecked.
        if (isMultiWanSupport()) {
            DebugLog.logDebug("TAG", "updateViews: mode =  " + mode);
            mRbSingle.setChecked(mode == RouterRunningStateInfo.WanMode.CABLE);
            mRbDual.setChecked(mode == RouterRunningStateInfo.WanMode.MULTICABLE);
            mViewSingleConection.setVisibility(View.VISIBLE);
            mViewDualConection.setVisibility(View.VISIBLE);
            mView_Wireless.setVisibility(View.GONE);
            mView_AutoTye.setVisibility(View.GONE);
            mViewHybrid.setVisibility(View.GONE);
            mView_cable.setVisibility(View.GONE);
            mView_Brigde.setVisibility(View.GONE);
            mViewLastLine.setVisibility(View.GONE);
        }else {

            // Auto counts as checked for both AUTO and AUTOWIRELESS.
            mRbAuto.setChecked(mode == RouterRunningStateInfo.WanMode.AUTO || mode == RouterRunningStateInfo.WanMode.AUTOWIRELESS);
            mRbCable.setChecked(mode == RouterRunningStateInfo.WanMode.CABLE);
            mRbWireless.setChecked(mode == RouterRunningStateInfo.WanMode.WIRELESS);
            // When the excluded-modules check is true, this overrides the line above, so wireless
            // is checked for every mode except BRIDGE.
            if (FeatureConfig.isInExcludedModules("")){
                mRbWireless.setChecked(mode == RouterRunningStateInfo.WanMode.WIRELESS || mode != RouterRunningStateInfo.WanMode.BRIDGE);
            }
            mRbBridge.setChecked(mode == RouterRunningStateInfo.WanMode.BRIDGE);
            mRbHybrid.setChecked(mode == RouterRunningStateInfo.WanMode.MULTICABLE);
            mViewLastLine.setVisibility(View.VISIBLE);

            mView_Wireless.setVisibility((mViewModel.isIduDevice())?View.GONE:View.VISIBLE);//手动调变化显示与隐藏
            // Hybrid is shown if the view model reports support, or if OPERATE_MODE contains
            // MULTICABLE or MULTIWAN; the string check can only show the row, never hide it.
            mViewHybrid.setVisibility(mViewModel.isHybridSupported()?View.VISIBLE:View.GONE);

            if (!TextUtils.isEmpty(operate_mode)){
                if (operate_mode.contains("MULTICABLE") || operate_mode.contains("MULTIWAN")){
                    mViewHybrid.setVisibility(View.VISIBLE);
                }
            }

            // The bridge row is decided in three steps, and the last one wins: LTE_BRIDGE in
            // OPERATE_MODE shows it, the guest-names check then hides it, and the excluded-modules
            // check shows it again. For example, "LTE_BRIDGE" with guest-names true and excluded
            // false leaves it hidden.
            if (operate_mode != null && operate_mode.contains("LTE_BRIDGE")) {
                mView_Brigde.setVisibility(View.VISIBLE);
            } else {
                mView_Brigde.setVisibility(View.GONE);
            }

            if (FeatureConfig.isInGuestNames("")){
                mView_Brigde.setVisibility(View.GONE);
            }

            if  (FeatureConfig.isInExcludedModules("")){
                mView_Brigde.setVisibility(View.VISIBLE);
            }

            // contains is a substring test, so any OPERATE_MODE with AUTO anywhere in it shows the
            // row; IDU devices and the excluded-modules check then hide it again.
            if (operate_mode != null && operate_mode.contains("AUTO")) {
                mView_AutoTye.setVisibility(View.VISIBLE);
            } else {
                mView_AutoTye.setVisibility(View.GONE);
            }

            if (mViewModel.isIduDevice() || FeatureConfig.isInExcludedModules("")){
                mView_AutoTye.setVisibility(View.GONE);
            }

            // The cable row follows PPPOE in OPERATE_MODE and is then hidden when the
            // excluded-modules check is true.
            if (operate_mode != null && operate_mode.contains("PPPOE")) {
                mView_cable.setVisibility(View.VISIBLE);
            } else {
                mView_cable.setVisibility(View.GONE);
            }
            if (FeatureConfig.isInExcludedModules("")){
                mView_cable.setVisibility(View.GONE);
            }

            // The single and dual rows are used only in the multi-WAN layout.
            mViewSingleConection.setVisibility(View.GONE);
            mViewDualConection.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment; observing with the fragment as lifecycle
        // owner delivers changes only while it is started, and delivers the latest value again on
        // each restart.
        mViewModel = new ViewModelProvider(this).get(WanModeViewModel.class);
        mViewModel.routerState.observe(this, this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_network_connection_type_settings, container, false);
    }

    @OnClick({R.id.rb_auto, R.id.rb_cable, R.id.rb_bridge, R.id.rb_wireless, R.id.rb_hybrid,R.id.rb_dual_connection,R.id.rb_single_connection})
    public void onRadionClick(CompoundButton rb) {
        mRbAuto.setChecked(false);
        mRbCable.setChecked(false);
        mRbWireless.setChecked(false);
        mRbBridge.setChecked(false);
        mRbHybrid.setChecked(false);
        mRbSingle.setChecked(false);
        mRbDual.setChecked(false);

        switch (rb.getId()) {
            case R.id.rb_auto:
                mUserSelection = RouterRunningStateInfo.WanMode.AUTO;
                mRbAuto.setChecked(true);
                break;

            case R.id.rb_bridge:
                mUserSelection = RouterRunningStateInfo.WanMode.BRIDGE;
                mRbBridge.setChecked(true);
                break;

            case R.id.rb_cable:
                mUserSelection = RouterRunningStateInfo.WanMode.CABLE;
                mRbCable.setChecked(true);
                break;

            case R.id.rb_hybrid:
                // Hybrid and dual both map to MULTICABLE, and cable and single both map to CABLE,
                // so the two layouts send the same modes.
                mUserSelection = RouterRunningStateInfo.WanMode.MULTICABLE;
                mRbHybrid.setChecked(true);

                break;

            case R.id.rb_wireless:
                mUserSelection = RouterRunningStateInfo.WanMode.WIRELESS;
                mRbWireless.setChecked(true);
                break;
            case R.id.rb_dual_connection:
                mUserSelection = RouterRunningStateInfo.WanMode.MULTICABLE;
                mRbDual.setChecked(true);
                break;
            case R.id.rb_single_connection:
                mUserSelection = RouterRunningStateInfo.WanMode.CABLE;
                mRbSingle.setChecked(true);
                break;
        }

        // A click on the mode already in use opens no dialog.
        if (mUserSelection != null && mUserSelection != mViewModel.routerState.getValue().mWanMode) {
            // 如果SIM卡未被识别, 则不可使用Wireless模式
            if (mViewModel.routerState.getValue().mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED
                    && mUserSelection == RouterRunningStateInfo.WanMode.WIRELESS) {
                // The toast replaces the dialog, but the radio buttons keep showing wireless until
                // the next router-state update redraws them.
                AppUtils.showLongToast(getActivity(), getString(R.string.sim_wanmode_info));
            } else {
                // The dialog fragment replaces a dialog's own cancel listener, so back and outside
                // taps are caught on dismiss: the buttons have cleared the flag by then.
                popupDialog(DIALOG_TYPE_CHANGE_ALERT, true, dialog -> {
                    if (mAlterWindowShowing) {
                        mAlterWindowShowing = false;
                        updateViews();
                    }
                });
            }
        }
    }

    /**
     * Sends the mode, then shows a loading dialog that a Handler on the calling thread's looper
     * removes after 3000 ms, whether or not the change has finished.
     */
    private void doChangeNetworkConnectionType() {
        mViewModel.setWanMode(mUserSelection);
        showCustomLoadingDialog(getString(R.string.wait_for_network));
        new Handler().postDelayed(this::removeCustomLoadingDialog, 3000L);//延迟3秒
    }

    @Override
    public void onStop() {
        // Removes the loading dialog if the fragment stops before the timer fires.
        removeCustomLoadingDialog();
        super.onStop();
    }

    @Override
    public void onChanged(RouterRunningStateInfo routerState) {
        // Every router-state change redraws the screen, unless the warning dialog is open.
        updateViews();
    }
}
