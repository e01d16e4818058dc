/*
 * Adapts the app's DeviceManagerApi calls onto the SDK's device, hotspot, extra, PPP, network,
 * update and internet-Wi-Fi managers. Each method turns app models into SDK beans, starts an
 * asynchronous SDK call with a LocalTransferCallback, and in that callback converts the SDK answer
 * back for a DeviceManagerEntry.Callback; SDK error codes are dropped and become a plain
 * onFailure(). Some calls chain several requests, such as polling data, then traffic totals, then
 * the daily list. State is shared across methods: the singleton, the last PollingData (which
 * getAccessPoints needs first), the static readiness flag driven from the backend's LiveData, and
 * a remote-support flag that both feature loaders write to shared preferences.
 */
package com.talletia.linkpro.devicemanager;

import com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceConnectionInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.SimStatus;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiExtendInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiSpeedInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WpsParams;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.SimCardStatus;
import com.talletia.ztelink.bean.device.WifiSpeedStatus;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.bean.mesh.RemoveMeshDeviceParam;
import com.talletia.ztelink.bean.ppp.data.DialMode;
import com.talletia.ztelink.reserved.httptransfer.HttpHelper;
import com.talletia.ztelink.reserved.manager.DeviceManager;
import com.talletia.ztelink.reserved.manager.ExtraManager;
import com.talletia.ztelink.reserved.manager.HotSpotManager;
import com.talletia.ztelink.reserved.manager.InternetWifiManager;
import com.talletia.ztelink.reserved.manager.NetworkManager;
import com.talletia.ztelink.reserved.manager.PppManager;
import com.talletia.ztelink.reserved.manager.UpdateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.logging.DebugLog;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnProfileInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.ppp.ApnProfile;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import app.logging.NetworkOperatorUtils;
import android.widget.Toast;
import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigItemInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.AutoUpdateParams;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.ztelink.bean.device.data.ModemStatusCode;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.HotSpotBandCode;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.HotspotSecurityMode;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;
import com.talletia.ztelink.bean.ppp.data.CpeMode;
import com.talletia.ztelink.bean.ppp.CpeConnectionMode;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.bean.update.AutoUpdateSetting;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanSettings;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupWifiAndWebPasswordInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.UpdatePackageInfoOdu;
import com.talletia.linkpro.ui.detail.ChildGroupItem;
import com.talletia.linkpro.ui.detail.ChildGroupResult;
import com.talletia.ztelink.bean.device.ChildGroupListBean;
import com.talletia.ztelink.bean.device.DeviceBasicInfo;
import com.talletia.ztelink.bean.device.DeviceExtendInfo;
import com.talletia.ztelink.bean.device.InitialSetupWifiAndWebPasswordBean;
import com.talletia.ztelink.bean.mesh.MeshDevice;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.bean.ppp.TrafficAlertInformation;
import com.talletia.ztelink.bean.update.PackageInfo;
import com.talletia.ztelink.bean.update.data.UserChoice;
import device.LocalDevice;
import android.preference.PreferenceManager;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigExtraParameterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.SignalRecord;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.device.PPPoEMoveData;
import com.talletia.ztelink.bean.device.SignalRecordInfo;
import com.talletia.ztelink.bean.device.SignalResult;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;
import com.talletia.ztelink.bean.ppp.ApnConfigExtraParameter;
import com.talletia.ztelink.bean.ppp.DataRoamSwitchStatus;
import device.DeviceFeatures;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfoCustom;
import com.talletia.linkpro.devicemanager.deviceinfo.LedInfo;
import com.talletia.ztelink.bean.device.LedBean;
import com.talletia.ztelink.bean.device.LoginResult;
import com.talletia.ztelink.bean.device.PPPoEMoveStatusBean;
import com.talletia.ztelink.bean.device.WifiMoveData;
import com.talletia.ztelink.bean.device.WifiMoveStatusBean;
import com.talletia.ztelink.bean.device.WifiOpimizeStatus;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;
import com.talletia.ztelink.bean.ppp.DailyFlowTrafficInfo;
import com.talletia.ztelink.bean.ppp.DailyTrafficInfo;
import com.talletia.ztelink.bean.ppp.DataTrafficInfo;
import com.talletia.ztelink.reserved.ahal.bean.IndicatorCustom;
import com.talletia.linkpro.devicemanager.deviceinfo.MobileNetworkData;
import com.talletia.ztelink.bean.device.LoginStatusInfo;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.internetwifi.InternetWifiSwitchState;
import com.talletia.ztelink.bean.mesh.TopoDevice;
import com.talletia.ztelink.bean.network.NetworkData;
import com.talletia.ztelink.bean.network.ScanNetworkResult;
import com.talletia.ztelink.bean.network.data.NetworkDataType;
import com.talletia.ztelink.reserved.manager.SdkManager;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupFlagInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.UpdatePackageInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.ui.tool.wifi.CoverageSettings;
import com.talletia.ztelink.bean.device.DeviceOnLineState;
import com.talletia.ztelink.bean.device.GuestWiFiLeftTimeBean;
import com.talletia.ztelink.bean.device.InitialSetupFlagBean;
import com.talletia.ztelink.bean.hotspot.ApChannelInfo;
import com.talletia.ztelink.bean.hotspot.GuestLimitationInfo;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.mesh.OnlineDevice;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.linkpro.devicemanager.deviceinfo.RDInfo;
import com.talletia.ztelink.bean.device.RDInfoBean;
import com.talletia.ztelink.bean.ppp.CableDualWlanParamters;
import com.talletia.linkpro.devicemanager.deviceinfo.GuestApLimitationInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfoWithDataInfo;

/**
 * Every callback-style method here returns at once and reports later through the SDK callback, so
 * a caller must not expect its DeviceManagerEntry.Callback to have fired when the method returns.
 * Success paths that carry a Result forward result.isSuccess(), so onSuccess(false) means the SDK
 * answered but the operation was refused, while onFailure() means the SDK request itself failed.
 */
public class LocalDeviceManager implements DeviceManagerApi {

  /**
   * Empty abstract subclass of SdkCallback that gives every SDK callback in this class one type
   * name. Each subclass must implement onSuccess(T) and onFailure(int); every onFailure in this
   * class discards the int error code and calls the app callback's no-argument onFailure.
   */
  public abstract static class LocalTransferCallback<T> extends SdkCallback<T> {}

  /**
   * Set on the first getInstance call and returned unchanged by every later call.
   */
  public static LocalDeviceManager instance;
  /**
   * Preference key under which loadFeatureConfig and loadOduFeatureConfig store the remote-support
   * flag in the default shared preferences.
   */
  public static String rememberSupportRemoteStateKey = "KEY_REMEMBER_SUPPORT_REMOTE_STATE";
  /**
   * Last readiness value accepted by setManagerActive; it starts false. getIduDeviceBasicInfo
   * reads it: while it is false, that method pushes TRUE into isRebootingLiveData, which runs
   * setManagerActive(true) through the observer and sets this flag so later calls skip that push.
   */
  public static boolean rememberedRemoteState;
  public SharedPreferences sharedPreferences;
  public boolean enabled = false;
  /**
   * Holds the application context taken in the constructor, so the long-lived singleton does not
   * keep a reference to whatever Activity or Service created it.
   */
  public Context context;
  /**
   * SDK manager singletons, fetched once in the constructor and kept for the life of this object;
   * the m-prefixed fields declared further down point at the same objects.
   */
  public DeviceManager deviceManager;
  public HotSpotManager hotSpotManager;
  public ExtraManager extraManager;
  public PppManager pppManager;
  public NetworkManager networkManager;
  public UpdateManager updateManager;
  public InternetWifiManager internetWifiManager;

  /**
   * Most recent PollingData, written by getRouterRunningState, getDataPlanInfo and
   * PollingDataCallback through setPollingData. getAccessPoints fails at once while this is still
   * null, so a polling call must succeed before access points can be listed.
   */
  public PollingData pollingData;

  /**
   * Construction order matters: the application context is taken first, the HTTP helper is
   * initialised with it before any manager is fetched, the managers are stored under both field
   * names, the device manager is initialised, and the backend listener is registered last on the
   * main thread.
   */
  public LocalDeviceManager(Context appContext) {
    // Takes the application context so that later Toasts, preference writes and AppBackend lookups
    // do not depend on the lifetime of the caller's context.
    context = appContext.getApplicationContext();
    // Initialises the HTTP layer with the application context before any SDK manager is fetched or
    // called.
    HttpHelper.getInstance().init(context);
    deviceManager = DeviceManager.getInstance();
    hotSpotManager = HotSpotManager.getInstance();
    extraManager = ExtraManager.getInstance();
    pppManager = PppManager.getInstance();
    networkManager = NetworkManager.getInstance();
    updateManager = UpdateManager.getInstance();
    internetWifiManager = InternetWifiManager.getInstance();
    // Copies each manager into its m-prefixed alias; later methods use either name, and both names
    // refer to the same manager object.
    mHotSpotManager = hotSpotManager;
    mPppManager = pppManager;
    mDeviceManager = deviceManager;
    mUpdateManager = updateManager;
    mInternetWifiManager = internetWifiManager;

    // Initialises the device manager at once with a null callback; setManagerActive later
    // de-initialises or re-initialises it when the observed backend value changes.
    deviceManager.initManagerForCallback(null);

    // Posted to the main looper because LiveData.observeForever may only be called on the main
    // thread, while the constructor can run on any thread.
    mainHandler.post(() -> registerBackendListener());
  }

  /**
   * Lazy singleton: the context argument is used only when the first instance is built, and every
   * later call ignores it and returns the stored instance.
   */
  public static LocalDeviceManager getInstance(Context context) {
    if (instance == null) instance = new LocalDeviceManager(context);
    return instance;
  }

  // Initializes or releases the SDK manager whenever the observed backend state changes.
  private void setManagerActive(Boolean backendReady) {
    // Repeated values return early, so the manager is never de-initialised or initialised twice in
    // a row. Because the flag starts false, a first value of false does nothing. Example: emitted
    // values true, true, false run initManagerForCallback once and then deinitManager once. The
    // Boolean is unboxed in this comparison, so a null value would throw NullPointerException.
    if (rememberedRemoteState == backendReady) return;
    rememberedRemoteState = backendReady;
    // False releases the SDK manager; true re-initialises it with a null callback, the same call
    // the constructor makes.
    if (!backendReady) {
      deviceManager.deinitManager();
    } else {
      deviceManager.initManagerForCallback(null);
    }
  }

  /**
   * Handler bound to the main looper. Field initialisers run before the constructor body, so this
   * handler already exists when the constructor posts the listener registration to it.
   */
  public Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Registers setManagerActive as a permanent observer of the backend's isRebootingLiveData; it is
   * never removed, so it stays active for the life of the process. Each emitted Boolean goes
   * straight to setManagerActive.
   */
  private void registerBackendListener() {
    AppBackend.getInstance(context)
        .isRebootingLiveData
        .observeForever(
            this::setManagerActive);
  }

  // = = = = = = = = = = = = = = = = = = = =
  // Local implementation
  // = = = = = = = = = = = = = = = = = = = =

  @Override
  public void removeMeshDevice(RemoveMeshDeviceParam param,
                               DeviceManagerEntry.Callback<Boolean> onFinishCallback) {
    // Forwards the parameter unchanged; the Result's success flag, not the fact that the SDK
    // answered, is what the caller receives.
    deviceManager.removeMeshDevice(param, new LocalTransferCallback<Result>() {
      @Override
      public void onFailure(int errorCode) {
        onFinishCallback.onFailure();
      }

      @Override
      public void onSuccess(Result result) {
        // Passes result.isSuccess(), so the caller can get onSuccess(false) when the SDK replied
        // but refused the removal; the same pattern is used by every Result-returning method in
        // this class.
        onFinishCallback.onSuccess(result.isSuccess());
      }
    });
  }

  @Override
  public void setWifiExtend(WifiExtendInfo wifiExtendInfo,
                            DeviceManagerEntry.Callback<Boolean> onFinishCallback) {

    // Starts a ChipAdvancedInfo with the chip index and the indexSetting selector. Exactly one
    // more field is then copied, chosen by indexSetting.
    ChipAdvancedInfo chipAdvancedInfo = new ChipAdvancedInfo();
    chipAdvancedInfo.setChipIndex(wifiExtendInfo.getChipIndex());
    chipAdvancedInfo.setIndexSetting(wifiExtendInfo.getindexSetting());

    // The selector picks one field: 1 copies the wireless mode, 2 the bandwidth and 4 the channel;
    // any other value sends only the chip and the selector. Example: indexSetting 2 with bandwidth
    // 3 sends chip, 2 and bandwidth 3, leaving wireless mode and channel at the bean's defaults.
    if( wifiExtendInfo.getindexSetting() == 1 )
      chipAdvancedInfo.setWirelessMode(wifiExtendInfo.getWirelessMode());
    else if( wifiExtendInfo.getindexSetting() == 2 )
      chipAdvancedInfo.setBandWidth( wifiExtendInfo.getBandWidth() );
    else if( wifiExtendInfo.getindexSetting() == 4 )
      chipAdvancedInfo.setChannel( wifiExtendInfo.getChannel() );

    // The whole bean goes to the hotspot manager; success maps to result.isSuccess().
    hotSpotManager.setChipAdvancedInfo(chipAdvancedInfo, new LocalTransferCallback<Result>() {
      @Override
      public void onFailure(int errorCode) {
        onFinishCallback.onFailure();
      }

      @Override
      public void onSuccess(Result result) {
        onFinishCallback.onSuccess(result.isSuccess());
      }
    });
  }

  @Override
  public void getIndicateLightInfoOdu(DeviceManagerEntry.Callback<String> onFinishCallback) {
    // Returns the SDK's string unchanged; no parsing takes place here.
    deviceManager.getIndicateLightInfoOdu(new LocalTransferCallback<String>() {
      @Override
      public void onFailure(int errorCode) {
        onFinishCallback.onFailure();
      }

      @Override
      public void onSuccess(String result) {
        onFinishCallback.onSuccess(result);
      }
    });
  }

  @Override
  public void addSignalQualityRecord(int index, long detectTime, String location,
                                   int quality,
                                   DeviceManagerEntry.Callback<Boolean> onFinishCallback) {
    // Adapter that turns the SDK Result into a Boolean for the caller.
    LocalTransferCallback<Result> callback = new LocalTransferCallback<Result>() {
      @Override
      public void onFailure(int errorCode) {
        onFinishCallback.onFailure();
      }

      @Override
      public void onSuccess(Result result) {
        onFinishCallback.onSuccess(result.isSuccess());
      }
    };
    // The record's index, detect time, location and quality go to the SDK in the same order they
    // were received.
    deviceManager.addSignalQualityRecord(index, detectTime, location, quality, callback);
  }

  @Override
  public void setMobileDataSwitch(boolean enable,
                               DeviceManagerEntry.Callback<Boolean> onFinishCallback) {
    LocalTransferCallback<Result> callback = new LocalTransferCallback<Result>() {
      @Override
      public void onFailure(int errorCode) {
        onFinishCallback.onFailure();
      }

      @Override
      public void onSuccess(Result result) {
        onFinishCallback.onSuccess(result.isSuccess());
      }
    };

    // Maps the boolean onto the SDK's switch enum: true becomes SWITCH_ON and false becomes
    // SWITCH_OFF.
    pppManager.setMobileDataSwitch(enable ? SwitchStatus.SWITCH_ON : SwitchStatus.SWITCH_OFF,
        callback);
  }

  @Override
  public void getClientConnections(
      final DeviceManagerEntry.Callback<List<ClientDeviceConnectionInfo>> onFinishCallback) {
    // The local variable has the same name as the nested LocalTransferCallback class. The new
    // expression still resolves to the class because it sits in a type position.
    LocalTransferCallback<Map<String, String>> LocalTransferCallback =
        new LocalTransferCallback<Map<String, String>>() {
          @Override
          public void onFailure(int errorCode) {
            onFinishCallback.onFailure();
          }

          @Override
          public void onSuccess(Map<String, String> connectionInfoMap) {
            List<ClientDeviceConnectionInfo> deviceConnectionInfos = new ArrayList<>();
            if (connectionInfoMap == null || connectionInfoMap.isEmpty()) {
              onFinishCallback.onSuccess(deviceConnectionInfos);
              return;
            }
            Map<String, String> loseMacMap = new HashMap<>();
            Map<String, String> accessPointInfoMap = new HashMap<>();
            // Sorts the entries by key prefix. A plain entry's value must parse as a long, or
            // Long.parseLong throws NumberFormatException inside this callback and the caller is
            // never answered.
            for (Map.Entry<String, String> e : connectionInfoMap.entrySet()) {
              if (e.getKey().startsWith("lose_mac")) {
                loseMacMap.put(e.getKey(), e.getValue());
              } else if (e.getKey().startsWith("access_point_info")) {
                accessPointInfoMap.put(e.getKey(), e.getValue());
              } else {
                ClientDeviceConnectionInfo deviceConnectionInfo = new ClientDeviceConnectionInfo();
                deviceConnectionInfo.mMAC = e.getKey();
                deviceConnectionInfo.mConnectionTime = Long.parseLong(e.getValue());
                deviceConnectionInfos.add(deviceConnectionInfo);
              }
            }

            // "lose_mac" values are "connectionTime,chipIndex,accessPointIndex"
            if (!loseMacMap.isEmpty()) {
              // Each lose_mac value becomes an entry with an empty MAC whose chip and access-point
              // indexes come straight from the value. Example: "1700,1,0" gives connection time
              // 1700, chip 1 and access point 0. A value with fewer than three fields throws
              // ArrayIndexOutOfBoundsException.
              for (Map.Entry<String, String> entry : loseMacMap.entrySet()) {
                ClientDeviceConnectionInfo deviceConnectionInfo = new ClientDeviceConnectionInfo();
                deviceConnectionInfo.mMAC = "";
                String loseMac = entry.getValue();
                String[] lose = loseMac.split(",");
                deviceConnectionInfo.mConnectionTime = Long.parseLong(lose[0]);
                int chipIndex = Integer.parseInt(lose[1]);
                int accessPointIndex = Integer.parseInt(lose[2]);
                deviceConnectionInfo.mChipIndex = chipIndex;
                deviceConnectionInfo.mAccessPointIndex = accessPointIndex;
                deviceConnectionInfos.add(deviceConnectionInfo);
              }
            }
            // When only access_point_info keys were present, no entries exist, so success is
            // reported with the empty list.
            if (deviceConnectionInfos.size() <= 0) {
              onFinishCallback.onSuccess(deviceConnectionInfos);
              return;
            } else {
              // "access_point_info" values are "chipIndex,accessPointIndex,mac,..."
              for (ClientDeviceConnectionInfo deviceConnectionInfo : deviceConnectionInfos) {
                String mac = deviceConnectionInfo.mMAC;
                // With no access_point_info values there is nothing to match, so each entry keeps
                // its default indexes, or the ones taken from lose_mac.
                if (accessPointInfoMap.size() <= 0) {
                  continue;
                }
                for (Map.Entry<String, String> entry : accessPointInfoMap.entrySet()) {
                  String chipAndApInfo = entry.getValue();
                  String[] lose = chipAndApInfo.split(",");
                  // Skips values with fewer than three fields, because such a value holds indexes
                  // but no MAC to match against.
                  if (null == lose || lose.length < 3) continue;
                  List<String> accessPointMacList = Arrays.asList(lose);
                  // The first two fields must be integers; a non-numeric field throws
                  // NumberFormatException and aborts the whole callback.
                  int chipIndex = Integer.parseInt(accessPointMacList.get(0));
                  int accessPointIndex = Integer.parseInt(accessPointMacList.get(1));
                  // The contains check compares against every field, including the two index
                  // fields. An empty MAC from a lose_mac entry therefore matches only a value that
                  // contains an empty field, such as "0,1,,X".
                  if (accessPointMacList.contains(mac)) {
                    deviceConnectionInfo.mChipIndex = chipIndex;
                    deviceConnectionInfo.mAccessPointIndex = accessPointIndex;
                    break;
                  }
                }
              }
              onFinishCallback.onSuccess(deviceConnectionInfos);
            }
          }
        };
    hotSpotManager.getConnectedDeviceDuration(LocalTransferCallback);
  }

  @Override
  public void getWifiSpeed(final DeviceManagerEntry.Callback<WifiSpeedInfo> onFinishCallback) {
    LocalTransferCallback<WifiSpeedStatus> wifiSpeedStatusLocalTransferCallback =
        new LocalTransferCallback<WifiSpeedStatus>() {
          @Override
          public void onFailure(int errorCode) {
            onFinishCallback.onFailure();
          }

          @Override
          public void onSuccess(WifiSpeedStatus wifiSpeedStatus) {
            // The switch counts as on only when the SDK string is exactly "1"; "0", any other text
            // and null all give false. The high-priority MAC is copied unchanged.
            WifiSpeedInfo wifiSpeedInfo = new WifiSpeedInfo();
            wifiSpeedInfo.setEnable("1".equals(wifiSpeedStatus.getWifi_speed_control_enable()) ?
                true : false);
            wifiSpeedInfo.setHighMac(wifiSpeedStatus.getHighMac());
            onFinishCallback.onSuccess(wifiSpeedInfo);
          }
        };
    deviceManager.getWifiSpeed(wifiSpeedStatusLocalTransferCallback);
  }

  @Override
  public void setAccessPoint(BackendAccessPointInfo accessPointInfo,
                             DeviceManagerEntry.Callback<Boolean> onFinishCallback) {
    LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
      @Override
      public void onFailure(int errorCode) {
        onFinishCallback.onFailure();
      }

      @Override
      public void onSuccess(Result result) {
        onFinishCallback.onSuccess(result.isSuccess());
      }
    };

