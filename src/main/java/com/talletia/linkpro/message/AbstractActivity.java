/*
 * Base activity that ties a screen's lifecycle to the app's local broadcasts and to a loading
 * indicator shared by nested busy calls. onResume registers a LocalBroadcastManager receiver for
 * the actions in getServiceIntentFilter and sends the user home when no device is current, a local
 * device is not logged in, or a remote device reports offline. onPause unregisters that receiver,
 * hides the keyboard and releases one busy count. Every received broadcast goes to doReceiver.
 * busy and unbusy share a counter guarded by countLock, so several overlapping callers see a
 * single LoadingView that is hidden only when the last of them releases.
 */
package com.talletia.linkpro.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.text.format.Time;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import device.DeviceInfo;
import device.LocalDevice;
import device.RemoteDevice;
import app.logging.DebugLog;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.compatible.NotificationDispatcher;
import com.talletia.linkpro.compatible.SystemUtils;
import com.talletia.linkpro.ui.BaseActivity;
import com.talletia.ztelink.bean.update.data.UpdateStatusCode;
import com.talletia.ztelink.reserved.utils.UIUtils;

public class AbstractActivity extends BaseActivity {
    private static String TAG ="AbstractActivity";
    /**
     * Created in initBroadcastReceiver and set back to null in onPause, so each resume normally
     * builds and registers a fresh receiver.
     */
    protected BroadcastReceiver receiver;

    private final Object countLock = new Object();
    /**
     * Number of busy calls not yet balanced by unbusy; it is read and written only while holding
     * countLock.
     */
    private Integer count = 0;

    /**
     * Created when count goes from 0 to 1; unbusy posts its delayed work through this view, so
     * unbusy does nothing until busy has run at least once.
     */
    private LoadingView progress;
    private static Time newVersionTime = null;

    /**
     * Compares the update status from the previous and current HomeBiz data and returns early when
     * it is unchanged, except while a download is in progress, which passes on every poll.
     */
    private void checkUpdateState() {
        UpdateStatusCode before = HomeBiz.getInstance().getPreviousData().getUpdateInfo().getUpdateStatus();
        UpdateStatusCode after = HomeBiz.getInstance().getCurrentData().getUpdateInfo().getUpdateStatus();

        if (before == after && UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING != after) {
            return;
        }
        switch (after) {

            default:
                break;
        }
    }

