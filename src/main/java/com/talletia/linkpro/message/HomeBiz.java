/*
 * Singleton that keeps the two most recent accepted device polls and turns their changes into app
 * broadcasts and notifications. onLogined makes one password login attempt per start, then
 * requests polling data on every call. A poll is accepted only if the device reports logged in or
 * the backend says no login is required. An accepted poll shifts current to previous, refreshes
 * phonebook and SMS, checks for a self kick-out and reports update and traffic status. Logout
 * paths reset the snapshots and set kickOutState, while polls clear simDataPending; onTimer
 * repeats broadcasts based on both until onStart resets them.
 */
package com.talletia.linkpro.message;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.logging.DebugLog;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.compatible.AppContextProvider;
import com.talletia.linkpro.compatible.NotificationDispatcher;
import com.talletia.linkpro.compatible.SystemUtils;
import com.talletia.linkpro.compatible.TrafficFormatter;
import com.talletia.linkpro.compatible.ZTECallback;
import com.talletia.ztelink.bean.device.LoginResult;
import com.talletia.ztelink.bean.device.data.CheckDeviceInput;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.bean.update.data.UpdateStatusCode;
import com.talletia.ztelink.reserved.manager.DeviceManager;
import com.talletia.ztelink.reserved.manager.ExtraManager;
import com.talletia.ztelink.reserved.manager.SdkManager;
import app.logging.AppUtils;

public class HomeBiz extends BaseBiz {
    /**
     * Created eagerly when the class loads; getInstance only returns it.
     */
    private static HomeBiz INSTANCE = new HomeBiz();
    /**
     * Set after the first onLogined so later calls only poll; onStart clears it.
     */
    private boolean loginRequested = false;
    private boolean linkUfiReported = false;
    /**
     * Cleared by blockKickOut. While false, a polled change from logged in to logged out sends the
     * self kick-out broadcast and sets this back to true.
     */
    private boolean kickOutAllowed = true;
    /**
     * -1 before any logout, 0 after a self kick-out, 1 after any other logout; onTimer reads it.
     */
    private int kickOutState = -1;
    /**
     * Becomes false once a poll shows a changed state while logged in; from then on onTimer
     * repeats the SIM data broadcast.
     */
    private boolean simDataPending = true;

    private boolean flagOne = false;
    private boolean flagTwo = false;
    private boolean flagThree = false;
    private boolean flagFour = false;
    private ZTECallback pendingCallback;

    private PollingData previousData;
    private PollingData currentData;
    private ZTECallback<PollingData> pollingCallback = new ZTECallback<PollingData>() {
        @Override
        public void onSuccess(PollingData data) {
            // A rejected poll leaves both snapshots and the pending callback unchanged.
            if(data.getDeviceInfo().isLogined() || !AppBackend.getInstance(getAppContext()).loginState.getValue().loginInfo.required) {
                // The pending callback is answered with null and cleared, so it fires at most
                // once.
                if(pendingCallback != null) {
                    pendingCallback.onSuccess(null);
                    pendingCallback = null;
                }

                // previous takes the old current, so checkKickOutReport and isSameState compare
                // the last two accepted polls.
                previousData = currentData;
                currentData = data;
                if(currentData.getDeviceInfo().isLogined()) {
                    PhonebookBiz.getInstance().onLogined();
                }
                SmsBiz.getInstance().checkSmsData();
                checkKickOutReport();

                if (currentData.getUpdateInfo().getUpdateStatus().isUpdating()) {
                    setEnabled(true);
                } else {
                    setEnabled(false);
                    notifyDataChanged();
                }

                syncStatus();
                SystemUtils.sendAppBroadcastAction("HomeBiz Polling State");
            }
        }

        @Override
        public void onFailure(int code) {
            super.onFailure(code);
        }
    };

    private HomeBiz() {
        previousData = new PollingData();
        currentData = new PollingData();
    }

    public static synchronized HomeBiz getInstance() {
        return INSTANCE;
    }

    public void blockKickOut() {
        kickOutAllowed = false;
    }

    /**
     * Sends the self kick-out broadcast only on a logged-in to logged-out change while
     * kickOutAllowed is false, then re-arms the guard so it fires once per blockKickOut. That
     * broadcast returns through dispatchReceive to handleLogout.
     */
    private void checkKickOutReport() {
        boolean isPreviousLogined = previousData.getDeviceInfo().isLogined();
        boolean isLogined = currentData.getDeviceInfo().isLogined();
        if (isPreviousLogined && !isLogined) {
            if (!kickOutAllowed) {
                kickOutAllowed = true;
                SystemUtils.sendAppBroadcastAction("HomeBiz Myself Hand Kick Out");
            }
        }
    }

    private void notifyDataChanged() {
    }

    private void postStatusUpdate() {
        NotificationDispatcher.getInstance().dispatch(0, null, null);
    }

