/*
 * Feeds a router detail screen with a RouterInfo and a loading flag. The constructor chooses the
 * source. When AppUtils.hasSpecialConnectionState holds, it copies the backend's cached
 * RemoteRouterInfo, or fetches one with getRemoteRouterLocal if none is cached. Otherwise it
 * fetches RouterInfo from DeviceManagerEntry and overlays addresses computed here. The address
 * getters read the current value of the backend's routerRunningState and turn addresses that
 * StringUtils.isIpaddressEmpty rejects into empty strings. Remote fetches are written back to the
 * backend, so a later instance can take the cached branch.
 */
package com.talletia.linkpro.ui.router;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.logging.AppUtils;
import app.logging.DebugLog;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.ztelink.reserved.utils.StringUtils;
import com.talletia.ztelink.reserved.utils.WifiManagerUtil;

public class RouterDetailViewModel extends BaseDeviceViewModel {


    public MutableLiveData<RouterInfo> routerInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<RemoteRouterInfo> remoteRouterInfo;
    public LiveData<RouterRunningStateInfo> routerRunningState;

    public RouterDetailViewModel(Application application) {
        super(application);
        // Starts routerInfo with an empty RouterInfo so observers never see null, and keeps
        // loading false until a fetch begins.
        routerInfo.setValue(new RouterInfo());
        loading.setValue(false);
        remoteRouterInfo = AppBackend.getInstance(application).remoteRouterInfo;
        routerRunningState = AppBackend.getInstance(application).routerRunningState;
        if (AppUtils.hasSpecialConnectionState(application)) {
            // Use the cached remote info if present, otherwise request it from the device
            if (remoteRouterInfo.getValue() != null) {
                DebugLog.logDebug("RouterDetailViewModel", "mRemoteRouterInfo imei = " + remoteRouterInfo.getValue().getImeiId());
                loading.setValue(false);
                RouterInfo mRouterInfo = new RouterInfo();
                mRouterInfo.setPhoneNumber(remoteRouterInfo.getValue().getPhoneNumber());
                mRouterInfo.setImeiId(remoteRouterInfo.getValue().getImeiId());
                mRouterInfo.setImsiId(remoteRouterInfo.getValue().getImsiId());
                mRouterInfo.setFirmwareVersion(remoteRouterInfo.getValue().getFirmwareVersion());
                mRouterInfo.setHardwareVersion(remoteRouterInfo.getValue().getHardwareVersion());
                mRouterInfo.setCrVersion(remoteRouterInfo.getValue().getCrVersion());
                mRouterInfo.setIpAddr(remoteRouterInfo.getValue().getIpAddr());
                mRouterInfo.setWanIpAddr(remoteRouterInfo.getValue().getWanIpAddr());
                // Only the IPv6 fields pass through validIpAddress here; the IPv4 WAN fields are
                // copied exactly as received.
                mRouterInfo.setWanIpV6Addr(validIpAddress(remoteRouterInfo.getValue().getWanIpV6Addr()));
                mRouterInfo.setWan2IpAddr(remoteRouterInfo.getValue().getWan2IpAddr());
                mRouterInfo.setWan2IpV6Addr(validIpAddress(remoteRouterInfo.getValue().getWan2IpV6Addr()));
                routerInfo.setValue(mRouterInfo);
            } else {
                DebugLog.logDebug("RouterDetailViewModel", "getRouterInfoDetailTr069");
                fetchRemoteRouterInfo();
            }
        } else {
            fetchRouterInfo();
        }
    }

    public String getWanlan2WanIpAddress() {
        // Requires routerRunningState to hold a value: if getValue() returns null, this line
        // throws NullPointerException. The same holds for every getter below that reads it.
        String ip = routerRunningState.getValue().mWanlan2WanIpaddr;
        if (StringUtils.isIpaddressEmpty(ip)) {
            ip = "";
        }
        return ip;
    }

    public String getWanlan2Ipv6WanIpAddress() {
        String ip = routerRunningState.getValue().mWanlan2Ipv6WanIpaddr;
        if (StringUtils.isIpaddressEmpty(ip)) {
            ip = "";
        }
        return ip;
    }

    public String getWanlan1WanIpAddress() {
        String ip = routerRunningState.getValue().mWanlan1WanIpaddr;
        if (StringUtils.isIpaddressEmpty(ip)) {
            ip = "";
        }
        return ip;
    }

    public String getWanlan1Ipv6WanIpAddress() {
        String ip = routerRunningState.getValue().mWanlan1Ipv6WanIpaddr;
        if (StringUtils.isIpaddressEmpty(ip)) {
            ip = "";
        }
        return ip;
    }

    public final String getWanIpAddress() {
        String ip = routerRunningState.getValue().mWanIpAddr;
        if (StringUtils.isIpaddressEmpty(ip)) {
            ip = "";
        }
        return ip;
    }

    public final String getIpv6WanIpAddress() {
        String ipv6 = routerRunningState.getValue().mIpv6WanIpAddr;
        if (StringUtils.isIpaddressEmpty(ipv6)) {
            ipv6 = "";
        }
        return ipv6;
    }

