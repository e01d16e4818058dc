/*
 * Shows the router's client devices in three collapsible sections: online devices, offline Wi-Fi
 * clients and MAC-blacklisted devices, each with a count label, a RecyclerView and a header that
 * toggles the list. onCreate subscribes to four LiveData values in DevicesViewModel, and each
 * change calls one or all of updateOnlineDevicesView, updateOfflineDevicesView and
 * updateBlackListDevicesView. These rebuild the adapter data and reattach the adapters. When
 * AppBackend reports no login and there is no special connection state, each update puts
 * logged-out text in all three labels instead. Tapping a row opens DeviceItemFragment in
 * SubActivity with an "online_status" extra of online, offline or blacklist, plus the row's MAC.
 */
package com.talletia.linkpro.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talletia.linkpro.R;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.ViewExpandAnimator;
import com.talletia.linkpro.ui.detail.DeviceItemFragment;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.linkpro.utils.MacManufactureUtil;

import device.DeviceInfo;
import device.LocalDevice;
import device.RemoteDevice;
import app.logging.AppUtils;
import app.logging.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class DevicesFragment extends BaseFragment {

    private static final String TAG = "DevicesFragment";

    /**
     * ButterKnife-bound views. For each of the offline, online and blacklist sections there is an
     * expand arrow, a clickable header layout, a RecyclerView and a count label.
     */
    @BindView(R.id.et_confirm_new_pin)
    ImageView mImageViewOfflineExpand;

    @BindView(R.id.et_hash_code)
    ImageView mImageViewOnlineExpand;

    @BindView(R.id.fragment_container_view_tag)
    LinearLayout mLayoutOfflineDevice;

    @BindView(R.id.get_sms_code_btn)
    LinearLayout mLayoutOfflineDeviceBar;

    @BindView(R.id.ghost_view)
    LinearLayout mLayoutOnlineDevice;

    @BindView(R.id.move_tv)
    RecyclerView mRecyclerViewOfflineList;

    @BindView(R.id.mtrl_calendar_day_selector_frame)
    RecyclerView mRecyclerViewOnlineList;

    @BindView(R.id.et_cable_static_preferred_dns)
    ImageView mImageViewBlackListExpand;

    @BindView(R.id.fragment_container)
    LinearLayout mLayoutBlackListDevice;

    @BindView(R.id.move_text)
    RecyclerView mRecyclerViewBlackList;

    @BindView(R.id.spinner_security_container)
    TextView mTextViewOnlineDeviceLabel;

    @BindView(R.id.relativeLayout_password)
    TextView mTextViewOfflineDeviceLabel;

    @BindView(R.id.recycler_view_mobile_network_list)
    TextView mTextViewBlacklistDeviceLabel;

    /**
     * Created in onActivityCreated. All three adapters use it to pick a row icon from the host
     * name and MAC.
     */
    MacManufactureUtil mMacUtil;

    private DevicesViewModel mViewModel;

    /**
     * Set to true in onCreate only when the "USE_NEW_NV" value parses as true. onResume then shows
     * the offline section even for a device that is not a RemoteDevice.
     */
    private boolean isSupportNewNv;
    private BlackListAdapter mBlackListAdapter;
    private OnlineDeviceAdapter mOnlineDeviceAdapter;
    private OfflineDeviceAdapter mOfflineDeviceAdapter;

    /**
     * Time in milliseconds of the last parental-control refresh pass in updateOnlineDevicesView. 0
     * means no pass has run yet, and later passes are limited to one per 3000 ms.
     */
    private long mPreFreshLimiteKidsTime = 0;

    /**
     * Created lazily on the first header tap, then reused. The header listeners call setViews
     * before every toggle.
     */
    private ViewExpandAnimator mBlackListExpandAnimator;
    private ViewExpandAnimator mOnlineExpandAnimator;
    private ViewExpandAnimator mOfflineExpandAnimator;

    /**
     * Shows zero counts before any data arrives. The offline label is only touched when its
     * section is visible, because onResume may hide that section.
     */
    private void initConnectedDeviceNumber() {
        mTextViewOnlineDeviceLabel.setText(getString(R.string.online_client_device_label,
                0));
        if (mLayoutOfflineDevice.getVisibility() == View.VISIBLE) {
            mTextViewOfflineDeviceLabel.setText(getString(R.string.offline_client_device_label, 0));
        }
        mTextViewBlacklistDeviceLabel.setText(getString(R.string.blacklist_client_device_label,
                0));
    }

    /**
     * Clears AppBackend's per-MAC featureFlags. updateOnlineDevicesView requests
     * updateParentControl for every listed MAC missing from that map, so after this call each
     * device is requested again on the next refresh, and no stale status icon is shown meanwhile.
     */
    @Override
    public void initViews() {
        AppBackend.getInstance(getContext()).featureFlags.clear();
        initConnectedDeviceNumber();
    }

    /**
     * True when the phone's own IP equals the client's mIP. The online adapter uses this to add
     * the "self" suffix to that row's title.
     */
    private boolean isOperatingCurrentDevice(ClientDeviceInfo deviceInfo) {
        return AppUtils.getDeviceIpAddress().equals(deviceInfo.mIP);
    }

    /**
     * Linear search comparing MACs case-insensitively, so "aa:bb:cc:dd:ee:ff" matches an entry
     * "AA:BB:CC:DD:EE:FF". An empty list returns false. MAC must be non-null, since
     * equalsIgnoreCase is called on it.
     */
    public boolean isCurrenDeviceInTheBlackList(List<ClientMACFilterInfo.MACFilterItem>  list, String MAC) {
        ListIterator localListIterator = list.listIterator();
        while (localListIterator.hasNext()) {
            ClientMACFilterInfo.MACFilterItem localClientMACFilterInfo = (ClientMACFilterInfo.MACFilterItem) localListIterator
                    .next();
            if (MAC.equalsIgnoreCase(localClientMACFilterInfo.mMAC)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMacUtil = new MacManufactureUtil(getActivity());
    }

    /**
     * Registers the LiveData observers once per fragment instance, with the fragment as lifecycle
     * owner. Device, Wi-Fi client and MAC filter changes each refresh their own section. A
     * connectionList change refreshes all three, because connection times, band and guest status
     * shown in rows come from the view model.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(DevicesViewModel.class);
        // TextUtils.isEmpty guards null and empty values. Boolean.parseBoolean then accepts only
        // "true", ignoring case, so any other text leaves the flag false.
        String useNewNv = DeviceManagerEntry.getInstance(getContext()).getOduValue("USE_NEW_NV");
        if (!TextUtils.isEmpty(useNewNv) && Boolean.parseBoolean(useNewNv)) {
            isSupportNewNv = true;
        }
        mViewModel.deviceList.observe(this, devices -> updateOnlineDevicesView());
        mViewModel.wifiClientList.observe(this, clientDeviceInfoList -> updateOfflineDevicesView());
        mViewModel.macFilterInfo.observe(this, macFilterInfo -> updateBlackListDevicesView());
        mViewModel.connectionList.observe(this, devices -> {
            updateOnlineDevicesView();
            updateOfflineDevicesView();
            updateBlackListDevicesView();
        });
        mViewModel.observeFragmentState(DevicesFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_devices, container, false);
    }

    /**
     * Decides the offline section's visibility on every resume. It is shown for a RemoteDevice or
     * when isSupportNewNv is set, and hidden otherwise. Assumes deviceState already holds a value.
     */
    @Override
    public void onResume() {
        super.onResume();

        // In the special connection state the online list is rebuilt here as well, not only when
        // LiveData changes.
        if (AppUtils.hasSpecialConnectionState(getContext())) updateOnlineDevicesView();

        DeviceInfo deviceInfo = AppBackend.getInstance(getActivity().getApplicationContext()).deviceState.getValue().currentDevice;
        if (deviceInfo instanceof RemoteDevice || isSupportNewNv) {
            mLayoutOfflineDevice.setVisibility(View.VISIBLE);
        } else {
            mLayoutOfflineDevice.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the online section in three steps: an optional throttled parental-control refresh,
     * a logged-out early exit, then filling the adapter from deviceList, with blacklisted MACs
     * removed when the status check passes.
     */
    private void updateOnlineDevicesView() {

        List<ClientDeviceInfo> list;
        List<ClientDeviceInfo> localList;

        long curTime = System.currentTimeMillis();

        // Runs the refresh pass only if none has run yet or more than 3000 ms have passed, and
        // only when deviceList is non-empty. Example: last pass at 10000 and a call at 12000 gives
        // 2000, so it is skipped. A call at 13500 gives 3500, so it runs.
        if ((mPreFreshLimiteKidsTime == 0
                || curTime - mPreFreshLimiteKidsTime > 3000)
                && (mViewModel.deviceList.getValue() != null
                && mViewModel.deviceList.getValue().size() > 0)) {
            for (ClientDeviceInfo device : mViewModel.deviceList.getValue()) {
                // Requests parental-control data only for MACs that have no featureFlags entry
                // yet, and not at all in the special connection state. The timestamp below is
                // updated even when no request was made.
                if (!(AppBackend.getInstance(getContext()).featureFlags
                        .containsKey(device.mMAC)) && !AppUtils.hasSpecialConnectionState(getContext())) {
                    mViewModel.updateParentControl(device.mMAC);
                }
            }
            mPreFreshLimiteKidsTime = System.currentTimeMillis();
        }

        // Assumes loginState and its loginInfo are already set. A null getValue() here would
        // throw.
        boolean isLoginSuccess = AppBackend.getInstance(getActivity().getApplicationContext()).loginState.getValue().loginInfo.loggedIn;

        // A null deviceList is treated as empty, so the label shows a count of 0. The label counts
        // the unfiltered list, before any blacklist removal below.
        list = mViewModel.deviceList.getValue() != null ? mViewModel.deviceList.getValue() : new ArrayList<ClientDeviceInfo>();
        mTextViewOnlineDeviceLabel.setText(getString(R.string.online_client_device_label, list.size()));
        if (mOnlineDeviceAdapter == null) {
            mOnlineDeviceAdapter = new OnlineDeviceAdapter();
        }
        if (mRecyclerViewOnlineList.getLayoutManager() == null) {
            mRecyclerViewOnlineList.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        // Logged out with no special connection state: all three labels get logged-out text, and
        // the online and blacklist adapters are given fresh empty lists. The offline adapter is
        // left as it is. The return skips setting the header click listener.
        if (!isLoginSuccess && !AppUtils.hasSpecialConnectionState(getContext())) {
            mTextViewOnlineDeviceLabel.setText(getString(R.string.online_client_device_label_loginout));
            mTextViewBlacklistDeviceLabel.setText(getString(R.string.blacklist_client_device_label_loginout));
            mTextViewOfflineDeviceLabel.setText(getString(R.string.offline_client_device_label_loginout));
            localList = new ArrayList<ClientDeviceInfo>();
            mOnlineDeviceAdapter.setOnlineDevices(localList);
            mRecyclerViewOnlineList.setAdapter(mOnlineDeviceAdapter);

            List<ClientMACFilterInfo.MACFilterItem> blackList = new ArrayList<ClientMACFilterInfo.MACFilterItem>();

            if (mBlackListAdapter == null) {
                mBlackListAdapter = new BlackListAdapter();
            }

            mBlackListAdapter.setBlackListItems(blackList);
            mRecyclerViewBlackList.setAdapter(mBlackListAdapter);
            return;
        }
        List<ClientMACFilterInfo.MACFilterItem> blackList = new ArrayList<ClientMACFilterInfo.MACFilterItem>();
        // Requires macFilterInfo to hold a value. Only filterMode 2 fills blackList from
        // mBlackList; any other mode leaves it empty, so no device is filtered out.
        int filterMode = mViewModel.macFilterInfo.getValue().filterMode;
        DebugLog.logDebug(TAG, "mClientMACFilterInfo filterMode = " + filterMode);
        localList = new ArrayList<ClientDeviceInfo>();
        if (filterMode ==  2) {
            blackList = mViewModel.macFilterInfo.getValue().mBlackList;
        }

        // Only when the low seven bits of statusCode are all set (value & 0x7f equals 127) are
        // blacklisted MACs removed from the adapter's list. Otherwise the raw deviceList is
        // passed, and onBindViewHolder hides blacklisted rows instead.
        if ((AppBackend.getInstance(getContext()).statusCode.getValue().intValue() & 0x7f) == 127) {
            int i = 0;
            while (i < list.size()) {
                DebugLog.logDebug(TAG, "onlineDeviceList = " + i);
                if (!isCurrenDeviceInTheBlackList(blackList, list.get(i).mMAC)) {
                    localList.add(list.get(i));
                    DebugLog.logDebug(TAG, "onlineDeviceList.get(i) = " + list.get(i));
                }
                i++;
            }
            mOnlineDeviceAdapter.setOnlineDevices(localList);
        } else {
            mOnlineDeviceAdapter.setOnlineDevices(mViewModel.deviceList.getValue());
        }
        // setOnlineDevices does not notify the adapter. Setting the adapter again is what makes
        // the RecyclerView rebind every row with the new list.
        mRecyclerViewOnlineList.setAdapter(mOnlineDeviceAdapter);
        // The click listener is replaced on every update. The animator is still built once and
        // reused, so the expanded or collapsed state carries over between updates.
        mLayoutOnlineDevice.setOnClickListener((View view) -> {
            if (mOnlineExpandAnimator == null) {
                mOnlineExpandAnimator = new ViewExpandAnimator(mRecyclerViewOnlineList, mImageViewOnlineExpand);
            }
            mOnlineExpandAnimator.setViews(mRecyclerViewOnlineList, mImageViewOnlineExpand);
            mOnlineExpandAnimator.toggle();
        });
    }

    /**
     * Refreshes the offline section. It changes nothing when the section is GONE, so the
     * visibility chosen in onResume also controls whether this data is shown.
     */
    private void updateOfflineDevicesView() {

        boolean isLoginSuccess = AppBackend.getInstance(getActivity().getApplicationContext()).loginState.getValue().loginInfo.loggedIn;

        // Logged out: only the labels change. Unlike the online update, the offline list keeps its
        // previous rows.
        if (!isLoginSuccess && !AppUtils.hasSpecialConnectionState(getContext())) {
            mTextViewOnlineDeviceLabel.setText(getString(R.string.online_client_device_label_loginout));
            mTextViewBlacklistDeviceLabel.setText(getString(R.string.blacklist_client_device_label_loginout));
            mTextViewOfflineDeviceLabel.setText(getString(R.string.offline_client_device_label_loginout));
            return;
        }
        if (mLayoutOfflineDevice.getVisibility() == View.GONE)
            return;
        // Requires wifiClientList to hold a value. The count is the full list size.
        mTextViewOfflineDeviceLabel.setText(getString(R.string.offline_client_device_label,
                mViewModel.wifiClientList.getValue().size()));
        if (mOfflineDeviceAdapter == null)
            mOfflineDeviceAdapter = new OfflineDeviceAdapter();
        if (mRecyclerViewOfflineList.getLayoutManager() == null) {
            mRecyclerViewOfflineList.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        mOfflineDeviceAdapter.setOfflineDevices(mViewModel.wifiClientList.getValue());
        mRecyclerViewOfflineList.setAdapter(mOfflineDeviceAdapter);
        // Same lazy animator pattern as the online header. setViews runs before each toggle, so
        // the arrow that rotates is the one passed there.
        mLayoutOfflineDevice.setOnClickListener((View view) -> {
            if (mOfflineExpandAnimator == null)
                mOfflineExpandAnimator = new ViewExpandAnimator(mRecyclerViewOfflineList,
                        mImageViewOnlineExpand);
            mOfflineExpandAnimator.setViews(mRecyclerViewOfflineList, mImageViewOfflineExpand);
            mOfflineExpandAnimator.toggle();
        });
    }

    /**
     * Caches the row's subviews once per holder. Only online rows have a subtitle and a status
     * icon.
     */
    public static class OnlineDeviceHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public View divider;
        public ImageView statusIcon;

        public OnlineDeviceHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.summary);
            divider = itemView.findViewById(R.id.item_divider);
            statusIcon = itemView.findViewById(R.id.limit_time_icon);
        }
    }

    /**
     * Offline rows have only an icon, a title and a divider.
     */
    public static class OfflineDeviceHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public View divider;

        public OfflineDeviceHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            divider = itemView.findViewById(R.id.item_divider);
        }
    }

    /**
     * Blacklist rows use the same three subviews as offline rows, inflated from the same item
     * layout.
     */
    public static class BlackListDeviceHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public View divider;

        public BlackListDeviceHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            divider = itemView.findViewById(R.id.item_divider);
        }
    }

    /**
     * Adapter over the list reference given to setOnlineDevices. The list is stored as passed, not
     * copied.
     */
    public class OnlineDeviceAdapter extends RecyclerView.Adapter<DevicesFragment.OnlineDeviceHolder> {

        public List<ClientDeviceInfo> onlineDevices;

        /**
         * Opens the detail page with the row name as its title, the status "online" and the device
         * MAC. The view argument is not read.
         */
        private void openDeviceDetail(String deviceName, ClientDeviceInfo deviceInfo, View view) {
            Intent intent = SubActivity.getLaunchIntent(getContext(),
                    DeviceItemFragment.class,
                    deviceName);
            intent.putExtra("online_status", "online");
            intent.putExtra("mac_addr", deviceInfo.mMAC);
            startActivity(intent);
        }

        @Override
        public int getItemCount() {
            // A null list, as before the first update, yields zero rows.
            return onlineDevices == null? 0 : onlineDevices.size();
        }

        /**
         * Binds one online row: it hides blacklisted devices, picks the icon and title, builds a
         * subtitle from access type and connection time, stores that time per MAC, and sets the
         * status icon and divider.
         */
        @Override
        public void onBindViewHolder(DevicesFragment.OnlineDeviceHolder holder, int position) {
            ClientDeviceInfo device = onlineDevices.get(position);
            List<ClientMACFilterInfo.MACFilterItem> blackList = new ArrayList<ClientMACFilterInfo.MACFilterItem>();

            // The blacklist is checked again at bind time because the adapter may hold the
            // unfiltered deviceList. A hidden row is still counted by getItemCount, and VISIBLE is
            // restored below for recycled holders.
            if (mViewModel.macFilterInfo.getValue().filterMode == 2) {
                blackList = mViewModel.macFilterInfo.getValue().mBlackList;
            }

            if (isCurrenDeviceInTheBlackList(blackList, device.mMAC)) {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
            holder.itemView.setVisibility(View.VISIBLE);

            DebugLog.logDebug(TAG, "onBindViewHolder: " + device.mIndex);

            // A host name of "--" is shown as the MAC instead. The same rule is used in all three
            // adapters.
            String hostName = "--".equals(device.mHostName) ? device.mMAC : device.mHostName;

            DebugLog.logDebug(TAG, "onBindViewHolderhostName: " + hostName);

            if (device.mDeviceAccessType == ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE) {
                holder.icon.setImageResource(R.drawable.ic_device_wired);
            } else {
                holder.icon.setImageResource(mMacUtil.getDeviceImage(hostName,device.mMAC));
            }

            // In the special connection state, the row whose MAC equals AppBackend's own client
            // MAC shows that client's stored host name, if it is non-empty. Otherwise the usual
            // name is used, with the self suffix when the IP matches.
            if (AppUtils.hasSpecialConnectionState(getContext())
                    && device.mMAC.equals(AppBackend.getInstance(getContext()).clientDeviceInfo.getValue().mMAC)
                    && !TextUtils.isEmpty(AppBackend.getInstance(getContext()).clientDeviceInfo.getValue().mHostName)) {
                holder.title.setText(AppBackend.getInstance(getContext()).clientDeviceInfo.getValue().mHostName);
            } else {
                holder.title.setText(isOperatingCurrentDevice(device)
                        ? (hostName + getString(R.string.online_device_self))
                        : hostName);
            }
            DebugLog.logDebug(TAG, "deviceInfo.mSsidIndex = " + device.mSsidIndex + ",mDeviceAccessType = "
                    + device.mDeviceAccessType);
            if (device.mDeviceAccessType == ClientDeviceInfo.DeviceAccessType.WIRELESS_DEVICE) {
                // The band from the view model picks the 2.4 GHz text; any other band gives the 5
                // GHz text. A "5G" in mSsidIndex or mIndex then forces 5 GHz, and guest status
                // overrides both. Example: a 2.4 GHz band with mSsidIndex "wl1_5G" shows 5 GHz,
                // and the same device marked guest shows the guest label.
                String ssid = mViewModel.getHotSpotBand(device.mMAC) == BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ? getString(R.string.online_client_device_connection_type_2_4_ghz) : getString(R.string.online_client_device_connection_type_5_ghz);
                if ((!TextUtils.isEmpty(device.mSsidIndex)
                        && device.mSsidIndex.contains("5G"))
                        || (!TextUtils.isEmpty(device.mIndex)
                        &&  device.mIndex.contains("5G"))) {
                    ssid = getString(R.string.online_client_device_connection_type_5_ghz);
                }
                boolean isGuest = mViewModel.isGuestClient(device.mMAC);
                if (isGuest) {
                    ssid = getString(R.string.tool_wifi_guest);
                }
                // The time is appended only when it is positive. Every bind writes it, or 0, to
                // PreferenceHelper under the device MAC, so the stored value follows the last row
                // drawn for that MAC.
                long connectTime = mViewModel.getConnectionTime(device.mMAC);
                String timeStr = getString(R.string.online_client_device_connection_time, AppUtils.formatDuration(getContext(), connectTime));

                if (connectTime > 0) {
                    holder.subtitle.setText(ssid + " " + timeStr);
                    PreferenceHelper.getInstance(getContext()).putString(device.mMAC, String.valueOf(connectTime));
                } else {
                    holder.subtitle.setText(ssid);
                    PreferenceHelper.getInstance(getContext()).putString(device.mMAC, String.valueOf(0));
                }
            } else if (device.mDeviceAccessType == ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE) {
                // Wired rows take their time from getLanConnectTime. The time is dropped, and 0
                // stored, when it is zero or in the special connection state.
                long connectTime = mViewModel.getLanConnectTime(device.mMAC);
                String timeStr = getString(R.string.online_client_device_connection_time, AppUtils.formatDuration(getContext(), connectTime));

                String lan = getString(R.string.access_type_wired);
                if (connectTime == 0 || AppUtils.hasSpecialConnectionState(getContext())) {
                    holder.subtitle.setText(lan);
                    PreferenceHelper.getInstance(getContext()).putString(device.mMAC, String.valueOf(0));
                } else {
                    holder.subtitle.setText(lan + " " + timeStr);
                    PreferenceHelper.getInstance(getContext()).putString(device.mMAC, String.valueOf(connectTime));
                }
            }

            // The status icon shows only when featureFlags has an entry for the MAC whose value is
            // true. A missing entry or false hides it.
            if (AppBackend.getInstance(getContext()).featureFlags.containsKey(device.mMAC)) {
                holder.statusIcon.setVisibility(AppBackend.getInstance(getContext()).featureFlags.get(device.mMAC) ? View.VISIBLE : View.GONE);
            } else {
                holder.statusIcon.setVisibility(View.GONE);
            }
            
            // For a LocalDevice whose identifier FeatureConfig.isInCityList accepts, wireless rows
            // get an empty subtitle. This runs after the subtitle was built, so it overrides band,
            // guest and time text. Assumes deviceState holds a value.
            DeviceInfo deviceInfo = AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice;

            if (deviceInfo instanceof LocalDevice
                    && FeatureConfig.isInCityList(((LocalDevice) deviceInfo).identifier)
                    && device.mDeviceAccessType == ClientDeviceInfo.DeviceAccessType.WIRELESS_DEVICE) {
                holder.subtitle.setText("");
            }

            holder.itemView.setOnClickListener(v -> openDeviceDetail(hostName, device, v));
            // Only the last row hides its divider. The explicit VISIBLE branch matters because
            // recycled holders may come from a former last row.
            if (position == onlineDevices.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public DevicesFragment.OnlineDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OnlineDeviceHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_online_device, parent, false));
        }

        public void setOnlineDevices(List<ClientDeviceInfo> devices) {
            this.onlineDevices = devices;
        }
    }

    /**
     * Same shape as the online adapter but without blacklist hiding, subtitle or status icon. Its
     * list is the wifiClientList value passed by updateOfflineDevicesView.
     */
    public class OfflineDeviceAdapter extends RecyclerView.Adapter<DevicesFragment.OfflineDeviceHolder> {

        public List<ClientDeviceInfo> offlineDevices;

        /**
         * Same as the online version, except that "online_status" is "offline".
         */
        private void openDeviceDetail(String deviceName, ClientDeviceInfo deviceInfo, View view) {
            Intent intent = SubActivity.getLaunchIntent(getContext(),
                    DeviceItemFragment.class,
                    deviceName);
            intent.putExtra("online_status", "offline");
            intent.putExtra("mac_addr", deviceInfo.mMAC);
            startActivity(intent);
        }

        @Override
        public int getItemCount() {
            return offlineDevices == null ? 0 : offlineDevices.size();
        }

        @Override
        public void onBindViewHolder(DevicesFragment.OfflineDeviceHolder holder, int position) {
            ClientDeviceInfo device = offlineDevices.get(position);
            String hostName = "--".equals(device.mHostName) ? device.mMAC : device.mHostName;
            if (device.mDeviceAccessType == ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE) {
                holder.icon.setImageResource(R.drawable.ic_device_wired);
            } else {
                holder.icon.setImageResource(mMacUtil.getDeviceImage(hostName,device.mMAC));
            }
            // Same title rule as online rows: in the special connection state the app's own client
            // shows its stored host name, and there is no self suffix here.
            if (AppUtils.hasSpecialConnectionState(getContext())
                    && device.mMAC.equals(AppBackend.getInstance(getContext()).clientDeviceInfo.getValue().mMAC)
                    && !TextUtils.isEmpty(AppBackend.getInstance(getContext()).clientDeviceInfo.getValue().mHostName)) {
                holder.title.setText(AppBackend.getInstance(getContext()).clientDeviceInfo.getValue().mHostName);
            } else {
                holder.title.setText(hostName);
            }
            holder.itemView.setOnClickListener(v -> openDeviceDetail(hostName, device, v));
            // The last row hides its divider.
            if (position == offlineDevices.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            }
        }

        @Override
        public DevicesFragment.OfflineDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OfflineDeviceHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_offline_device, parent, false));
        }

        public void setOfflineDevices(List<ClientDeviceInfo> devices) {
            this.offlineDevices = devices;
        }
    }

    /**
     * Adapter over the filtered list that updateBlackListDevicesView built. Item host names may
     * already have been rewritten there.
     */
    public class BlackListAdapter extends RecyclerView.Adapter<DevicesFragment.BlackListDeviceHolder> {

        public List<ClientMACFilterInfo.MACFilterItem> blackListItems;

        @Override
        public int getItemCount() {
            return blackListItems != null ? blackListItems.size() : 0;
        }

        @Override
        public void onBindViewHolder(DevicesFragment.BlackListDeviceHolder holder, int position) {
            // Falls back to the MAC when the item's host name is "--", and uses both for the icon
            // lookup.
            String hostName = "--".equals(blackListItems.get(position).mHostName) ? blackListItems.get(position).mMAC : blackListItems.get(position).mHostName;
            holder.icon.setImageResource(mMacUtil.getDeviceImage(hostName, blackListItems.get(position).mMAC));

            if (AppUtils.hasSpecialConnectionState(getContext())
                    && blackListItems.get(position).mMAC.equals(AppBackend.getInstance(getContext()).clientDeviceInfo.getValue().mMAC)
                    && !TextUtils.isEmpty(AppBackend.getInstance(getContext()).clientDeviceInfo.getValue().mHostName)) {
                holder.title.setText(AppBackend.getInstance(getContext()).clientDeviceInfo.getValue().mHostName);
            } else {
                holder.title.setText(hostName);
            }

            // The listener captures the position, and openDeviceDetail reads the MAC from the list
            // held when the tap happens, not when the row was bound.
            holder.itemView.setOnClickListener(v -> openDeviceDetail(hostName, position, v));
            if (position == blackListItems.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            }
        }

        @Override
        public DevicesFragment.BlackListDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the offline row layout, inflated with the parent's context.
            return new BlackListDeviceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_device, parent, false));
        }

        public void setBlackListItems(List<ClientMACFilterInfo.MACFilterItem> items) {
            this.blackListItems = items;
        }

        /**
         * Sends "blacklist" as the status, with the MAC at the tapped position.
         */
        private void openDeviceDetail(String deviceName, int position, View view) {
            Intent intent = SubActivity.getLaunchIntent(getContext(),
                    DeviceItemFragment.class,
                    deviceName);
            intent.putExtra("online_status", "blacklist");
            intent.putExtra("mac_addr", blackListItems.get(position).mMAC);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the blacklist section. It is shown only when filterMode is 2 and isOduDevice() is
     * false; otherwise the section is hidden and nothing else is updated.
     */
    private void updateBlackListDevicesView() {
        boolean isLoginSuccess = AppBackend.getInstance(getActivity().getApplicationContext()).loginState.getValue().loginInfo.loggedIn;

        // Logged out: labels only, as in the offline update. The list contents are left unchanged
        // here.
        if (!isLoginSuccess && !AppUtils.hasSpecialConnectionState(getContext())) {
            mTextViewOnlineDeviceLabel.setText(getString(R.string.online_client_device_label_loginout));
            mTextViewBlacklistDeviceLabel.setText(getString(R.string.blacklist_client_device_label_loginout));
            mTextViewOfflineDeviceLabel.setText(getString(R.string.offline_client_device_label_loginout));
            return;
        }
        int filterMode = mViewModel.macFilterInfo.getValue().filterMode;
        DebugLog.logDebug(TAG, "filterMode = " + filterMode);
        if (filterMode == 2 && !isOduDevice()) {
            mLayoutBlackListDevice.setVisibility(View.VISIBLE);
        } else {
            mLayoutBlackListDevice.setVisibility(View.GONE);
            return;
        }

        List<ClientMACFilterInfo.MACFilterItem> blackList = new ArrayList<ClientMACFilterInfo.MACFilterItem>();


        // A non-empty mRenameBlackList is preferred over mBlackList. Both are the view model's own
        // lists, so the in-place host name changes below alter shared items that later binds and
        // updates also read.
        if (filterMode == 2) {

            if (mViewModel.macFilterInfo.getValue().mRenameBlackList.size() > 0) {
                blackList = mViewModel.macFilterInfo.getValue().mRenameBlackList;
            } else {
                blackList = mViewModel.macFilterInfo.getValue().mBlackList;
            }
        }
        DebugLog.logDebug(TAG, "REname size = " + mViewModel.macFilterInfo.getValue().mRenameBlackList.size()
                + ", blacklist siaze = " + mViewModel.macFilterInfo.getValue().mBlackList);
        List<ClientMACFilterInfo.MACFilterItem> localList = new ArrayList<ClientMACFilterInfo.MACFilterItem>();


        if (blackList != null && !blackList.isEmpty()) {
            int i = 0;
            while (i < blackList.size()) {
                if (!TextUtils.isEmpty(blackList.get(i).mHostName)
                        && getString(R.string.unknown).equals(TextUtils.isEmpty(blackList.get(i).mHostName))) {
                    localList.add(blackList.get(i));
                } else {
                    // Copies the host name from each Wi-Fi client whose MAC matches, ignoring
                    // case, with "--" turned into the MAC. If several clients match, the last one
                    // wins. An item still without a name gets the "unknown" string.
                    try {
                        int j = 0;
                        while(j < mViewModel.wifiClientList.getValue().size()) {
                            if (blackList.get(i).mMAC.equalsIgnoreCase(mViewModel.wifiClientList.getValue().get(j).mMAC)) {
                                blackList.get(i).mHostName = mViewModel.wifiClientList.getValue().get(j).mHostName;
                                blackList.get(i).mHostName = "--".equals(blackList.get(i).mHostName) ? blackList.get(i).mMAC : blackList.get(i).mHostName;
                            }
                            j += 1;
                        }
                        DebugLog.logDebug(TAG, "HOST NAME = " + blackList.get(i).mHostName);
                        if (TextUtils.isEmpty(blackList.get(i).mHostName)) {
                            blackList.get(i).mHostName = getString(R.string.unknown);
                            localList.add(blackList.get(i));
                        } else {
                            localList.add(blackList.get(i));
                        }

                    } catch (Exception localException) {
                        localException.printStackTrace();
                    }
                }
                i += 1;
            }
        }
        // The count is localList's size, which can be lower than the source list when items were
        // skipped.
        mTextViewBlacklistDeviceLabel.setText(getString(R.string.blacklist_client_device_label,
                localList.size()));
        if (mBlackListAdapter == null) {
            mBlackListAdapter = new BlackListAdapter();
        }
        if (mRecyclerViewBlackList.getLayoutManager() == null) {
            mRecyclerViewBlackList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mBlackListAdapter.setBlackListItems(localList);
        mRecyclerViewBlackList.setAdapter(mBlackListAdapter);
        // Same lazy animator pattern as the other headers, reusing one animator across updates.
        mLayoutBlackListDevice.setOnClickListener((View v) -> {
            if (mBlackListExpandAnimator == null) {
                mBlackListExpandAnimator = new ViewExpandAnimator(mRecyclerViewBlackList, mImageViewBlackListExpand);
            }
            mBlackListExpandAnimator.setViews(mRecyclerViewBlackList, mImageViewBlackListExpand);
            mBlackListExpandAnimator.toggle();
        });
    }
}
