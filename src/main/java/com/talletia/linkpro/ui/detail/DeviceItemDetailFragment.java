/*
 * Shows the details of one network client, chosen by the "mac_addr" extra of the hosting
 * activity's intent, and refreshes them whenever the view model publishes new data. onCreate
 * creates a DeviceItemViewModel, gives it that MAC and registers this fragment as the single
 * observer of its deviceItem, speedControlEnabled and highMac live data. Any emission from them
 * runs updateViews. updateViews fills the name, type, address type, MAC and IP rows. It then picks
 * which timing and connection-mode rows to show from the "online_status" extra (online, offline or
 * blacklist), and a final rule for certain local device names can hide them again. Tapping the
 * device type row opens DeviceItemTypeFragment in a SubActivity.
 */
package com.talletia.linkpro.ui.detail;

import com.talletia.linkpro.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.utils.FeatureConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.logging.AppUtils;
import app.logging.DebugLog;
import device.DeviceInfo;
import device.LocalDevice;

public class DeviceItemDetailFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "DeviceItemDetailFragment";
    /**
     * Placeholder written into the used-traffic text for online devices, whose traffic row is
     * hidden anyway.
     */
    private static final String UNKNOWN_INFO_STRING = "--";

    @BindView(R.id.layout_device_type)
    View mDeviceTypeLayout;
    @BindView(R.id.layout_used_traffic)
    LinearLayout mUsedTrafficLayout;
    @BindView(R.id.ll_connection_mode)
    LinearLayout mConnectionModeLayout;
    @BindView(R.id.layout_connection_time)
    LinearLayout mConnectionTimeLayout;
    @BindView(R.id.layout_online_time)
    LinearLayout mOlineTimeLayout;
    @BindView(R.id.textView_online_time_summary)
    TextView mTvConnectionOnlineTime;
    @BindView(R.id.ll_last_connected_time)
    LinearLayout mLatConnectedTimeLayout;
    @BindView(R.id.ll_last_offline_time)
    LinearLayout mLatOfflineTimeLayout;

    @BindView(R.id.device_name_summary)
    TextView mTvDeviceName;
    @BindView(R.id.textView_device_type_summary)
    TextView mTvDeviceType;
    @BindView(R.id.textView_used_traffic_summary)
    TextView mTvUsedTraffic;
    @BindView(R.id.connection_mode_summary)
    TextView mTvConnectionMode;
    @BindView(R.id.textView_connection_time_summary)
    TextView mTvConnectionTime;
    @BindView(R.id.address_type_summary)
    TextView mTvAddrType;
    @BindView(R.id.mac_address_summary)
    TextView mTvMacAddr;
    @BindView(R.id.ll_ip_address)
    View mIpAddressLayout;
    @BindView(R.id.ip_address_summary)
    TextView mTvIpAddr;

    @BindView(R.id.last_connected_time_summary)
    TextView mTvLastConnectedTime;
    @BindView(R.id.last_offline_time_summary)
    TextView mTvLastofflineTime;

    /**
     * Set in onCreate. Every other method here dereferences it, so none of them may run before
     * onCreate.
     */
    private DeviceItemViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProvider(this) scopes the view model to this fragment rather than to the
        // activity.
        mViewModel = new ViewModelProvider(this).get(
                DeviceItemViewModel.class);
        // The MAC comes from the activity intent and is null when the extra is absent;
        // getActivity() must be non-null at this point.
        mViewModel.setCurrentMac(getActivity().getIntent().getStringExtra("mac_addr"));
        mViewModel.observeData(this);
        // All three live data share one observer, so a change to any of them triggers a full
        // updateViews; they are tied to the fragment's lifecycle, not its view's.
        mViewModel.deviceItem.observe(this, this);
        mViewModel.speedControlEnabled.observe(this, this);
        mViewModel.highMac.observe(this, this);
        mViewModel.observeFragmentState(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_item_detail, container, false);
    }

    /**
     * In the special connection state the device type row is hidden; otherwise it is shown only
     * when speed control is supported, else it keeps the layout's own visibility. The first fill
     * of all rows happens here.
     */
    @Override
    public void initViews() {
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            mDeviceTypeLayout.setVisibility(View.GONE);
        } else if (mViewModel.supportsSpeedControl()) {
            mDeviceTypeLayout.setVisibility(View.VISIBLE);
        }
        updateViews();
    }

    @Override
    public void onChanged(Object data) {
        updateViews();
    }

    /**
     * Bound to the device type row. The high MAC is sent as the view model currently holds it,
     * which can be null if it has not been published yet.
     */
    @OnClick
    public void onClick(View view) {
        Intent intent = SubActivity.getLaunchIntent(getContext(), DeviceItemTypeFragment.class,
                getString(R.string.device_type_title));
        intent.putExtra("mac_addr", mViewModel.getCurrentMac());
        intent.putExtra("high_mac_addr", mViewModel.highMac.getValue());
        startActivity(intent);
    }

    /**
     * Requires deviceItem to hold a value and the views to be bound. The blocks run in a fixed
     * order and later ones overwrite earlier visibility: online/offline rows first, then the
     * blacklist block hides rows, and the city-list rule last wins over both.
     */
    private void updateViews() {
        DeviceItemViewModel.DeviceItem deviceInfo = mViewModel.deviceItem.getValue();
        // In the special connection state, when this item's MAC equals the backend client's MAC
        // and that client has a non-empty host name, the client's host name is shown instead of
        // the item's own.
        if (AppUtils.hasSpecialConnectionState(getContext())
                && deviceInfo.mac.equals(AppBackend.getInstance(getContext()).clientDeviceInfo
                .getValue().mMAC)
                && !TextUtils.isEmpty(AppBackend.getInstance(getContext()).clientDeviceInfo
                .getValue().mHostName)) {
            DebugLog.logDebug(TAG, "updateViews TEMP mHostName = "
                    + AppBackend.getInstance(getContext()).clientDeviceInfo
                    .getValue().mHostName + ",mMAC = "
                    + deviceInfo.mac);
            mTvDeviceName.setText(AppBackend.getInstance(getContext()).clientDeviceInfo
                    .getValue().mHostName);
        } else {
            DebugLog.logDebug(TAG, "blackListInfo updateViews mHostName = " + deviceInfo.hostName + ",mMAC = " + deviceInfo.mac);
            mTvDeviceName.setText(deviceInfo.hostName);
        }
        // The type text is "high speed" only for the view model's current device and "auto" for
        // every other device.
        mTvDeviceType.setText(mViewModel.isCurrentDevice() ? R.string.device_type_high_speed
                : R.string.device_type_auto);

        // The dynamic label is the default; only STATIC_ACCESS and CUSTOM_ACCESS replace it, and
        // every other address type stays dynamic.
        String addrType = getString(R.string.address_type_dynamic);
        switch (deviceInfo.addressType) {
        case STATIC_ACCESS:
            addrType = getString(R.string.address_type_static);
            break;
        case CUSTOM_ACCESS:
            addrType = getString(R.string.address_type_custom);
            break;
        default:
            break;
        }
        mTvAddrType.setText(addrType);

        mTvMacAddr.setText(mViewModel.getCurrentMac());

        // The IP row is shown only while an address is known.
        if (!TextUtils.isEmpty(deviceInfo.ip)) {
            mTvIpAddr.setText(deviceInfo.ip);
            mIpAddressLayout.setVisibility(View.VISIBLE);
        } else {
            mIpAddressLayout.setVisibility(View.GONE);
        }

        // The mode and online-time rows follow the intent status alone here; the timing branch
        // below may still hide the online-time row.
        if (isOnlineDevice()) {
            mConnectionModeLayout.setVisibility(View.VISIBLE);
            mOlineTimeLayout.setVisibility(View.VISIBLE);
        } else {
            mConnectionModeLayout.setVisibility(View.GONE);
            mOlineTimeLayout.setVisibility(View.GONE);
        }
        if (isOnlineDevice()) {
            // For online devices a published onlineItem replaces deviceInfo, so the connect times
            // below come from it. isWirelessDevice still reads deviceItem.
            if (mViewModel.onlineItem.getValue() != null) {
                deviceInfo = mViewModel.onlineItem.getValue();
                DebugLog.logDebug(TAG, "mOnlineClientDeviceItemInfo");
            }
            mUsedTrafficLayout.setVisibility(View.GONE);

            if (isWirelessDevice()) {
                // The 2.4 GHz label is used only for BAND_2_4_GHZ; any other band value gets the 5
                // GHz label.
                String connectionMode = mViewModel.getHotSpotBand(mViewModel.getCurrentMac())
                        == BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ
                        ? getString(R.string.connection_type_2_4_ghz)
                        : getString(R.string.connection_type_5_ghz);
                // An SSID index of "5G_agent" or "5G" switches to the online-specific 5 GHz
                // string; the extender check after it runs last and so overrides both.
                if (!TextUtils.isEmpty(mViewModel.getSsidIndex(mViewModel.getCurrentMac()))) {
                    if ("5G_agent".equals(mViewModel.getSsidIndex(mViewModel.getCurrentMac()))
                            || "5G".equals(mViewModel.getSsidIndex(mViewModel.getCurrentMac()))) {
                        connectionMode = getString(R.string.online_client_device_connection_type_5_ghz);
                    }
                }
                if (mViewModel.isOnExtender(mViewModel.getCurrentMac())) {
                    connectionMode = getString(R.string.tool_wifi_guest);
                }
                mTvConnectionMode.setText(connectionMode);
            } else {
                mTvConnectionMode.setText(getString(R.string.access_type_wired));
            }
            mConnectionTimeLayout.setVisibility(View.VISIBLE);
            mTvUsedTraffic.setText(UNKNOWN_INFO_STRING);

            // Wired clients take lanConnectTime and every other access type takes connectTime;
            // both paths then apply the same rules.
            if (deviceInfo.accessType == ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE) {
                long onTimes = deviceInfo.lanConnectTime;
                long lastOnTimes = 0;
                try {
                    // A preference keyed by the MAC holds a connected duration in seconds as text.
                    // A missing key gives "0", and unparsable text is logged and leaves 0.
                    lastOnTimes = Long.parseLong(PreferenceHelper.getInstance(getContext()).getString(mViewModel.getCurrentMac(), "0"));// second
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The stored duration takes priority over the live one. For example, a stored
                // "3600" shows a one-hour duration, and the online-since time is now minus 3 600
                // 000 ms. If neither value is positive, both timing rows are hidden.
                if (lastOnTimes > 0) {
                    long time = lastOnTimes;
                    mTvConnectionTime.setText(AppUtils.formatDuration(getContext(), lastOnTimes));
                    long onlineTime = System.currentTimeMillis() - time * 1000;
                    mTvConnectionOnlineTime.setText(AppUtils.formatDateTime(onlineTime));
                } else if (onTimes > 0) {
                    long time = onTimes;
                    mTvConnectionTime.setText(AppUtils.formatDuration(getContext(), onTimes));
                    long onlineTime = System.currentTimeMillis() - time * 1000;
                    mTvConnectionOnlineTime.setText(AppUtils.formatDateTime(onlineTime));
                } else {
                    mConnectionTimeLayout.setVisibility(View.GONE);
                    mOlineTimeLayout.setVisibility(View.GONE);
                }
            } else {
                // Same rules as the wired branch, using connectTime as the live fallback.
                long onTimes = deviceInfo.connectTime;
                long lastOnTimes = 0;
                try {
                    lastOnTimes = Long.parseLong(PreferenceHelper.getInstance(getContext()).getString(mViewModel.getCurrentMac(), "0"));// second
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (lastOnTimes > 0) {
                    long time = lastOnTimes;
                    mTvConnectionTime.setText(AppUtils.formatDuration(getContext(), lastOnTimes));
                    long onlineTime = System.currentTimeMillis() - time * 1000;
                    mTvConnectionOnlineTime.setText(AppUtils.formatDateTime(onlineTime));
                } else if (onTimes > 0) {
                    long time = onTimes;
                    mTvConnectionTime.setText(AppUtils.formatDuration(getContext(), onTimes));
                    long onlineTime = System.currentTimeMillis() - time * 1000;
                    mTvConnectionOnlineTime.setText(AppUtils.formatDateTime(onlineTime));
                } else {
                    mConnectionTimeLayout.setVisibility(View.GONE);
                    mOlineTimeLayout.setVisibility(View.GONE);
                }
            }
        }
        // Both times are shown as raw strings. The connection duration is their difference in
        // seconds, so a device that went offline 90 minutes after connecting shows 5400 s.
        if (isOfflineDevice()) {// offline device
            mLatConnectedTimeLayout.setVisibility(View.VISIBLE);
            mTvLastConnectedTime.setText(String.valueOf(deviceInfo.lastConnectTime));
            mLatOfflineTimeLayout.setVisibility(View.VISIBLE);
            mTvLastofflineTime.setText(String.valueOf(deviceInfo.offlineTime));
            try {
                // Null or badly formatted times throw inside dateToStamp and are swallowed. A
                // non-positive difference also leaves the connection-time row as it was.
                long offlineTime = (dateToStamp(deviceInfo.offlineTime) - dateToStamp(
                        deviceInfo.lastConnectTime)) / 1000;
                if (offlineTime > 0) {
                    mTvConnectionTime.setText(AppUtils.formatDuration(getContext(), offlineTime));
                    mConnectionTimeLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            // Same band and extender logic as the online case, but without the SSID-index check.
            if (isWirelessDevice()) {
                String connectionMode = mViewModel.getHotSpotBand(mViewModel.getCurrentMac())
                        == BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ
                        ? getString(R.string.connection_type_2_4_ghz)
                        : getString(R.string.connection_type_5_ghz);
                if (mViewModel.isOnExtender(mViewModel.getCurrentMac())) {
                    connectionMode = getString(R.string.tool_wifi_guest);
                }
                mTvConnectionMode.setText(connectionMode);
            } else {
                mTvConnectionMode.setText(getString(R.string.access_type_wired));
            }
        }
        // Runs after the online/offline blocks so it can hide rows they showed. The shown name is
        // replaced from blackListItem using the same special-state rule as at the top.
        if (isBlockListDevice() || "blacklist".equals(getActivity().getIntent().getStringExtra("online_status"))) {
            mConnectionTimeLayout.setVisibility(View.GONE);
            mConnectionModeLayout.setVisibility(View.GONE);
            mOlineTimeLayout.setVisibility(View.GONE);
            mLatConnectedTimeLayout.setVisibility(View.GONE);
            mTvLastConnectedTime.setVisibility(View.GONE);
            // Any failure here, such as blackListItem holding no value, is logged and leaves the
            // name set earlier.
            try {
                DeviceItemViewModel.DeviceItem blackInfo = mViewModel.blackListItem.getValue();
                if (AppUtils.hasSpecialConnectionState(getContext())
                        && blackInfo.mac.equals(AppBackend.getInstance(getContext()).clientDeviceInfo
                        .getValue().mMAC)
                        && !TextUtils.isEmpty(AppBackend.getInstance(getContext()).clientDeviceInfo
                        .getValue().mHostName)) {
                    DebugLog.logDebug(TAG, "blackListInfo TEMP mHostName = "
                            + AppBackend.getInstance(getContext()).clientDeviceInfo
                            .getValue().mHostName);
                    mTvDeviceName.setText(AppBackend.getInstance(getContext()).clientDeviceInfo
                            .getValue().mHostName);
                } else {
                    DebugLog.logDebug(TAG, "blackListInfo mHostName = " + blackInfo.hostName + ",mMAC = " + deviceInfo.mac);
                    mTvDeviceName.setText(blackInfo.hostName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Final override: when the backend's current device is a LocalDevice whose name is in
        // FeatureConfig's city list, wireless clients lose the timing and mode rows whatever the
        // status. deviceState must hold a value.
        DeviceInfo curDevice = AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice;
        if (curDevice instanceof LocalDevice) {
            if (FeatureConfig.isInCityList(((LocalDevice) curDevice).deviceName)) {
                if (isWirelessDevice()) {
                    mConnectionTimeLayout.setVisibility(View.GONE);
                    mConnectionModeLayout.setVisibility(View.GONE);
                    mOlineTimeLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default locale and time zone and returns epoch
     * milliseconds. A mismatched string throws ParseException, and a null string also fails.
     */
    private long dateToStamp(String offlineTime) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(offlineTime);
        return date.getTime();
    }

    /**
     * Only WIRELESS_DEVICE counts as wireless; callers treat every other access type as wired.
     */
    private boolean isWirelessDevice() {
        return mViewModel.deviceItem.getValue().accessType
                == ClientDeviceInfo.DeviceAccessType.WIRELESS_DEVICE;
    }

    /**
     * While attached, the intent extra decides the status; the view model's status is read only
     * when there is no activity. If the extra is missing, this and the other two status checks all
     * return false, and only the common rows are filled.
     */
    private boolean isOfflineDevice() {
        boolean offline;
        if (getActivity() != null) {
            offline = "offline".equals(getActivity().getIntent().getStringExtra("online_status"));
        } else {
            offline = mViewModel.deviceItem.getValue().status
                    == DeviceItemViewModel.DeviceStatus.OFF_LINE_DEVICE;
        }
        return offline;
    }

    /**
     * Same rule as isOfflineDevice, matching "online" or ONLINE_DEVICE.
     */
    private boolean isOnlineDevice() {
        boolean online;
        if (getActivity() != null) {
            online = "online".equals(getActivity().getIntent().getStringExtra("online_status"));
        } else {
            online = mViewModel.deviceItem.getValue().status == DeviceItemViewModel.DeviceStatus.ONLINE_DEVICE;
        }
        return online;
    }

    /**
     * Same rule as isOfflineDevice, matching "blacklist" or BLACK_LIST_DEVICE.
     */
    private boolean isBlockListDevice() {
        boolean blocklist;
        if (getActivity() != null) {
            blocklist = "blacklist".equals(getActivity().getIntent().getStringExtra("online_status"));
        } else {
            blocklist = mViewModel.deviceItem.getValue().status
                    == DeviceItemViewModel.DeviceStatus.BLACK_LIST_DEVICE;
        }
        return blocklist;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Speed info is requested again on every resume, but only when speed control is supported.
        if (mViewModel.supportsSpeedControl()) {
            mViewModel.loadWifiSpeedInfo();
        }
    }
}