    /**
     * A null argument leaves its flag unchanged, so callers can set any subset; for example,
     * setFlags(true, null, null, null) changes only flagOne.
     */
    public void setFlags(Boolean flags1, Boolean flags2, Boolean flags3, Boolean flags4) {
        if (flags1 != null) {
            flagOne = flags1;
        }

        if (flags2 != null) {
            flagTwo = flags2;
        }

        if (flags3 != null) {
            flagThree = flags3;
        }

        if (flags4 != null) {
            flagFour = flags4;
        }

        notifyDataChanged();
    }

    /**
     * Logs in only when the current snapshot says logged out and the stored password passes the
     * validity check. Result codes 1 and 3 broadcast a login failure, 5 a setting error, and other
     * codes are ignored.
     */
    private void loginIfNeeded() {
        ZTECallback loginCallback = new ZTECallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                switch (loginResult.getResult()) {
                    case 1:
                        SystemUtils.sendAppBroadcastAction("HomeBiz Login Fail");
                        break;
                    case 3:
                        SystemUtils.sendAppBroadcastAction("HomeBiz Login Fail");
                        break;
                    case 5:
                        SystemUtils.sendAppBroadcastAction("HomeBiz Login Lcd Setting Error");
                        break;
                    default:
                        break;
                }
            }
        };

        PollingData pdata = getCurrentData();
        boolean isLogined = pdata.getDeviceInfo().isLogined();
        if (!isLogined) {
            String pswd = PasswordStore.getPassword();

            if (CheckDeviceInput.isLoginPasswordValid(pswd)) {
                DeviceManager.getInstance().login(pswd, false, loginCallback);
            }
        }
    }

    /**
     * Clears polled state after a logout. A self kick-out keeps the last data as previous and sets
     * kickOutState 0. Any other cause sets 1 and sends LINK_UFI at most once until isDeviceLogined
     * clears the guard. onTimer repeats the broadcast that matches kickOutState.
     */
    private void handleLogout(Intent intent) {
        setEnabled(false);
        // Cleared first; the self kick-out branch then overwrites it with the last current data.
        previousData = new PollingData();

        // onWifiDisconnected passes null, which takes the non-kick-out branch.
        if (intent != null && intent.getAction().equals("HomeBiz Myself Hand Kick Out")) {
            previousData = currentData;
            kickOutState = 0;
            SystemUtils.sendAppBroadcastAction("HomeBiz Kick Out");
        } else {
            blockKickOut();
            if (!linkUfiReported) {
                linkUfiReported = true;
                SystemUtils.sendAppBroadcastAction("LINK_UFI");
            }
            kickOutState = 1;
        }
        postStatusUpdate();
        // current is replaced only after the branch above, so the kick-out branch could still keep
        // the old current as previous.
        currentData = new PollingData();
        simDataPending = true;
        SystemUtils.sendAppBroadcastAction("HomeBiz Has Logout");
    }

    public PollingData getCurrentData() {
        return currentData;
    }

    public PollingData getPreviousData() {
        return previousData;
    }

    /**
     * Compares only modem state and the login flag; polls that differ in other fields still count
     * as the same state.
     */
    public boolean isSameState() {
        return (previousData.getDeviceInfo().getModemState() == currentData.getDeviceInfo().getModemState())
                && (previousData.getDeviceInfo().isLogined() == currentData.getDeviceInfo().isLogined());
    }

    private void reportStatus() {
        reportUpdateStatus();
        reportTrafficUsage();
    }

    /**
     * Dispatches code -10 for any update status other than downloading; during a download nothing
     * is sent.
     */
    private void reportUpdateStatus() {
        if (currentData.getUpdateInfo().getUpdateStatus() !=
                UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING) {
            NotificationDispatcher.getInstance().dispatch(-10,
                    getAppContext(),
                    null);
        }
    }

    /**
     * With the traffic limit switch off, only code -11 is sent. Otherwise code 11 carries used
     * against the limit size with unit "B", or the monthly used time with unit "S" when the limit
     * unit is TIME; the total is always the limit size.
     */
    private void reportTrafficUsage() {
        if(!currentData.getPppInfo().getTrafficLimitSwitch()) {
            NotificationDispatcher.getInstance().dispatch(-11,
                    getAppContext(), null);
            return;
        }

        long used = currentData.getPppInfo().getMonthlyUsedData();
        long total = currentData.getPppInfo().getTrafficLimitSize();
        String fmt = "B";
        if (currentData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.TIME) {
            used = currentData.getPppInfo().getMonthlyUsedTime();
            fmt = "S";
        }
        TrafficFormatter data = new TrafficFormatter(used, total, fmt);

        NotificationDispatcher.getInstance().dispatch(
                11,
                getAppContext(),
                data);
    }

    /**
     * After reporting, a logged-in poll whose state differs from the previous one clears
     * simDataPending, broadcasts SIM data and resets MessageManager. For example, previous logged
     * out and current logged in triggers it, while two identical logged-in polls do not.
     */
    private void syncStatus() {
        reportStatus();

        if (!isSameState() && currentData.getDeviceInfo().isLogined()) {
            simDataPending = false;
            SystemUtils.sendAppBroadcastAction("HomeBiz Sim Data Show");
            MessageManager.getInstance().reset();
        }
    }

    public void onLoginSuccess() {
        onLogined();
    }

    @Override
    public void onTimer() {
        if (kickOutState == 0) {
            SystemUtils.sendAppBroadcastAction("HomeBiz Kick Out");
        } else if (kickOutState == 1) {
            SystemUtils.sendAppBroadcastAction("LINK_UFI");
        }
        if (!simDataPending) {
            SystemUtils.sendAppBroadcastAction("HomeBiz Sim Data Show");
        }
        // On each tick the SDK is initialised again, with a null callback, if it is not already
        // initialised.
        if (!SdkManager.getInstance().isSdkInited()) {
            SdkManager.getInstance().initSdk(AppContextProvider.getContext(), null);
        }
    }

    @Override
    public boolean isTimerBlocked() {
        return true;
    }

    /**
     * Each call clears linkUfiReported, so the next logout or not-logged-in path may send LINK_UFI
     * again. A local device counts as logged in by its loginOk flag; any other device needs the
     * SDK initialised and DeviceBiz's basic info loaded.
     */
    @Override
    public boolean isDeviceLogined() {
        linkUfiReported = false;

        boolean localIsLogined = false;
        device.DeviceInfo deviceInfo = AppBackend.getInstance(getAppContext()).deviceState.getValue().currentDevice;
        if(deviceInfo instanceof device.LocalDevice && ((device.LocalDevice)deviceInfo).loginOk) {
            DebugLog.logDebug("TAG", "mLocalDeviceLogined");
            localIsLogined = true;
        }
        else {
            DebugLog.logDebug("TAG", "mLocalDeviceLogined isBasicInfoInited = " + DeviceBiz.getInstance().isBasicInfoInited());

            localIsLogined = SdkManager.getInstance().isSdkInited();
            localIsLogined &= DeviceBiz.getInstance().isBasicInfoInited();
        }

        return localIsLogined;
    }

    @Override
    public void onWifiDisconnected() {
        handleLogout(null);
    }

    @Override
    public void onNotLogined() {
        if (SdkManager.getInstance().isSdkInited()) {
            SdkManager.getInstance().deinitSdk();
        }

        // Clearing kickOutAllowed arms checkKickOutReport to send the self kick-out broadcast on
        // the next logged-in to logged-out poll.
        blockKickOut();
        NotificationDispatcher.getInstance().dispatch(
                0,
                null,
                null);
        if (!linkUfiReported) {
            linkUfiReported = true;
            SystemUtils.sendAppBroadcastAction("LINK_UFI");
        }
    }

    @Override
    public boolean dispatchReceive(Context context, Intent intent) {
        // Only when the status check passes, no special connection state is reported and
        // isFeatureEnabled is false is the self kick-out action sent to handleLogout and reported
        // as consumed. Every other case and every other action goes to the base class.
        boolean result;

        // The kick-out action is only handled while all seven low state bits are set.
        if ((AppBackend.getInstance(getAppContext()).statusCode.getValue().intValue() & 0x7f) != 127
                || AppUtils.hasSpecialConnectionState(getAppContext()) ||
                isFeatureEnabled()) {
            result = super.dispatchReceive(context, intent);
        } else {
            String action = intent.getAction();
            switch (action) {
                case "HomeBiz Myself Hand Kick Out":
                    handleLogout(intent);
                    result = true;
                    break;
                default:
                    result = super.dispatchReceive(context, intent);
            }
        }
        return result;
    }

    @Override
    public void onLogined() {
        // loginRequested is set even when loginIfNeeded sends no login, so at most one attempt is
        // made per onStart.
        if (!loginRequested) {
            loginIfNeeded();
            loginRequested = true;
        }
        ExtraManager.getInstance().getPollingData(pollingCallback);
    }

    /**
     * Adds the self kick-out action so the broadcast from checkKickOutReport reaches
     * dispatchReceive.
     */
    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = super.createIntentFilter();
        intentFilter.addAction("HomeBiz Myself Hand Kick Out");
        return intentFilter;
    }

    /**
     * Returns every field to its initial value so a restart behaves like a new instance; setFlags
     * also calls notifyDataChanged.
     */
    @Override
    public void onStart() {
        DebugLog.logDebug("HomeBiz", "initData");
        previousData = new PollingData();
        currentData = new PollingData();
        loginRequested = false;
        linkUfiReported = false;
        kickOutAllowed = true;
        kickOutState = -1;
        simDataPending = true;
        setFlags(false, false, false, false);
    }
}