    // Converts through toAccessPointInfo; a null argument becomes a null AccessPointInfo, which is
    // passed on to the SDK as is.
    hotSpotManager.setAccessPointInfo(toAccessPointInfo(accessPointInfo), localTransferCallback);
  }

  @Override
  public void getCableParameters(final DeviceManagerEntry.Callback<CableParameters> onFinishCallback) {
    LocalTransferCallback<com.talletia.ztelink.bean.ppp.CableParameters> localTransferCallback =
        new LocalTransferCallback<com.talletia.ztelink.bean.ppp.CableParameters>() {
          @Override
          public void onFailure(int errorCode) {
            onFinishCallback.onFailure();
          }

          @Override
          public void onSuccess(com.talletia.ztelink.bean.ppp.CableParameters cableParameters) {
            // A null SDK answer is still a success, reported as a freshly built CableParameters
            // with its default fields.
            CableParameters cableParameters1 = new CableParameters();
            if (cableParameters == null) {
              onFinishCallback.onSuccess(cableParameters1);
              return;
            }

            // Starts from UNKNOW, so any SDK cable mode without a case below stays UNKNOW. A null
            // cable mode would make the switch throw NullPointerException.
            CableParameters.CableConnectionMode mode = CableParameters.CableConnectionMode.UNKNOW;
            switch (cableParameters.getCpeConnectionMode().getCableMode()) {
              case PPPOE:
                mode = CableParameters.CableConnectionMode.PPPOE;
                break;
              case DHCP:
                mode = CableParameters.CableConnectionMode.DHCP;
                break;
              case STATIC:
                mode = CableParameters.CableConnectionMode.STATIC;
                break;
              case MULTIWAN:
                mode = CableParameters.CableConnectionMode.MULTIWAN;
                break;
              default:
                break;
            }
            cableParameters1.mCableConnectionMode = mode;

            // The static WAN parameters are copied in constructor order: address, netmask,
            // gateway, primary DNS, secondary DNS. getCpeStaticParam must not be null.
            CableParameters.CableStaticParam cableStaticParam =
                new CableParameters.CableStaticParam(cableParameters.getCpeStaticParam().getStaticWanIpaddr(),
                    cableParameters.getCpeStaticParam().getStaticWanNetmask(),
                    cableParameters.getCpeStaticParam().getStaticWanGateway(),
                    cableParameters.getCpeStaticParam().getStaticWanPrimaryDns(),
                    cableParameters.getCpeStaticParam().getStaticWanSecondaryDns());
            cableParameters1.mCableStaticParam = cableStaticParam;

            // Reference value for the three dial-mode checks below: only AUTO_DIAL maps to the
            // app's AUTO_DIAL, and every other SDK dial mode, including null, maps to MANUAL_DIAL.
            DialMode dialMode = DialMode.AUTO_DIAL;

            // The main PPPoE parameters: username, password, mapped dial mode and the action value
            // passed through.
            CableParameters.CablePppoeParam cablePppoeParam =
                new CableParameters.CablePppoeParam(cableParameters.getCpePppoeParam().getPppoeUsername(),
                    cableParameters.getCpePppoeParam().getPppoePassword(),
                    cableParameters.getCpePppoeParam().getPppoeDialMode() == dialMode ? CableParameters.CablePppoeParam.PPPOEDialMode.AUTO_DIAL :
                        CableParameters.CablePppoeParam.PPPOEDialMode.MANUAL_DIAL,
                    cableParameters.getCpePppoeParam().getAction());
            cableParameters1.mCablePppoeParam = cablePppoeParam;

            // First dual-WLAN PPPoE block: the same credential and dial-mode mapping, plus the
            // first link's PPPoE and DHCP status strings.
            CableParameters.CpePppoeParamDualWlan mPppoeParamDualWlan1 = new CableParameters.CpePppoeParamDualWlan(cableParameters.getCpePppoeParamWlan1().getPppoeUsername(),
                cableParameters.getCpePppoeParamWlan1().getPppoePassword(),
                cableParameters.getCpePppoeParamWlan1().getPppoeDialMode() == dialMode ? CableParameters.CpePppoeParamDualWlan.PPPOEDialMode.AUTO_DIAL :
                    CableParameters.CpePppoeParamDualWlan.PPPOEDialMode.MANUAL_DIAL,
                cableParameters.getCpePppoeParamWlan1().getWlan_wanlan1_pppoe_status(),
                cableParameters.getCpePppoeParamWlan1().getWlan_wanlan1_dhcp_status());
            cableParameters1.mCpePppoeParamDualWlan1 = mPppoeParamDualWlan1;

            // Second dual-WLAN block, read from the second link's getters in the same layout as
            // the first.
            CableParameters.CpePppoeParamDualWlan mPppoeParamDualWlan2 = new CableParameters.CpePppoeParamDualWlan(cableParameters.getCpePppoeParamWlan2().getPppoeUsername(),
                cableParameters.getCpePppoeParamWlan2().getPppoePassword(),
                cableParameters.getCpePppoeParamWlan2().getPppoeDialMode() == dialMode ? CableParameters.CpePppoeParamDualWlan.PPPOEDialMode.AUTO_DIAL :
                    CableParameters.CpePppoeParamDualWlan.PPPOEDialMode.MANUAL_DIAL,
                cableParameters.getCpePppoeParamWlan2().getWlan_wanlan2_pppoe_status(),
                cableParameters.getCpePppoeParamWlan2().getWlan_wanlan2_dhcp_status());

            cableParameters1.mCpePppoeParamDualWlan2 = mPppoeParamDualWlan2;

            onFinishCallback.onSuccess(cableParameters1);
          }
        };
    pppManager.getCpeCableParameter(localTransferCallback);
  }

  @Override
  public void getClientDevices(
      final DeviceManagerEntry.Callback<List<ClientDeviceInfo>> onFinishCallback) {
    // Two SDK requests in sequence: wireless clients first, then wired clients from inside the
    // wireless success. The caller gets one combined list, or onFailure if either request fails;
    // partial results are never reported.
    HotSpotManager.getInstance().getCurrentlyConnectedWirelessDevicesInfo(
        new LocalTransferCallback<List<ConnectedDeviceInfo>>() {

          // These lists belong to the anonymous callback object, so each getClientDevices call
          // starts with fresh, empty lists.
          List<ClientDeviceInfo> clientWirelessDeviceList = new ArrayList<>();
          List<ClientDeviceInfo> clientWiredDeviceList = new ArrayList<>();

          @Override
          public void onFailure(int errorCode) {
            onFinishCallback.onFailure();
          }

          @Override
          public void onSuccess(List<ConnectedDeviceInfo> connectedWirelessDevicesInfos) {
            // A null or empty wireless result is not an error; the wired request still runs, and
            // the combined list then holds only wired clients.
            if (connectedWirelessDevicesInfos != null && !connectedWirelessDevicesInfos.isEmpty()) {
              for (ConnectedDeviceInfo connectedWirelessDeviceInfo :
                  connectedWirelessDevicesInfos) {
                ClientDeviceInfo info = new ClientDeviceInfo();
                info.mHostName = connectedWirelessDeviceInfo.getHostname();
                info.mMAC = connectedWirelessDeviceInfo.getMacAddr();
                info.mIP = connectedWirelessDeviceInfo.getIpAddr();
                // Uses the index when it is set and falls back to ssid_index when the index is
                // empty or null; TextUtils.isEmpty treats null as empty.
                info.mIndex = TextUtils.isEmpty(connectedWirelessDeviceInfo.getIndex()) ?
                    connectedWirelessDeviceInfo.getSsid_index() : connectedWirelessDeviceInfo.getIndex();
                // Wireless entries get an index but no LAN connect time; wired entries below get a
                // connect time but no index.
                info.mDeviceAccessType = ClientDeviceInfo.DeviceAccessType.WIRELESS_DEVICE;
                info.mAddressType = ClientDeviceInfo.DeviceAddressTypeEnum
                    .getDeviceAddressTypeEnum(connectedWirelessDeviceInfo.getAddressType());
                clientWirelessDeviceList.add(info);
              }
            }
            // The wired request starts only after the wireless answer, so the wireless list is
            // complete before the two are merged.
            hotSpotManager
                .getCurrentlyConnectedWiredDevicesInfo(
                    new LocalTransferCallback<List<ConnectedDeviceInfo>>() {
                      @Override
                      public void onFailure(int errorCode) {
                        onFinishCallback.onFailure();
                      }

                      @Override
                      public void onSuccess(List<ConnectedDeviceInfo> connectedWiredDevicesInfos) {
                        if (connectedWiredDevicesInfos != null
                            && !connectedWiredDevicesInfos.isEmpty()) {
                          for (ConnectedDeviceInfo connectedWiredDeviceInfo :
                              connectedWiredDevicesInfos) {
                            ClientDeviceInfo info = new ClientDeviceInfo();
                            info.mHostName = connectedWiredDeviceInfo.getHostname();
                            info.mMAC = connectedWiredDeviceInfo.getMacAddr();
                            info.mIP = connectedWiredDeviceInfo.getIpAddr();
                            info.mDeviceAccessType = ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE;
                            info.mAddressType = ClientDeviceInfo.DeviceAddressTypeEnum.getDeviceAddressTypeEnum(connectedWiredDeviceInfo.getAddressType());
                            info.mLanConnectTime = connectedWiredDeviceInfo.getConnect_time();
                            clientWiredDeviceList.add(info);
                          }
                        }
                        // The result lists every wireless client first, then every wired client,
                        // each group in the order the SDK returned it.
                        List<ClientDeviceInfo> all = new ArrayList<>();
                        all.addAll(clientWirelessDeviceList);
                        all.addAll(clientWiredDeviceList);
                        onFinishCallback.onSuccess(all);
                      }
                    });
          }
        });
  }

  @Override
  public void setWpsParams(WpsParams wpsParams, DeviceManagerEntry.Callback<Boolean> onFinishCallback) {
    // The WPS target is identified by chip and access-point index; only the SSID is filled in its
    // SsidInfo.
    AccessPointInfo pointToSet = new AccessPointInfo(wpsParams.getChipIndex(), wpsParams.getAccessPointIndex());
    DebugLog.logDebug("LocalDeviceManager","openWps.paramToSet = "+wpsParams.getChipIndex()+",point = "+wpsParams.getAccessPointIndex());
    SsidInfo ssidInfo = new SsidInfo();
    ssidInfo.setSsid(wpsParams.getSSID());
    pointToSet.setSsidInfo(ssidInfo);

    // Push-button is the default; only PIN maps to PIN, and any other app mode stays PBC. The PIN
    // string is passed in both cases.
    WpsModeCode wpsMode = WpsModeCode.PBC;
    switch (wpsParams.getWpsMode()) {
      case PIN:
        wpsMode = WpsModeCode.PIN;
        break;
      default:
        break;
    }
    hotSpotManager.openWps(pointToSet, wpsMode, wpsParams.getPin(), new LocalTransferCallback<Result>() {
      @Override
      public void onFailure(int errorCode) {
        onFinishCallback.onFailure();
      }

      @Override
      public void onSuccess(Result result) {
        onFinishCallback.onSuccess(result.isSuccess());
      }
    });

  }

  @Override
  public void unlockSim(String pin, String puk, DeviceManagerEntry.Callback<SimStatus> onFinishCallback) {
    LocalTransferCallback<SimCardStatus> localTransferCallback = new LocalTransferCallback<SimCardStatus>() {
      @Override
      public void onFailure(int errorCode) {
        onFinishCallback.onFailure();
      }

      @Override
      public void onSuccess(SimCardStatus simCardStatus) {
        // Maps the SDK SIM status field by field; the modem state goes through toModemStatus, so
        // an unlisted state becomes MODEM_SIM_UNDETECTED.
        SimStatus simStatus = new SimStatus(simCardStatus.getLeftInputPinTimes(),
            simCardStatus.getLeftInputPukTimes(),
            simCardStatus.isPinProtectedEnabled(),
            toModemStatus(simCardStatus.getStatus()),
            simCardStatus.isOperateSuccess());
        onFinishCallback.onSuccess(simStatus);
      }
    };
    // Both the PIN and the PUK are sent in a single unlockPuk call.
    deviceManager.unlockPuk(pin, puk, localTransferCallback);
  }

  @Override
  public void savePmfSettings(int i, DeviceManagerEntry.Callback<Boolean> onFinishCallback) {
    LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
      @Override
      public void onFailure(int errorCode) {
        onFinishCallback.onFailure();
      }

      @Override
      public void onSuccess(Result result) {
        onFinishCallback.onSuccess(result.isSuccess());
      }
    };

    // The integer PMF setting is passed to the SDK unchanged.
    hotSpotManager.savePmfSettings( i,localTransferCallback );
  }


    @Override
    public void getRouterRunningState(final DeviceManagerEntry.Callback<RouterRunningStateInfo> callback) {
        LocalTransferCallback<PollingData> pollingCallback = new LocalTransferCallback<PollingData>() {
            @Override
            public void onSuccess(final PollingData pollingData) {
                // Stores the polling data before any mapping, so getAccessPoints can proceed even
                // if the mapping below throws.
                LocalDeviceManager.setPollingData(LocalDeviceManager.this, pollingData);
                final RouterRunningStateInfo state = new RouterRunningStateInfo();
                DebugLog.logDebug("LocalDeviceManager", "PollingData = " + pollingData);
                // The getter chains here have no null checks; polling data lacking its PPP,
                // device, battery, update or meshed-update section throws inside this callback,
                // and the caller is then never answered.
                DebugLog.logDebug("LocalDeviceManager", "mSpnNameData = " + pollingData.getPppInfo().getSpn_name_data());

                state.mSpnB1Flag = pollingData.getPppInfo().getSpn_b1_flag();
                state.mSpnB2Flag = pollingData.getPppInfo().getSpn_b2_flag();
                state.mSpnNameData = pollingData.getPppInfo().getSpn_name_data();
                state.Voltameter_have_or_not = pollingData.getDeviceInfo().getVoltameter_have_or_not();
                state.zte_support_vsim = pollingData.getDeviceInfo().getZte_support_vsim();
                state.mSimcardRoam = pollingData.getPppInfo().isRoam();
                state.mNetworkProvider = pollingData.getPppInfo().getNetworkProvider();
                // The raw network type is turned into a generation label by NetworkOperatorUtils,
                // which needs the application context.
                state.mNetworkType = NetworkOperatorUtils.getNetworkGeneration(
                        LocalDeviceManager.getAppContext(LocalDeviceManager.this),
                        pollingData.getPppInfo().getNetworkType());
                state.mBatteryPercent = pollingData.getBatteryInfo().getBatteryPercent();
                state.mSignal = pollingData.getPppInfo().getSignal();
                state.mDownloadRate = pollingData.getPppInfo().getDownloadRate();
                state.mUploadRate = pollingData.getPppInfo().getUploadRate();
                state.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
                state.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
                state.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
                state.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();
                // Only DATA maps to DATA; every other limit unit becomes TIME.
                state.mDataVolumeLimitUnit = pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA ?
                        RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
                // Counts as connected for PPP_CONNECTED, IPV4_IPV6_CONNECTED and IPV6_CONNECTED
                // only; every other PPP status, including connecting states, gives false.
                state.mPPPConnected = pollingData.getPppInfo().getConnectionState() == PppStatus.PPP_CONNECTED
                        || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV4_IPV6_CONNECTED
                        || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV6_CONNECTED;
                state.mBatteryCharging = pollingData.getBatteryInfo().getBatteryCharging();
                state.mBatteryExist = pollingData.getBatteryInfo().getBatteryExist();
                state.mWanIpAddr = pollingData.getPppInfo().getWanIpaddr();
                state.mIpv6WanIpAddr = pollingData.getPppInfo().getIpv6WanIpaddr();
                state.mMeshRole = pollingData.getDeviceInfo().getMeshRole();
                state.isWanNetworkingConnect = pollingData.getDeviceInfo().isWanNetworkingConnect();
                state.mWifiStartMode = pollingData.getDeviceInfo().getWifiStartMode();
                state.mOpmsWanAutoMode = pollingData.getDeviceInfo().getOpmsWanAutoMode();
                state.mDhcpWanStatus = pollingData.getDeviceInfo().getDhcpWanStatus();
                state.mStaticWanStatus = pollingData.getDeviceInfo().getStaticWanStatus();
                state.mPppoeStatus = pollingData.getDeviceInfo().getPppoeStatus();
                state.mTr069UserImprovFlag = pollingData.getDeviceInfo().getTr069UserImprovFlag();
                state.mTr069UserImprovNotifyFlag = pollingData.getDeviceInfo().getTr069UserImprovNotifyFlag();
                state.mTr069ZteLinkFlag = pollingData.getDeviceInfo().getTr069ZteLinkFlag();
                state.mChip2SupporGuestSsidNum = pollingData.getDeviceInfo().getWifi_attr_chip2_support_ssid_num();
                state.mSupporSpeedControl = pollingData.getDeviceInfo().getWifi_attr_support_speed_control();
                state.wifi_lbd_enable = pollingData.getDeviceInfo().getWifi_lbd_enable();
                state.wifi_pmf_enable = pollingData.getDeviceInfo().getifi_pmf_enable();
                state.wifi_pmf_enable1 = pollingData.getDeviceInfo().getifi_pmf_enable1();
                state.wifi_syncparas_flag = pollingData.getDeviceInfo().getWifi_syncparas_flag();
                state.wifi_beamform_enable = pollingData.getDeviceInfo().getWifi_beamform_enable();
                state.mPortStatus = pollingData.getDeviceInfo().getPort_status();
                state.mDmUpdateSuccessfulTime = pollingData.getUpdateInfo().getUpdateSuccessfulTime();
                state.mWanlan1LinkState = pollingData.getPppInfo().getMwan_wanlan1_link_state();
                state.mWanlan2LinkState = pollingData.getPppInfo().getMwan_wanlan2_link_state();
                state.mWanlan1LinkMode = pollingData.getPppInfo().getMwan_wanlan1_link_mode();
                state.mWanlan2LinkMode = pollingData.getPppInfo().getMwan_wanlan2_link_mode();
                state.mWlan1UploadRate = pollingData.getPppInfo().getMwan_wanlan1_linkup_speed();
                state.mWlan1DownloadRate = pollingData.getPppInfo().getMwan_wanlan1_linkdown_speed();
                state.mWlan2UploadRate = pollingData.getPppInfo().getMwan_wanlan2_linkup_speed();
                state.mWlan2DownloadRate = pollingData.getPppInfo().getMwan_wanlan2_linkdown_speed();
                // Hybrid support is true only for the exact string "1".
                state.mSupportHybrid = "1".equals(pollingData.getDeviceInfo().getHybrid_mode_enable());
                state.mAlgSipEnable = pollingData.getDeviceInfo().getAlg_sip_enable();
                state.isLogined = pollingData.getDeviceInfo().isLogined();
                state.mWifiOptimization = pollingData.getPppInfo().getWifi_attr_support_ap_scan();
                state.mSupportWifiMove = pollingData.getPppInfo().getWifi_attr_support_wifi_moving();
                state.mDDNSfunction = pollingData.getPppInfo().getDDNS_function_enable();
                state.NATsetting = pollingData.getPppInfo().getNAT_setting_function_enable();
                state.mIfHasSelect = pollingData.getPppInfo().getIf_has_select();
                state.mSelectOp = pollingData.getPppInfo().getSelect_op();
                state.mWifiNfcFlag = pollingData.getPppInfo().getWeb_wifi_nfc_flag();
                state.mWifiNfcSwitch = pollingData.getPppInfo().getWeb_wifi_nfc_switch();
                state.mMeshRunningState = pollingData.getPppInfo().getMesh_deploying_status();
                state.mMeshIsDeployed = pollingData.getPppInfo().getWifi_mesh_deployed();
                state.mWifiAcsTime = pollingData.getPppInfo().getWifi_2g_acs_time();
                state.mPrivacyReadFlag = pollingData.getDeviceInfo().getPrivacy_read_flag();
                state.mZteSalesRegisterEnable = pollingData.getDeviceInfo().getZte_sales_register_enable();
                state.mWanlan1WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan1_wan_ipaddr();
                state.mWanlan2WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan2_wan_ipaddr();
                state.mWanlan1Ipv6WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan1_ipv6_wan_ipaddr();
                state.mWanlan2Ipv6WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan2_ipv6_wan_ipaddr();
                // Coverage support is true for everything except the exact string "0". Example:
                // "1", "" and null all give true; "0" gives false.
                state.mSupporCoverage = !("0").equals(pollingData.getDeviceInfo().getWifi_attr_support_coverage_setting());
                state.DynamicMax = pollingData.getDeviceInfo().getWifi_attr_support_dynamic_max_access();
                DebugLog.logDebug("LocalDeviceManager", "mWanlan1WanIpaddr = " + state.mWanlan1WanIpaddr +
                        ",mWanlan2WanIpaddr = " + state.mWanlan2WanIpaddr +
                        ",mWanlan1Ipv6WanIpaddr = " + state.mWanlan1Ipv6WanIpaddr +
                        ",mWanlan2Ipv6WanIpaddr = " + state.mWanlan2Ipv6WanIpaddr +
                        ",mMeshIsDeployed = " + state.mMeshIsDeployed +
                        ",coverage support = " + pollingData.getDeviceInfo().getWifi_attr_support_coverage_setting());
                //获取Cable连接类型
                switch (pollingData.getDeviceInfo().getCableMode()) {
                    // There is no default branch, so a cable mode without a case leaves
                    // cableConnectionMode at its initial value, and a null mode throws
                    // NullPointerException.
                    case DHCP:
                        state.cableConnectionMode = CableParameters.CableConnectionMode.DHCP;
                        break;
                    case PPPOE:
                        state.cableConnectionMode = CableParameters.CableConnectionMode.PPPOE;
                        break;
                    case STATIC:
                        state.cableConnectionMode = CableParameters.CableConnectionMode.STATIC;
                        break;
                    case MULTIWAN:
                        state.cableConnectionMode = CableParameters.CableConnectionMode.MULTIWAN;
                        break;
                    case UNKNOW:
                        state.cableConnectionMode = CableParameters.CableConnectionMode.UNKNOW;
                        break;
                }
                //获取WAN连接模式
                switch (pollingData.getDeviceInfo().getCpeConnectionMode()) {
                    // LTE_BRIDGE maps to the app's BRIDGE and the other names match one to one;
                    // any other mode leaves mWanMode at its initial value.
                    case CABLE:
                        state.mWanMode = RouterRunningStateInfo.WanMode.CABLE;
                        break;
                    case MULTICABLE:
                        state.mWanMode = RouterRunningStateInfo.WanMode.MULTICABLE;
                        break;
                    case WIRELESS:
                        state.mWanMode = RouterRunningStateInfo.WanMode.WIRELESS;
                        break;
                    case LTE_BRIDGE:
                        state.mWanMode = RouterRunningStateInfo.WanMode.BRIDGE;
                        break;
                    case AUTO:
                        state.mWanMode = RouterRunningStateInfo.WanMode.AUTO;
                        break;
                    case AUTOWIRELESS:
                        state.mWanMode = RouterRunningStateInfo.WanMode.AUTOWIRELESS;
                        break;
                }

                // Converted through toModemStatus, so a modem code without a case becomes
                // MODEM_SIM_UNDETECTED.
                state.mModemStatus = LocalDeviceManager.convertModemStatus(LocalDeviceManager.this,
                        pollingData.getDeviceInfo().getModemState());

                DebugLog.logDebug("LocalDeviceManager", "getModemState() = " + pollingData.getDeviceInfo().getModemState() +
                        "data.getUpdateInfo().getUpdateStatus() = " + pollingData.getUpdateInfo().getUpdateStatus());

                // Maps update statuses one to one; a status without a case leaves
                // mUpdateStatusCode at its initial value.
                switch (pollingData.getUpdateInfo().getUpdateStatus()) {

                    case UPDATE_IDLE:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_IDLE;
                        break;
                    case UPDATE_CHECK_CHECKING:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING;
                        break;
                    case UPDATE_CHECK_NO_NEW_PACKAGE:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE;
                        break;
                    case UPDATE_CHECK_FAILED:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_FAILED;
                        break;
                    case UPDATE_CHECK_OPTIONAL_PACKAGE:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE;
                        break;
                    case UPDATE_CHECK_CRITICAL_PACKAGE:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE;
                        break;
                    case UPDATE_DOWNLOAD_DOWNLOADING:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING;
                        break;
                    case UPDATE_DOWNLOAD_FAILED:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_FAILED;
                        break;
                    case UPDATE_DOWNLOAD_VERIFY_FAILED:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_VERIFY_FAILED;
                        break;
                    case UPDATE_LOW_BATTERY:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_LOW_BATTERY;
                        break;
                    case UPDATE_PACKAGE_DOWNLOADED:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_PACKAGE_DOWNLOADED;
                        break;
                    case UPDATE_INSTALLING:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_INSTALLING;
                        break;
                    case UPDATE_RESULT_SUCCESS:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_SUCCESS;
                        break;
                    case UPDATE_RESULT_FAIL:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_FAIL;
                        break;
                    case UPDATE_NETWORK_UNAVAILABLE:
                        state.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_NETWORK_UNAVAILABLE;
                        break;
                }
                // Each mesh firmware string is trimmed; a null string would throw
                // NullPointerException here.
                state.mFotaInfoOfMeshMaster = pollingData.getMeshedUpdateInfo().getMaster_device_information().trim();
                state.mFotaInfoOfMeshSlaver1 = pollingData.getMeshedUpdateInfo().getSlaver_device_information_1().trim();
                state.mFotaInfoOfMeshSlaver2 = pollingData.getMeshedUpdateInfo().getSlaver_device_information_2().trim();
                state.mFotaInfoOfMeshSlaver3 = pollingData.getMeshedUpdateInfo().getSlaver_device_information_3().trim();
                // The caller is answered only after every field above has been set.
                callback.onSuccess(state);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        // Starts the single polling request that this whole mapping depends on.
        extraManager.getPollingData(pollingCallback);
    }

    @Override
    public void getRestartTime(final DeviceManagerEntry.Callback<RestartAndRestartTimeInfo> callback) {
        LocalTransferCallback<RetartAndRestartTime> timeCallback = new LocalTransferCallback<RetartAndRestartTime>() {
            @Override
            public void onSuccess(RetartAndRestartTime retartAndRestartTime) {
                // Copies every reboot schedule field unchanged: enable flag, mode, day-of-month,
                // day-of-week, both hours, both minutes and both time-frame values.
                RestartAndRestartTimeInfo restartAndRestartTime = new RestartAndRestartTimeInfo();
                restartAndRestartTime.setRebootEnable(retartAndRestartTime.getReboot_schedule_enable());
                restartAndRestartTime.setRebootMode(retartAndRestartTime.getReboot_schedule_mode());
                restartAndRestartTime.setRebootDod(retartAndRestartTime.getReboot_dod());
                restartAndRestartTime.setRebootDow(retartAndRestartTime.getReboot_dow());
                restartAndRestartTime.setRebootHour1(retartAndRestartTime.getReboot_hour1());
                restartAndRestartTime.setRebootHour2(retartAndRestartTime.getReboot_hour2());
                restartAndRestartTime.setRebootMin1(retartAndRestartTime.getReboot_min1());
                restartAndRestartTime.setRebootMin2(retartAndRestartTime.getReboot_min2());
                restartAndRestartTime.setRebootTimeFrame1(retartAndRestartTime.getReboot_timeframe_hours1());
                restartAndRestartTime.setRebootTimeFrame2(retartAndRestartTime.getReboot_timeframe_hours2());
                callback.onSuccess(restartAndRestartTime);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        hotSpotManager.getRestartAndRestartTimeInfo(timeCallback);
    }

    @Override
    public void setIndicateLight(IndicateLightInfo indicateLightInfo, final DeviceManagerEntry.Callback<Boolean> callback, boolean useNewNvForLedNight) {
        // Only the older night_mode setters are filled; useNewNvForLedNight is passed to the SDK
        // unchanged together with the bean.
        IndicateLightBean indicateLightBean = new IndicateLightBean();
        indicateLightBean.setNight_mode_end_time(indicateLightInfo.getmEndTime());
        indicateLightBean.setNight_mode_start_time(indicateLightInfo.getmStartTime());
        indicateLightBean.setNight_mode_switch(indicateLightInfo.getmFunctionIsOpened());
        // The lamp flag from the app model goes into the close-all-LED field.
        indicateLightBean.setNight_mode_close_all_led(indicateLightInfo.getmLampOpened());
        LocalTransferCallback<Result> resultCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        // The third argument is the caller's useNewNvForLedNight flag, passed through unchanged.
        deviceManager.setIndicateLightInfo(indicateLightBean, resultCallback, useNewNvForLedNight);
    }

    @Override
    public void getIndicateLight(final DeviceManagerEntry.Callback<IndicateLightInfo> callback) {
        LocalTransferCallback<IndicateLightBean> lightCallback = new LocalTransferCallback<IndicateLightBean>() {
            @Override
            public void onSuccess(IndicateLightBean indicateLightBean) {
                IndicateLightInfo light = new IndicateLightInfo();
                // The flag is read from getWebConfigValue with the key "USE_NEW_NV". When the current
                // device is locked, the value from getOduWebConfigValue for the same key replaces
                // it.
                String supportNewNv = LocalDeviceManager.this.getWebConfigValue("USE_NEW_NV");
                boolean oduLocking = AppBackend.getInstance(LocalDeviceManager.getAppContext(LocalDeviceManager.this))
                        .isCurrentDeviceLocked();
                if(oduLocking){
                    supportNewNv = LocalDeviceManager.this.getOduWebConfigValue("USE_NEW_NV");
                }
                DebugLog.logDebug("LocalDeviceManager","supportNewNv = " + supportNewNv);
                //支持新接口
                if (!TextUtils.isEmpty(supportNewNv) && !"false".equals(supportNewNv)) {
                    DebugLog.logDebug("LocalDeviceManager", "Led_night_mode_switch = " + indicateLightBean.getLed_night_mode_switch());
                    light.setmFunctionIsOpened(indicateLightBean.getLed_night_mode_switch());
                    light.setmStartTime(indicateLightBean.getLed_night_mode_start_time());
                    light.setmEndTime(indicateLightBean.getLed_night_mode_end_time());

                } else {
                    //不支持新接口
                    DebugLog.logDebug("LocalDeviceManager", "Led_night_mode_switch = " + indicateLightBean.getNight_mode_switch());
                    light.setmFunctionIsOpened(indicateLightBean.getNight_mode_switch());
                    light.setmStartTime(indicateLightBean.getNight_mode_start_time());
                    light.setmEndTime(indicateLightBean.getNight_mode_end_time());

                }
                // The lamp flag always comes from the night_mode close-all-LED field, whichever
                // branch supplied the times.
                light.setmLampOpened(indicateLightBean.getNight_mode_close_all_led());
                callback.onSuccess(light);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();

            }
        };
        deviceManager.getIndicateLightInfo(lightCallback);
    }

    @Override
    public void getApnProfile(final DeviceManagerEntry.Callback<ApnProfileInfo> callback) {
        LocalTransferCallback<ApnProfile> profileCallback = new LocalTransferCallback<ApnProfile>() {
            @Override
            public void onSuccess(ApnProfile apnProfile) {
                // Pdp type, current index, APN mode and both profile lists are passed to the app
                // model as the SDK returned them.
                ApnProfileInfo profile = new ApnProfileInfo();
                profile.setmPdpType(apnProfile.getPdpType());
                profile.setmCurrentIndex(apnProfile.getCurrentIndex());
                profile.setmApnModeType(apnProfile.getApnMode());
                profile.setmApnManualProfileList(apnProfile.getApnManualProfileList());
                profile.setmApnAutoProfileList(apnProfile.getApnAutoProfileList());
                callback.onSuccess(profile);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();

            }
        };
        pppManager.getApnProfileInfo(profileCallback);
    }

    @Override
    public void setCablePppoe(CableParameters.CablePppoeParam param, final DeviceManagerEntry.Callback<Boolean> callback) {
        // Builds the SDK PPPoE bean from the app parameters; only AUTO_DIAL maps to AUTO_DIAL and
        // anything else becomes MANUAL_DIAL.
        com.talletia.ztelink.bean.ppp.CableParameters.CpePppoeParam cpePppoeParam =
                new com.talletia.ztelink.bean.ppp.CableParameters.CpePppoeParam(
                        param.mUsername,
                        param.mPassword,
                        param.mDialMode == CableParameters.CablePppoeParam.PPPOEDialMode.AUTO_DIAL ?
                                DialMode.AUTO_DIAL : DialMode.MANUAL_DIAL, param.mPpoeAction);
        LocalTransferCallback<Result> resultCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        pppManager.setCpePppoeModeAndParameter(cpePppoeParam, resultCallback);
    }

    @Override
    public void shutDownDevice(final DeviceManagerEntry.Callback<Boolean> callback) {
        // Shutdown has no parameters; the caller learns only whether the SDK accepted it.
        deviceManager.shutDown(new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();

            }
        });
    }
    /**
     * Log tag used by some methods; others pass the same text as a literal.
     */
    private static final String TAG = "LocalDeviceManager";

    @Override
    public void setMeshIndicateLight(MeshReIndicateLightData data, Callback<Boolean> callback) {
        // The mesh light data is passed unchanged.
        deviceManager.setMeshReIndicateLightInfo(data, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public String getWebConfigValue(String key) {
        // Returns whatever the SDK's getWebConfigValue gives for the key. No other processing
        // happens here.
        return deviceManager.getWebConfigValue(key);
    }

    @Override
    public void setGuestTimeDelay(Callback<Boolean> callback) {
        // Asks the SDK to extend guest Wi-Fi time; no value is supplied from the app side.
        deviceManager.setWifiGuestTimeDelay(new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void setApnConfig(ApnConfigItemInfo apnConfigItemInfo, Callback<Boolean> callback) {
        // Copies the APN item field by field: pdp type, index, profile name, APN mode, and the
        // IPv4 and IPv6 auth mode, password, username and APN.
        APNConfigItem item = new APNConfigItem();
        item.setPdptype(apnConfigItemInfo.getmPdpType());
        item.setIndex(apnConfigItemInfo.getmIndex());
        item.setProfileName(apnConfigItemInfo.getmProfileName());
        item.setApnMode(apnConfigItemInfo.getmApnMode());
        item.setIpv4PppAuthMode(apnConfigItemInfo.getmIpv4PppAuthMode());
        item.setIpv4PppPassword(apnConfigItemInfo.getmIpv4PppPassword());
        item.setIpv4PppUsername(apnConfigItemInfo.getmIpv4PppUsername());
        item.setIpv4WanApn(apnConfigItemInfo.getmIpv4WanApn());
        item.setIpv6PppAuthMode(apnConfigItemInfo.getmIpv6PppAuthMode());
        item.setIpv6PppPassword(apnConfigItemInfo.getmIpv6PppPassword());
        item.setIpv6PppUsername(apnConfigItemInfo.getmIpv6PppUsername());
        item.setIpv6WanApn(apnConfigItemInfo.getmIpv6WanApn());
        DebugLog.logDebug(TAG, item.toString());
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                // Failure shows a long toast on the application context and then calls
                // callback.onFailure().
                Toast.makeText(LocalDeviceManager.getAppContext(LocalDeviceManager.this),
                        LocalDeviceManager.getAppContext(LocalDeviceManager.this).getString(R.string.error_failed_to_apply_new_config), Toast.LENGTH_LONG).show();
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        // createApn receives the fully filled item.
        pppManager.createApn(item, localTransferCallback);
    }

    @Override
    public void getOnlineClients(Callback<List<ClientDeviceInfo>> callback) {
        // One SDK request, for wireless clients only; wired clients are not included in this list.
        HotSpotManager.getInstance().getCurrentlyConnectedWirelessDevicesInfo(new LocalTransferCallback<List<ConnectedDeviceInfo>>() {
            // Result list held by the callback object and filled only in onSuccess.
            List<ClientDeviceInfo> clientWirelessDeviceList = new ArrayList<>();

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(List<ConnectedDeviceInfo> zTEConnectedDeviceInfos) {
                // A null or empty list reports success with an empty list when no wireless
                // clients are connected.
                if (zTEConnectedDeviceInfos == null || zTEConnectedDeviceInfos.isEmpty()) {
                    callback.onSuccess(clientWirelessDeviceList);
                    return;
                }
                for (ConnectedDeviceInfo zTEConnectedDeviceInfo : zTEConnectedDeviceInfos) {
                    ClientDeviceInfo info = new ClientDeviceInfo();
                    info.mHostName = zTEConnectedDeviceInfo.getHostname();
                    info.mMAC = zTEConnectedDeviceInfo.getMacAddr();
                    info.mIP = zTEConnectedDeviceInfo.getIpAddr();
                    // The same index fallback as getClientDevices: ssid_index is used when the
                    // index is empty or null.
                    info.mIndex = TextUtils.isEmpty(zTEConnectedDeviceInfo.getIndex()) ? zTEConnectedDeviceInfo.getSsid_index() : zTEConnectedDeviceInfo.getIndex();
                    // Every entry returned here is tagged as wireless. getOfflineDevices does not set
                    // the access type or the address type.
                    info.mDeviceAccessType = ClientDeviceInfo.DeviceAccessType.WIRELESS_DEVICE;
                    info.mAddressType = ClientDeviceInfo.DeviceAddressTypeEnum.getDeviceAddressTypeEnum(zTEConnectedDeviceInfo.getAddressType());
                    clientWirelessDeviceList.add(info);
                }
                callback.onSuccess(clientWirelessDeviceList);
            }
        });
    }

    @Override
    public void getWifiCoverageMode(Callback<WifiCoverageMode> callback) {
        LocalTransferCallback<HotspotCoverageCode> localTransferCallback = new LocalTransferCallback<HotspotCoverageCode>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(HotspotCoverageCode zteHotspotCoverageCode) {
                WifiCoverageMode mode;
                // short_mode and every unlisted code map to MODE_NEAR, because the default label
                // falls through into the short_mode case. A null code would throw
                // NullPointerException.
                switch (zteHotspotCoverageCode) {
                    case auto_mode:
                        mode = WifiCoverageMode.MODE_AUTO;
                        break;
                    case medium_mode:
                        mode = WifiCoverageMode.MODE_STANDARD;
                        break;
                    case long_mode:
                        mode = WifiCoverageMode.MODE_PENETRATE;
                        break;
                    default:
                    case short_mode:
                        mode = WifiCoverageMode.MODE_NEAR;
                }
                callback.onSuccess(mode);
            }
        };
        hotSpotManager.getHotspotCoverage(localTransferCallback);
    }

    /**
     * Enriches access points, in place, with radio settings taken from the chip-advanced list. If
     * either list is null or empty, the method returns and changes nothing.
     */
    public final void applyChipAdvancedInfo(List<BackendAccessPointInfo> info, List<ChipAdvancedInfo> zteChipAdvancedInfos) {
        if (info == null || info.isEmpty() || zteChipAdvancedInfos == null || zteChipAdvancedInfos.isEmpty()) {
            return;
        }
        // For each access point, the first chip entry with the same chip index supplies country
        // code, band, channel, wireless mode and bandwidth; access points without a matching chip
        // keep their values.
        for (BackendAccessPointInfo backendAccessPointInfo : info) {
            int chipIndex = backendAccessPointInfo.mChipIndex;
            for (ChipAdvancedInfo item : zteChipAdvancedInfos) {
                if (chipIndex == item.getChipIndex()) {
                    backendAccessPointInfo.mCountryCode = item.getCountryCode();
                    // Only BAND_2_4_GHZ maps to 2.4 GHz; every other band value is treated as 5
                    // GHz.
                    backendAccessPointInfo.mBand = item.getBand() == HotSpotBandCode.BAND_2_4_GHZ ?
                            BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ :
                            BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ;
                    backendAccessPointInfo.mChannel = item.getChannel();
                    BackendAccessPointInfo.WirelessMode mode;
                    // Integer wireless-mode codes map to named modes. Code 4 and every unlisted
                    // code become BGN. Example: 6 gives ANAC, 9 gives BGN.
                    switch (item.getWirelessMode()) {
                        case 0:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_B;
                            break;
                        case 1:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_G;
                            break;
                        case 2:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_N;
                            break;
                        case 3:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_BG;
                            break;
                        case 5:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_A;
                            break;
                        case 6:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_ANAC;
                            break;
                        case 7:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_AN;
                            break;
                        case 8:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_AN_X;
                            break;
                        default:
                        case 4:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_BGN;
                            break;
                    }
                    backendAccessPointInfo.mWirelessMode = mode;
                    BackendAccessPointInfo.ChannelBandWidth bandWidth;
                    // Bandwidth codes: 0 and any unlisted code give 20 MHz; 1 is 20/40, 2 is 40, 3
                    // is 80, 4 is 20/40/80, 5 is 160 and 6 is 20/40/80/160. Example: 3 gives
                    // CHANNEL_BANDWIDTH_80.
                    switch (item.getBandWidth()) {
                        case 0:
                        default:
                            bandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20;
                            break;
                        case 1:
                            bandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20_40;
                            break;
                        case 2:
                            bandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_40;
                            break;
                        case 3:
                            bandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_80;
                            break;
                        case 4:
                            bandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20_40_80;
                            break;
                        case 5:
                            bandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_160;
                            break;
                        case 6:
                            bandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20_40_80_160;
                            break;
                    }
                    backendAccessPointInfo.mBandWidth = bandWidth;
                    // Stops at the first matching chip, so later entries with the same chip index
                    // are ignored.
                    break;
                }
            }
        }
    }

    @Override
    public void setApnMode(int index, ApnModeType mode, PdpType pdpType, Callback<Boolean> callback) {
        LocalTransferCallback<Result> localCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        // Manual mode sends the index and PDP type; any other mode calls the automatic setter,
        // which takes neither value.
        if (mode == ApnModeType.MANUAL) {
            pppManager.setManualDefaultApn(index, pdpType, localCallback);
        } else {
            pppManager.setAutoDefaultApn(localCallback);
        }
    }

    @Override
    public void getOfflineDevices(Callback<List<ClientDeviceInfo>> callback) {
        // Offline entries carry a last-connect time but no access type or address type.
        deviceManager.getOfflineDevicesInfo(new LocalTransferCallback<List<ConnectedDeviceInfo>>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(List<ConnectedDeviceInfo> zTEConnectedDeviceInfos) {
                List<ClientDeviceInfo> clients = new ArrayList<>();
                // As in getOnlineClients, a null or empty result still reports success, with an
                // empty list.
                if (zTEConnectedDeviceInfos == null || zTEConnectedDeviceInfos.isEmpty()) {
                    callback.onSuccess(clients);
                    return;
                }
                for (ConnectedDeviceInfo zTEConnectedDeviceInfo : zTEConnectedDeviceInfos) {
                    ClientDeviceInfo info = new ClientDeviceInfo();
                    info.mHostName = zTEConnectedDeviceInfo.getHostname();
                    info.mMAC = zTEConnectedDeviceInfo.getMacAddr();
                    info.mIP = zTEConnectedDeviceInfo.getIpAddr();
                    // Unlike the online lists, the index is taken as is, with no ssid_index
                    // fallback.
                    info.mIndex = zTEConnectedDeviceInfo.getIndex();
                    info.mLastConnectTime = zTEConnectedDeviceInfo.getLast_time();
                    clients.add(info);
                }
                callback.onSuccess(clients);
            }
        });
    }

    /**
     * Maps SDK modem codes one to one; every unlisted code becomes MODEM_SIM_UNDETECTED. A null
     * code throws NullPointerException at the switch. Example: modem_waitpin gives MODEM_WAITPIN.
     */
    public final RouterRunningStateInfo.ModemStatus toModemStatus(ModemStatusCode code) {
        RouterRunningStateInfo.ModemStatus status;
        switch (code) {
            case modem_ready:
                status = RouterRunningStateInfo.ModemStatus.MODEM_READY;
                break;
            case modem_online:
                status = RouterRunningStateInfo.ModemStatus.MODEM_ONLINE;
                break;
            case modem_offline:
                status = RouterRunningStateInfo.ModemStatus.MODEM_OFFLINE;
                break;
            case modem_waitpin:
                status = RouterRunningStateInfo.ModemStatus.MODEM_WAITPIN;
                break;
            case modem_waitpuk:
                status = RouterRunningStateInfo.ModemStatus.MODEM_WAITPUK;
                break;
            case modem_detected:
                status = RouterRunningStateInfo.ModemStatus.MODEM_DETECTED;
                break;
            case modem_undetected:
                status = RouterRunningStateInfo.ModemStatus.MODEM_UNDETECTED;
                break;
            case modem_handover:
                status = RouterRunningStateInfo.ModemStatus.MODEM_HANDOVER;
                break;
            case modem_imsi_lock:
                status = RouterRunningStateInfo.ModemStatus.MODEM_IMSI_LOCK;
                break;
            case modem_sim_destroy:
                status = RouterRunningStateInfo.ModemStatus.MODEM_SIM_DESTROY;
                break;
            case modem_imsi_waitnck:
                status = RouterRunningStateInfo.ModemStatus.MODEM_IMSI_WAITNCK;
                break;
            case modem_init_complete:
                status = RouterRunningStateInfo.ModemStatus.MODEM_INIT_COMPLETE;
                break;
            default:
                status = RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED;
        }
        return status;
    }

    @Override
    public void getAutoUpdateParams(Callback<AutoUpdateParams> callback) {
        LocalTransferCallback<AutoUpdateSetting> localCallback = new LocalTransferCallback<AutoUpdateSetting>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(AutoUpdateSetting autoUpdateSetting) {
                // Copies the roaming flag, the interval in days and the auto-mode flag one to one.
                AutoUpdateParams setting = new AutoUpdateParams();
                setting.setEnableUpdateWhenRoam(autoUpdateSetting.isEnableUpdateWhenRoam());
                setting.setIntervalDay(autoUpdateSetting.getIntervalDay());
                setting.setEnableAutoMode(autoUpdateSetting.isEnableAutoMode());
                callback.onSuccess(setting);
            }
        };
        updateManager.getAutoUpdateSetting(localCallback);
    }

    @Override
    public void setWifiCoverageMode(WifiCoverageMode wifiCoverageMode, String token, Callback<Boolean> callback) {
        HotspotCoverageCode coverageCode;
        // Inverse of the mapping in getWifiCoverageMode: MODE_NEAR and any other mode become
        // short_mode.
        switch (wifiCoverageMode) {
            case MODE_AUTO:
                coverageCode = HotspotCoverageCode.auto_mode;
                break;
            case MODE_STANDARD:
                coverageCode = HotspotCoverageCode.medium_mode;
                break;
            case MODE_PENETRATE:
                coverageCode = HotspotCoverageCode.long_mode;
                break;
            default:
                coverageCode = HotspotCoverageCode.short_mode;
                break;
        }
        hotSpotManager.setHotspotCoverage(coverageCode, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    /**
     * Converts the app access point into the SDK bean; a null input returns null, and the callers
     * hand that null on to the SDK.
     */
    public final AccessPointInfo toAccessPointInfo(BackendAccessPointInfo info) {
        if (info == null) {
            return null;
        }
        // Chip and access-point index identify the target, then QR URL, hotspot switch and guest
        // active time are copied.
        AccessPointInfo accessPointInfo = new AccessPointInfo(info.mChipIndex, info.mAccessPointIndex);
        accessPointInfo.setQrCodeUrl(info.mQrCodeUrl);
        accessPointInfo.enableHotSpotSwitch(info.mEnableHotSpotSwitch);
        accessPointInfo.setGuestSSIDActiveTime(info.mGuestAccessTime);
        SsidInfo ssidInfo = new SsidInfo();
        ssidInfo.setSsid(info.mSSID);
        HotspotSecurityMode mode;
        // Encryption types map one to one; NONE and any unlisted type become None. A null
        // mEncrypType throws NullPointerException at the switch.
        switch (info.mEncrypType) {
            case WEP:
                mode = HotspotSecurityMode.Wep;
                break;
            case TKIP:
                mode = HotspotSecurityMode.Tkip;
                break;
            case AES:
                mode = HotspotSecurityMode.Aes;
                break;
            case TKIPAES:
                mode = HotspotSecurityMode.TkipAes;
                break;
            case CCMP:
                mode = HotspotSecurityMode.Ccmp;
                break;
            case TKIPCCMP:
                mode = HotspotSecurityMode.TkipCcmp;
                break;
            default:
                mode = HotspotSecurityMode.None;
                break;
        }
        ssidInfo.setEncrypType(mode);
        AuthMode authMode;
        // Auth modes map one to one; every unlisted mode, including OPEN, becomes OPEN. A null
        // mAuthMode throws at the switch.
        switch (info.mAuthMode) {
            case WPA2PSK:
                authMode = AuthMode.WPA2PSK;
                break;
            case WPA3PSK:
                authMode = AuthMode.WPA3PSK;
                break;
            case WPAPSK:
                authMode = AuthMode.WPAPSK;
                break;
            case SHARED:
                authMode = AuthMode.SHARED;
                break;
            case WPAPSKWPA2PSK:
                authMode = AuthMode.WPAPSKWPA2PSK;
                break;
            case WPA2PSKWPA3PSK:
                authMode = AuthMode.WPA2PSKWPA3PSK;
                break;
            default:
                authMode = AuthMode.OPEN;
                break;
        }
        ssidInfo.setAuthMode(authMode);
        // Hide flag, maximum station count, password and no-forwarding flag complete the SsidInfo.
        ssidInfo.setHideSSID(info.mHideHotSpot);
        ssidInfo.setMaxConnectedCount(info.mMaxConnectedCount);
        ssidInfo.setPassword(info.mPassword);
        ssidInfo.setNoForwarding(info.mNoForwarding);
        accessPointInfo.setSsidInfo(ssidInfo);
        // Mesh status and the sync-to-5G flag go only in this direction; toBackendAccessPointInfo
        // does not read them back.
        accessPointInfo.setMeshStatus(info.mIsMeshStatus);
        accessPointInfo.setSyncTo5G(info.syncTo5G);
        return accessPointInfo;
    }

    @Override
    public void setWanMode(RouterRunningStateInfo.WanMode mode, Callback<Boolean> callback) {
        // Inverse of the WAN-mode mapping in getRouterRunningState: BRIDGE becomes LTE_BRIDGE, and
        // AUTO or any unlisted mode becomes AUTO.
        CpeMode connectionMode;
        switch (mode) {
            case CABLE:
                connectionMode = CpeMode.CABLE;
                break;
            case WIRELESS:
                connectionMode = CpeMode.WIRELESS;
                break;
            case BRIDGE:
                connectionMode = CpeMode.LTE_BRIDGE;
                break;
            case AUTOWIRELESS:
                connectionMode = CpeMode.AUTOWIRELESS;
                break;
            case MULTICABLE:
                connectionMode = CpeMode.MULTICABLE;
                break;
            default:
                connectionMode = CpeMode.AUTO;
                break;
        }
        LocalTransferCallback<Result> localCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        // The connection mode is sent with a null second argument.
        pppManager.setCpeConnectionMode(new CpeConnectionMode(connectionMode, null), localCallback);
    }

    @Override
    public void enableSimPin(String sdkToken, boolean inputToken, Callback<SimStatus> callback) {
        LocalTransferCallback<SimCardStatus> localCallback = new LocalTransferCallback<SimCardStatus>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(SimCardStatus status) {
                DebugLog.logDebug(TAG, "getLeftInputPinTimes = " + status.getLeftInputPinTimes());
                callback.onSuccess(new SimStatus(status.getLeftInputPinTimes(), status.getLeftInputPukTimes(), status.isPinProtectedEnabled(),
                        LocalDeviceManager.convertModemStatus(LocalDeviceManager.this, status.getStatus()), status.isOperateSuccess()));
            }
        };
        // The token string and the inputToken flag go to enablePin unchanged.
        deviceManager.enablePin(sdkToken, inputToken, localCallback);
    }
    public Context mContext;
    public SharedPreferences spf;

    /**
     * Builds the app access point from the SDK bean, using defaults wherever the SDK value has no
     * mapping.
     */
    public final BackendAccessPointInfo toBackendAccessPointInfo(AccessPointInfo accessPointInfo) {
        BackendAccessPointInfo info = new BackendAccessPointInfo();
        info.mChipIndex = accessPointInfo.getChipIndex();
        // Chip 0 is 2.4 GHz and chip 1 is 5 GHz; any other chip index leaves mBand at its default.
        // applyChipAdvancedInfo later overwrites the band when chip data matches.
        if (accessPointInfo.getChipIndex() == 0) {
            info.mBand = BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ;
        } else if (accessPointInfo.getChipIndex() == 1) {
            info.mBand = BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ;
        }

        info.mAccessPointIndex = accessPointInfo.getAccessPointIndex();
        // Access point 0 is the host network; every other index counts as a guest network.
        info.mIsHost = accessPointInfo.getAccessPointIndex() == 0;
        info.mEnableHotSpotSwitch = accessPointInfo.isEnableHotSpotSwitch();
        info.mQrCodeUrl = accessPointInfo.getQrCodeUrl();

        // getSsidInfo must not be null, since the following lines read from it without a check.
        SsidInfo ssidInfo = accessPointInfo.getSsidInfo();
        info.mMaxConnectedCount = ssidInfo.getMaxConnectedCount();
        info.mSSID = ssidInfo.getSSID();
        info.mPassword = ssidInfo.getPassword();
        info.mCurrentStationNumber = accessPointInfo.getCurrentStationNumber();
        info.mGuestAccessTime = accessPointInfo.getGuestSSIDActiveTime();

        // Auth mode defaults to OPEN for unmatched values; a null auth mode throws at the switch,
        // unlike encryption below, which is null-checked.
        BackendAccessPointInfo.AuthMode authMode = BackendAccessPointInfo.AuthMode.OPEN;
        switch (ssidInfo.getAuthMode()) {
            case WPA2PSK:
                authMode = BackendAccessPointInfo.AuthMode.WPA2PSK;
                break;

            case WPAPSKWPA2PSK:
                authMode = BackendAccessPointInfo.AuthMode.WPAPSKWPA2PSK;
                break;

            case WPA3PSK:
                authMode = BackendAccessPointInfo.AuthMode.WPA3PSK;
                break;

            case WPA2PSKWPA3PSK:
                authMode = BackendAccessPointInfo.AuthMode.WPA2PSKWPA3PSK;
                break;

            case SHARED:
                authMode = BackendAccessPointInfo.AuthMode.SHARED;
                break;

            case WPAPSK:
                authMode = BackendAccessPointInfo.AuthMode.WPAPSK;
                break;

            default:
                break;
        }
        info.mAuthMode = authMode;
        info.mHideHotSpot = ssidInfo.isHideHotSpot();
        info.mNoForwarding = ssidInfo.isNoForwarding();

        BackendAccessPointInfo.EncrypType encrypType = BackendAccessPointInfo.EncrypType.NONE;

        // A null encryption type is allowed and keeps NONE.
        if (ssidInfo.getEncrypType() != null) {
            switch (ssidInfo.getEncrypType()) {
                case Wep:
                    encrypType = BackendAccessPointInfo.EncrypType.WEP;
                    break;

                case Tkip:
                    encrypType = BackendAccessPointInfo.EncrypType.TKIP;
                    break;

                case Aes:
                    encrypType = BackendAccessPointInfo.EncrypType.AES;
                    break;

                case TkipAes:
                    encrypType = BackendAccessPointInfo.EncrypType.TKIPAES;
                    break;

                case TkipCcmp:
                    encrypType = BackendAccessPointInfo.EncrypType.TKIPCCMP;
                    break;

                case Ccmp:
                    encrypType = BackendAccessPointInfo.EncrypType.CCMP;
                    break;

                default:
                    break;
            }
        }
        info.mEncrypType = encrypType;

        return info;
    }

    @Override
    public void getRouterInfo(final DeviceManagerEntry.Callback<RouterInfo> callback) {
        LocalTransferCallback<DeviceExtendInfo> localTransferCallback = new LocalTransferCallback<DeviceExtendInfo>() {

            @Override
            public void onSuccess(DeviceExtendInfo data) {
                //do some operation, then return the result to caller;
                String isUseNewNv = getWebConfigValue("USE_NEW_NV");
                // For a locked current device, the value from getOduWebConfigValue replaces the
                // one from getWebConfigValue before the phone number source is chosen.
                if (AppBackend.getInstance(getAppContext(LocalDeviceManager.this)).isCurrentDeviceLocked())
                    isUseNewNv = getOduWebConfigValue("USE_NEW_NV");

                String phoneNumber = null;
                // An empty value or exactly "false" selects msisdn; anything else selects
                // sim_msisdn. Example: "true" reads getSim_msisdn. This method does not set the
                // MAC address, while getIduDeviceExtendInfo does.
                if (TextUtils.isEmpty(isUseNewNv) || "false".equals(isUseNewNv)) {
                    phoneNumber = data.getMsisdn();
                } else {
                    phoneNumber = data.getSim_msisdn();
                }
                // Copies phone number, IMEI, band-steer flag, IMSI, firmware, hardware, serial
                // number and CR version.
                RouterInfo info = new RouterInfo();
                info.setPhoneNumber(phoneNumber);
                info.setImeiId(data.getImei());
                info.setSupprotBandSteer(data.getWifi_attr_support_band_steer());
                info.setImsiId(data.getSimImsi());
                DebugLog.logDebug(TAG, "getFirmwareVersion() = " + data.getFirmwareVersion());
                info.setFirmwareVersion(data.getFirmwareVersion());
                info.setHardwareVersion(data.getHardwareVersion());
                info.setSerialNumber(data.getSerialNumber());
                info.setCrVersion(data.getCrVersion());
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onFailure();
            }
        };

        deviceManager.getDeviceExtendInfo(localTransferCallback);
    }

    @Override
    public void deleteOfflineDevice(final String index, final DeviceManagerEntry.Callback<Boolean> callback) {
    }


    public void refreshWebConfig() {
        // Asks the SDK to fetch the web configuration again; the values are then read through
        // getWebConfigValue.
        deviceManager.doGetWebConfigForDeviceChange();
    }

    @Override
    public void getChildGroups(final DeviceManagerEntry.Callback<ChildGroupResult> callback) {
        LocalTransferCallback<ChildGroupListBean> localTransferCallback = new LocalTransferCallback<ChildGroupListBean>() {

            @Override
            public void onSuccess(ChildGroupListBean data) {
                //do some operation, then return the result to caller;
                ChildGroupResult result = new ChildGroupResult();
                ArrayList<ChildGroupItem> items = new ArrayList<>();
                // getDevices must not be null. Each item takes its id from the host name, its
                // description from idx and its name from the MAC, in that pairing.
                for (int i = 0; i < data.getDevices().size(); i++) {
                    ChildGroupItem item = new ChildGroupItem();
                    item.setId(data.getDevices().get(i).getHostname());
                    item.setDescription(data.getDevices().get(i).getIdx());
                    item.setName(data.getDevices().get(i).getMac());
                    DebugLog.logDebug(TAG, "data.getDevices().get(i).getMac() = " + data.getDevices().get(i).getMac());
                    items.add(item);
                }
                result.setChildren(items);
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onFailure();
            }
        };

        deviceManager.getChildGroupList(localTransferCallback);
    }

    @Override
    public void getMeshDevices(final DeviceManagerEntry.Callback<List<MeshDevice>> callback) {
        // The historical mesh device list is forwarded unchanged.
        deviceManager.getHistoryMeshDevice(new LocalTransferCallback<List<MeshDevice>>() {
            @Override
            public void onSuccess(List<MeshDevice> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onFailure();
            }
        });
    }

    /**
     * Two-step lookup: basic info from the SDK, then getIduDeviceExtendInfo for identity fields;
     * the caller gets one LocalDevice, or onFailure if either step fails.
     */
    public void getIduDeviceBasicInfo(final DeviceManagerEntry.Callback<LocalDevice> callback) {
        LocalTransferCallback<DeviceBasicInfo> info = new LocalTransferCallback<DeviceBasicInfo>() {

            @Override
            public void onSuccess(DeviceBasicInfo data) {
                LocalDevice device = new LocalDevice();

                device.name = data.getDeviceName();
                // loadFeatureConfig reads the current web config and may also write the
                // remote-support preference.
                device.features = LocalDeviceManager.this.loadFeatureConfig(data.getDeviceName());
                device.manufacturer = data.getDeviceManufacturer();
                device.productType = data.getProductType();
                device.deviceName = data.getDeviceName();
                // Login is OK only for the exact string "ok"; a null value throws
                // NullPointerException.
                device.loginOk = data.getDevicelogininfo().equals("ok");
                // The Wi-Fi SSID comes from the backend's current connection, not from the
                // device's reply.
                device.wifiSsid = AppBackend.getInstance(getAppContext(LocalDeviceManager.this)).getCurrentSsid();

                LocalDeviceManager.this.getIduDeviceExtendInfo(new DeviceManagerEntry.Callback<RouterInfo>() {
                    @Override
                    public void onSuccess(RouterInfo info) {
                        // While the readiness flag is false, setting TRUE on the LiveData runs
                        // setManagerActive(true) through the observer, which re-initialises the
                        // manager and sets the flag. LiveData.setValue may only be called on the
                        // main thread.
                        if (!rememberedRemoteState) {
                            AppBackend.getInstance(getAppContext(LocalDeviceManager.this)).isRebootingLiveData.setValue(Boolean.TRUE);
                        }
                        device.serialNumber = info.getSerialNumber();
                        device.mac = info.getMacAddress();
                        device.imei = info.getImeiId();
                        // Bindable to the account: it has an identity to bind by (an IMEI or a serial number).
                        device.supportBind = !TextUtils.isEmpty(device.imei) || !TextUtils.isEmpty(device.serialNumber);
                        device.imsi = info.getImsiId();
                        device.crVersion = info.getCrVersion();
                        device.mFwVersion = info.getFirmwareVersion();
                        // Band steering counts as supported only for the exact string "1".
                        device.supportBandSteer = "1".equals(info.getSupprotBandSteer());
                        callback.onSuccess(device);
                    }

                    @Override
                    public void onFailure() {
                        callback.onFailure();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        deviceManager.getIduDeviceBasicInfo(info);
    }

    @Override
    public void setDataPlanSettings(DataPlanSettings settings,
                                    final DeviceManagerEntry.Callback<Boolean> callback) {
        // A null settings object fails at once, without any SDK call.
        if (settings == null) {
            callback.onFailure();
            return;
        }

        // DATA maps to DATA and every other unit to TIME.
        TrafficLimitType limitType = settings.mTrafficLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA ?
                TrafficLimitType.DATA : TrafficLimitType.TIME;
        // Constructor order: switch, unit, size, alert percent, clear date, clear switch.
        TrafficAlertInformation information = new TrafficAlertInformation(
                settings.mTrafficLimitSwitch,
                limitType,
                settings.mTrafficLimitSize,
                settings.mTrafficAlertPercent,
                settings.mTrafficClearDate,
                settings.mTrafficClearSwitch);

        pppManager.setTrafficAlertInfo(information, new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                DebugLog.logDebug("LocalDeviceManager", "setDataPlanInfo onFailure");
                callback.onFailure();
            }
        });
    }

    @Override
    public void replaceAccessPoint(BackendAccessPointInfo argHostInfo,
                                   BackendAccessPointInfo argGuestInfo,
                                   final DeviceManagerEntry.Callback<Boolean> callback) {
        LocalTransferCallback<Result> result = new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        // Host and guest access points are converted separately; either may be null after
        // conversion and is passed on as such.
        hotSpotManager.setAccessPointInfo5GAnd24G(
                toAccessPointInfo(argHostInfo),
                toAccessPointInfo(argGuestInfo),
                result);
    }


    public void getIduDeviceBasicInfoHttp(final DeviceManagerEntry.Callback<LocalDevice> callback) {
        LocalTransferCallback<DeviceBasicInfo> info = new LocalTransferCallback<DeviceBasicInfo>() {

            @Override
            public void onSuccess(DeviceBasicInfo data) {
                LocalDevice device = null;
                // The success path hands a null LocalDevice to the caller, so a success here only
                // tells that the SDK request succeeded.
                callback.onSuccess(device);
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onFailure();
            }
        };
        deviceManager.getIduDeviceBasicInfoHttp(info);
    }

    @Override
    public void getSleepTime(DeviceManagerEntry.Callback<Integer> callback) {
        // The sleep time integer is forwarded unchanged.
        hotSpotManager.getSleepTime(new LocalTransferCallback<Integer>() {

            @Override
            public void onSuccess(Integer data) {
                //do some operation, then return the result to caller;
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onFailure();
            }
        });

    }

    @Override
    public void connectPpp(final DeviceManagerEntry.Callback<Boolean> callback) {
        // Starts the PPP connection; the caller receives the Result's success flag.
        pppManager.connect(new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        });
    }

    @Override
    public void setDialMode(boolean enable, final DeviceManagerEntry.Callback<Boolean> callback) {
        // The dial mode is always AUTO_DIAL; the boolean is the flag that getDialMode reads back
        // through getIsEnableDialOnRoaming.
        ConnectionMode cm = new ConnectionMode(DialMode.AUTO_DIAL, enable);
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {

            @Override
            public void onSuccess(Result data) {
                //do some operation, then return the result to caller;
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onFailure();
            }
        };
        pppManager.setDialMode(cm, localTransferCallback);
    }

    public void getIduDeviceBasicInfoHttps(final DeviceManagerEntry.Callback<LocalDevice> callback) {
        LocalTransferCallback<DeviceBasicInfo> info = new LocalTransferCallback<DeviceBasicInfo>() {

            @Override
            public void onSuccess(DeviceBasicInfo data) {
                // Like the HTTP variant, success reports null instead of a device.
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onFailure();
            }
        };
        deviceManager.getIduDeviceBasicInfoHttps(info);
    }

    @Override
    public void setRoamingEnabled(boolean argEnable, final DeviceManagerEntry.Callback<Boolean> callback) {
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {

            @Override
            public void onSuccess(Result data) {
                //do some operation, then return the result to caller;
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onFailure();
            }
        };
        // true becomes SWITCH_ON and false SWITCH_OFF for the roaming switch.
        pppManager.setDataRoamSwitch(argEnable ? SwitchStatus.SWITCH_ON : SwitchStatus.SWITCH_OFF,
                localTransferCallback);
    }

    @Override
    public void getUpdatePackageOdu(final DeviceManagerEntry.Callback<UpdatePackageInfoOdu> callback) {
        LocalTransferCallback<PackageInfo> localTransferCallback = new LocalTransferCallback<PackageInfo>() {

            @Override
            public void onSuccess(PackageInfo rawParams) {
                UpdatePackageInfoOdu packageInfo = new UpdatePackageInfoOdu();
                // The version code packs comma-separated fields; the parse needs at least six,
                // using the second as MAC and the fourth to sixth as current version, target
                // version and status. Example: "x,MAC1,y,1.0,1.1,2" sets MAC1, 1.0, 1.1 and 2.
                // With fewer fields, an empty package object still reports success.
                if (!TextUtils.isEmpty(rawParams.getVersionCode())) {
                    DebugLog.logDebug(TAG, "rawParams.getVersionCode() = " + rawParams.getVersionCode());
                    String[] items = rawParams.getVersionCode().split(",");
                    if (items.length > 5) {
                        packageInfo.setDeviceMac(items[1]);
                        packageInfo.setCurrentVersion(items[3]);
                        packageInfo.setDestVersion(items[4]);
                        packageInfo.setVersionStatus(items[5]);
                        DebugLog.logDebug(TAG, "items[3] = " + items[3] + ",items[4] = " + items[4] + ",items[5] = " + items[5]);
                        // The description is set only when the version code parsed.
                        packageInfo.setVersionDescription(rawParams.getDescription());
                    }
                }

                callback.onSuccess(packageInfo);
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onFailure();
            }
        };
        updateManager.getPackageInfoOdu(localTransferCallback);
    }

    /**
     * Same phone-number rule as getRouterInfo but without the locked-device override, and it also
     * fills the MAC address from the hotspot MAC. getIduDeviceBasicInfo depends on this method.
     */
    public void getIduDeviceExtendInfo(final DeviceManagerEntry.Callback<RouterInfo> callback) {
        LocalTransferCallback<DeviceExtendInfo> localTransferCallback = new LocalTransferCallback<DeviceExtendInfo>() {

            @Override
            public void onSuccess(DeviceExtendInfo data) {
                //do some operation, then return the result to caller;
                String isUseNewNv = getWebConfigValue("USE_NEW_NV");
                String phoneNumber = null;
                if (TextUtils.isEmpty(isUseNewNv) || "false".equals(isUseNewNv)) {
                    phoneNumber = data.getMsisdn();
                } else {
                    phoneNumber = data.getSim_msisdn();
                }
                RouterInfo info = new RouterInfo();
                info.setPhoneNumber(phoneNumber);
                info.setImeiId(data.getImei());
                info.setSupprotBandSteer(data.getWifi_attr_support_band_steer());
                info.setImsiId(data.getSimImsi());
                DebugLog.logDebug(TAG, "data.getFirmwareVersion() = " + data.getFirmwareVersion());
                info.setFirmwareVersion(data.getFirmwareVersion());
                info.setHardwareVersion(data.getHardwareVersion());
                info.setCrVersion(data.getCrVersion());
                info.setSerialNumber(data.getSerialNumber());
                info.setMacAddress(data.getHotspotMacAddress());
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onFailure();
            }
        };

        deviceManager.getIduDeviceExtendInfo(localTransferCallback);
    }

    @Override
    public void setFirmwareUpdateChoice(FirmwareUpdateChoice argChoice,
                                        final DeviceManagerEntry.Callback<Boolean> callback) {
        // NONE is the default, and choices without a case here, including CHECK_FOR_UPDATE_ODU,
        // stay NONE. A null choice throws at the switch.
        UserChoice choice = UserChoice.NONE;
        switch (argChoice) {
            case CONFIRM_UPDATE:
                choice = UserChoice.CONFIRM_UPDATE;
                break;

            case CANCEL_UPDATE:
                choice = UserChoice.CANCEL_UPDATE;
                break;

            case CANCEL_UPDATE_IN_UPDATING:
                choice = UserChoice.CANCEL_UPDATE_IN_UPDATING;
                break;

            case CHECK_FOR_UPDATE:
                choice = UserChoice.CHECK_FOR_UPDATE;
                break;

            default:
                break;
        }

        // Sends the choice through the meshed update path; setAutoFirmwareUpdate uses
        // selectOperation instead.
        updateManager.selectMeshedUpdateOperation(choice, new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        });
    }

    @Override
    public void setInitialWifiAndPassword(InitialSetupWifiAndWebPasswordInfo info,
                                          DeviceManagerEntry.Callback<Boolean> callback) {

        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };

        // Copies every initial-setup field one to one into the SDK bean, including the 5 GHz SSID,
        // password and auth and encryption types.
        InitialSetupWifiAndWebPasswordBean bean =
                new InitialSetupWifiAndWebPasswordBean();
        bean.setSSID(info.getmSSID());
        bean.setWifi_password(info.getmWifi_password());
        bean.setWeb_password(info.getmWeb_password());
        bean.setSSID_5G(info.getSSID_5G());
        bean.setWifi_password_5G(info.getWifi_password_5G());
        bean.setWeb_wifi_nfc_switch(info.getWeb_wifi_nfc_switch());
        bean.setAutoMode(info.getAutoMode());
        bean.setEncrypType(info.getEncrypType());
        bean.setAuthMode_5G(info.getAuthMode_5G());
        bean.setEncrypType_5G(info.getEncrypType_5G());
        bean.setWifi_syncparas_flag(info.getWifi_syncparas_flag());
        bean.setWifi_lbd_enable(info.getWifi_lbd_enable());
        bean.setSupportNewNv(info.isSupportNewNv());
        // The debug line reads features.name through AppBackend's deviceState without null checks,
        // so that chain must be filled before this method is called.
        DebugLog.logDebug(TAG, "setWifiAndWebPassword deviceName = " +
                AppBackend.getInstance(mContext).deviceState.getValue().localDevice.features.name);
        deviceManager.setWifiAndWebPassword(bean, localTransferCallback);
    }

    @Override
    public void getDeviceTR069Url(final DeviceManagerEntry.Callback<String> callback) {
        // The TR-069 URL string is forwarded unchanged.
        deviceManager.getDeviceTR069URL(new LocalTransferCallback<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        });
    }
    /**
     * Default shared preferences, loaded the first time a feature loader writes the remote-support
     * flag.
     */
    public SharedPreferences preferences;
    /**
     * Despite its name, this holds the last remote-supported value written by a feature loader; it
     * starts false and is compared with each new value.
     */
    public boolean initialized = false;

    /**
     * Builds feature flags from getWebConfigValue(key) lookups. Boolean.parseBoolean yields true only
     * for "true" ignoring case, and false for null or anything else. An empty value either keeps
     * the DeviceFeatures default or takes the explicit fallback in an else branch. This method
     * also writes the remote-support preference as a side effect.
     */
    public final DeviceFeatures loadFeatureConfig(String string) {
        DeviceFeatures feature = new DeviceFeatures();
        // No empty check here: null, "" or any text other than "true" in any case gives false.
        feature.includeMobile = Boolean.parseBoolean(getWebConfigValue("INCLUDE_MOBILE"));

        // An empty value keeps the DeviceFeatures default for hasUserImprovement.
        String support_sms = getWebConfigValue("HAS_USER_IMPROVEMENT");
        if (!TextUtils.isEmpty(support_sms)) {
            feature.hasUserImprovement = Boolean.parseBoolean(support_sms);
        }
        String hasSMS = getWebConfigValue("HAS_SMS");
        if (!TextUtils.isEmpty(hasSMS) && hasSMS.length() > 0) {
            feature.messageSupported = Boolean.parseBoolean(hasSMS);
        }


        String supportMultiUser = getWebConfigValue("IS_SUPPORT_MULIT_USER");
        String supportUserName = getWebConfigValue("IS_SUPPORT_USERNAME");
        // Both keys are combined. Examples: IS_SUPPORT_MULIT_USER "true" gives true; "false" with
        // IS_SUPPORT_USERNAME "true" gives true through the next check; both empty keeps the
        // default; empty with username "true" first parses to false and is then set true.
        if (!TextUtils.isEmpty(supportMultiUser) || "true".equals(supportUserName)) {
            feature.supportMultiUser = Boolean.parseBoolean(supportMultiUser);
        }
        if ("true".equals(supportUserName)) {
            feature.supportMultiUser = true;
        }
        String supportNewNv = getWebConfigValue("USE_NEW_NV");
        if (!TextUtils.isEmpty(supportNewNv)) {
            feature.newNv = Boolean.parseBoolean(supportNewNv);
        }

        // When the key is missing or empty, this feature defaults to true.
        String supportNewZtelinkPro = getWebConfigValue("IS_SUPPORT_NEW_ZTELINK");
        if (!TextUtils.isEmpty(supportNewZtelinkPro)) {
            feature.newZtelinkProSupported = Boolean.parseBoolean(supportNewZtelinkPro);
        } else {
            feature.newZtelinkProSupported = true;
        }
        // The second SSID is the guest Wi-Fi (the router's m_ keys); the tools list offers it by this flag.
        String supportNewMultiSSID = getWebConfigValue("HAS_MULTI_SSID");
        // Guest Wi-Fi defaults to true when the key is empty.
        if (!TextUtils.isEmpty(supportNewMultiSSID)) {
            feature.guestWifiSupported = Boolean.parseBoolean(supportNewMultiSSID);
        } else {
            feature.guestWifiSupported = true;
        }

        String wiFiMeshSupport = getWebConfigValue("WIFI_MESH_SUPPORT");
        // An empty value keeps the DeviceFeatures default for mesh.
        if (!TextUtils.isEmpty(wiFiMeshSupport)) {
            feature.meshSupported = Boolean.parseBoolean(wiFiMeshSupport);
        }
        // TSW, parental control, sleep/wake and operating-mode change all default to true when
        // their keys are empty here; loadOduFeatureConfig defaults the last two to false.
        String supportTswConfig = getWebConfigValue("TSW_SUPPORT");
        if (!TextUtils.isEmpty(supportTswConfig) && supportTswConfig.length() > 0) {
            feature.supportTSW = Boolean.parseBoolean(supportTswConfig);
        } else {
            feature.supportTSW = true;
        }
        String hasParentControl = getWebConfigValue("HAS_PARENTAL_CONTROL");
        if (!TextUtils.isEmpty(hasParentControl) && hasParentControl.length() > 0) {
            feature.parentControlEnabled = Boolean.parseBoolean(hasParentControl);
        } else {
            feature.parentControlEnabled = true;
        }
        String supportSleepUFIConfig = getWebConfigValue("WIFI_SLEEP_SUPPORT");
        if (!TextUtils.isEmpty(supportSleepUFIConfig) && supportSleepUFIConfig.length() > 0) {
            feature.sleepWakeUfiSupported = Boolean.parseBoolean(supportSleepUFIConfig);
        } else {
            feature.sleepWakeUfiSupported = true;
        }
        String supportopmodeConfig = getWebConfigValue("OPMODE_CHANGE_SUPPORT");
        if (!TextUtils.isEmpty(supportopmodeConfig) && supportopmodeConfig.length() > 0) {
            feature.supportOPmodeSetting = Boolean.parseBoolean(supportopmodeConfig);
        } else {
            feature.supportOPmodeSetting = true;
        }
        String supportPosition = getWebConfigValue("SUGGESTED_POSITION_SUPPORT");
        // An empty value keeps the default for suggested position.
        if (!TextUtils.isEmpty(supportPosition) && supportPosition.length() > 0) {
            feature.supportSuggestedPosition = Boolean.parseBoolean(supportPosition);
        }
        // With no value, remote support is forced false only when FeatureConfig reports a country
        // or city match; otherwise the DeviceFeatures default is kept.
        String supportRemote = getWebConfigValue("IS_SUPPORT_REMOTE");
        if (!TextUtils.isEmpty(supportRemote) && supportRemote.length() > 0) {
            feature.remoteSupported = Boolean.parseBoolean(supportRemote);
        } else {
            if (FeatureConfig.isInCountryList("") || FeatureConfig.isInCityList("")) {
                feature.remoteSupported = false;
            }
        }
        // Persist the remote-support flag when it changes or the preferences are not loaded yet
        boolean supportRemoteChanged = this.initialized != feature.remoteSupported;
        // Stores the new value, so the next call compares against it. Example: a first call with
        // false writes only because preferences is null; a second false writes nothing; a later
        // true writes true.
        this.initialized = feature.remoteSupported;
        if (supportRemoteChanged || preferences == null) {
            // The default preferences are fetched on first use; apply() writes in the background.
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit().putBoolean(rememberSupportRemoteStateKey, this.initialized).apply();
        }
        String supportLight = getWebConfigValue("LIGHT_SUPPORT");
        // Indicator light support defaults to true when the key is empty.
        if (!TextUtils.isEmpty(supportLight) && supportLight.length() > 0) {
            feature.indicateLightSupported = Boolean.parseBoolean(supportLight);
        } else {
            feature.indicateLightSupported = true;
        }
        // Model and product type are copied raw and may be null or empty.
        feature.deviceModel = getWebConfigValue("DEVICE_MODEL");
        feature.productType = getWebConfigValue("PRODUCT_TYPE");
        String bandSteer = getWebConfigValue("BAND_STEERING_SWITCH");
        // An empty value keeps the default for band steering.
        if (!TextUtils.isEmpty(bandSteer) && bandSteer.length() > 0) {
            feature.bandSteerSupported = Boolean.parseBoolean(bandSteer);
        }

        // The auto-APN restriction defaults to false when the key is empty.
        String noAutoApn = getWebConfigValue("NOT_SUPPORT_AUTO_APN");
        if (!TextUtils.isEmpty(noAutoApn) && noAutoApn.length() > 0) {
            feature.notSupportAutoApn = Boolean.parseBoolean(noAutoApn);
        } else {
            feature.notSupportAutoApn = false;
        }
        // Both counts are parsed in one try block. If the 2.4 GHz value fails, the 5 GHz value is
        // never parsed; if only the 5 GHz value fails, the 2.4 GHz count is kept. Example: "32"
        // and "abc" set 32 and leave the 5 GHz count at its default. Integer.parseInt(null) also
        // throws NumberFormatException.
        try {
            feature.max24GConnection = Integer.parseInt(getWebConfigValue("MAX_STATION_NUMBER"));
            feature.max5GConnection = Integer.parseInt(getWebConfigValue("MAX_STATION_NUMBER_5G"));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Logs the raw strings, not the parsed flags, so empty keys show as null or empty in this
        // line.
        DebugLog.logDebug("LocalDeviceManager", "web config json: "
                + "bandSteer = " + bandSteer
                + ", upportLight=" + supportLight
                + ", supportRemote= " + supportRemote
                + ", supportPosition = " + supportPosition
                + ", supportOpmode=" + supportopmodeConfig
                + ", supportSleepUFI= " + supportSleepUFIConfig
                + ", supportParentControl = " + hasParentControl
                + ", supportSleep=" + supportTswConfig
                + ", supportWifiMesh= " + wiFiMeshSupport
                + ", multiSSID = " + supportNewMultiSSID
                + ",supportNewZtelinkPro=" + supportNewZtelinkPro
                + ", supportNewNv= " + supportNewNv
                + ", msupportUserName = " + supportUserName
                + ", supportMultiUser=" + supportMultiUser
                + ", hasSms= " + hasSMS
                + ", hasUserImprovement = " + support_sms
                + ", feature.mMax24GConnectionCount = " + feature.max24GConnection
                + ", noAutoApn = " + noAutoApn
                + ", feature.mMax5GConnectionCount = " + feature.max5GConnection
        );
        return feature;
    }

    @Override
    public void cancelSignalQualityDetect(final Callback<Boolean> callback) {
        LocalTransferCallback<Result> sdkCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        // Cancels a running signal-quality detection; start it with startSignalQualityDetect.
        this.deviceManager.cancelSignalQualityDetect(sdkCallback);

    }

    @Override
    public void searchMeshDevices(SearchMeshDeviceParam param, final Callback<Boolean> callback) {
        // The search parameter is passed through; the success flag tells only whether the search
        // was accepted.
        this.deviceManager.searchMeshDevice(param, new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        });
    }
    /**
     * Three steps in order: fetch the ODU web config, then ODU basic info, then ODU router info; a
     * failure at any step calls onFailure once. After success, the ODU web config is fetched once
     * more.
     */
    public void getOduDeviceInfo(final Callback<LocalDevice> callback) {
        final LocalTransferCallback<DeviceBasicInfo> transferCallback = new LocalTransferCallback<DeviceBasicInfo>() {
            @Override
            public void onSuccess(DeviceBasicInfo result) {
                final LocalDevice localDevice = new LocalDevice();
                localDevice.deviceName = result.getDeviceName();
                // Features come from getBackend, which runs loadOduFeatureConfig on the ODU config
                // fetched in the first step and may write the remote-support preference.
                localDevice.features = LocalDeviceManager.getBackend(LocalDeviceManager.this);
                localDevice.manufacturer = result.getDeviceManufacturer();
                localDevice.productType = result.getProductType();
                localDevice.name = result.getDeviceName();
                // Login counts as OK only for the exact string "ok"; null throws.
                localDevice.loginOk = result.getDevicelogininfo().equals("ok") ? true : false;
                localDevice.wifiSsid = AppBackend.getInstance(LocalDeviceManager.getAppContext(LocalDeviceManager.this)).getCurrentSsid();
                LocalDeviceManager.this.getOduRouterInfo(new Callback<RouterInfo>() {
                    @Override
                    public void onSuccess(RouterInfo result) {
                        localDevice.imei = result.getImeiId();
                        localDevice.mac = result.getMacAddress();
                        localDevice.imsi = result.getImsiId();
                        localDevice.serialNumber = result.getSerialNumber();
                        // Bindable when either the IMEI or the serial number is non-empty.
                        localDevice.supportBind = !TextUtils.isEmpty(localDevice.imei) || !TextUtils.isEmpty(localDevice.serialNumber);
                        callback.onSuccess(localDevice);

                        DebugLog.logDebug("LocalDeviceManager", "doGetOduWebConfig");
                        // Runs after the caller has been answered, with a null callback, so its
                        // outcome is not reported to anyone.
                        LocalDeviceManager.getDeviceManager(LocalDeviceManager.this).doGetOduWebConfig(null);                    }

                    @Override
                    public void onFailure() {
                        callback.onFailure();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        LocalTransferCallback<Boolean> sdkCallback = new LocalTransferCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                DebugLog.logDebug("LocalDeviceManager", "doGetOduWebConfig onSuccess");

                // Basic info is requested only after the web config arrived, so features read in
                // the next step use fresh ODU values.
                LocalDeviceManager.getDeviceManager(LocalDeviceManager.this).getOduDeviceBasicInfo(transferCallback);

            }

            @Override
            public void onFailure(int errorCode) {
                DebugLog.logDebug("LocalDeviceManager", "doGetOduWebConfig onFailure");
                callback.onFailure();
            }
        };
        // Entry point of the chain; nothing else starts until the config request succeeds.
        deviceManager.doGetOduWebConfig(sdkCallback);
    }

    @Override
    public void getSimStatus(final Callback<SimStatus> callback) {
        LocalTransferCallback<SimCardStatus> sdkCallback = new LocalTransferCallback<SimCardStatus>() {
            @Override
            public void onSuccess(SimCardStatus simCardStatus) {
                // Same SIM status mapping as the other SIM methods, through toModemStatus.
                callback.onSuccess( new SimStatus(simCardStatus.getLeftInputPinTimes(), simCardStatus.getLeftInputPukTimes(),
                        simCardStatus.isPinProtectedEnabled(), LocalDeviceManager.convertModemStatus(LocalDeviceManager.this, simCardStatus.getStatus()), simCardStatus.isOperateSuccess()));

            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        deviceManager.getSimCardStatus(sdkCallback);
    }

    @Override
    public void getSignalLevel(final Callback<Integer> callback) {
        LocalTransferCallback<SignalResult> sdkCallback = new LocalTransferCallback<SignalResult>() {
            @Override
            public void onSuccess(SignalResult signalResult) {
                // Only the integer from the SignalResult reaches the caller.
                callback.onSuccess(signalResult.getResult());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        deviceManager.getCurrentSignalQualityDetectResultInfo(sdkCallback);
    }

    /**
     * Mirrors loadFeatureConfig over getOduWebConfigValue, with these differences: sleep/wake and
     * operating-mode change default to false; band steering, auto APN and station-count parsing
     * are not read. It shares the initialized field and preference key, so alternating IDU and ODU
     * loads with different remote values write the preference each time.
     */
    public final DeviceFeatures loadOduFeatureConfig() {
        DeviceFeatures feature = new DeviceFeatures();
        feature.includeMobile = Boolean.parseBoolean(getOduWebConfigValue("INCLUDE_MOBILE"));


        String support_user_improvement = getOduWebConfigValue("HAS_USER_IMPROVEMENT");
        if (!TextUtils.isEmpty(support_user_improvement)) {
            feature.hasUserImprovement = Boolean.parseBoolean(support_user_improvement);
        }
        String hasSMS = getOduWebConfigValue("HAS_SMS");
        if (!TextUtils.isEmpty(hasSMS) && hasSMS.length() > 0) {
            feature.messageSupported = Boolean.parseBoolean(hasSMS);
        }

        String supportMultiUser = getOduWebConfigValue("IS_SUPPORT_MULIT_USER");
        String supportUserName = getOduWebConfigValue("IS_SUPPORT_USERNAME");
        // The same two-key multi-user rule as in loadFeatureConfig.
        if (!TextUtils.isEmpty(supportMultiUser) || "true".equals(supportUserName)) {
            feature.supportMultiUser = Boolean.parseBoolean(supportMultiUser);
        }
        if ("true".equals(supportUserName)) {
            feature.supportMultiUser = true;
        }
        String supportNewNv = getOduWebConfigValue("USE_NEW_NV");
        if (!TextUtils.isEmpty(supportNewNv)) {
            feature.newNv = Boolean.parseBoolean(supportNewNv);
        }
        String supportNewMultipleSSID = getOduWebConfigValue("HAS_MULTI_SSID");
        if (!TextUtils.isEmpty(supportNewMultipleSSID)) {
            feature.guestWifiSupported = Boolean.parseBoolean(supportNewMultipleSSID);
        } else {
            feature.guestWifiSupported = true;
        }
        String wiFiMeshSupport = getOduWebConfigValue("WIFI_MESH_SUPPORT");
        if (!TextUtils.isEmpty(wiFiMeshSupport)) {
            feature.meshSupported = Boolean.parseBoolean(wiFiMeshSupport);
        }
        String supportTswConfig = getOduWebConfigValue("TSW_SUPPORT");
        if (!TextUtils.isEmpty(supportTswConfig) && supportTswConfig.length() > 0) {
            feature.supportTSW = Boolean.parseBoolean(supportTswConfig);
        } else {
            feature.supportTSW = true;
        }
        String hasParentControl = getOduWebConfigValue("HAS_PARENTAL_CONTROL");
        if (!TextUtils.isEmpty(hasParentControl) && hasParentControl.length() > 0) {
            feature.parentControlEnabled = Boolean.parseBoolean(hasParentControl);
        } else {
            feature.parentControlEnabled = true;
        }
        String supportSleepUFIConfig = getOduWebConfigValue("WIFI_SLEEP_SUPPORT");
        if (!TextUtils.isEmpty(supportSleepUFIConfig) && supportSleepUFIConfig.length() > 0) {
            feature.sleepWakeUfiSupported = Boolean.parseBoolean(supportSleepUFIConfig);
        } else {
            // Defaults to false here, unlike the IDU loader's true.
            feature.sleepWakeUfiSupported = false;
        }
        String supportopmodeConfig = getOduWebConfigValue("OPMODE_CHANGE_SUPPORT");
        if (!TextUtils.isEmpty(supportopmodeConfig) && supportopmodeConfig.length() > 0) {
            feature.supportOPmodeSetting = Boolean.parseBoolean(supportopmodeConfig);
        } else {
            // Also false when empty, where the IDU loader uses true.
            feature.supportOPmodeSetting = false;
        }
        String supportPosition = getOduWebConfigValue("SUGGESTED_POSITION_SUPPORT");
        if (!TextUtils.isEmpty(supportPosition) && supportPosition.length() > 0) {
            feature.supportSuggestedPosition = Boolean.parseBoolean(supportPosition);
        }
        String supportRemote = getOduWebConfigValue("IS_SUPPORT_REMOTE");
        if (!TextUtils.isEmpty(supportRemote) && supportRemote.length() > 0) {
            feature.remoteSupported = Boolean.parseBoolean(supportRemote);
        } else {
            // Same FeatureConfig fallback as the IDU loader when the key is empty.
            if (FeatureConfig.isInCountryList("") || FeatureConfig.isInCityList("")) {
                feature.remoteSupported = false;
            }
        }
        // Persist the remote-support flag when it changes or the preferences are not loaded yet
        boolean supportRemoteChanged = this.initialized != feature.remoteSupported;
        // Shares the initialized field with loadFeatureConfig, so the change check compares
        // against whichever loader ran last.
        this.initialized = feature.remoteSupported;
        if (supportRemoteChanged || preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit().putBoolean(rememberSupportRemoteStateKey, this.initialized).apply();
        }
        String supportLight = getOduWebConfigValue("LIGHT_SUPPORT");
        if (!TextUtils.isEmpty(supportLight) && supportLight.length() > 0) {
            feature.indicateLightSupported = Boolean.parseBoolean(supportLight);
        } else {
            feature.indicateLightSupported = true;
        }
        String supportNewZtelinkPro = getOduWebConfigValue("IS_SUPPORT_NEW_ZTELINK");
        if (!TextUtils.isEmpty(supportNewZtelinkPro)) {
            feature.newZtelinkProSupported = Boolean.parseBoolean(supportNewZtelinkPro);
        } else {
            feature.newZtelinkProSupported = true;
        }
        feature.deviceModel = getOduWebConfigValue("DEVICE_MODEL");
        feature.productType = getOduWebConfigValue("PRODUCT_TYPE");
        DebugLog.logDebug("LocalDeviceManager", "web config odu json: "
                + "bandSteer = "
                + ", upportLight=" + supportLight
                + ", supportRemote= " + supportRemote
                + ", supportPosition = " + supportPosition
                + ", supportOpmode=" + supportopmodeConfig
                + ", supportSleepUFI= " + supportSleepUFIConfig
                + ", supportParentControl = " + hasParentControl
                + ", supportSleep=" + supportTswConfig
                + ", supportWifiMesh= " + wiFiMeshSupport
                + ", multiSSID = " + supportNewMultipleSSID
                + ",supportNewZtelinkPro=" + supportNewZtelinkPro
                + ", supportNewNv= " + supportNewNv
                + ", msupportUserName = " + supportUserName
                + ", supportMultiUser=" + supportMultiUser
                + ", hasSms= " + hasSMS
                + ", hasUserImprovement = " + support_user_improvement
        );
        return feature;
    }

    @Override
    public void setMaxConnectionNum(int mode, int channel2, boolean isSet160M, boolean isAcs, final Callback<Boolean> callback) {
        // Mode, second channel and the 160 MHz flag are passed to the SDK in that order.
        hotSpotManager.setMaxConnectionNum(mode, channel2, isSet160M, new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        });
    }

    @Override
    public void setSipAlg(boolean on, final Callback<Boolean> callback) {
        // The boolean is passed to the SDK unchanged.
        deviceManager.setSipAlg(on, new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        });
    }

    public void getOduRouterInfo(final Callback<RouterInfo> callback) {
        LocalTransferCallback<DeviceExtendInfo> sdkCallback = new LocalTransferCallback<DeviceExtendInfo>() {
            @Override
            public void onSuccess(DeviceExtendInfo deviceExtendInfo) {
                // Reads only the ODU config, with no locked-device check; an empty value or
                // exactly "false" selects msisdn, and any other value selects sim_msisdn.
                String supportNewNv = getOduWebConfigValue("USE_NEW_NV");
                String simMsisdn_client = TextUtils.isEmpty(supportNewNv) || "false".equals(supportNewNv) ? deviceExtendInfo.getMsisdn() :
                        deviceExtendInfo.getSim_msisdn();
                // Sets phone, IMEI, band-steer flag, IMSI, firmware, hardware, serial and MAC; CR
                // version is not set here, so getOduDeviceInfo leaves it out of the device.
                RouterInfo routerInfo = new RouterInfo();
                routerInfo.setPhoneNumber(simMsisdn_client);
                routerInfo.setImeiId(deviceExtendInfo.getImei());
                routerInfo.setSupprotBandSteer(deviceExtendInfo.getWifi_attr_support_band_steer());
                routerInfo.setImsiId(deviceExtendInfo.getSimImsi());
                DebugLog.logDebug("LocalDeviceManager", "getFirmwareVersion = " + deviceExtendInfo.getFirmwareVersion());
                routerInfo.setFirmwareVersion(deviceExtendInfo.getFirmwareVersion());
                routerInfo.setHardwareVersion(deviceExtendInfo.getHardwareVersion());
                routerInfo.setSerialNumber(deviceExtendInfo.getSerialNumber());
                routerInfo.setMacAddress(deviceExtendInfo.getHotspotMacAddress());
                callback.onSuccess(routerInfo);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        deviceManager.getOduDeviceExtendInfo(sdkCallback);
    }

    @Override
    public void getApnExtraConfig(final Callback<ApnConfigExtraParameterInfo> callback) {
        LocalTransferCallback<ApnConfigExtraParameter> sdkCallback = new LocalTransferCallback<ApnConfigExtraParameter>() {
            @Override
            public void onSuccess(ApnConfigExtraParameter apnConfigExtraParameter) {
                DebugLog.logDebug("LocalDeviceManager", "getApnExtraSettings onSuccess");
                // Copies profile-name length, default APN count, IPv6 support, the auto-APN ban
                // and maximum APN count.
                ApnConfigExtraParameterInfo info = new ApnConfigExtraParameterInfo();
                info.setmApnProfileNameMaxLength(apnConfigExtraParameter.getApnProfileNameMaxLength());
                info.setmDefaultApnSize(apnConfigExtraParameter.getDefaultApnSize());
                info.setmIpv6SupportStatus(apnConfigExtraParameter.getIpv6SupportStatus());
                info.setmIsForbiddenAutoApn(apnConfigExtraParameter.isForbiddenAutoApn());
                info.setmMaxApnSize(apnConfigExtraParameter.getMaxApnSize());
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
                DebugLog.logDebug("LocalDeviceManager", "getApnExtraSettings onFailure");
            }
        };
        pppManager.getApnExtraSettings(sdkCallback);
    }

    @Override
    public void getSignalRecord(final Callback<SignalRecord> callback) {
        LocalTransferCallback<SignalRecordInfo> sdkCallback = new LocalTransferCallback<SignalRecordInfo>() {
            @Override
            public void onSuccess(SignalRecordInfo signalRecordInfo) {
                SignalRecord signalRecord = new SignalRecord();
                signalRecord.setIndex(signalRecordInfo.getIndex());
                // Each record string is wrapped in a RecordItem in SDK order; a null record list
                // would throw.
                for (String s : signalRecordInfo.getRecordInfo()) {
                    signalRecord.addRecordInfo(new SignalRecord.RecordItem(s));
                }
                callback.onSuccess(signalRecord);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        deviceManager.getSignalQualityRecordInfo(sdkCallback);
    }

    @Override
    public void setNetworkSelectionType(String type, final Callback<Boolean> callback) {
        // The selection type string goes to the SDK as is.
        networkManager.setNetworkSelectionType(type, new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        });
    }

    public String getOduWebConfigValue(String key) {
        // Synchronous lookup of a cached ODU web-config value, used by the ODU feature loader and
        // the phone-number choice.
        return deviceManager.getOduWebConfigValue(key);
    }

    @Override
    public void getDataRoamSwitch(final Callback<Boolean> callback) {

        LocalTransferCallback<DataRoamSwitchStatus> sdkCallback = new LocalTransferCallback<DataRoamSwitchStatus>() {
            @Override
            public void onSuccess(DataRoamSwitchStatus dataRoamSwitchStatus) {
                // Only the on/off flag of the roaming status reaches the caller.
                callback.onSuccess(dataRoamSwitchStatus.isDataRoamSwitchOn());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };

        pppManager.getDataRoamSwitch(sdkCallback);
    }

    @Override
    public void getLimitNetworkInfo(String id, final Callback<LimitNetworkInfo> callback) {

        LocalTransferCallback<LimitNetworkInfoBean> sdkCallback = new LocalTransferCallback<LimitNetworkInfoBean>() {
            @Override
            public void onSuccess(LimitNetworkInfoBean limitNetworkInfoBean) {
                LimitNetworkInfo limitNetworkInfo = new LimitNetworkInfo();
                // Only the child MAC rule string is copied into the app model.
                limitNetworkInfo.setLimitValue(limitNetworkInfoBean.getChild_mac_rule_info());

                callback.onSuccess(limitNetworkInfo);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        deviceManager.getLimitNetworkInfo(id, sdkCallback);
    }

    @Override
    public void setGuestAccessPointInfo(BackendAccessPointInfo apInfo, int setRole, final Callback<Boolean> callback) {
        LocalTransferCallback<Result> sdkCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        // The role integer and the converted access point, which is null for a null input, go to
        // the SDK.
        hotSpotManager.setGuestAccessPointInfo(toAccessPointInfo(apInfo), setRole, sdkCallback);
    }

    public void getPPPoEMoveData(final Callback<PPPoEMoveData> callback) {

        // The move data bean is forwarded unchanged.
        deviceManager.getPPPoEMoveData(new LocalTransferCallback<PPPoEMoveData>() {
            @Override
            public void onSuccess(PPPoEMoveData data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        });
    }

    @Override
    public void getIndicateLightCustom(final Callback<IndicateLightInfoCustom> callback) {
        deviceManager.getIndicateLightInfoCustom(new LocalTransferCallback<IndicatorCustom>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(IndicatorCustom hilinkData) {
                IndicateLightInfoCustom model = new IndicateLightInfoCustom();
                // The circle LED value becomes the body switch, and the breathing value becomes
                // the body style.
                model.setBodySwitchOpened(hilinkData.getCircle_led_light());
                model.setmBodyStyle(hilinkData.getBody_led_breath());
                callback.onSuccess(model);
            }
        });
    }

    @Override
    public void getOfflineDevicesNewNv(final Callback<List<ClientDeviceInfo>> callback) {
        deviceManager.getOfflineDevicesInfoNewNv(new LocalTransferCallback<List<ConnectedDeviceInfo>>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(List<ConnectedDeviceInfo> hilinkData) {
                // Same shape as getOfflineDevices but also copies the offline time; null or empty
                // input still reports success with an empty list.
                List<ClientDeviceInfo> deviceInfos = new ArrayList<>();
                if (hilinkData == null || hilinkData.isEmpty()) {
                    callback.onSuccess(deviceInfos);
                } else {
                    for (ConnectedDeviceInfo info : hilinkData) {
                        ClientDeviceInfo clientDeviceInfo = new ClientDeviceInfo();
                        clientDeviceInfo.mHostName =info.getHostname();
                        clientDeviceInfo.mMAC = info.getMacAddr();
                        clientDeviceInfo.mIP = info.getIpAddr();
                        clientDeviceInfo.mIndex = info.getIndex();
                        clientDeviceInfo.mLastConnectTime = info.getLast_time();
                        clientDeviceInfo.mOfflineTime = info.getOffline_time();
                        deviceInfos.add(clientDeviceInfo);
                    }
                    callback.onSuccess(deviceInfos);
                }
            }
        });
    }

    @Override
    public void setDeviceTR069Flag(String alias, final Callback<Boolean> callback) {
        // The alias string goes to the SDK unchanged.
        deviceManager.setDeviceTR069Flag(alias, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        });
    }

    public void getPppoeMoveStatus(final Callback<PPPoEMoveStatusBean> callback) {
        // The status bean is forwarded as is.
        deviceManager.getPPPoEMoveStatus(new LocalTransferCallback<PPPoEMoveStatusBean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(PPPoEMoveStatusBean hilinkData) {
                callback.onSuccess(hilinkData);
            }
        });
    }

    @Override
    public void removeChildren(String value, final Callback<Boolean> callback) {
        DebugLog.logDebug(TAG, "removeChildren,mac = " + value);
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                DebugLog.logDebug(TAG, "removeChildren Success =" + hilinkData.isSuccess());
                callback.onSuccess(hilinkData.isSuccess());
            }
        };
        // The value passed, logged as a MAC, is handed unchanged to the SDK.
        deviceManager.removeChildren(value, localTransferCallback);
    }

    @Override
    public void getDialMode(final Callback<Boolean> callback) {
        LocalTransferCallback<ConnectionMode> localTransferCallback = new LocalTransferCallback<ConnectionMode>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(ConnectionMode hilinkData) {
                // Reports the dial-on-roaming flag of the connection mode, which is the value
                // setDialMode writes.
                callback.onSuccess(hilinkData.getIsEnableDialOnRoaming());
            }
        };
        pppManager.getDialMode(localTransferCallback);
    }

    @Override
    public void setWifiSpeed(boolean isDhcp, String main, String spare, final Callback<Boolean> callback) {
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        };
        // The DHCP flag and both DNS strings are passed in order.
        deviceManager.setWifiSpeed(isDhcp, main, spare, localTransferCallback);
    }

    public void getWifiMoveData(final Callback<WifiMoveData> callback) {
        // Move data is forwarded unchanged.
        deviceManager.getWifiMoveData(new LocalTransferCallback<WifiMoveData>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(WifiMoveData hilinkData) {
                callback.onSuccess(hilinkData);
            }
        });
    }

    @Override
    public void modifyLoginPassword(String oldValue, String newValue, String pppoeAccount, boolean automaticReconnect, boolean connectOnStart, final Callback<Boolean> callback) {
        // All five arguments go to the SDK in their original order.
        deviceManager.modifyLoginPassword(oldValue, newValue, pppoeAccount, automaticReconnect, connectOnStart, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        });
    }

    @Override
    public void setBandSteerEnabled(final Callback<Boolean> callback, boolean isOn) {
        // The SDK takes the callback first and the on/off flag second.
        hotSpotManager.openHotspotModuleLbd(new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Boolean hilinkData) {
                callback.onSuccess(hilinkData);
            }
        }, isOn);
    }

    @Override
    public void getWpsStatus(final Callback<Boolean> callback) {
        // Forwards the SDK's Boolean WPS status unchanged.
        hotSpotManager.getWpsStatus(new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Boolean hilinkData) {
                callback.onSuccess(hilinkData);
            }
        });
    }

    public void getWifiMoveStatus(final Callback<WifiMoveStatusBean> callback) {
        // The status bean is forwarded unchanged.
        deviceManager.getWifiMoveStatus(new LocalTransferCallback<WifiMoveStatusBean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(WifiMoveStatusBean hilinkData) {
                callback.onSuccess(hilinkData);
            }
        });
    }

    @Override
    public void clearTrafficStatistics(final Callback<Boolean> callback) {
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        };
        // Clears traffic statistics on the device; the caller receives the success flag.
        pppManager.clearTrafficStatisticInfo(localTransferCallback);
    }

    @Override
    public void setWifiAdvanced(boolean transmitPowerOn, boolean packThreshold, final Callback<Boolean> callback, boolean airtimeFairnessOn) {
        // Argument order changes here: the SDK gets transmit power, packet threshold, then airtime
        // fairness, though airtime fairness is this method's last parameter.
        deviceManager.openCommonWifiSetting(transmitPowerOn, packThreshold, airtimeFairnessOn, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        });
    }

    @Override
    public void deleteSignalQualityRecord(final int dataLimit, final Callback<Boolean> callback) {
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        };
        // The integer is passed unchanged as the deletion limit.
        deviceManager.deleteSignalQualityRecord(dataLimit, localTransferCallback);
    }

    public void getWifiOptimizeSupport(final Callback<WifiOpimizeStatus> callback) {
        LocalTransferCallback<WifiOpimizeStatus> localTransferCallback = new LocalTransferCallback<WifiOpimizeStatus>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(WifiOpimizeStatus hilinkData) {
                // Logs the scan-support flag, then forwards the whole bean.
                DebugLog.logDebug(TAG, "getWifi_attr_support_ap_scan = " + hilinkData.getWifi_attr_support_ap_scan());
                callback.onSuccess(hilinkData);
            }
        };
        deviceManager.getWifiOptimizeSupport(localTransferCallback);
    }

    @Override
    public void addLimitNetworkInfo(String changeInfo, LimitNetworkInfo item, final Callback<Boolean> callback) {
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        };
        // Only the limit value string of the item is sent, together with changeInfo.
        LimitNetworkInfoBean limitNetworkInfoBean = new LimitNetworkInfoBean();
        limitNetworkInfoBean.setChild_mac_rule_info(item.getLimitValue());
        deviceManager.addLimitNetworkInfo(changeInfo, limitNetworkInfoBean, localTransferCallback);
    }

    @Override
    public void startSignalQualityDetect(final Callback<Boolean> callback) {
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        };
        // Starts a detection; progress is read with getSignalQualityProcessInfo and the result
        // with getSignalLevel.
        deviceManager.startSignalQualityDetect(localTransferCallback);
    }

    @Override
    public void optimizeWifiChannel(int newSsid, final Callback<Result> callback) {
        // Unlike most setters here, the raw Result is forwarded instead of its Boolean.
        hotSpotManager.optimizeWifiChannelAutomatically(newSsid, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData);
            }
        });
    }

    @Override
    public void getMobileDataSwitch(final Callback<Boolean> callback) {
        LocalTransferCallback<SwitchStatus> localTransferCallback = new LocalTransferCallback<SwitchStatus>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(SwitchStatus hilinkData) {
                // True only for SWITCH_ON; any other status, including null, is false.
                callback.onSuccess(hilinkData == SwitchStatus.SWITCH_ON);
            }
        };
        pppManager.getMobileDataSwitch(localTransferCallback);
    }

    @Override
    public void getLedInfo(final Callback<LedInfo> callback) {
        LocalTransferCallback<LedBean> localTransferCallback = new LocalTransferCallback<LedBean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(LedBean hilinkData) {
                LedInfo ledInfo = new LedInfo();
                // Only the LED state is copied.
                ledInfo.setmLedState(hilinkData.getLED_STATE());
                callback.onSuccess(ledInfo);
            }
        };
        deviceManager.getLedState(localTransferCallback);
    }

    @Override
    public void setMacFilter(ClientMACFilterInfo clientMACFilterInfo, final Callback<Boolean> callback) {
        // A null filter fails at once, without any SDK call.
        if (clientMACFilterInfo == null) {
            callback.onFailure();
            return;
        }
        // Both lists are rebuilt as SDK host items, each with host name and MAC; null or empty
        // source lists give empty lists.
        List<HostItem> blacklist = new ArrayList<>();
        List<HostItem> whitelist = new ArrayList<>();
        List<ClientMACFilterInfo.MACFilterItem> items = clientMACFilterInfo.mBlackList;
        if (items != null && !items.isEmpty()) {
            for (ClientMACFilterInfo.MACFilterItem item : clientMACFilterInfo.mBlackList) {
                HostItem hostItem = new HostItem();
                hostItem.setHostname(item.mHostName);
                hostItem.setMac(item.mMAC);
                blacklist.add(hostItem);
            }
        }
        List<ClientMACFilterInfo.MACFilterItem> items2 = clientMACFilterInfo.mWhiteList;
        if (items2 != null && !items2.isEmpty()) {
            for (ClientMACFilterInfo.MACFilterItem item : clientMACFilterInfo.mWhiteList) {
                HostItem hostItem = new HostItem();
                hostItem.setHostname(item.mHostName);
                hostItem.setMac(item.mMAC);
                whitelist.add(hostItem);
            }
        }
        MacFilterInfo macFilterInfo = new MacFilterInfo();
        macFilterInfo.setMacFilterList(blacklist, whitelist);
        // Only modes 0, 1 and 2 are forwarded; any other value leaves the MacFilterInfo default
        // mode.
        switch (clientMACFilterInfo.filterMode) {
            case 0:
                macFilterInfo.setFilterMode(0);
                break;
            case 1:
                macFilterInfo.setFilterMode(1);
                break;
            case 2:
                macFilterInfo.setFilterMode(2);
                break;
        }
        // Compare with the currently known whitelist to tell the device whether entries were added or removed
        ClientMACFilterInfo cachedFilterInfo = AppBackend.getInstance(context).clientMacFilterInfo.getValue();
        // The cached filter comes from AppBackend's LiveData; a null cache or a null white list
        // counts as empty.
        List<ClientMACFilterInfo.MACFilterItem> wl = (cachedFilterInfo == null || cachedFilterInfo.mWhiteList == null)
                ? new ArrayList<>() : cachedFilterInfo.mWhiteList;
        WhiteListoperation whiteListOperation = WhiteListoperation.None;
        // Only the sizes are compared. Example: cached 3 and new 2 gives Delete; cached 2 and new
        // 3 gives Add; equal sizes give None, even when one MAC was swapped for another.
        if (wl.size() > whitelist.size()) {
            whiteListOperation = WhiteListoperation.Delete;
        } else if (wl.size() < whitelist.size()) {
            whiteListOperation = WhiteListoperation.Add;
        }
        hotSpotManager.setMacFilterInfo(macFilterInfo, whiteListOperation, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        });
    }

    @Override
    public void setConnectedDeviceAlias(String mac, String alias, final Callback<Boolean> callback) {
        // MAC and alias go to the SDK in that order.
        hotSpotManager.setCurrentlyConnectedDeviceAlias(mac, alias, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        });
    }

    @Override
    public void unlockPin(String pin, final Callback<SimStatus> callback) {
       LocalTransferCallback<SimCardStatus> localTransferCallback = new LocalTransferCallback<SimCardStatus>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(SimCardStatus hilinkData) {
                // Same SIM status mapping as the other SIM methods.
                callback.onSuccess(new SimStatus(hilinkData.getLeftInputPinTimes(),
                        hilinkData.getLeftInputPukTimes(), hilinkData.isPinProtectedEnabled(),
                        LocalDeviceManager.convertModemStatus(LocalDeviceManager.this, hilinkData.getStatus()),
                        hilinkData.isOperateSuccess())
                );
            }
        };
        deviceManager.unlockPin(pin, localTransferCallback);
    }

    @Override
    public void setTrafficLimit(RouterRunningStateInfo.TrafficLimitType trafficLimitType,
                                float dateLimit, float waringLimit, final Callback<Boolean> callback) {
        // DATA maps to DATA and anything else to TIME; both float limits are passed unchanged.
        pppManager.setDataUsageInfo(
                trafficLimitType == RouterRunningStateInfo.TrafficLimitType.DATA ?
                        TrafficLimitType.DATA : TrafficLimitType.TIME,
                dateLimit,
                waringLimit,
                new LocalTransferCallback<Result>() {
                    @Override
                    public void onFailure(int errorCode) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(Result hilinkData) {
                        callback.onSuccess(hilinkData.isSuccess());
                    }
                }
        );
    }

    /**
     * Uses a raw Callback. The SDK's LoginResult is passed through unchanged, so the caller
     * must cast it.
     */
    public void login(Callback resultCallback, String password, boolean rememberPwd) {
        LocalTransferCallback<LoginResult> localTransferCallback = new LocalTransferCallback<LoginResult>() {
            @Override
            public void onFailure(int errorCode) {
                resultCallback.onFailure();
            }

            @Override
            public void onSuccess(LoginResult hilinkData) {
                resultCallback.onSuccess(hilinkData);
            }
        };
        // Password first, then the remember flag; the LoginResult reaches the caller unconverted.
        deviceManager.login(password, rememberPwd, localTransferCallback);
    }

    @Override
    public void updateMeshDevice(MeshDeviceUpdateParam param, FirmwareUpdateChoice firmwareUpdateChoice, final Callback<Boolean> callback) {
        // Same choice mapping as setFirmwareUpdateChoice: unlisted choices, including
        // CHECK_FOR_UPDATE_ODU, stay NONE.
        UserChoice userChoice = UserChoice.NONE;
        switch (firmwareUpdateChoice) {
            case CHECK_FOR_UPDATE:
                userChoice = UserChoice.CHECK_FOR_UPDATE;
                break;
            case CONFIRM_UPDATE:
                userChoice = UserChoice.CONFIRM_UPDATE;
                break;
            case CANCEL_UPDATE_IN_UPDATING:
                userChoice = UserChoice.CANCEL_UPDATE_IN_UPDATING;
                break;
            case CANCEL_UPDATE:
                userChoice = UserChoice.CANCEL_UPDATE;
                break;
            default:
                break;
        }
        // The mesh device parameter and the mapped choice go to a per-MAC firmware update.
        updateManager.meshFotaUpdateByMac(param, userChoice, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result hilinkData) {
                callback.onSuccess(hilinkData.isSuccess());
            }
        });
    }

    @Override
    public void getDataPlanInfo(final Callback<DataPlanInfo> callback) {
        // One DataPlanInfo is shared by the three chained callbacks and filled step by step. The
        // caller may therefore get onSuccess more than once, first after totals and again after
        // the daily list, and may still get onFailure after an earlier onSuccess.
        final DataPlanInfo dataPlanInfo = new DataPlanInfo();
        final LocalTransferCallback<DailyFlowTrafficInfo> dailyFlowInfoTransferCallback = new LocalTransferCallback<DailyFlowTrafficInfo>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(DailyFlowTrafficInfo hilinkData) {
                // With no daily entries, success is reported again with the info as it already
                // stood.
                if (hilinkData == null || hilinkData.getDailyFlowInfo() == null || hilinkData.getDailyFlowInfo().isEmpty()) {
                    callback.onSuccess(dataPlanInfo);
                } else {
                    List<DataPlanInfo.DailyTrafficInfo> list = new ArrayList<>();
                    for (DailyTrafficInfo info : hilinkData.getDailyFlowInfo()) {
                        DataPlanInfo.DailyTrafficInfo dailyTrafficInfo = new DataPlanInfo.DailyTrafficInfo();
                        dailyTrafficInfo.mId = info.getId();
                        dailyTrafficInfo.mYear = info.getYear();
                        dailyTrafficInfo.mMonth = info.getMonth();
                        dailyTrafficInfo.mDay = info.getDay();
                        // Daily use is received plus sent. Example: 300 received and 200 sent give
                        // 500.
                        dailyTrafficInfo.mDailyDataUsed = info.getDailyDataReceived() + info.getDailyDataSent();
                        dailyTrafficInfo.mDailyTimeUsed = info.getDailyTimeUsed();
                        list.add(dailyTrafficInfo);
                    }
                    dataPlanInfo.mDailyTrafficInfoList = list;
                    callback.onSuccess(dataPlanInfo);
                }
            }
        };
        LocalTransferCallback<DataTrafficInfo> dataTrafficInfoTransferCallback = new LocalTransferCallback<DataTrafficInfo>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(DataTrafficInfo hilinkData) {
                if (hilinkData == null) {
                    callback.onSuccess(dataPlanInfo);
                } else {
                    dataPlanInfo.mTotalUsedTime = hilinkData.getTotalPppConnectedTime();
                    // Total use is sent plus received.
                    dataPlanInfo.mTotalUsedData = hilinkData.getTotalDataSent() + hilinkData.getTotalDataReceived();
                    dataPlanInfo.mClearData = hilinkData.getClearDate();
                    dataPlanInfo.mClearDataSwitch = hilinkData.getClearSwitch();
                    // Reports the totals before the daily list is requested, so the caller sees an
                    // answer without the daily list first.
                    callback.onSuccess(dataPlanInfo);
                    // The daily list is fetched only after the totals succeeded.
                    LocalDeviceManager.getPppManager(LocalDeviceManager.this).getDailyFlowList(dailyFlowInfoTransferCallback);
                }
            }
        };
        LocalTransferCallback<PollingData> pollingDataLocalTransferCallback = new LocalTransferCallback<PollingData>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(PollingData hilinkData) {
                // Stores the polling data even when it is null, which clears the value
                // getAccessPoints checks.
                LocalDeviceManager.setPollingData(LocalDeviceManager.this, hilinkData);
                // A null polling result ends the chain with success and an empty info.
                if (hilinkData == null) {
                    callback.onSuccess(dataPlanInfo);
                } else {
                    dataPlanInfo.isLogined = hilinkData.getDeviceInfo().isLogined();
                    dataPlanInfo.mMonthlyUsedTime = hilinkData.getPppInfo().getMonthlyUsedTime();
                    dataPlanInfo.mMonthlyUsedData = hilinkData.getPppInfo().getMonthlyUsedData();
                    dataPlanInfo.mDataVolumeLimitUnit = hilinkData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA ?
                            RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
                    dataPlanInfo.mTrafficLimitSize = hilinkData.getPppInfo().getTrafficLimitSize();
                    dataPlanInfo.mTrafficLimitSwitch = hilinkData.getPppInfo().getTrafficLimitSwitch();
                    dataPlanInfo.mTrafficLimitAlertPercent = hilinkData.getPppInfo().getTrafficLimitAlertPercent();
                    // The traffic totals are requested only after the polling fields are set.
                    LocalDeviceManager.getPppManager(LocalDeviceManager.this).getDataTrafficInfo(dataTrafficInfoTransferCallback);
                }
            }
        };
        // First request of the chain: polling, then totals, then daily list.
        extraManager.getPollingData(pollingDataLocalTransferCallback);
    }

    @Override
    public void setAutoUpdateParams(AutoUpdateParams autoUpdateParams, Callback<Boolean> callback) {
        // Copies auto mode, interval in days and the roaming flag into the SDK bean.
        AutoUpdateSetting autoUpdateSetting = new AutoUpdateSetting();
        autoUpdateSetting.setEnableAutoMode(autoUpdateParams.isEnableAutoMode());
        autoUpdateSetting.setIntervalDay(autoUpdateParams.getIntervalDay());
        autoUpdateSetting.setEnableUpdateWhenRoam(autoUpdateParams.isEnableUpdateWhenRoam());
        updateManager.setAutoUpdateSetting(autoUpdateSetting, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void switchHotspotChip(int powerSavingMode, boolean enabled, Callback<Boolean> callback) {
        // Mode 1 selects CHIP1_ONLY; any other value selects CHIP1_CHIP2. Example: 0 or 2 both
        // give CHIP1_CHIP2.
        hotSpotManager.switchHotspotChip(
                powerSavingMode == 1 ? ChipGroup.CHIP1_ONLY : ChipGroup.CHIP1_CHIP2,
                enabled, new LocalTransferCallback<Result>() {
                    @Override
                    public void onFailure(int errorCode) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(Result result) {
                        callback.onSuccess(result.isSuccess());
                    }
                });
    }

    @Override
    public void setIndicateLightCustom(IndicateLightInfoCustom indicateLightInfoCustom, Callback<Boolean> callback) {
        // The body switch and body style are passed as two separate arguments.
        deviceManager.setIndicateLightInfoCustom(indicateLightInfoCustom.getBodySwitchOpened(), indicateLightInfoCustom.getmBodyStyle(), new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void setIndicateLightInfoOdu(String shortSsid, Callback<Boolean> callback) {
        // The string is forwarded unchanged to the ODU light setter.
        deviceManager.setIndicateLightInfoOdu(shortSsid, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });

    }

    @Override
    public void setCpeDhcpMode(Callback<Boolean> callback) {
        // Switches the CPE to DHCP; no parameters are needed.
        pppManager.setCpeDhcpMode(new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void setGuestAccessTime(int wifiPowerLevel, Callback<Boolean> callback) {
        // The integer is passed unchanged as the guest access time.
        hotSpotManager.setGuestAccessTime(wifiPowerLevel, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void setNfcOpenMode(boolean open, int closeTime, Callback<Boolean> callback) {
        // The open flag and close time are passed in order.
        hotSpotManager.setNfcOpenMode(open, closeTime, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void setDualWlanPppoe(CableParameters.CpePppoeParamDualWlanSetting cpePppoeParamWlan, Callback<Boolean> callback) {
        // Builds the dual-WLAN PPPoE bean: the link index picks the link, and only AUTO_DIAL maps
        // to AUTO_DIAL.
        com.talletia.ztelink.bean.ppp.CableParameters.CpePppoeParamWlan cpePppoeWlan = new com.talletia.ztelink.bean.ppp.CableParameters.CpePppoeParamWlan(
                cpePppoeParamWlan.mWlanIndex,
                cpePppoeParamWlan.mUsername,
                cpePppoeParamWlan.mPassword,
                cpePppoeParamWlan.mDialMode == CableParameters.CpePppoeParamDualWlanSetting.PPPOEDialMode.AUTO_DIAL
                        ? DialMode.AUTO_DIAL
                        : DialMode.MANUAL_DIAL,
                cpePppoeParamWlan.mPpoeAction);
        pppManager.setCableDualWlanPppoe(cpePppoeWlan, new LocalTransferCallback<Result>() {

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void setSleepTime(int isCurrent, Callback<Result> callback) {
        // The raw Result is forwarded, not its Boolean.
        hotSpotManager.setSleepTime(isCurrent, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void startWpsPairing(WpsParams params, Callback<Boolean> callback) {
        // Same target and mode mapping as setWpsParams, but it calls openWpsCAP.
        AccessPointInfo accessPointInfo = new AccessPointInfo(params.getChipIndex(), params.getAccessPointIndex());
        SsidInfo ssidInfo = new SsidInfo();
        ssidInfo.setSsid(params.getSSID());
        accessPointInfo.setSsidInfo(ssidInfo);
        WpsModeCode mode = WpsModeCode.PBC;
        switch (params.getWpsMode()) {
            case PIN:
                mode = WpsModeCode.PIN;
                break;
            default:
                break;
        }
        hotSpotManager.openWpsCAP(accessPointInfo,
                mode,
                params.getPin(), new LocalTransferCallback<Result>() {
                    @Override
                    public void onFailure(int errorCode) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(Result result) {
                        callback.onSuccess(result.isSuccess());
                    }
                });
    }

    public void openMeshRole(String extendMode, String gatewayMac, String singnalQuality, Callback<Boolean> callback) {
        // All three strings go unchanged to the update manager's mesh role call.
        updateManager.openMeshRole6(extendMode, gatewayMac, singnalQuality, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    public void setPrivacy(String ssidState, String settingItemState, Callback<Boolean> callback) {
        // Both state strings go to the SDK, whose Boolean is forwarded.
        deviceManager.setPrivacy(ssidState, settingItemState, new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void getAutoOptimizeWifiChannelStatus(Callback<Boolean> callback) {
        // The Boolean status is forwarded unchanged.
        hotSpotManager.getAutoOptimizeWifiChannelStatus(new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void changeSimPin(String oldPin, String newPin, Callback<SimStatus> callback) {
        // Old and new PIN go to modifyPin; the reply is mapped like other SIM status calls.
        deviceManager.modifyPin(oldPin, newPin, new LocalTransferCallback<SimCardStatus>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(SimCardStatus result) {
                callback.onSuccess(new SimStatus(result.getLeftInputPinTimes(),
                        result.getLeftInputPukTimes(), result.isPinProtectedEnabled(),
                        LocalDeviceManager.convertModemStatus(LocalDeviceManager.this, result.getStatus()),
                        result.isOperateSuccess()));
            }
        });
    }

    @Override
    public void setRestartTime(RestartAndRestartTimeInfo restartAndRestartTimeInfo, Callback<Boolean> callback) {
        RetartAndRestartTime retartAndRestartTime = new RetartAndRestartTime();
        // The enable boolean becomes "1" or "0"; the other schedule fields are copied unchanged,
        // the inverse of getRestartTime.
        retartAndRestartTime.setReboot_schedule_enable(restartAndRestartTimeInfo.getRebootEnable() ? "1" : "0");
        retartAndRestartTime.setReboot_schedule_mode(restartAndRestartTimeInfo.getRebootMode());
        retartAndRestartTime.setReboot_dow(restartAndRestartTimeInfo.getRebootDow());
        retartAndRestartTime.setReboot_dod(restartAndRestartTimeInfo.getRebootDod());
        retartAndRestartTime.setReboot_hour1(restartAndRestartTimeInfo.getRebootHour1());
        retartAndRestartTime.setReboot_hour2(restartAndRestartTimeInfo.getRebootHour2());
        retartAndRestartTime.setReboot_min1(restartAndRestartTimeInfo.getRebootMin1());
        retartAndRestartTime.setReboot_min2(restartAndRestartTimeInfo.getRebootMin2());
        retartAndRestartTime.setReboot_timeframe_hours1(restartAndRestartTimeInfo.getRebootTimeFrame1());
        retartAndRestartTime.setReboot_timeframe_hours2(restartAndRestartTimeInfo.getRebootTimeFrame2());
        hotSpotManager.setRestartAndRestartTimeInfo(retartAndRestartTime, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void getNetworkSelectionType(Callback<String> callback) {
        // The selection type string is forwarded unchanged.
        networkManager.getNetworkSelectionType(new LocalTransferCallback<String>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void disconnectPpp(Callback<Boolean> callback) {
        // Drops the PPP connection; the caller receives the success flag.
        pppManager.disconnect(new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void deleteLimitNetworkInfo(String name, Callback<Boolean> callback) {
        // The name string identifies the limit rule to delete.
        deviceManager.deleteLimitNetworkInfo(name, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void getInternetWifiSwitchState(Callback<Boolean> callback) {
        internetWifiManager.getInternetWifiSwitchState(new LocalTransferCallback<InternetWifiSwitchState>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(InternetWifiSwitchState result) {
                // Only the switch state reaches the caller.
                callback.onSuccess(result.isSwitchState());
            }
        });
    }

    @Override
    public void getDeviceMcc(Callback<String> callback) {
        // The MCC string is forwarded unchanged.
        deviceManager.getDeviceMCC(new LocalTransferCallback<String>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void setDeviceCountryCode(String countryCode, Callback<Boolean> callback) {
        // The country code string goes to the SDK unchanged.
        deviceManager.setDeviceCountryCode(countryCode, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void setDataPlanForCycle(int day, DataPlanSettings dataPlanSettings, Callback<Boolean> callback) {
        // Intentionally does nothing.
    }

    @Override
    public void updateLimitNetworkInfo(String mac, LimitNetworkInfo dialog_auto_timing, Callback<Boolean> callback) {
        LocalTransferCallback<Result> transferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        // As in addLimitNetworkInfo, only the limit value string is sent, keyed by the MAC.
        LimitNetworkInfoBean limitNetworkInfoBean = new LimitNetworkInfoBean();
        limitNetworkInfoBean.setChild_mac_rule_info(dialog_auto_timing.getLimitValue());
        deviceManager.updateLimitNetworkInfo(mac, limitNetworkInfoBean, transferCallback);
    }

    public void cancelSdkClient() {
        // Cancels the SDK client through SdkManager, without touching the managers held here.
        SdkManager.getInstance().cancelClient();
    }
    @Override
    public String getWebApiVersion() {
        // Synchronous read from the device manager; no request is started.
        return deviceManager.getWebApiVersion();
    }

    @Override
    public void getDeviceCountryCode(Callback<String> callback) {
        // The country code string is forwarded unchanged.
        deviceManager.getDeviceCountryCode(new LocalTransferCallback<String>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void addToChildren(String ssid, Callback<Boolean> callback) {
        // The argument is logged as a MAC and passed unchanged to addToChildren.
        DebugLog.logDebug("LocalDeviceManager", "addToChildren,mac = " + ssid);
        deviceManager.addToChildren(ssid, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                DebugLog.logDebug("LocalDeviceManager", "addToChildren Success =" + result.isSuccess());
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void getLoginStatus(Callback<LoginStatusInfo> callback) {
        // The login status bean is forwarded unchanged.
        deviceManager.getLoginStatus(new LocalTransferCallback<LoginStatusInfo>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(LoginStatusInfo result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void getSignalQualityProcessInfo(Callback<Integer> callback) {
        deviceManager.getSignalQualityProcessInfo(new LocalTransferCallback<SignalResult>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(SignalResult result) {
                // Only the integer progress value reaches the caller.
                callback.onSuccess(result.getResult());
            }
        });
    }

    public void setCurrentClient(boolean mCurrentClientAccessibleState) {
        // The flag goes straight to the device manager.
        deviceManager.setCurrentClient(mCurrentClientAccessibleState);
    }

    @Override
    public void restoreFactorySettings() {
        // No callback: the request is sent and its outcome is not reported.
        deviceManager.restoreFactorySettings();
    }

    @Override
    public void getTopology(Callback<List<TopoDevice>> callback) {
        // The topology list is forwarded unchanged.
        deviceManager.getTopoDataOfMeshedDevices(new LocalTransferCallback<List<TopoDevice>>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(List<TopoDevice> result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void rebootDevice() {
        // No callback: the reboot request's outcome is not reported.
        deviceManager.rebootDevice();
    }

    @Override
    public void getAccessPoints(Callback<List<BackendAccessPointInfo>> callback) {
        // Requires polling data from an earlier call; without it the caller gets onFailure and no
        // request is sent.
        if (this.pollingData == null){
            callback.onFailure();
            return;
        }
        // Shared by both callbacks: the access-point step fills it, then the chip step enriches
        // it.
        List<BackendAccessPointInfo> apInfoList = new ArrayList<>();
        LocalTransferCallback<List<ChipAdvancedInfo>> apAdvancedInfoTransferCallback = new LocalTransferCallback<List<ChipAdvancedInfo>>() {
            @Override
            public void onSuccess(List<ChipAdvancedInfo> result) {
                // Chip radio settings are merged into the converted entries before the list is
                // reported.
                LocalDeviceManager.updateAccessPoints(LocalDeviceManager.this, apInfoList, result);
                callback.onSuccess(apInfoList);
            }

            @Override
            public void onFailure(int errorCode) {
                // A chip-info failure fails the whole call, even though the access-point list was
                // already fetched.
                callback.onFailure();
            }
        };
        LocalTransferCallback<List<AccessPointInfo>> transferCallback = new LocalTransferCallback<List<AccessPointInfo>>() {
            @Override
            public void onSuccess(List<AccessPointInfo> result) {
                // Cleared before filling, so the list holds only this response's entries.
                apInfoList.clear();
                for (int i = 0; i < result.size(); i++) {
                    AccessPointInfo info = result.get(i);
                    apInfoList.add(LocalDeviceManager.toBackendAccessPointInfo(LocalDeviceManager.this, info));
                }
                // Chip advanced info is requested only after the access points were converted.
                LocalDeviceManager.getHotSpotManager(LocalDeviceManager.this).getChipAdvancedInfoList(apAdvancedInfoTransferCallback);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        hotSpotManager.getAccessPointList(transferCallback);
    }

    public void loginOdu(Callback callback,String password) {
        LocalTransferCallback<LoginResult> transferCallback = new LocalTransferCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        // The password goes to the ODU login; the raw LoginResult is forwarded unconverted.
        deviceManager.loginOdu(password,transferCallback);
    }

    public void loginWithUserName(Callback<LoginResult> callback, String userName, String password, boolean loginFlag) {
        LocalTransferCallback<LoginResult> transferCallback = new LocalTransferCallback<LoginResult>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(LoginResult result) {
                callback.onSuccess(result);
            }
        };
        // Arguments reach the SDK in order: user name, password, flag.
        deviceManager.loginWithUserName(userName, password, loginFlag, transferCallback);
    }

    public void setIduOduDeviceStatus(boolean openState, boolean webApiSecpState) {
        // Both flags go straight to the device manager.
        deviceManager.setIduOduDeviceStatus(openState,webApiSecpState);
    }

    @Override
    public void getMobileNetworkData(Callback<List<MobileNetworkData>> callback) {
        networkManager.scanNetwork(new LocalTransferCallback<ScanNetworkResult>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(ScanNetworkResult result) {
                // A null or empty scan list reports success with an empty list.
                List<NetworkData> infoList = result.getScanResultInfo();
                List<MobileNetworkData> dataList = new ArrayList<>();
                if (infoList == null || infoList.isEmpty()) {
                    callback.onSuccess(dataList);
                    return;
                }
                for (NetworkData data : infoList) {
                    // Status defaults to UNKNOWN; only CURRENT, AVAILABLE and FORBIDDEN map.
                    MobileNetworkData.MobileNetworkDataStatus status = MobileNetworkData.MobileNetworkDataStatus.UNKNOWN;
                    switch (data.getNetworkStatus()) {
                        case CURRENT:
                            status = MobileNetworkData.MobileNetworkDataStatus.CURRENT;
                            break;
                        case AVAILABLE:
                            status = MobileNetworkData.MobileNetworkDataStatus.AVAILABLE;
                            break;
                        case FORBIDDEN:
                            status = MobileNetworkData.MobileNetworkDataStatus.FORBIDDEN;
                            break;
                        default:
                            break;
                    }
                    // Type defaults to 2G; only LTE and 3G map, so every other type, including 2G,
                    // reports 2G.
                    MobileNetworkData.MobileNetworkDataType type = MobileNetworkData.MobileNetworkDataType.NETWORK_TYPE_2G;
                    switch (data.getNetworkType()) {
                        case NETWORK_TYPE_LTE:
                            type = MobileNetworkData.MobileNetworkDataType.NETWORK_TYPE_LTE;
                            break;
                        case NETWORK_TYPE_3G:
                            type = MobileNetworkData.MobileNetworkDataType.NETWORK_TYPE_3G;
                            break;
                        default:
                            break;
                    }
                    // Constructor order: status, operator name, MCC-MNC, type.
                    dataList.add(new MobileNetworkData(status, data.getOperator(), data.getMccmnc(), type));
                }
                callback.onSuccess(dataList);
            }
        });
    }

    @Override
    public void setMobileDataType(String networkOperatorCode, MobileNetworkData.MobileNetworkDataType dataType, Callback<Boolean> callback) {
        // The inverse choice: 2G and 3G map, and LTE or any other type becomes LTE.
        NetworkDataType type = NetworkDataType.NETWORK_TYPE_LTE;
        switch (dataType) {
            case NETWORK_TYPE_2G:
                type = NetworkDataType.NETWORK_TYPE_2G;
                break;
            case NETWORK_TYPE_3G:
                type = NetworkDataType.NETWORK_TYPE_3G;
                break;
            default:
                break;
        }
        networkManager.registerNetwork(networkOperatorCode, type, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    public void resetOduWebConfig() {
        // Clears the cached ODU web config; later getOduWebConfigValue calls depend on a new
        // fetch.
        deviceManager.resetOduWebConfigValue();
    }

    public void resetWebConfig() {
        // Clears the cached web config; refreshWebConfig asks for a new one.
        deviceManager.resetWebConfigValue();
    }

    public void setOduDeviceIpInsteadOfUrl(boolean status){
        // The flag goes straight to the device manager.
        deviceManager.setOduDeviceIpInsteadOfUrl(status);
    }

    /**
     * Aliases set in the constructor to the same managers as the unprefixed fields.
     */
    public HotSpotManager mHotSpotManager;
    public PppManager mPppManager;
    public DeviceManager mDeviceManager;
    public UpdateManager mUpdateManager;
    public InternetWifiManager mInternetWifiManager;

    @Override
    public void setAutoFirmwareUpdate(FirmwareUpdateChoice choice, Callback<Boolean> callback) {
        // Like setFirmwareUpdateChoice, but CHECK_FOR_UPDATE_ODU also maps, and the call goes to
        // selectOperation rather than the meshed path.
        UserChoice updateChoice = UserChoice.NONE;
        switch (choice) {
            case CONFIRM_UPDATE:
                updateChoice = UserChoice.CONFIRM_UPDATE;
                break;
            case CANCEL_UPDATE:
                updateChoice = UserChoice.CANCEL_UPDATE;
                break;
            case CANCEL_UPDATE_IN_UPDATING:
                updateChoice = UserChoice.CANCEL_UPDATE_IN_UPDATING;
                break;
            case CHECK_FOR_UPDATE:
                updateChoice = UserChoice.CHECK_FOR_UPDATE;
                break;
            case CHECK_FOR_UPDATE_ODU:
                updateChoice = UserChoice.CHECK_FOR_UPDATE_ODU;
                break;
            default:
                break;
        }

        mUpdateManager.selectOperation(updateChoice, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }
        });
    }

    @Override
    public void getMeshFotaInfoBegin(Callback<Boolean> callback) {
        // Starts the mesh firmware info query; the caller receives the success flag.
        mUpdateManager.getMeshFotaInfoBegin(new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    public void skipInitialSetup(Callback<Boolean> callback) {
        // The SDK's Boolean is forwarded unchanged.
        mDeviceManager.skipInistialSetup(new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void getInitialSetupFlag(Callback<InitialSetupFlagInfo> callback) {
        LocalTransferCallback<InitialSetupFlagBean> localTransferCallback =
                new LocalTransferCallback<InitialSetupFlagBean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(InitialSetupFlagBean data) {
                DebugLog.logDebug("LocalDeviceManager", "data.getWeb_wifi_password_init_flag()"
                        + data.getWeb_wifi_password_init_flag());
                InitialSetupFlagInfo result = new InitialSetupFlagInfo();
                // Only the web/Wi-Fi password init flag is copied.
                result.setmWebWifiPasswordInitFlag(data.getWeb_wifi_password_init_flag());
                callback.onSuccess(result);
            }
        };
        mDeviceManager.getInitialSetupFlag(localTransferCallback);
    }

    @Override
    public void getDeviceTR069Flag(Callback<String> callback) {
        // The TR-069 flag string is forwarded unchanged.
        mDeviceManager.getDeviceTR069Flag(
                new LocalTransferCallback<String>() {
                    @Override
                    public void onFailure(int errorCode) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }
                });
    }

    @Override
    public void setDeviceTR069Url(String url, Callback<Boolean> callback) {
        // The URL string goes to the SDK unchanged.
        mDeviceManager.setDeviceTR069URL(url, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void getMeshIndicateLights(Callback<List<MeshReIndicateLightData>> callback) {
        LocalTransferCallback<List<MeshReIndicateLightData>> localTransferCallback =
                new LocalTransferCallback<List<MeshReIndicateLightData>>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(List<MeshReIndicateLightData> data) {
                DebugLog.logDebug("LocalDeviceManager", "data = " + data);
                callback.onSuccess(data);
            }
        };
        // The mesh light list is forwarded unchanged.
        mDeviceManager.getMeshReIndicateLightList(localTransferCallback);
    }

    @Override
    public void getUpdatePackage(Callback<UpdatePackageInfo> callback) {
        LocalTransferCallback<PackageInfo> localTransferCallback =
                new LocalTransferCallback<PackageInfo>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(PackageInfo data) {
                UpdatePackageInfo result = new UpdatePackageInfo();
                // The version code and description are passed raw, unlike the ODU variant, which
                // splits the code.
                result.setVersionCode(data.getVersionCode());
                result.setVersionDescription(data.getDescription());
                callback.onSuccess(result);
            }
        };
        mUpdateManager.getPackageInfo(localTransferCallback);
    }

    @Override
    public void setWakeupSleepTime(WakeupAndSleepTimeInfo wakeupAndSleepTimeInfo,
                                   Callback<Boolean> callback) {
        // Final callback, used for the actual write and also for a failure of the WPS status step.
        LocalTransferCallback<Result> localTransferCallbackchange =
                new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        // The WPS status request acts as a gate: the wake/sleep write happens only after it
        // succeeds, and its failure goes to the write callback's onFailure.
        LocalTransferCallback<Boolean> localTransferCallback =
                new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode) {
                localTransferCallbackchange.onFailure(errorCode);
            }

            @Override
            public void onSuccess(Boolean isWpsOn) {
                WakeupAndSleepTime wakeupAndSleepTime = new WakeupAndSleepTime();
                // Both enable booleans become "1" or "0"; the times are copied unchanged.
                wakeupAndSleepTime.setCloseEnable(
                        wakeupAndSleepTimeInfo.getCloseEnable()?"1":"0");
                wakeupAndSleepTime.setOpenEnable(
                        wakeupAndSleepTimeInfo.getOpenEnable()?"1":"0");
                wakeupAndSleepTime.setCloseTime(wakeupAndSleepTimeInfo.getCloseTime());
                wakeupAndSleepTime.setOpenTime(wakeupAndSleepTimeInfo.getOpenTime());
                getHotSpotManager(LocalDeviceManager.this).setWakeupAndSleepTime(
                        wakeupAndSleepTime, localTransferCallbackchange);
            }
        };
        // First request of the two-step write.
        mHotSpotManager.getWpsStatus(localTransferCallback);

    }

    public void startWifiMove(Callback<Boolean> callback) {
        // The SDK's Boolean is forwarded unchanged.
        mDeviceManager.startWifiMove(
                new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }
        });
    }

    public void startPppoeMove(Callback<Boolean> callback) {
        // The SDK's Boolean is forwarded unchanged.
        mDeviceManager.startPPPoEMove(
                new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void setCableStatic(CableParameters.CableStaticParam param, Callback<Boolean> callback) {
        // Static WAN fields are copied in order: address, netmask, gateway, primary DNS, secondary
        // DNS.
        com.talletia.ztelink.bean.ppp.CableParameters.CpeStaticParam cpeParam =
                new com.talletia.ztelink.bean.ppp.CableParameters.CpeStaticParam(param.mStaticWanIpaddr,
                param.mStaticWanNetmask,
                param.mStaticWanGateway, param.mStaticWanPrimaryDns, param.mStaticWanSecondaryDns);
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        mPppManager.setCpeStaticModeAndParameter(
                cpeParam, localTransferCallback);
    }

    @Override
    public void getActiveClients(Callback<List<ClientDeviceInfo>> callback) {
        // Wired clients only; each entry gets a LAN connect time but no index.
        HotSpotManager.getInstance().getCurrentlyConnectedWiredDevicesInfo(
                new LocalTransferCallback<List<ConnectedDeviceInfo>>() {
                    List<ClientDeviceInfo> clientWiredDeviceList = new ArrayList<>();
                    @Override
                    public void onFailure(int errorCode) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(List<ConnectedDeviceInfo> data) {
                        // Null or empty input still reports success, with an empty list.
                        if (data != null && !data.isEmpty()) {
                            for (ConnectedDeviceInfo hostItem: data) {
                                ClientDeviceInfo clientDeviceInfo = new ClientDeviceInfo();
                                clientDeviceInfo.mHostName = hostItem.getHostname();
                                clientDeviceInfo.mMAC = hostItem.getMacAddr();
                                clientDeviceInfo.mIP = hostItem.getIpAddr();
                                clientDeviceInfo.mDeviceAccessType =
                                        ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE;
                                clientDeviceInfo.mAddressType =
                                        ClientDeviceInfo.DeviceAddressTypeEnum
                                                .getDeviceAddressTypeEnum(
                                                hostItem.getAddressType());
                                clientDeviceInfo.mLanConnectTime = hostItem.getConnect_time();
                                clientWiredDeviceList.add(clientDeviceInfo);
                            }
                        }
                        callback.onSuccess(clientWiredDeviceList);
                    }
                });
    }

    public void optimizeWifiManually(Callback<Boolean> callback) {
        // Starts a manual Wi-Fi optimisation; the caller receives the success flag.
        mHotSpotManager.wifiManualOptimize(
                new LocalTransferCallback<Result>() {
                    @Override
                    public void onFailure(int errorCode) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(Result result) {
                        callback.onSuccess(result.isSuccess());
                    }
                });
    }

    @Override
    public void getOnlineDevices(Callback<List<OnlineDevice>> callback) {
        mDeviceManager.getOnlineMeshDevice(
                new LocalTransferCallback<List<OnlineDevice>>() {
                    @Override
                    public void onFailure(int errorCode) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(List<OnlineDevice> data) {
                        // Logs the size, or an empty string for null, then forwards the list, null
                        // included.
                        DebugLog.logDebug("LocalDeviceManager", "data size = " + ( data == null ? "" :data.size()));
                        callback.onSuccess(data);
                    }
                });
    }

    @Override
    public void replaceAccessPointAt(int index, BackendAccessPointInfo oldAccessPoint,
            BackendAccessPointInfo newAccessPoint,
            Callback<Boolean> callback) {
    }

    public void switchAccessPoint(BackendAccessPointInfo accessPoint,
                                  Callback<Boolean> callback) {
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        // Converted like setAccessPoint, so a null access point reaches the SDK as null.
        mHotSpotManager.switchAccessPoint(toAccessPointInfo(accessPoint),
                localTransferCallback);
    }

    @Override
    public void deleteApn(int index, Callback<Boolean> callback) {
        // A failure here is shown to the user as a long toast and is also passed to the callback.
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                Toast.makeText(getAppContext(LocalDeviceManager.this),
                        getAppContext(LocalDeviceManager.this)
                                .getString(R.string.delete_fail),
                        Toast.LENGTH_LONG).show();
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        // The APN index is passed unchanged.
        mPppManager.deleteApn(index, localTransferCallback);
    }

    @Override
    public void getWakeupSleepTime(Callback<WakeupAndSleepTimeInfo> callback) {
        LocalTransferCallback<WakeupAndSleepTime> localTransferCallback =
                new LocalTransferCallback<WakeupAndSleepTime>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(WakeupAndSleepTime data) {
                WakeupAndSleepTimeInfo wakeupAndSleepTimeInfo = new WakeupAndSleepTimeInfo();
                // When FeatureConfig.isInDefaultLanguages reports true, the web_* fields are read:
                // close enable from the wake switch, open enable from the sleep switch, close time
                // from the sleep time and open time from the wake time. Otherwise the plain
                // close/open fields are copied.
                if (FeatureConfig.isInDefaultLanguages("")) {
                    wakeupAndSleepTimeInfo.setCloseEnable(
                            data.getWeb_wake_switch() ? "1" : "0");
                    wakeupAndSleepTimeInfo.setOpenEnable(
                            data.getWeb_sleep_switch() ? "1" : "0");
                    wakeupAndSleepTimeInfo.setCloseTime(data.getWeb_sleep_time());
                    wakeupAndSleepTimeInfo.setOpenTime(data.getWeb_wake_time());
                } else {
                    wakeupAndSleepTimeInfo.setCloseEnable(data.getCloseEnable() ? "1" : "0");
                    wakeupAndSleepTimeInfo.setOpenEnable(data.getOpenEnable() ? "1" : "0");
                    wakeupAndSleepTimeInfo.setCloseTime(data.getCloseTime());
                    wakeupAndSleepTimeInfo.setOpenTime(data.getOpenTime());
                }
                callback.onSuccess(wakeupAndSleepTimeInfo);
            }
        };
        mHotSpotManager.getWakeupAndSleepTime(localTransferCallback);
    }

    @Override
    public void getMacFilter(Callback<ClientMACFilterInfo> callback) {
        // Created before the request and filled by both callbacks.
        ClientMACFilterInfo macFilter = new ClientMACFilterInfo();
        LocalTransferCallback<MacFilterInfo> localTransferCallback =
                new LocalTransferCallback<MacFilterInfo>() {
            @Override
            public void onSuccess(MacFilterInfo data) {
                // A null filter reports success with the default ClientMACFilterInfo.
                if (data == null) {
                    callback.onSuccess(macFilter);
                    return;
                }
                // Mode 0 stays 0, mode 2 stays 2, and anything else becomes 1. Example: 5 gives 1.
                int macFilterMode = data.getFilterMode() == 0 ? 0
                        : (data.getFilterMode() == 2 ? 2 : 1);
                macFilter.filterMode = macFilterMode;
                List<ClientMACFilterInfo.MACFilterItem> blackList = new ArrayList<>();
                if (data.getBlackList() != null && !data.getBlackList().isEmpty()) {
                    for (HostItem hostItem: data.getBlackList()) {
                        // Entries with an empty or null MAC are dropped from both lists.
                        if (!TextUtils.isEmpty(hostItem.getMac())) {
                            blackList.add(new ClientMACFilterInfo.MACFilterItem(
                                    hostItem.getMac(), hostItem.getHostname()));
                        }
                    }
                }
                macFilter.mBlackList = blackList;
                List<ClientMACFilterInfo.MACFilterItem> whiteList = new ArrayList<>();
                if (data.getWhiteList() != null && !data.getWhiteList().isEmpty()) {
                    for (HostItem hostItem: data.getWhiteList()) {
                        if (!TextUtils.isEmpty(hostItem.getMac())) {
                            whiteList.add(new ClientMACFilterInfo.MACFilterItem(
                                    hostItem.getMac(), hostItem.getHostname()));
                        }
                    }
                }
                macFilter.mWhiteList = whiteList;
                // Replaces black-list host names with the names the user gave the devices.
                LocalTransferCallback<HostNameList> callbackRest = new
                        LocalTransferCallback<HostNameList>() {
                            @Override
                            public void onFailure(int errorCode) {
                                callback.onFailure();
                            }

                            @Override
                            public void onSuccess(HostNameList data) {
                                // Builds mRenameBlackList and leaves mBlackList unchanged.
                                // Example: a host-name map {AA: Tablet} with entries AA/host1 and
                                // BB/host2 gives AA/Tablet and BB/host2. The white list is not
                                // renamed.
                                List<ClientMACFilterInfo.MACFilterItem> macFilterItemList =
                                        macFilter.mBlackList;
                                List<ClientMACFilterInfo.MACFilterItem> macFilterItemRenameList =
                                        new ArrayList<>();
                                for (ClientMACFilterInfo.MACFilterItem item : macFilterItemList) {
                                    // A map entry that is empty or missing keeps the original
                                    // item; a non-string value would fail the cast.
                                    if (!TextUtils.isEmpty(
                                            (CharSequence) data.getHostNameMap().get(item.getMac()))) {
                                        macFilterItemRenameList.add(
                                                new ClientMACFilterInfo.MACFilterItem(
                                                        item.getMac(),
                                                        (String) data.getHostNameMap().get(
                                                                item.getMac())));
                                    } else {
                                        macFilterItemRenameList.add(item);
                                    }
                                }
                                macFilter.mRenameBlackList = macFilterItemRenameList;
                                callback.onSuccess(macFilter);
                            }
                };

                // The host-name request starts only after the filter was parsed; its failure fails
                // the whole call even though the filter data is already built.
                getDeviceManager(LocalDeviceManager.this).getHostNameList(callbackRest);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };

        mHotSpotManager.getMacFilterInfo(localTransferCallback);
    }

    @Override
    public void getDeviceOnlineState(Callback<DeviceOnLineState> callback) {
    }

    @Override
    public void getApChannels(int wifiIndex, Callback<List<ApChannelInfo>> callback) {
        LocalTransferCallback<List<ApChannelInfo>> localTransferCallback =
                new LocalTransferCallback<List<ApChannelInfo>>() {
                    @Override
                    public void onFailure(int errorCode) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(List<ApChannelInfo> data) {
                        callback.onSuccess(data);
                    }
                };
        // The Wi-Fi index is passed unchanged to the channel scan.
        mHotSpotManager.scanWifiChannel(wifiIndex, localTransferCallback);
    }

    @Override
    public void refreshNetwork() {
        LocalTransferCallback<PollingData> localTransferCallback =
                new LocalTransferCallback<PollingData>() {
                    @Override
                    public void onFailure(int errorCode) {

                    }

                    @Override
                    public void onSuccess(PollingData data) {
                        setPollingData(LocalDeviceManager.this, data);
                    }
                };
        // Re-initialises the device manager only when it is not already initialised.
        if (!mDeviceManager.isInited()) {
            mDeviceManager.initManagerForCallback(null);
        }
    }

    @Override
    public void getWifiToolPage(Callback<CoverageSettings> callback) {
        LocalTransferCallback<GuestWiFiLeftTimeBean> localTransferCallback =
                new LocalTransferCallback<GuestWiFiLeftTimeBean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(GuestWiFiLeftTimeBean data) {
                CoverageSettings coverageSettings = new CoverageSettings();
                // The default path puts the guest left time into the coverage range field.
                coverageSettings.setCoverageRange(data.getWiFiGuestLeftTime());
                callback.onSuccess(coverageSettings);
            }
        };

        // When FeatureConfig.isInCountryList reports true, guest limitation info is used instead,
        // and the return keeps the left-time request from also running.
        if (FeatureConfig.isInCountryList("")) {
            LocalTransferCallback<GuestLimitationInfo> callbackLocalCallbackRest =
                    new LocalTransferCallback<GuestLimitationInfo>() {
                @Override
                public void onFailure(int errorCode) {
                    callback.onFailure();
                }

                @Override
                public void onSuccess(GuestLimitationInfo data) {
                    DebugLog.logDebug("LocalDeviceManager", "getGuestLimitationInfo");
                    // A null limitation result is reported as success with null, so callers must
                    // handle a null CoverageSettings.
                    if (data == null) {
                        callback.onSuccess(null);
                        return;
                    }
                    CoverageSettings coverageSettings = new CoverageSettings();
                    // Any exception while reading either time sets both fields to "0".
                    try {
                        DebugLog.logDebug("LocalDeviceManager", "data.getGuestTargetTime() = "
                                + data.getGuestTargetTime());
                        // The range takes the target time and the mode takes the access time, both
                        // as strings.
                        coverageSettings.setCoverageRange(
                                String.valueOf(data.getGuestTargetTime()));
                        coverageSettings.setCoverageMode(
                                String.valueOf(data.getGuestAccessTime()));
                    } catch (Exception e) {
                        coverageSettings.setCoverageRange("0");
                        coverageSettings.setCoverageMode("0");
                    }
                    callback.onSuccess(coverageSettings);
                }
            };
            mHotSpotManager.getGuestLimitationInfo(callbackLocalCallbackRest);
            return;
        }
        mDeviceManager.getGuestWiFiLeftTime(localTransferCallback);
    }

    /**
     * Adapter that forwards an SDK string to a raw Callback; error codes are dropped.
     */
    static class StringCallback
      extends LocalDeviceManager.LocalTransferCallback<String>
    {
      final LocalDeviceManager localDeviceManager;
      final DeviceManagerEntry.Callback callback;

      public StringCallback(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback)
      {
        this.localDeviceManager = localDeviceManager;
        this.callback = callback;
      }
  
      @Override
      public void onFailure(int errorCode)
      {
        this.callback.onFailure();
      }
  
      @Override
      public void onSuccess(String value)
      {
        this.callback.onSuccess(value);
      }
    }

    /**
     * Same behaviour as StringCallback: the string is forwarded as is.
     */
    static class StringPassCallback
      extends LocalDeviceManager.LocalTransferCallback<String>
    {
      final LocalDeviceManager localDeviceManager;
      final DeviceManagerEntry.Callback callback;

      public StringPassCallback(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback)
      {
        this.localDeviceManager = localDeviceManager;
        this.callback = callback;
      }
  
      @Override
      public void onFailure(int errorCode)
      {
        this.callback.onFailure();
      }
  
      @Override
      public void onSuccess(String value)
      {
        this.callback.onSuccess(value);
      }
    }

    /**
     * Copies RD, CR version and inner version into an RDInfo.
     */
    static class RDInfoCallback
      extends LocalDeviceManager.LocalTransferCallback<RDInfoBean>
    {
      final LocalDeviceManager localDeviceManager;
      final DeviceManagerEntry.Callback callback;

      public RDInfoCallback(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback)
      {
        this.localDeviceManager = localDeviceManager;
        this.callback = callback;
      }
  
      @Override
      public void onFailure(int errorCode)
      {
        this.callback.onFailure();
      }
  
      @Override
      public void onSuccess(RDInfoBean bean)
      {
        RDInfo rdInfo = new RDInfo();
        rdInfo.setmRD(bean.getRD());
        rdInfo.setmCr_version(bean.getCr_version());
        rdInfo.setmWa_inner_version(bean.getWa_inner_version());
        this.callback.onSuccess(rdInfo);
      }
    }

    /**
     * Forwards the raw Result, not its Boolean.
     */
    static class PassResultCallback
      extends LocalDeviceManager.LocalTransferCallback<Result>
    {
      final LocalDeviceManager localDeviceManager;
      final DeviceManagerEntry.Callback callback;

      public PassResultCallback(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback)
      {
        this.localDeviceManager = localDeviceManager;
        this.callback = callback;
      }
  
      @Override
      public void onFailure(int errorCode)
      {
        this.callback.onFailure();
      }
  
      @Override
      public void onSuccess(Result result)
      {
        this.callback.onSuccess(result);
      }
    }

    /**
     * Forwards the dual-WLAN parameters unconverted.
     */
    static class CableDualWlanCallback
      extends LocalDeviceManager.LocalTransferCallback<CableDualWlanParamters>
    {
      final LocalDeviceManager localDeviceManager;
      final DeviceManagerEntry.Callback callback;

      public CableDualWlanCallback(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback)
      {
        this.localDeviceManager = localDeviceManager;
        this.callback = callback;
      }
  
      @Override
      public void onFailure(int errorCode)
      {
        this.callback.onFailure();
      }
  
      @Override
      public void onSuccess(CableDualWlanParamters paramters)
      {
        this.callback.onSuccess(paramters);
      }
    }

    /**
     * A null limitation result reports an empty GuestApLimitationInfo; otherwise enabled flag,
     * expire span, access time, target time and block list are copied.
     */
    static class GuestLimitationCallback
      extends LocalDeviceManager.LocalTransferCallback<GuestLimitationInfo>
    {
      final LocalDeviceManager localDeviceManager;
      final DeviceManagerEntry.Callback callback;

      public GuestLimitationCallback(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback)
      {
        this.localDeviceManager = localDeviceManager;
        this.callback = callback;
      }
  
      @Override
      public void onFailure(int errorCode)
      {
        this.callback.onFailure();
      }
  
      @Override
      public void onSuccess(GuestLimitationInfo limitationInfo)
      {
        GuestApLimitationInfo guestApLimitationInfo = new GuestApLimitationInfo();
        if (limitationInfo == null)
        {
          this.callback.onSuccess(guestApLimitationInfo);
          return;
        }
        guestApLimitationInfo.mGuestLimitationEnabled = limitationInfo.isGuestLimitationEnabled();
        guestApLimitationInfo.mGuestAccessExpireSpan = limitationInfo.getGuestAccessExpireSpan();
        guestApLimitationInfo.mGuestAccessTime = limitationInfo.getGuestAccessTime();
        guestApLimitationInfo.mGuestTargetTime = limitationInfo.getGuestTargetTime();
        guestApLimitationInfo.mGuestBlockList = limitationInfo.getGuestBlockList();
        this.callback.onSuccess(guestApLimitationInfo);
      }
    }

    /**
     * Builds a RouterRunningStateInfo and a DataPlanInfo from one polling result, reports both
     * through one wrapper, then chains traffic totals and the daily list. The objects passed in
     * are filled in place and shared with the two follow-up callbacks, so the caller can be
     * answered again.
     */
    static class PollingDataCallback extends LocalDeviceManager.LocalTransferCallback<PollingData> {
        final LocalDeviceManager localDeviceManager;
        final DeviceManagerEntry.Callback callback;
        final DataPlanInfo dataPlanInfo;
        final RouterRunningStateInfo routerRunningStateInfo;
        final RouterRunningStateInfoWithDataInfo routerRunningStateInfoWithDataInfo;

        public PollingDataCallback(LocalDeviceManager localDeviceManager, RouterRunningStateInfo routerRunningStateInfo, DataPlanInfo dataPlanInfo, RouterRunningStateInfoWithDataInfo routerRunningStateInfoWithDataInfo, DeviceManagerEntry.Callback callback) {
            this.localDeviceManager = localDeviceManager;
            this.routerRunningStateInfo = routerRunningStateInfo;
            this.dataPlanInfo = dataPlanInfo;
            this.routerRunningStateInfoWithDataInfo = routerRunningStateInfoWithDataInfo;
            this.callback = callback;
        }

        @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
        public void onFailure(int errorCode) {
            this.callback.onFailure();
        }

        @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
        public void onSuccess(PollingData pollingData) {
            // Stored before mapping, as in getRouterRunningState.
            LocalDeviceManager.setPollingData(this.localDeviceManager, pollingData);
            this.routerRunningStateInfo.mSpnB1Flag = pollingData.getPppInfo().getSpn_b1_flag();
            this.routerRunningStateInfo.mSpnB2Flag = pollingData.getPppInfo().getSpn_b2_flag();
            this.routerRunningStateInfo.mSpnNameData = pollingData.getPppInfo().getSpn_name_data();
            this.routerRunningStateInfo.mSimcardRoam = pollingData.getPppInfo().isRoam();
            this.routerRunningStateInfo.mNetworkProvider = pollingData.getPppInfo().getNetworkProvider();
            this.routerRunningStateInfo.mNetworkType = NetworkOperatorUtils.getNetworkGeneration(LocalDeviceManager.getAppContext(this.localDeviceManager), pollingData.getPppInfo().getNetworkType());
            this.routerRunningStateInfo.mBatteryPercent = pollingData.getBatteryInfo().getBatteryPercent();
            this.routerRunningStateInfo.mSignal = pollingData.getPppInfo().getSignal();
            this.routerRunningStateInfo.mDownloadRate = pollingData.getPppInfo().getDownloadRate();
            this.routerRunningStateInfo.mUploadRate = pollingData.getPppInfo().getUploadRate();
            this.routerRunningStateInfo.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
            this.routerRunningStateInfo.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
            this.routerRunningStateInfo.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
            this.routerRunningStateInfo.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();
            this.routerRunningStateInfo.mDataVolumeLimitUnit = pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA ? RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
            // The same three connected PPP states count as connected.
            this.routerRunningStateInfo.mPPPConnected = pollingData.getPppInfo().getConnectionState() == PppStatus.PPP_CONNECTED || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV4_IPV6_CONNECTED || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV6_CONNECTED;
            this.routerRunningStateInfo.mBatteryCharging = pollingData.getBatteryInfo().getBatteryCharging();
            this.routerRunningStateInfo.mBatteryExist = pollingData.getBatteryInfo().getBatteryExist();
            this.routerRunningStateInfo.mWanIpAddr = pollingData.getPppInfo().getWanIpaddr();
            this.routerRunningStateInfo.mIpv6WanIpAddr = pollingData.getPppInfo().getIpv6WanIpaddr();
            this.routerRunningStateInfo.mMeshRole = pollingData.getDeviceInfo().getMeshRole();
            this.routerRunningStateInfo.isWanNetworkingConnect = pollingData.getDeviceInfo().isWanNetworkingConnect();
            this.routerRunningStateInfo.mWifiStartMode = pollingData.getDeviceInfo().getWifiStartMode();
            this.routerRunningStateInfo.mOpmsWanAutoMode = pollingData.getDeviceInfo().getOpmsWanAutoMode();
            this.routerRunningStateInfo.mDhcpWanStatus = pollingData.getDeviceInfo().getDhcpWanStatus();
            this.routerRunningStateInfo.mStaticWanStatus = pollingData.getDeviceInfo().getStaticWanStatus();
            this.routerRunningStateInfo.mPppoeStatus = pollingData.getDeviceInfo().getPppoeStatus();
            this.routerRunningStateInfo.mTr069UserImprovFlag = pollingData.getDeviceInfo().getTr069UserImprovFlag();
            this.routerRunningStateInfo.mTr069UserImprovNotifyFlag = pollingData.getDeviceInfo().getTr069UserImprovNotifyFlag();
            this.routerRunningStateInfo.mTr069ZteLinkFlag = pollingData.getDeviceInfo().getTr069ZteLinkFlag();
            this.routerRunningStateInfo.mChip2SupporGuestSsidNum = pollingData.getDeviceInfo().getWifi_attr_chip2_support_ssid_num();
            this.routerRunningStateInfo.mSupporSpeedControl = pollingData.getDeviceInfo().getWifi_attr_support_speed_control();
            this.routerRunningStateInfo.wifi_lbd_enable = pollingData.getDeviceInfo().getWifi_lbd_enable();
            this.routerRunningStateInfo.wifi_syncparas_flag = pollingData.getDeviceInfo().getWifi_syncparas_flag();
            this.routerRunningStateInfo.mSupportHybrid = "1".equals(pollingData.getDeviceInfo().getHybrid_mode_enable());
            this.routerRunningStateInfo.mAlgSipEnable = pollingData.getDeviceInfo().getAlg_sip_enable();
            this.routerRunningStateInfo.wifi_beamform_enable = pollingData.getDeviceInfo().getWifi_beamform_enable();
            this.routerRunningStateInfo.mPortStatus = pollingData.getDeviceInfo().getPort_status();
            this.routerRunningStateInfo.mDmUpdateSuccessfulTime = pollingData.getUpdateInfo().getUpdateSuccessfulTime();
            this.routerRunningStateInfo.mWanlan1LinkState = pollingData.getPppInfo().getMwan_wanlan1_link_state();
            this.routerRunningStateInfo.mWanlan2LinkState = pollingData.getPppInfo().getMwan_wanlan2_link_state();
            this.routerRunningStateInfo.mWanlan1LinkMode = pollingData.getPppInfo().getMwan_wanlan1_link_mode();
            this.routerRunningStateInfo.mWanlan2LinkMode = pollingData.getPppInfo().getMwan_wanlan2_link_mode();
            this.routerRunningStateInfo.mWlan1UploadRate = pollingData.getPppInfo().getMwan_wanlan1_linkup_speed();
            this.routerRunningStateInfo.mWlan1DownloadRate = pollingData.getPppInfo().getMwan_wanlan1_linkdown_speed();
            this.routerRunningStateInfo.mWlan2UploadRate = pollingData.getPppInfo().getMwan_wanlan2_linkup_speed();
            this.routerRunningStateInfo.mWlan2DownloadRate = pollingData.getPppInfo().getMwan_wanlan2_linkdown_speed();
            this.routerRunningStateInfo.mWifiOptimization = pollingData.getPppInfo().getWifi_attr_support_ap_scan();
            this.routerRunningStateInfo.mSupportWifiMove = pollingData.getPppInfo().getWifi_attr_support_wifi_moving();
            this.routerRunningStateInfo.mDDNSfunction = pollingData.getPppInfo().getDDNS_function_enable();
            this.routerRunningStateInfo.NATsetting = pollingData.getPppInfo().getNAT_setting_function_enable();
            this.routerRunningStateInfo.mIfHasSelect = pollingData.getPppInfo().getIf_has_select();
            this.routerRunningStateInfo.mSelectOp = pollingData.getPppInfo().getSelect_op();
            this.routerRunningStateInfo.mWifiNfcFlag = pollingData.getPppInfo().getWeb_wifi_nfc_flag();
            this.routerRunningStateInfo.mWifiNfcSwitch = pollingData.getPppInfo().getWeb_wifi_nfc_switch();
            this.routerRunningStateInfo.mMeshRunningState = pollingData.getPppInfo().getMesh_deploying_status();
            this.routerRunningStateInfo.mMeshIsDeployed = pollingData.getPppInfo().getWifi_mesh_deployed();
            this.routerRunningStateInfo.mWifiAcsTime = pollingData.getPppInfo().getWifi_2g_acs_time();
            this.routerRunningStateInfo.mPrivacyReadFlag = pollingData.getDeviceInfo().getPrivacy_read_flag();
            this.routerRunningStateInfo.mZteSalesRegisterEnable = pollingData.getDeviceInfo().getZte_sales_register_enable();
            this.routerRunningStateInfo.mWanlan1WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan1_wan_ipaddr();
            this.routerRunningStateInfo.mWanlan2WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan2_wan_ipaddr();
            this.routerRunningStateInfo.mWanlan1Ipv6WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan1_ipv6_wan_ipaddr();
            this.routerRunningStateInfo.mWanlan2Ipv6WanIpaddr = pollingData.getDeviceInfo().getMwan_wanlan2_ipv6_wan_ipaddr();
            // True for every value except the exact string "0".
            this.routerRunningStateInfo.mSupporCoverage = !"0".equals(pollingData.getDeviceInfo().getWifi_attr_support_coverage_setting());
            this.routerRunningStateInfo.DynamicMax = pollingData.getDeviceInfo().getWifi_attr_support_dynamic_max_access();
            DebugLog.logDebug("LocalDeviceManager", "mWanlan1WanIpaddr = " + this.routerRunningStateInfo.mWanlan1WanIpaddr + ",mWanlan2WanIpaddr = " + this.routerRunningStateInfo.mWanlan2WanIpaddr + ",mWanlan1Ipv6WanIpaddr = " + this.routerRunningStateInfo.mWanlan1Ipv6WanIpaddr + ",mWanlan2Ipv6WanIpaddr = " + this.routerRunningStateInfo.mWanlan2Ipv6WanIpaddr + ",coverage support = " + pollingData.getDeviceInfo().getWifi_attr_support_coverage_setting());
            switch (pollingData.getDeviceInfo().getCableMode()) {
                case DHCP:
                    this.routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.DHCP;
                    break;
                case PPPOE:
                    this.routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.PPPOE;
                    break;
                case STATIC:
                    this.routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.STATIC;
                    break;
                case MULTIWAN:
                    this.routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.MULTIWAN;
                    break;
                case UNKNOW:
                    this.routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.UNKNOW;
                    break;
            }
            switch (pollingData.getDeviceInfo().getCpeConnectionMode()) {
                case CABLE:
                    this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.CABLE;
                    break;
                case MULTICABLE:
                    this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.MULTICABLE;
                    break;
                case WIRELESS:
                    this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.WIRELESS;
                    break;
                case LTE_BRIDGE:
                    this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.BRIDGE;
                    break;
                case AUTOWIRELESS:
                    this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTOWIRELESS;
                    break;
                case AUTO:
                    this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTO;
                    break;
            }
            this.routerRunningStateInfo.mModemStatus = LocalDeviceManager.convertModemStatus(this.localDeviceManager, pollingData.getDeviceInfo().getModemState());
            // Unlike getRouterRunningState, UPDATE_NETWORK_UNAVAILABLE has no case here, so that
            // status leaves mUpdateStatusCode unchanged.
            switch (pollingData.getUpdateInfo().getUpdateStatus()) {
                case UPDATE_IDLE:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_IDLE;
                    break;
                case UPDATE_CHECK_CHECKING:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING;
                    break;
                case UPDATE_CHECK_NO_NEW_PACKAGE:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE;
                    break;
                case UPDATE_CHECK_FAILED:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_FAILED;
                    break;
                case UPDATE_CHECK_OPTIONAL_PACKAGE:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE;
                    break;
                case UPDATE_CHECK_CRITICAL_PACKAGE:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE;
                    break;
                case UPDATE_DOWNLOAD_DOWNLOADING:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING;
                    break;
                case UPDATE_DOWNLOAD_FAILED:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_FAILED;
                    break;
                case UPDATE_DOWNLOAD_VERIFY_FAILED:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_VERIFY_FAILED;
                    break;
                case UPDATE_LOW_BATTERY:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_LOW_BATTERY;
                    break;
                case UPDATE_PACKAGE_DOWNLOADED:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_PACKAGE_DOWNLOADED;
                    break;
                case UPDATE_INSTALLING:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_INSTALLING;
                    break;
                case UPDATE_RESULT_SUCCESS:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_SUCCESS;
                    break;
                case UPDATE_RESULT_FAIL:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_FAIL;
                    break;
            }
            LocalDeviceManager.setPollingData(this.localDeviceManager, pollingData);
            // The data plan gets monthly use, limit unit, size, switch and alert percent from the
            // same polling result.
            this.dataPlanInfo.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
            this.dataPlanInfo.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
            this.dataPlanInfo.mDataVolumeLimitUnit = pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA ? RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
            this.dataPlanInfo.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
            this.dataPlanInfo.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();
            this.dataPlanInfo.mTrafficLimitAlertPercent = pollingData.getPppInfo().getTrafficLimitAlertPercent();
            this.routerRunningStateInfoWithDataInfo.dataPlanInfo = this.dataPlanInfo;
            this.routerRunningStateInfoWithDataInfo.routerRunningStateInfo = this.routerRunningStateInfo;
            // First report; PollingDailyFlowCallback reports the same wrapper again once the daily
            // list arrives.
            this.callback.onSuccess(this.routerRunningStateInfoWithDataInfo);
            // The daily callback is built first so that the traffic callback can hold it and start
            // it after the totals.
            PollingDailyFlowCallback innerCallback = new PollingDailyFlowCallback(this);
            PollingDataTrafficCallback trafficCallback = new PollingDataTrafficCallback(this, innerCallback);
            // The totals request starts the follow-up chain.
            LocalDeviceManager.getPppManager(this.localDeviceManager).getDataTrafficInfo(trafficCallback);
        }
    }

    /**
     * Builds the daily list from PollingDataCallback's shared objects and reports the combined result
     * through callback.
     */
    static class PollingDailyFlowCallback
      extends LocalDeviceManager.LocalTransferCallback<DailyFlowTrafficInfo>
    {
      /**
       * Gives access to the shared data objects and the caller's callback.
       */
      final PollingDataCallback outer;

      public PollingDailyFlowCallback(PollingDataCallback outer)
      {
        this.outer = outer;
      }
  
      @Override
      public void onFailure(int errorCode)
      {
        this.outer.callback.onFailure();
      }
  
      @Override
      public void onSuccess(DailyFlowTrafficInfo flowTrafficInfo)
      {
        // Only report back when there is daily traffic data
        if ((flowTrafficInfo == null) || (flowTrafficInfo.getDailyFlowInfo() == null) || (flowTrafficInfo.getDailyFlowInfo().isEmpty())) {
          return;
        }
        // Each daily entry is rebuilt with id, date parts, combined data and time.
        List<DataPlanInfo.DailyTrafficInfo> trafficList = new ArrayList<>();
        for (DailyTrafficInfo dailyInfo : flowTrafficInfo.getDailyFlowInfo())
        {
          DataPlanInfo.DailyTrafficInfo dailyTrafficInfo = new DataPlanInfo.DailyTrafficInfo();
          dailyTrafficInfo.mId = dailyInfo.getId();
          dailyTrafficInfo.mYear = dailyInfo.getYear();
          dailyTrafficInfo.mMonth = dailyInfo.getMonth();
          dailyTrafficInfo.mDay = dailyInfo.getDay();
          // Daily data is received plus sent. Example: 120 and 80 give 200.
          dailyTrafficInfo.mDailyDataUsed = (dailyInfo.getDailyDataReceived() + dailyInfo.getDailyDataSent());
          dailyTrafficInfo.mDailyTimeUsed = dailyInfo.getDailyTimeUsed();
          trafficList.add(dailyTrafficInfo);
        }
        // The shared dataPlanInfo is changed in place, so fields set earlier, such as the totals,
        // are kept.
        DataPlanInfo dataPlanInfo = this.outer.dataPlanInfo;
        dataPlanInfo.mDailyTrafficInfoList = trafficList;
        RouterRunningStateInfoWithDataInfo stateWithDataInfo = this.outer.routerRunningStateInfoWithDataInfo;
        stateWithDataInfo.dataPlanInfo = dataPlanInfo;
        stateWithDataInfo.routerRunningStateInfo = this.outer.routerRunningStateInfo;
        // Second report through the same callback, now including the daily list.
        this.outer.callback.onSuccess(stateWithDataInfo);
      }
    }

    /**
     * Records totals on dataPlanInfo, then asks for the daily list.
     */
    static class PollingDataTrafficCallback
      extends LocalDeviceManager.LocalTransferCallback<DataTrafficInfo>
    {
      /**
       * Holds the shared objects and the daily callback to start afterwards.
       */
      final PollingDataCallback outer;
      final LocalDeviceManager.LocalTransferCallback dailyFlowInfoTransferCallback;

      public PollingDataTrafficCallback(PollingDataCallback outer, LocalDeviceManager.LocalTransferCallback dailyFlowInfoTransferCallback)
      {
        this.outer = outer;
        this.dailyFlowInfoTransferCallback = dailyFlowInfoTransferCallback;
      }
  
      /**
       * A failure here goes straight to callback, and the daily list is never requested.
       */
      @Override
      public void onFailure(int errorCode)
      {
        this.outer.callback.onFailure();
      }
  
      @Override
      public void onSuccess(DataTrafficInfo trafficInfo)
      {
        // A null totals result stops the chain without any report or daily request.
        if (trafficInfo == null) {
          return;
        }
        this.outer.dataPlanInfo.mTotalUsedTime = trafficInfo.getTotalPppConnectedTime();
        // Total data is sent plus received. Example: 1000 sent and 4000 received give 5000.
        this.outer.dataPlanInfo.mTotalUsedData = (trafficInfo.getTotalDataSent() + trafficInfo.getTotalDataReceived());
        this.outer.dataPlanInfo.mClearData = trafficInfo.getClearDate();
        this.outer.dataPlanInfo.mClearDataSwitch = trafficInfo.getClearSwitch();
        // The daily list is requested only after the totals are stored.
        LocalDeviceManager.getPppManager(this.outer.localDeviceManager).getDailyFlowList(this.dailyFlowInfoTransferCallback);
      }
    }

    /**
     * Like getIduDeviceBasicInfo, but it uses getRouterInfo, which applies the locked-device
     * override, sets displayName instead of name, and leaves rememberedRemoteState untouched.
     */
    static class BasicInfoCallback extends LocalDeviceManager.LocalTransferCallback<DeviceBasicInfo> {
        final LocalDeviceManager localDeviceManager;
        final DeviceManagerEntry.Callback callback;

        public BasicInfoCallback(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback) {
            this.localDeviceManager = localDeviceManager;
            this.callback = callback;
        }

        @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
        public void onFailure(int errorCode) {
            this.callback.onFailure();
        }

        @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
        public void onSuccess(DeviceBasicInfo deviceBasicInfo) {
            final LocalDevice localDevice = new LocalDevice();
            localDevice.deviceName = deviceBasicInfo.getDeviceName();
            // loadFeatureConfig may write the remote-support preference as a side effect.
            localDevice.features = this.localDeviceManager.loadFeatureConfig(localDevice.deviceName);
            localDevice.manufacturer = deviceBasicInfo.getDeviceManufacturer();
            localDevice.productType = deviceBasicInfo.getProductType();
            localDevice.displayName = deviceBasicInfo.getDeviceName();
            // Login is OK only for the exact string "ok"; null throws.
            localDevice.loginOk = deviceBasicInfo.getDevicelogininfo().equals("ok");
            localDevice.wifiSsid = AppBackend.getInstance(LocalDeviceManager.getAppContext(this.localDeviceManager)).getCurrentSsid();
            this.localDeviceManager.getRouterInfo(new DeviceManagerEntry.Callback<RouterInfo>() {
                @Override // com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback
                public void onFailure() {
                    BasicInfoCallback.this.callback.onFailure();
                }

                @Override // com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback
                public void onSuccess(RouterInfo routerInfo) {
                    localDevice.imei = routerInfo.getImeiId();
                    // getRouterInfo does not call setMacAddress, so mac holds whatever RouterInfo
                    // carries by default.
                    localDevice.mac = routerInfo.getMacAddress();
                    localDevice.imsi = routerInfo.getImsiId();
                    localDevice.serialNumber = routerInfo.getSerialNumber();
                    // Bindable when either the IMEI or the serial number is non-empty.
                    localDevice.supportBind = !TextUtils.isEmpty(localDevice.imei) || !TextUtils.isEmpty(localDevice.serialNumber);
                    localDevice.crVersion = routerInfo.getCrVersion();
                    localDevice.mFwVersion = routerInfo.getFirmwareVersion();
                    localDevice.supportBandSteer = "1".equals(routerInfo.getSupprotBandSteer());
                    BasicInfoCallback.this.callback.onSuccess(localDevice);
                }
            });
        }
    }

    /**
     * Maps a Result to its success flag for a raw Callback.
     */
    static class BooleanResultCallback extends LocalDeviceManager.LocalTransferCallback<Result> {
        final LocalDeviceManager localDeviceManager;
        final DeviceManagerEntry.Callback callback;

        public BooleanResultCallback(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback) {
            this.localDeviceManager = localDeviceManager;
            this.callback = callback;
        }

        @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
        public void onFailure(int errorCode) {
            this.callback.onFailure();
        }

        @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
        public void onSuccess(Result result) {
            this.callback.onSuccess(result.isSuccess());
        }
    }

    /**
     * Forwards the LoginResult unconverted.
     */
    static class LoginResultCallback extends LocalDeviceManager.LocalTransferCallback<LoginResult> {
        final LocalDeviceManager localDeviceManager;
        final DeviceManagerEntry.Callback callback;

        public LoginResultCallback(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback) {
            this.localDeviceManager = localDeviceManager;
            this.callback = callback;
        }

        @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
        public void onFailure(int errorCode) {
            this.callback.onFailure();
        }

        @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
        public void onSuccess(LoginResult loginResult) {
            this.callback.onSuccess(loginResult);
        }
    }

    // Reached from the anonymous callbacks and the nested classes through LocalDeviceManager.x(this, ...).
    static Context getAppContext(LocalDeviceManager m) { return m.context; }
    /**
     * Static accessors returning the manager fields of the given instance.
     */
    static DeviceManager getDeviceManager(LocalDeviceManager m) { return m.deviceManager; }
    static HotSpotManager getHotSpotManager(LocalDeviceManager m) { return m.hotSpotManager; }
    static PppManager getPppManager(LocalDeviceManager m) { return m.pppManager; }
    /**
     * Returns features built by loadOduFeatureConfig from the ODU web config, which may also write
     * the remote-support preference.
     */
    static DeviceFeatures getBackend(LocalDeviceManager m) { return m.loadOduFeatureConfig(); }
    /**
     * Returns features from loadFeatureConfig with the given name.
     */
    static DeviceFeatures getBackendByString(LocalDeviceManager m, String name) { return m.loadFeatureConfig(name); }
    /**
     * Replaces the stored polling data; null clears it, after which getAccessPoints fails.
     */
    static void setPollingData(LocalDeviceManager m, PollingData data) { m.pollingData = data; }
    /**
     * Delegates to toModemStatus, so unlisted codes become MODEM_SIM_UNDETECTED.
     */
    static RouterRunningStateInfo.ModemStatus convertModemStatus(LocalDeviceManager m, ModemStatusCode code) { return m.toModemStatus(code); }
    /**
     * Delegates to applyChipAdvancedInfo, which edits the list entries in place.
     */
    static void updateAccessPoints(LocalDeviceManager m, List<BackendAccessPointInfo> info, List<ChipAdvancedInfo> chipInfos) { m.applyChipAdvancedInfo(info, chipInfos); }
    /**
     * Delegates to the instance converter; a null SsidInfo would throw there.
     */
    static BackendAccessPointInfo toBackendAccessPointInfo(LocalDeviceManager m, AccessPointInfo info) { return m.toBackendAccessPointInfo(info); }
}