    /**
     * Applies the same normalization as the getters, but to a supplied string, so copied remote
     * fields can be cleaned. An address that isIpaddressEmpty rejects becomes "", and anything
     * else is returned unchanged.
     */
    public final String validIpAddress(String ip) {
        String ipAddr = ip;
        if (StringUtils.isIpaddressEmpty(ipAddr)) {
            ipAddr = "";
        }
        return ipAddr;
    }

    public final String getServerIpAddress() {
        // In the remote case the address comes from the private linkpro_preferences file under a
        // fixed key, with a fixed default when the key is missing, and routerRunningState is not
        // read at all.
        if (isRemoteSupported()) {
            SharedPreferences preferncemgr = getApplication().getSharedPreferences("linkpro_preferences", android.content.Context.MODE_PRIVATE);
            if (preferncemgr != null) {
                return preferncemgr.getString("MC7010IP", "192.168.254.1");
            }
            return "192.168.254.1";
        }
        // Both WAN values are read before the gateway check, so a null running state throws here
        // even when Wi-Fi reports a gateway.
        String wanAddr = routerRunningState.getValue().mWanIpAddr;
        String wanV6Addr = routerRunningState.getValue().mIpv6WanIpAddr;
        String ipAddr = WifiManagerUtil.getGatewayAddr(getApplication());
        // The Wi-Fi gateway takes priority, then whichever WAN address is present. For example,
        // with no gateway and both IPv4 WAN A and IPv6 WAN B present, the result is A, a newline,
        // then B. With only B present it is B, and with neither it is "".
        if (!StringUtils.isIpaddressEmpty(ipAddr)) {
            return ipAddr;
        } else if (StringUtils.isIpaddressEmpty(wanAddr) && StringUtils.isIpaddressEmpty(wanV6Addr)) {
            return "";
        } else if (StringUtils.isIpaddressEmpty(wanAddr)) {
            return wanV6Addr;
        } else if (StringUtils.isIpaddressEmpty(wanV6Addr)) {
            return wanAddr;
        }
        return wanAddr + "\n" + wanV6Addr;
    }

    public final void fetchRouterInfo() {
        // Raises loading until either callback clears it. Both callbacks use setValue, which
        // LiveData accepts only on the main thread.
        loading.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).getRouterInfo(
                new DeviceManagerEntry.Callback<RouterInfo>() {
                    @Override
                    public void onFailure() {
                        loading.setValue(false);
                    }

                    @Override
                    public void onSuccess(RouterInfo result) {
                        loading.setValue(false);
                        // The device's own address fields are overwritten with values computed in
                        // this class, so the shown addresses follow the gateway and running state
                        // rather than the device reply.
                        result.setIpAddr(getServerIpAddress());
                        result.setWanIpAddr(getWanIpAddress());
                        result.setWanIpV6Addr(getIpv6WanIpAddress());
                        routerInfo.setValue(result);
                        // getServerIpAddress and getWanIpAddress run a second time just to build
                        // this log line.
                        DebugLog.logDebug("RouterDetailViewModel", "IP adress getIpAddressFromDevice" + getServerIpAddress() + ",getWanIpAdress()" + getWanIpAddress());
                    }
                }

        );
    }

    public final void fetchRemoteRouterInfo() {
        loading.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).getRemoteRouterLocal(
                new DeviceManagerEntry.Callback<RemoteRouterInfo>() {
                    @Override
                    public void onFailure() {
                        loading.setValue(false);
                    }

                    @Override
                    public void onSuccess(RemoteRouterInfo result) {
                        DebugLog.logDebug("RouterDetailViewModel", "RemoteRouterInfo" + result);
                        loading.setValue(false);
                        // Caches the reply in the backend's remoteRouterInfo before mapping it;
                        // this is the value the constructor's cached branch reads next time.
                        AppBackend.getInstance(getApplication()).remoteRouterInfo.setValue(result);
                        RouterInfo mRouterInfo = new RouterInfo();
                        mRouterInfo.setPhoneNumber(result.getPhoneNumber());
                        mRouterInfo.setImeiId(result.getImeiId());
                        mRouterInfo.setImsiId(result.getImsiId());
                        mRouterInfo.setFirmwareVersion(result.getFirmwareVersion());
                        mRouterInfo.setHardwareVersion(result.getHardwareVersion());
                        mRouterInfo.setCrVersion(result.getCrVersion());
                        mRouterInfo.setIpAddr(result.getIpAddr());
                        mRouterInfo.setWanIpAddr(result.getWanIpAddr());
                        mRouterInfo.setWanIpV6Addr(validIpAddress(result.getWanIpV6Addr()));
                        mRouterInfo.setWan2IpAddr(result.getWan2IpAddr());
                        mRouterInfo.setWan2IpV6Addr(validIpAddress(result.getWan2IpV6Addr()));
                        routerInfo.setValue(mRouterInfo);
                        // Hands the full remote reply to the backend only after routerInfo has
                        // been published.
                        AppBackend.getInstance(getApplication()).updateRouterInfo(result);
                    }
                }
        );

    }

    public RouterRunningStateInfo.ModemStatus getModemStatus() {
        // Has the same precondition as the address getters: a null running state throws here.
        return routerRunningState.getValue().mModemStatus;
    }

}
