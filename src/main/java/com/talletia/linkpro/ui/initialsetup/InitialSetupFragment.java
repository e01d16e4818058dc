/*
 * Shows the first initial setup step and decides when to move on to wired network setup or Wi-Fi
 * setup. On creation it gets a HomeStatusViewModel and sets the host InitialSetupActivity's title
 * and step count. It also observes the router running state and the client device list, and every
 * change to either one re-runs updateViews. updateViews uses the WAN mode, the SIM status and
 * whether any wired client is present to pick one of two outcomes: show one of three hint layouts,
 * or call startToInitialWifiSetup. That call replaces the fragment container with
 * NetWorkInitialFragment or WifiSetUpFragment. The isLaunchInitialWifiSetup flag keeps the
 * replacement from being committed again, and only the jump button resets it.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.utils.FeatureConfig;

import java.util.List;

import app.logging.AppUtils;
import app.logging.DebugLog;

/**
 * 初始设置
 */
public class InitialSetupFragment extends BaseFragment implements Observer<Object>, View.OnClickListener {
    private static final String TAG = "InitialSetupFragment";
    //为true时屏蔽往后走的跳转
    boolean isLaunchInitialWifiSetup = false;
    @BindView(R.id.linear_layout_no_sim)
    LinearLayout mLinearLayoutNoSim;
    @BindView(R.id.linear_layout_no_wan)
    LinearLayout mLinearLayoutNoWan;
    @BindView(R.id.linear_layout_no_wan_sim)
    LinearLayout mLinearLayoutNoWanSim;
    @BindView(R.id.button_jump)
    Button mButtonJump;

    /**
     * Source of both observed values; also answers the abroad-device check used when choosing the
     * setup path.
     */
    private HomeStatusViewModel mViewModel;

    @Override
    public boolean canHandleBackPressed() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_initial_setup, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, not to the activity, so
        // other fragments get their own instance.
        mViewModel = new ViewModelProvider(this).get(HomeStatusViewModel.class);

        // The cast assumes the host is InitialSetupActivity; any other host throws
        // ClassCastException here.
        InitialSetupActivity activity = (InitialSetupActivity) getActivity();
        activity.setTitle(getString(R.string.initial_setup));
        activity.setStep(1);
        activity.setStepLayoutGone(true);
        // The wired path has 3 steps and the other path has 2. If the view model holds no running
        // state yet, isCableModeSetting returns false once it reaches the null check, so the count
        // here is 2.
        if (isCableModeSetting()) {
            activity.setStepCount(3);
        } else {
            activity.setStepCount(2);
        }