    /**
     * An existing receiver is reused, but because onPause clears the field a new one is usually
     * created here; if getServiceIntentFilter returns null, nothing is registered.
     */
    private void initBroadcastReceiver() {
        if(null == receiver){
            receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    doReceiver(context, intent);
                }
            };
        }
        IntentFilter filter = getServiceIntentFilter();
        if (receiver != null && filter != null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        }
    }

    private void onReceivedStationList(Intent intent){
        String  mStationList = (String) intent.getSerializableExtra("name");
    }

    /**
     * Only the call that raises count to 1 creates and shows a new LoadingView; for example busy,
     * busy, unbusy leaves count at 1 and the indicator visible.
     */
    public void busy() {
        DebugLog.logDebug(TAG, "busy");
        synchronized (countLock) {
            count++;
            if (count == 1) {
                progress = new LoadingView(this);
                progress.show();
            }
        }
    }

    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a focused view with a window token exists.
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * Each broadcast first triggers the same -4 dispatch as onResume, then five actions are
     * handled here; the result is true for those five and false for any other action in the
     * filter.
     */
    public boolean doReceiver(Context context, Intent intent){
        NotificationDispatcher.getInstance().dispatch(-4, null, null);
        String action = intent.getAction();
        switch (action) {
            case "SmsBiz Load Failure":
                SystemUtils.goHome(this, SystemUtils.isMessageActivity(this));
                break;
            case "UPGRADE_SUCCESS":
                popupUpgradeSuccess();
                break;
            case "HomeBiz Polling State":
                onPolling();
                break;
            case "SmsBiz Sms Not Support":
                // Acts only when the current activity is the message screen: it shows the error
                // text, then goes home.
                if (SystemUtils.isMessageActivity(this)) {
                    UIUtils.showErrorMessage(getResources().getString(R.string.not_support_sms), this);
                    SystemUtils.goHome(this, true);
                }
                break;
            case "STATION_LIST":
                onReceivedStationList(intent);
                break;
            default:
                return false;
        }
        return true;
    }

    public Point getScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Builds a new filter on each call; these actions decide what reaches doReceiver while the
     * activity is resumed.
     */
    public IntentFilter getServiceIntentFilter() {
        IntentFilter serviceFilter = new IntentFilter();
        serviceFilter.addAction("HomeBiz Kick Out");
        serviceFilter.addAction("HAS_NEW_VERSION");
        serviceFilter.addAction("UPGRADE_SUCCESS");
        serviceFilter.addAction("HomeBiz Reached Alert Percent");
        serviceFilter.addAction("HomeBiz Exceed Data Limit");
        serviceFilter.addAction("HomeBiz Polling State");
        serviceFilter.addAction("STATION_LIST");
        serviceFilter.addAction("LINK_UFI");
        serviceFilter.addAction("SmsBiz Sms Not Support");
        serviceFilter.addAction("SmsBiz Capability Is Full");
        serviceFilter.addAction("SmsBiz Capability Will Full");
        serviceFilter.addAction("SmsBiz Load Failure");
        serviceFilter.addAction("HotSpotBiz Wps Is On");
        serviceFilter.addAction("HotSpotBiz Start Wps Success");
        serviceFilter.addAction("HomeBiz Login Fail");
        serviceFilter.addAction("HomeBiz Login Lcd Setting Error");
        serviceFilter.addAction("HotSpotBiz LoadBasicInformationSuccess");
        serviceFilter.addAction("Notification Traffic Alert");
        return serviceFilter;
    }

    // 指明页面是否繁忙中
    public boolean isBusy() {
        // True while at least one busy call has not been balanced by unbusy.
        synchronized (countLock) {
            return count > 0;
        }
    }

    public void loadDefaultValue() {
    }

    public boolean loadSuccess() {

        // Both the SMS and phonebook singletons must report Loaded; any other state of either one,
        // such as Loading, gives false.
        return SmsBiz.getInstance().getLoadStatus() == SmsBiz.LoadStatus.Loaded
            && PhonebookBiz.getInstance().getState() == PhonebookBiz.LoadState.Loaded;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (receiver != null) {
            // Unregistering stops broadcasts reaching a paused screen, and clearing the field
            // makes the next onResume register a new receiver.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiver = null;
        }
        closeKeyboard();
        // Releases only one count, so after two busy calls the indicator stays until another
        // unbusy runs.
        unbusy();
    }

    public void onPolling() {
        // Update state is checked on each polling broadcast only when OEM support is on.
        if(OemConfig.isOemSupport()) {
            checkUpdateState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NotificationDispatcher.getInstance().dispatch(-4, null, null);
        initBroadcastReceiver();

        // The current device decides whether this screen may stay open: a null device, a local
        // device not logged in, or a remote device whose state is "offline" each send the user
        // home.
        DeviceInfo di = AppBackend.getInstance(this).deviceState.getValue().currentDevice;
        if (di == null) {
            SystemUtils.goHome(this, true);
        } else if (di instanceof LocalDevice && !AppBackend.getInstance(this).loginState.getValue().loginInfo.loggedIn) {
            SystemUtils.goHome(this, true);
        } else if (di instanceof RemoteDevice && "offline".equals(AppBackend.getInstance(this).remoteState.getValue())) {
            SystemUtils.goHome(this, true);
        }
    }

    public void popupUpgradeSuccess() {}

    public boolean supportWiFiOperate() {
        return HotSpotNewBiz.getInstance().isWifiOperateSupported();
    }

    /**
     * The decrement and hide run 100 ms later on the progress view's handler, under the same lock
     * as busy; count never goes below zero, and the view is hidden once count reaches 0.
     */
    public void unbusy() {
        DebugLog.logDebug(TAG, "unbusy");
        if (progress == null) return;
        progress.postDelayed(new Runnable() {
            public void run() {
                synchronized(countLock) {
                    if (count > 0) {
                        count--;
                    }
                    if (count == 0) {
                        progress.hide();
                    }
                }
            }
        }, 100);
    }

}
