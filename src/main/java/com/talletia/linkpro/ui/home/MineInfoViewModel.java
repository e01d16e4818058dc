/*
 * Builds the menu list for an account page and exposes login, connect-mode and device state taken
 * from AppBackend. refreshMenu fills menuItems in a fixed order. First comes remote control when
 * remote state is available, then the router web UI when the current device is a RemoteDevice. A
 * shop link follows for a simplified Chinese locale with the secondary feature on, then About and
 * the user guide, which are always present. The web UI intent picks http or https from webUiMode,
 * which aliases the backend's connectMode.
 */
package com.talletia.linkpro.ui.home;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.about.AboutActivity;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.ui.userguide.UserGuideFragment;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.ztelink.reserved.utils.WifiManagerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.logging.AppUtils;
import app.logging.DebugLog;

import connection.ConnectionStatus;

import device.DeviceInfo;
import device.DeviceState;
import device.RemoteDevice;

public class MineInfoViewModel extends BaseDeviceViewModel {
    public MutableLiveData<List<MineInfoItem>> menuItems = new MutableLiveData<>();
    public MutableLiveData<Integer> webUiMode = new MutableLiveData<>();
    public LiveData<ConnectionStatus> connectionInfo;
    public LiveData<DeviceState> deviceStatus;
    public SharedPreferences preferences2;

    public MineInfoViewModel(Application application) {
        super(application);
        connectionInfo = AppBackend.getInstance(application).loginState;
        // Replaces the field's initial object with the backend's connectMode. refreshMenu below
        // may call buildWebUiIntent, so that LiveData must already hold a value.
        webUiMode = AppBackend.getInstance(application).connectMode;
        deviceStatus = AppBackend.getInstance(application).deviceState;
        // An empty list lets refreshMenu reuse and clear it.
        menuItems.setValue(new ArrayList<>());
        refreshMenu();
    }

    @Override
    public boolean isRemoteStateAvailable() {
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            return true;
        }
        DeviceInfo info = AppBackend.getInstance(getApplication()).deviceState.getValue().currentDevice;
        if (info == null) {
            // Try to get the remote_state flag from preferences
            preferences2 = PreferenceManager.getDefaultSharedPreferences(getApplication());
            return preferences2.getBoolean("KEY_REMEMBER_SUPPORT_REMOTE_STATE", false);
        }
        if (info.features == null) {
            return false;
        }
        return info.features.remoteSupported;
    }

    public Drawable getFirstIcon() {
        return getApplication().getDrawable(R.drawable.ic_star);
    }

    public Drawable getSecondIcon() {
        return getApplication().getDrawable(R.drawable.ic_notification);
    }

    public Drawable getThirdIcon() {
        return getApplication().getDrawable(R.drawable.ic_info);
    }

    /**
     * Requires connectionInfo to hold a value with a non-null account.
     */
    public String getModelName() {
        return connectionInfo.getValue().account.nickname;
    }

    /**
     * instanceof is false for null, so no current device means no router web UI entry.
     */
    public final boolean hasDeviceInfo() {
        return AppBackend.getInstance(getApplication()).deviceState.getValue().currentDevice instanceof RemoteDevice;
    }

    /**
     * When isRemoteSupported is true a fixed LAN address is used; otherwise the current Wi-Fi
     * gateway address is used. In both cases webUiMode 2 switches the scheme to https, and any
     * other value keeps http.
     */
    public Intent buildWebUiIntent() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url;
        if (isRemoteSupported()) {
            content_url = Uri.parse("http://192.168.254.1/index.html");
            if (webUiMode.getValue().intValue() == 2) {
                content_url = Uri.parse("https://192.168.254.1/index.html");
            }
            DebugLog.logDebug("MineInfoViewModel", "lineToWebUi ODU content_url = " + content_url);
        } else {
            String gateWay = WifiManagerUtil.getGatewayAddr(getApplication());
            content_url = Uri.parse("http://" + gateWay + "/index.html");
            if (webUiMode.getValue().intValue() == 2) {
                content_url = Uri.parse("https://" + gateWay + "/index.html");
            }
            Log.d("MineInfoViewModel", "lineToWebUi content_url = " + content_url);
        }
        intent.setData(content_url);
        return intent;
    }

    public final boolean isChineseLocale() {
        if (FeatureConfig.isSecondaryEnabled()) {
            Locale locale = Locale.getDefault();
            // Compares the default locale's toString exactly, so only zh_CN, with or without the
            // Hans script suffix, passes; zh_TW or plain zh do not.
            return "zh_CN".equals(locale.toString()) || "zh_CN_#Hans".equals(locale.toString());
        } else {
            return false;
        }
    }

    /**
     * Clears and refills the list already held in menuItems, in display order. setValue then
     * notifies observers with that same instance, and LiveData allows setValue only on the main
     * thread.
     */
    public void refreshMenu() {
        List<MineInfoItem> items = menuItems.getValue();
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        if (isRemoteStateAvailable()) {
            items.add(new MineInfoItem(getApplication().getDrawable(R.drawable.ic_router_control), getApplication().getString(R.string.action_remote_control),
                    SubActivity.getLaunchIntent(getApplication(), BoundDeviceFragment.class, getApplication().getString(R.string.action_remote_control))));
        }

        if (hasDeviceInfo()) {
            items.add(new MineInfoItem(getApplication().getDrawable(R.drawable.ic_router), getApplication().getString(R.string.action_router), buildWebUiIntent()));
        }

        if (isChineseLocale()) {
            items.add(new MineInfoItem(getApplication().getDrawable(R.drawable.ic_shop), getApplication().getString(R.string.action_buy_product),
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example"))));
        }

        items.add(new MineInfoItem(getApplication().getDrawable(R.drawable.ic_foxy), getApplication().getString(R.string.foxy_action_about), new Intent(getApplication(), AboutActivity.class)));
        items.add(new MineInfoItem(getApplication().getDrawable(R.drawable.ic_guide), getApplication().getString(R.string.action_user_guide),
                SubActivity.getLaunchIntent(getApplication(), UserGuideFragment.class, getApplication().getString(R.string.action_user_guide))));
        menuItems.setValue(items);
    }

    /**
     * One menu row: icon, title and the intent it carries. enabled defaults to true, and nothing
     * in this class changes it.
     */
    public static class MineInfoItem {
        public Drawable icon;
        public String title;
        public Intent intent;
        public boolean enabled = true;

        public MineInfoItem(Drawable icon, String title, Intent intent) {
            this.icon = icon;
            this.title = title;
            this.intent = intent;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