        // Registering this fragment for both LiveData values routes every update through onChanged
        // into one full re-evaluation; delivery stops when this lifecycle owner is destroyed.
        mViewModel.routerRunningState.observe(this, this);
        mViewModel.clientDevices.observe(this, this);
    }

    @Override
    public void initViews() {
        mButtonJump.setOnClickListener(this);
    }

    @Override
    public void onChanged(Object o) {
        updateViews();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_jump) {
            // Resetting the flag lets the button force the transition even after an automatic one
            // was already committed.
            isLaunchInitialWifiSetup = false;
            startToInitialWifiSetup();
        }
    }

    /**
     * Returns true when the wired setup path applies. The checks run in this order: abroad device,
     * trusted-name list, region list, special connection state, then the current WAN mode. CABLE
     * or AUTO gives true; any other mode, or no state at all, gives false.
     */
    private boolean isCableModeSetting() {
        if(mViewModel.isAbroadDevice()) {
            DebugLog.logDebug(TAG, "is ufi");
            return false;
        }

        if(FeatureConfig.isInTrustedNames("")) {
            DebugLog.logDebug(TAG, "not support wired");
            return false;
        }
        if(FeatureConfig.isInRegionList("")) {
            DebugLog.logDebug(TAG, "T3000");
            return true;
        }
        DebugLog.logDebug(TAG, "ufi " + mViewModel.isAbroadDevice());
        if (AppUtils.hasSpecialConnectionState(getContext()) || mViewModel.isAbroadDevice()) {
            return false;
        } else {
            // No running state has been posted yet, so the device is treated as non-cable.
            if (mViewModel.routerRunningState.getValue() == null) {
                return false;
            }
            DebugLog.logDebug(TAG, "wanMode " + mViewModel.routerRunningState.getValue().mWanMode.name());
            if (mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.CABLE ||
                    mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.AUTO) {
                return true;
            } else if (mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.WIRELESS ||
                    mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.AUTOWIRELESS) {
                return false;
            } else if (mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.CABLE) {
                return false;
            } else {
                return false;
            }
        }
    }

    private void startToInitialWifiSetup() {
        // Only the first call after the flag is cleared commits a transaction; later observer
        // updates that reach here do nothing.
        if (!isLaunchInitialWifiSetup) {
            isLaunchInitialWifiSetup = true;
            // For example, WAN mode AUTO on a device that passes the earlier checks gives true, so
            // NetWorkInitialFragment(0) replaces this fragment; WIRELESS gives WifiSetUpFragment.
            if (isCableModeSetting()) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new NetWorkInitialFragment(0)).commit();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new WifiSetUpFragment()).commit();
            }
        }
    }

    /**
     * Returns true as soon as one client's access type is WIRED_DEVICE; a null or empty list gives
     * false.
     */
    private boolean isInsertCable(List<ClientDeviceInfo> list) {
        DebugLog.logDebug(TAG,"isInsertCable = " + list);
        if (list == null) {
            return false;
        }
        for(int i = 0; i < list.size(); i++) {
            if(list.get(i).mDeviceAccessType == ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE) {
                return true;
            }
        }
        return false;
    }

    /**
     * The three WAN-mode blocks are separate ifs, but each tests a different mode, so at most one
     * runs per call. With no running state, or with any other mode, the views are left as they
     * are.
     */
    private void updateViews() {
        RouterRunningStateInfo runningState = mViewModel.routerRunningState.getValue();
        List<ClientDeviceInfo> clientDeviceInfoList = mViewModel.clientDevices.getValue();
        // WIRELESS: only an undetected SIM blocks progress; the wired client list is not
        // consulted.
        if (runningState != null && runningState.mWanMode == RouterRunningStateInfo.WanMode.WIRELESS) {
            if (runningState.mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED) {
                mLinearLayoutNoSim.setVisibility(View.VISIBLE);
                mLinearLayoutNoWan.setVisibility(View.GONE);
                mLinearLayoutNoWanSim.setVisibility(View.GONE);
            } else {
                startToInitialWifiSetup();
            }
        }
        // CABLE: only the absence of any wired client blocks progress; the SIM status is not
        // consulted.
        if (runningState != null && runningState.mWanMode == RouterRunningStateInfo.WanMode.CABLE) {
            if (!isInsertCable(clientDeviceInfoList)) {
                mLinearLayoutNoSim.setVisibility(View.GONE);
                mLinearLayoutNoWan.setVisibility(View.VISIBLE);
                mLinearLayoutNoWanSim.setVisibility(View.GONE);
            } else {
                startToInitialWifiSetup();
            }
        }

        // In the AUTO modes, both links are checked in priority order: the combined hint when
        // neither link is usable, then the SIM hint, then the WAN hint. Setup starts only when the
        // SIM status is not MODEM_SIM_UNDETECTED and a wired client exists.
        if (runningState != null && (runningState.mWanMode == RouterRunningStateInfo.WanMode.AUTO
                || runningState.mWanMode == RouterRunningStateInfo.WanMode.AUTOWIRELESS)) {
            // sim异常，有线无提示信息
            if (!isInsertCable(clientDeviceInfoList) && runningState.mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED) {
                mLinearLayoutNoSim.setVisibility(View.GONE);
                mLinearLayoutNoWan.setVisibility(View.GONE);
                mLinearLayoutNoWanSim.setVisibility(View.VISIBLE);
                // sim异常，有线有提示信息
            } else if (runningState.mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED) {
                mLinearLayoutNoSim.setVisibility(View.VISIBLE);
                mLinearLayoutNoWan.setVisibility(View.GONE);
                mLinearLayoutNoWanSim.setVisibility(View.GONE);
                // sim正常，有线有提示信息
            } else if (!isInsertCable(clientDeviceInfoList)) {
                mLinearLayoutNoSim.setVisibility(View.GONE);
                mLinearLayoutNoWan.setVisibility(View.VISIBLE);
                mLinearLayoutNoWanSim.setVisibility(View.GONE);
            } else {
                startToInitialWifiSetup();
            }
        }
    }
}
