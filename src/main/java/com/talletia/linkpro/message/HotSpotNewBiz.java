/*
 * Caches hotspot state for the app and fills it from HotSpotManager through chained asynchronous
 * callbacks, each starting the next load from its onSuccess. After login, loadModuleCapability
 * starts two independent chains: basic information (chip capabilities, access points with QR
 * codes, chip advanced info, coverage, wake and sleep times, guest limits, weekly schedule) ending
 * in markBasicLoaded, and device information (MAC filter, then connected devices) ending in
 * markDeviceLoaded. basicState and deviceState decide which loads may start and which broadcasts
 * fire. The callback classes of this package write the public fields directly, and results reach
 * listeners as app broadcasts matched by action string.
 */
package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.ZTECallback;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.logging.DebugLog;

import com.talletia.linkpro.LinkProApplication;
import com.talletia.linkpro.compatible.SystemUtils;
import com.talletia.linkpro.compatible.WifiReceiver;
import com.talletia.linkpro.utils.MacManufactureUtil;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.ChipCapability;
import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;
import com.talletia.ztelink.bean.hotspot.GuestLimitationInfo;
import com.talletia.ztelink.bean.hotspot.HotspotWakeSleepWeekInfo;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointList;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoList;
import com.talletia.ztelink.reserved.ahal.bean.ChipCapabilityList;
import com.talletia.ztelink.reserved.ahal.bean.HotspotModuleCapability;
import com.talletia.ztelink.reserved.manager.HotSpotManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotSpotNewBiz extends BaseBiz
{
    /**
     * Set on the first getInstance call; the public constructor can also create instances that
     * this field does not hold.
     */
    public static HotSpotNewBiz instance = null;

    public final String timeModeNitz = "nitz";
    public final String timeModeSntp = "sntp";

    /**
     * Progress of the basic chain: notLoad lets loadModuleCapability start, and only Loaded
     * enables Wi-Fi operations.
     */
    public BaseBiz.LoadState basicState;
    /**
     * Progress of the device chain: while it is Loading, the next connected-device update calls
     * markDeviceLoaded instead of sending change broadcasts.
     */
    public BaseBiz.LoadState deviceState;
    /**
     * Written by ConnectTimeCallback for the client it looked up; empty until then.
     */
    public String connectTime = "";

    public MacFilterInfo macFilterInfo = new MacFilterInfo();
    public ConnectedDeviceList connectedDeviceList = new ConnectedDeviceList();
    public AccessPointList accessPointList = new AccessPointList();
    public HotspotModuleCapability moduleCapability = new HotspotModuleCapability();
    public ChipCapabilityList chipCapabilityList = new ChipCapabilityList();
    public ChipAdvancedInfoList chipAdvancedInfoList = new ChipAdvancedInfoList();
    public QrCodeList qrCodeList = new QrCodeList();
    /**
     * Default coverage, restored by resetBasicState.
     */
    public HotspotCoverageCode coverage = HotspotCoverageCode.short_mode;
    public WakeupAndSleepTime wakeupSleepTime = new WakeupAndSleepTime();
    public HotspotWakeSleepWeekInfo wakeSleepWeekInfo = new HotspotWakeSleepWeekInfo();

    /**
     * Filled by loadSleepTime from the manager's sleep time.
     */
    public int accessTime = 0;

    /**
     * Guest access expiry span from the guest limitation info; AccessTimeCallback also writes it
     * after a successful change.
     */
    public int guestExpireSpan = 0;

    /**
     * Chip index and access-point index of the access point whose SSID matches the phone's current
     * Wi-Fi SSID; starts as {0, 0} and is left unchanged when none matches.
     */
    public int[] accessPointIndexes = {0, 0};

    /**
     * onStart resets both states and caches, so a new object begins at notLoad and can be loaded.
     */
    public HotSpotNewBiz()
    {
        onStart();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; later calls return the
     * cached one.
     */
    public static synchronized HotSpotNewBiz getInstance()
    {
        if (instance == null)
        {
            instance = new HotSpotNewBiz();
        }
        return instance;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        this.resetBasicState();
        this.resetDeviceState();
    }

    /**
     * loadModuleCapability runs first because it needs both states at notLoad; the refresh calls
     * after it only reset on Failure or reload devices that are already Loaded or Operating.
     */
    @Override
    public void onLogined()
    {
        super.onLogined();
        loadModuleCapability();
        refreshBasicState();
        refreshDeviceState();
    }

    /**
     * Clears every basic-info cache and returns basicState to notLoad; loadModuleCapability can
     * run again only if device state is reset too.
     */
    public final void resetBasicState()
    {
        basicState = BaseBiz.LoadState.notLoad;
        accessPointList.clear();
        moduleCapability.clear();
        chipCapabilityList.clear();
        chipAdvancedInfoList.clear();
        coverage = HotspotCoverageCode.short_mode;
        wakeupSleepTime.clear();
        wakeSleepWeekInfo.clear();
        guestExpireSpan = 0;
    }

    /**
     * Returns the device side to notLoad and empties its caches.
     */
    public final void resetDeviceState()
    {
        deviceState = BaseBiz.LoadState.notLoad;
        connectedDeviceList.clear();
        macFilterInfo.clear();
    }

    public final void loadModuleCapability()
    {
        // Starts only from a fully reset object; in any other state the call does nothing, so
        // repeated logins do not start duplicate chains.
        if((basicState == BaseBiz.LoadState.notLoad) && (deviceState == BaseBiz.LoadState.notLoad))
        {
            // Both states are set before the request, so a second call made while it is pending is
            // ignored.
            this.basicState = this.deviceState = BaseBiz.LoadState.Loading;

            ZTECallback moduleCapabilityCallback = new ZTECallback<HotspotModuleCapability>()
            {
                @Override
                public void onSuccess(HotspotModuleCapability hotspotModuleCapability)
                {
                    moduleCapability = hotspotModuleCapability;

                    // Without device support neither chain is started.
                    if (moduleCapability.isSupportDevice())
                    {
                        // The two chains run independently and can finish in either order.
                        loadChipCapabilityList();
                        loadMacFilter();
                    }
                }
            };
            HotSpotManager.getInstance().getHotspotModuleCapability(moduleCapabilityCallback);
        }
    }

    public final void loadChipCapabilityList()
    {
        // refreshChipCapabilities also enters here, so a refresh reruns the whole basic chain and
        // disables Wi-Fi operations until markBasicLoaded.
        basicState = BaseBiz.LoadState.Loading;

        ZTECallback getHotspotChipCapabilityCallback = new ZTECallback<List<ChipCapability>>()
        {
            @Override
            public void onSuccess(List<ChipCapability> chipCapabilityList)
            {
                // The cast requires the manager to deliver an ArrayList; any other List type
                // throws ClassCastException.
                HotSpotNewBiz.this.chipCapabilityList = new ChipCapabilityList((ArrayList<ChipCapability>) chipCapabilityList);

                loadAccessPointList();
            }
        };
        HotSpotManager.getInstance().getChipCapabilityList(getHotspotChipCapabilityCallback);
    }

    public final void loadAccessPointList()
    {
        ZTECallback getAccessPointListCallback = new ZTECallback<List<AccessPointInfo>>()
        {
            @Override
            public void onSuccess(List<AccessPointInfo> accessPointInfoList)
            {
                accessPointList = new AccessPointList(accessPointInfoList);

                // Compares each SSID with the phone's current Wi-Fi SSID; the first match wins.
                for (AccessPointInfo accessPointInfo : accessPointInfoList)
                {
                    if (accessPointInfo.getSsidInfo().getSSID().equals(WifiReceiver.getInstance(LinkProApplication.get()).getSsid()))
                    {
                        accessPointIndexes[0] = accessPointInfo.getChipIndex();
                        accessPointIndexes[1] = accessPointInfo.getAccessPointIndex();
                        break;
                    }
                }

                // QR image requests are started without waiting for them, so the basic chain can
                // finish before every image has arrived.
                loadQrCodes();
                loadChipAdvancedInfoList();
            }
        };
        HotSpotManager.getInstance().getAccessPointList(getAccessPointListCallback);
    }

    public final void loadChipAdvancedInfoList()
    {
        ZTECallback getChipAdvancedInfoListCallback = new ZTECallback<List<ChipAdvancedInfo>>()
        {
            @Override
            public void onSuccess(List<ChipAdvancedInfo> chipAdvancedInfo)
            {
                chipAdvancedInfoList = new ChipAdvancedInfoList((ArrayList<ChipAdvancedInfo>) chipAdvancedInfo);

                loadCoverage();
            }
        };
        HotSpotManager.getInstance().getChipAdvancedInfoList(getChipAdvancedInfoListCallback);
    }

    public final void loadCoverage()
    {
        ZTECallback getHotspotCoverageCallback = new ZTECallback<HotspotCoverageCode>()
        {
            @Override
            public void onSuccess(HotspotCoverageCode coverage)
            {
                HotSpotNewBiz.this.coverage = coverage;

                loadWakeupAndSleepTime();
            }
        };
        HotSpotManager.getInstance().getHotspotCoverage(getHotspotCoverageCallback);
    }

    public final void loadWakeupAndSleepTime()
    {
        ZTECallback getWakeupAndSleepTimeCallback = new ZTECallback<WakeupAndSleepTime>()
        {
            @Override
            public void onSuccess(WakeupAndSleepTime wakeupAndSleepTime)
            {
                wakeupSleepTime = wakeupAndSleepTime;

                loadSleepTime();
            }
        };
        HotSpotManager.getInstance().getWakeupAndSleepTime(getWakeupAndSleepTimeCallback);
    }

    public final void loadSleepTime()
    {
        ZTECallback getSleepTimeCallback = new ZTECallback<Integer>()
        {
            @Override
            public void onSuccess(Integer accessTime)
            {
                HotSpotNewBiz.this.accessTime = accessTime;

                loadGuestLimitation();
            }
        };
        HotSpotManager.getInstance().getSleepTime(getSleepTimeCallback);
    }

    public final void loadGuestLimitation()
    {
        ZTECallback getGuestLimitationInfoCallback = new ZTECallback<GuestLimitationInfo>()
        {
            @Override
            public void onSuccess(GuestLimitationInfo guestLimitationInfo)
            {
                guestExpireSpan = guestLimitationInfo.getGuestAccessExpireSpan();

                loadWakeSleepWeekInfo();
            }
        };
        HotSpotManager.getInstance().getGuestLimitationInfo(getGuestLimitationInfoCallback);
    }

    public final void loadWakeSleepWeekInfo()
    {
        ZTECallback getHotspotWakeSleepWeekInfoCallback = new ZTECallback<HotspotWakeSleepWeekInfo>()
        {
            @Override
            public void onSuccess(HotspotWakeSleepWeekInfo wakeSleepWeekInfo)
            {
                HotSpotNewBiz.this.wakeSleepWeekInfo = wakeSleepWeekInfo;
                // End of the basic chain and the only place in this class that sets basicState to
                // Loaded.
                markBasicLoaded();
            }
        };
        HotSpotManager.getInstance().getHotspotWakeSleepWeekInfo(getHotspotWakeSleepWeekInfoCallback);
    }

    /**
     * Wi-Fi settings can be changed once the basic hotspot information has loaded.
     */
    public boolean isWifiOperateSupported()
    {
        return basicState == BaseBiz.LoadState.Loaded;
    }

    public boolean supportsDevices()
    {
        return this.moduleCapability.isSupportDevice();
    }

    public final void markBasicLoaded()
    {
        basicState = BaseBiz.LoadState.Loaded;
        SystemUtils.sendAppBroadcastAction("HotSpotBiz LoadBasicInformationSuccess");
    }

    public final void markDeviceLoaded()
    {
        deviceState = BaseBiz.LoadState.Loaded;
        SystemUtils.sendAppBroadcastAction("HotSpotBiz LoadDeviceInformationSuccess");
    }

    public final void refreshBasicState()
    {
        // Only a Failure state is reset; data that is loading or loaded is kept.
        if(basicState == BaseBiz.LoadState.Failure)
        {
            resetBasicState();
        }
    }

    public final void refreshDeviceState()
    {
        if(deviceState == BaseBiz.LoadState.Failure)
        {
            resetDeviceState();
        }

        // After a Failure reset deviceState is notLoad, so no reload happens here; the chain must
        // be restarted through loadModuleCapability.
        if(supportsDevices())
        {
            /**
             * Reload connected devices only when device information is
             * already loaded or an operation on it is in progress
             */
            if(deviceState == BaseBiz.LoadState.Loaded || deviceState == BaseBiz.LoadState.Operating)
            {
                loadConnectedDevices();
            }
        }
    }

    public final void loadConnectedDevices()
    {
        ZTECallback getAllStationsCallback = new ZTECallback<List<ConnectedDeviceInfo>>()
        {
            @Override
            public void onSuccess(List<ConnectedDeviceInfo> stationList)
            {
                updateConnectedDevices(stationList);
            }
        };

        HotSpotManager.getInstance().getCurrentlyConnectedWirelessDevicesInfo(getAllStationsCallback);
    }

    public final void loadMacFilter()
    {
        // Marks the device chain in progress so that the first connected-device result calls
        // markDeviceLoaded.
        deviceState = BaseBiz.LoadState.Loading;

        ZTECallback getMacFilterInfoCallback = new ZTECallback<MacFilterInfo>()
        {
            @Override
            public void onSuccess(MacFilterInfo macFilterInfo)
            {
                HotSpotNewBiz.this.macFilterInfo = macFilterInfo;
                // Connected devices are loaded after the filter because ConnectedDeviceList is
                // built together with macFilterInfo.
                loadConnectedDevices();
            }
        };
        HotSpotManager.getInstance().getMacFilterInfo(getMacFilterInfoCallback);
    }

    public final void loadQrCodes()
    {
        if (moduleCapability.isSupportQRCode())
        {
            // One image request per access point; each callback adds its QrCodeInfo to qrCodeList
            // as its response arrives.
            List<AccessPointInfo> accessPointInfoList = accessPointList.getAccessPointInfoList();

            for (int i = 0; i < accessPointInfoList.size(); i++)
            {
                AccessPointInfo accessPointInfo = accessPointInfoList.get(i);
                // Final so the anonymous callback can capture it; each iteration gets its own
                // QrCodeInfo.
                final QrCodeInfo qrcInfo = new QrCodeInfo(accessPointInfo.getChipIndex(), accessPointInfo.getAccessPointIndex());

                ZTECallback getQrcImageCallback = new ZTECallback<Bitmap>()
                {
                    @Override
                    public void onSuccess(Bitmap bitmap)
                    {
                        qrcInfo.setBitmap(bitmap);
                        qrCodeList.addQrCodeInfo(qrcInfo);
                    }
                };

                HotSpotManager.getInstance().getQrcImage(accessPointInfo.getQrCodeUrl(), getQrcImageCallback);
            }
        }
    }

    public final void updateConnectedDevices(List<ConnectedDeviceInfo> connectedDeviceInfoList)
    {
        // Built against the current macFilterInfo.
        ConnectedDeviceList newConnectedDeviceList = new ConnectedDeviceList(connectedDeviceInfoList, macFilterInfo);

        // Both comparisons must run before connectedDeviceList is replaced, because they compare
        // against the previous list.
        boolean hasNewConnections = hasNewDevices(newConnectedDeviceList);
        boolean hasNameChange = hasHostNameChanged(newConnectedDeviceList);
        connectedDeviceList = newConnectedDeviceList;
        // During the initial load no change broadcast is sent; markDeviceLoaded announces the
        // loaded list instead.
        if (deviceState == BaseBiz.LoadState.Loading)
        {
            markDeviceLoaded();
        }
        else
        {
            /**
             * Send Broadcast only when received new information
             */
            if (hasNewConnections)
            {
                SystemUtils.sendAppBroadcastAction("HotSpotBiz Load AttachDevice Once");
            }
            else if(hasNameChange)
            {
                SystemUtils.sendAppBroadcastAction("HotSpotBiz Reload HostName");
            }
        }
    }

    public final void notifyNewDevice(String mac, int number, String hostNames)
    {
        new MacManufactureUtil(getAppContext());
        // A failure while broadcasting is logged rather than thrown to the caller.
        try
        {
            // Broadcasts the number of new devices and their concatenated quoted names under the
            // action STATION_LIST.
            sendBroadcast("STATION_LIST", "count", number, "name", hostNames);
        }
        catch (Exception exception)
        {
            DebugLog.logError("HotSpotNewBiz", "get Resource String \"there_new_link\" error!!!" + "\n" + exception.toString());
        }
    }

    /**
     * Compares a new device list with the cached one: a different size counts as a change even
     * when the list only shrank. Each device whose MAC is not in the cached list, other than the
     * MAC WifiReceiver reports, is counted and has its hostname appended in quotes. Example:
     * cached [A] and new [A, B, C], with B named x and C named y, give count 2, names "x""y",
     * lastIndex 2, and true.
     */
    public final boolean hasNewDevices(ConnectedDeviceList newList)
    {
        boolean isNewDevices = false;

        DeviceNameBuilder deviceNameBuilder = new DeviceNameBuilder();
        List<ConnectedDeviceInfo> newDevices = newList.getDeviceList();
        List<ConnectedDeviceInfo> prevDevices = connectedDeviceList.getDeviceList();

        isNewDevices = (newDevices.size() != prevDevices.size());
        for (int i = 0; i < newDevices.size(); i++)
        {
            ConnectedDeviceInfo devItem = newDevices.get(i);
            if(!deviceNameBuilder.isInConnectedList(devItem))
            {
                /**
                 * Skip the entry whose MAC equals the one reported by WifiReceiver
                 */
                if(!WifiReceiver.getInstance(LinkProApplication.get()).getMacAddress().equalsIgnoreCase(devItem.getMacAddr()))
                {
                    deviceNameBuilder.hostname = devItem.getHostname();
                    deviceNameBuilder.names += deviceNameBuilder.openQuote + deviceNameBuilder.hostname + deviceNameBuilder.closeQuote;
                    deviceNameBuilder.lastIndex = i;
                    deviceNameBuilder.count++;

                    isNewDevices = true;
                }
            }
        }

        // The new-device notification goes out only once device info has loaded, so the initial
        // load does not announce every device as new.
        if(deviceNameBuilder.count > 0 && (deviceState == BaseBiz.LoadState.Loaded || deviceState == BaseBiz.LoadState.Operating))
        {
            notifyNewDevice(newDevices.get(deviceNameBuilder.lastIndex).getMacAddr(), deviceNameBuilder.count, deviceNameBuilder.names);
        }

        return isNewDevices;
    }

    public ConnectedDeviceList copyConnectedDevices()
    {
        return (ConnectedDeviceList)this.connectedDeviceList.clone();
    }

    /**
     * Collects new-device names for one hasNewDevices call; its lookup reads the outer
     * connectedDeviceList, which still holds the previous list while that call runs.
     */
    public class DeviceNameBuilder
    {
        public String names = "";
        public int lastIndex = 0;
        public String hostname = "";
        public String openQuote = "\"";
        public String closeQuote = "\"";
        public int count = 0;

        private DeviceNameBuilder()
        {
        }

        public final boolean isInConnectedList(ConnectedDeviceInfo devItem)
        {
            List<ConnectedDeviceInfo> devices = connectedDeviceList.getDeviceList();
            for (ConnectedDeviceInfo control : devices)
            {
                // MACs are compared without regard to case.
                if (control.getMacAddr().equalsIgnoreCase(devItem.getMacAddr()))
                {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * A duplicate MAC keeps the hostname of its last entry.
     */
    public final Map<String, String> buildMacNameMap(List<ConnectedDeviceInfo> list)
    {
        Map<String, String> map = new HashMap<>();
        for(ConnectedDeviceInfo devInfo : list)
        {
            map.put(devInfo.getMacAddr(), devInfo.getHostname());
        }
        return map;
    }

    /**
     * Only MACs present in both lists are compared, so added or removed devices never count as
     * name changes. Example: old {M: a} and new {M: b, N: c} return true.
     */
    public final boolean hasHostNameChanged(ConnectedDeviceList newList)
    {
        Map<String, String> newList2Map = buildMacNameMap(newList.getDeviceList());
        Map<String, String> oldList2Map = buildMacNameMap(connectedDeviceList.getDeviceList());
        for(String mac : oldList2Map.keySet())
        {
            if(newList2Map.containsKey(mac) && !oldList2Map.get(mac).equals(newList2Map.get(mac)))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Restarts the basic chain from chip capabilities, as ChipCapabilityRefreshCallback does after
     * a successful change.
     */
    public void refreshChipCapabilities()
    {
        loadChipCapabilityList();
    }

    public final void sendBroadcast(String action, String key1, Serializable value1, String key2, Serializable value2)
    {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(key1, value1);
        intent.putExtra(key2, value2);

        // Sent through LocalBroadcastManager, so only receivers registered inside this app's
        // process get it.
        LocalBroadcastManager.getInstance(getAppContext()).sendBroadcast(intent);
    }

}
