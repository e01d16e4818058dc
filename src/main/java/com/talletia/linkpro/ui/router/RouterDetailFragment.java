/*
 * Fills a router details screen with the model name, phone, IMEI and IMSI numbers, LAN IP,
 * firmware and hardware versions, WAN IPv4/IPv6 addresses and country. onCreate gets
 * RouterDetailViewModel and observes its routerInfo and loading LiveData with the fragment itself.
 * Every change runs onChanged, which toggles a loading dialog in the special connection state and
 * then rebuilds every view in updateViews. getInfo reads each value from the current RouterInfo
 * and writes it to PreferenceHelper under the key name. Country lookups rely on the calling-code
 * map that initViews fills, and the country text comes from a stored preference or an asynchronous
 * device callback.
 */
package com.talletia.linkpro.ui.router;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.countrypick.MccCallingCodes;
import com.talletia.linkpro.countrypick.CountryInfo;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseFragment;
import device.DeviceState;
import app.logging.AppUtils;
import app.logging.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Implements Observer<Object> so that one onChanged serves both the routerInfo and the loading
 * LiveData, even though they carry different value types.
 */
public class RouterDetailFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "RouterDetailFragment";
    /**
     * Sentinel compared against both the MCC lookup result and the parsed device country value; a
     * match means no country is shown.
     */
    private final static int UNKNOWN_AREA_CODE = -1;
    /**
     * The view fields below are assigned by RouterDetailFragment_ViewBinding and set back to null
     * by its unbind, so they are only usable while the binding is live.
     */
    @BindView(R.id.layout_phone_number)
    LinearLayout mLayoutPhoneNumber;
    @BindView(R.id.layout_imei_number)
    LinearLayout mLayoutImeiNumber;
    @BindView(R.id.layout_imsi_number)
    LinearLayout mLayoutImsiNumber;

    @BindView(R.id.textview_model_name)
    TextView mTextViewModelName;
    @BindView(R.id.textview_phone_number)
    TextView mTextViewPhoneNumber;
    @BindView(R.id.textview_imei_number)
    TextView mTextViewImeiNumber;
    @BindView(R.id.textview_imsi_number)
    TextView mTextViewImsiNumber;
    @BindView(R.id.textview_ip_address)
    TextView mTextViewIpAddress;
    @BindView(R.id.textview_country_name)
    TextView mTextViewCountryName;
    @BindView(R.id.layout_country_name)
    LinearLayout mLayoutCountryName;
    @BindView(R.id.textview_firmware_version)
    TextView mTextViewFirmwareVersion;
    @BindView(R.id.textview_hardware_version)
    TextView mTextViewHardwareVersion;
    @BindView(R.id.textview_wan_address)
    TextView mTextViewWanIpAddress;
    @BindView(R.id.textview_wan_ipv6_address)
    TextView mTextViewWanIpv6Address;
    @BindView(R.id.layout_view_wan_address)
    LinearLayout mLayoutViewWanAddress;
    @BindView(R.id.layout_view_wan_ipv6_address)
    LinearLayout mLayoutViewWanIpv6Address;

    /**
     * The WAN3 and WAN4 rows are visible only when isConbineMode is true; otherwise the single WAN
     * pair above is shown instead.
     */
    @BindView(R.id.textview_wan3_address)
    TextView mTextViewWan3IpAddress;
    @BindView(R.id.textview_wan3_ipv6_address)
    TextView mTextViewWan3Ipv6Address;
    @BindView(R.id.layout_view_wan3_address)
    LinearLayout mLayoutViewWan3Address;
    @BindView(R.id.layout_view_wan3_ipv6_address)
    LinearLayout mLayoutViewWan3Ipv6Address;

    @BindView(R.id.textview_wan4_address)
    TextView mTextViewWan4IpAddress;
    @BindView(R.id.textview_wan4_ipv6_address)
    TextView mTextViewWan4Ipv6Address;
    @BindView(R.id.layout_view_wan4_address)
    LinearLayout mLayoutViewWan4Address;
    @BindView(R.id.layout_view_wan4_ipv6_address)
    LinearLayout mLayoutViewWan4Ipv6Address;

    /**
     * These labels are rewritten at runtime with the wan1/wan2 strings when isIduDevice() is
     * false.
     */
    @BindView(R.id.textview_wan3_text)
    TextView mTextViewWan3Text;
    @BindView(R.id.textview_wan3_ipv6_text)
    TextView mTextViewWan3Ipv6Text;
    @BindView(R.id.textview_wan4_text)
    TextView mTextViewWan4Text;
    @BindView(R.id.textview_wan4_ipv6_text)
    TextView mTextViewWan4Ipv6Text;

    private RouterDetailViewModel mViewModel;
    /**
     * Filled by initViews from CountryInfo.loadAll, then indexed into the map below.
     */
    private ArrayList<CountryInfo> mCountryInfoList = new ArrayList<>();
    /**
     * Keyed by CountryInfo.code; if two countries share a code, the later one in the list replaces
     * the earlier.
     */
    private Map<Integer, CountryInfo> mAreaCodeAndCountryMap = new HashMap<>();

    /**
     * Turns an MCC into a calling code and shows the matching country name; when the code is
     * UNKNOWN_AREA_CODE the country text is left as it was.
     */
    private void fillDefaultLocationWithMCC(String mccCode) {
        int areaCode = MccCallingCodes.getCallingCodeByMcc(mccCode);

        if (areaCode != UNKNOWN_AREA_CODE) {
            CountryInfo info = mAreaCodeAndCountryMap.get(areaCode);
            setText(mTextViewCountryName, info.name);
        }
    }

    /**
     * countryValue must be a decimal calling code: "44" is looked up as 44, and a code missing
     * from the map shows "--". A non-numeric value throws NumberFormatException, which the
     * onSuccess caller catches.
     */
    private void fillLocationWithDeviceNV(String countryValue) {
        if (Integer.valueOf(countryValue) != UNKNOWN_AREA_CODE) {
            CountryInfo info = mAreaCodeAndCountryMap.get(Integer.valueOf(countryValue));
            setText(mTextViewCountryName, info == null ? null : info.name);
        }
    }
    /**
     * Returns the live RouterInfo field for key and also writes it to preferences under the same
     * key, where "-" means nothing stored yet. When the special connection state holds, the branch
     * below has just set defaultValue to value, so the last return gives the live value, possibly
     * empty, instead of "--". Keys not matched by the switch yield an empty value.
     */
    private String getInfo(String key) {
        String value = "";
        String defaultValue = PreferenceHelper.getInstance(getContext()).getString(key, "-");
        switch (key) {
            case "PHONE_NUMBER":
                value = getLiveDataValue().getPhoneNumber();
                break;
            case "IMEI":
                value = getLiveDataValue().getImeiId();
                break;
            case "IMSI":
                value = getLiveDataValue().getImsiId();
                break;
            case "IP_ADDRESS":
                value = getLiveDataValue().getIpAddr();
                if (TextUtils.isEmpty(value)) {
                    // An empty LAN address falls back to a fixed default, so IP_ADDRESS never
                    // comes back as "--".
                    value = "192.168.0.1";
                }
                break;
            case "FIRMWARE_VERSION":
                // getCrVersion wins when it is non-empty; otherwise the plain firmware version is
                // used.
                value = TextUtils.isEmpty(getLiveDataValue().getCrVersion()) ? getLiveDataValue().getFirmwareVersion() : getLiveDataValue().getCrVersion();
                break;
            case "HARDWARE_VERSION":
                value = getLiveDataValue().getHardwareVersion();
                break;
            case "WAN_IP_ADDRESS":
                value = getLiveDataValue().getWanIpAddr();
                break;
            case "WAN_IPV6_ADDRESS":
                value = getLiveDataValue().getWanIpV6Addr();
                // Returns early, without the preference write or the "--" substitution, so an
                // empty IPv6 address stays empty; updateViews relies on this to hide the IPv6 row.
                return value;
        }
        // Refresh the stored value when nothing is stored yet or in the special connection state
        if (defaultValue.equals("-")
                || AppUtils.hasSpecialConnectionState(getContext())) {
            PreferenceHelper.getInstance(getContext()).putString(key, value);
            defaultValue = value;
        }
        // The IDU, remote-supported and normal connection cases all return the live value, with
        // empty turned into "--".
        if (mViewModel.isIduDevice() || mViewModel.isRemoteSupported() || !AppUtils.hasSpecialConnectionState(getContext())) {
            return TextUtils.isEmpty(value) ? "--" : value;
        }
        return defaultValue;
    }

    /**
     * Snapshot of the ViewModel's current RouterInfo; the getInfo cases dereference it, so it must
     * already hold a value.
     */
    private RouterInfo getLiveDataValue() {
        return mViewModel.routerInfo.getValue();
    }

    /**
     * Both null and empty strings display as "--".
     */
    private void setText(TextView view, String value) {
        view.setText(TextUtils.isEmpty(value) ? "--" : value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_router_detail, container, false);
    }

    /**
     * Redraws every field from current state. It returns early only when the backend has no
     * deviceState LiveData; requireNonNull throws if that LiveData holds no value yet.
     */
    private void updateViews() {
        LiveData<DeviceState> deviceStateLiveData = AppBackend.getInstance(getContext()).deviceState;
        if (deviceStateLiveData == null) {
            return;
        }

        String modelName = Objects.requireNonNull(deviceStateLiveData.getValue()).currentDevice.deviceName;
        // An empty device name falls back to the feature set's name.
        if (TextUtils.isEmpty(modelName)) {
            setText(mTextViewModelName, deviceStateLiveData.getValue().currentDevice.features.name);
        } else {
            setText(mTextViewModelName, modelName);
        }
        mLayoutImeiNumber.setVisibility(mViewModel.isIduDevice() ? View.GONE : View.VISIBLE);
        mLayoutImsiNumber.setVisibility(mViewModel.isIduDevice() ? View.GONE : View.VISIBLE);

        String phoneNumber = getInfo("PHONE_NUMBER");
        setText(mTextViewPhoneNumber, phoneNumber);
        // The phone row is hidden when no SIM is detected or when getInfo gave an empty value or
        // its "--" placeholder.
        if (mViewModel.getModemStatus() == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED || TextUtils.isEmpty(phoneNumber)
                || "--".equals(phoneNumber)) {
            mLayoutPhoneNumber.setVisibility(View.GONE);
        } else {
            mLayoutPhoneNumber.setVisibility(View.VISIBLE);
        }

        String imeiNumber = getInfo("IMEI");
        setText(mTextViewImeiNumber, imeiNumber);

        String imsiNumber = getInfo("IMSI");
        setText(mTextViewImsiNumber, imsiNumber);

        String ipAddress = getInfo("IP_ADDRESS");
        setText(mTextViewIpAddress, ipAddress);

        String firmwareVersion = getInfo("FIRMWARE_VERSION");
        setText(mTextViewFirmwareVersion, firmwareVersion);

        String hardwareVersion = getInfo("HARDWARE_VERSION");
        setText(mTextViewHardwareVersion, hardwareVersion);

        // Resets the country to "--" before the branches below, so a stale name isn't left showing
        // while the device callback is pending.
        setText(mTextViewCountryName, "--");

        String wanIpAddress = getInfo("WAN_IP_ADDRESS");
        setText(mTextViewWanIpAddress, wanIpAddress);

        // The WAN3 rows first take the wanlan2 values; for non-IDU devices they are overwritten
        // further down.
        setText(mTextViewWan3IpAddress, mViewModel.getWanlan2WanIpAddress());
        setText(mTextViewWan3Ipv6Address, mViewModel.getWanlan2Ipv6WanIpAddress());

        RouterRunningStateInfo routerRunningStateInfo = mViewModel.routerRunningState.getValue();
        Objects.requireNonNull(routerRunningStateInfo);
        // WAN4 counts as disconnected unless mWanlan1LinkState is exactly "link_ok"; its blank
        // text then displays as "--".
        boolean isWan4Disconnected = TextUtils.isEmpty(routerRunningStateInfo.mWanlan1LinkState)
                || !"link_ok".equals(mViewModel.routerRunningState.getValue().mWanlan1LinkState);
        setText(mTextViewWan4IpAddress, (isWan4Disconnected) ? "" : mViewModel.getWanlan1WanIpAddress());
        setText(mTextViewWan4Ipv6Address, isWan4Disconnected ? "" : mViewModel.getWanlan1Ipv6WanIpAddress());
        // For non-IDU devices the WAN3 rows show the main WAN addresses, all four labels are
        // relabelled, and WAN4 uses the wan2 addresses when they are non-empty, otherwise keeping
        // the wanlan1 values set above.
        if (!isIduDevice()){
            setText(mTextViewWan3IpAddress, getInfo("WAN_IP_ADDRESS"));
            setText(mTextViewWan3Ipv6Address, getInfo("WAN_IPV6_ADDRESS"));
            setText(mTextViewWan3Text, getString(R.string.wan2_link_status));
            setText(mTextViewWan3Ipv6Text, getString(R.string.wan2_link_status_ipv6));
            setText(mTextViewWan4Text, getString(R.string.wan1_link_status));
            setText(mTextViewWan4Ipv6Text, getString(R.string.wan1_link_status_ipv6));
            if (!TextUtils.isEmpty(getLiveDataValue().getWan2IpAddr())) {
                setText(mTextViewWan4IpAddress, getLiveDataValue().getWan2IpAddr());
            }
            if (!TextUtils.isEmpty(getLiveDataValue().getWan2IpV6Addr())) {
                setText(mTextViewWan4Ipv6Address, getLiveDataValue().getWan2IpV6Addr());
            }
        }
        // In the isConbineMode layout both WAN3/WAN4 pairs are shown and the single WAN pair is
        // hidden; otherwise the opposite, with the IPv6 row shown only for a non-empty address.
        if (isConbineMode()) {
            mLayoutViewWanAddress.setVisibility(View.GONE);
            mLayoutViewWanIpv6Address.setVisibility(View.GONE);
            mLayoutViewWan3Address.setVisibility(View.VISIBLE);
            mLayoutViewWan3Ipv6Address.setVisibility(View.VISIBLE);
            mLayoutViewWan4Address.setVisibility(View.VISIBLE);
            mLayoutViewWan4Ipv6Address.setVisibility(View.VISIBLE);
        } else {
            mLayoutViewWan3Address.setVisibility(View.GONE);
            mLayoutViewWan3Ipv6Address.setVisibility(View.GONE);
            mLayoutViewWan4Address.setVisibility(View.GONE);
            mLayoutViewWan4Ipv6Address.setVisibility(View.GONE);
            mLayoutViewWanAddress.setVisibility(View.VISIBLE);
            String wanIpv6Address = getInfo("WAN_IPV6_ADDRESS");
            if (!TextUtils.isEmpty(wanIpv6Address)) {
                setText(mTextViewWanIpv6Address, wanIpv6Address);
                mLayoutViewWanIpv6Address.setVisibility(View.VISIBLE);
            } else {
                setText(mTextViewWanIpv6Address, "--");
                mLayoutViewWanIpv6Address.setVisibility(View.GONE);
            }
        }

        // In the special connection state the country text comes from the "AreaCodeAndCountry"
        // preference; otherwise DeviceManagerEntry is asked asynchronously.
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            setText(mTextViewCountryName,
                    PreferenceHelper.getInstance(getContext()).getString("AreaCodeAndCountry", "--"));
        } else {
            DeviceManagerEntry.getInstance(getContext()).getDeviceCountryCode(new DeviceManagerEntry.Callback<String>() {
                @Override
                public void onSuccess(String s) {
                    DebugLog.logDebug(TAG, "device countryCode =" + s);
                    try {
                        // The country row is shown only for a non-empty code and only while
                        // isRemoteStateAvailable is true; any exception is printed and leaves the
                        // row visibility unchanged.
                        if (!TextUtils.isEmpty(s)) {
                            fillLocationWithDeviceNV(s);
                            mLayoutCountryName.setVisibility(mViewModel.isRemoteStateAvailable() ? View.VISIBLE : View.GONE);
                        } else {
                            mLayoutCountryName.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // On failure the "--" set earlier stays, and the row keeps its previous
                // visibility.
                @Override
                public void onFailure() {
                }
            });
        }
    }

    /**
     * Clears both collections before reloading, so repeated calls rebuild the country index
     * instead of adding duplicates.
     */
    @Override
    public void initViews() {
        mCountryInfoList.clear();
        mAreaCodeAndCountryMap.clear();
        mCountryInfoList.addAll(CountryInfo.loadAll(getActivity(), null));
        for (CountryInfo countryInfo : mCountryInfoList) {
            mAreaCodeAndCountryMap.put(countryInfo.code, countryInfo);
        }
    }

    /**
     * In the special connection state with remoteRouterInfo present, returns true only for wan
     * mode "MULTIWAN". In every other case, and when that path throws, it checks the running state
     * for MULTICABLE, which requires routerRunningState to hold a value.
     */
    public boolean isConbineMode() {
        try {
            if (AppUtils.hasSpecialConnectionState(getContext())) {
                DebugLog.logDebug(TAG, "showConbineMode");
                if (AppBackend.getInstance(getContext()).remoteRouterInfo.getValue() != null) {
                    DebugLog.logDebug(TAG, "showConbineMode WAN MODE = " + AppBackend.getInstance(getContext()).remoteRouterInfo.getValue().getWanMode());
                    return "MULTIWAN".equals(AppBackend.getInstance(getContext()).remoteRouterInfo.getValue().getWanMode());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mViewModel.routerRunningState.getValue().mWanMode == RouterRunningStateInfo.WanMode.MULTICABLE;
    }

    /**
     * The fragment is both lifecycle owner and observer, so the observers follow the fragment's
     * lifecycle rather than its view's.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(RouterDetailViewModel.class);
        mViewModel.routerInfo.observe(this, this);
        mViewModel.loading.observe(this, this);
    }

    /**
     * The argument is ignored; either LiveData changing triggers the same dialog check and a full
     * redraw.
     */
    @Override
    public void onChanged(Object s) {
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            if (mViewModel.loading.getValue()) {
                showCancelEnableLoadingDialog();
            } else {
                removeCancelEnableLoadingDialog();
            }
        }
        updateViews();
    }
}
