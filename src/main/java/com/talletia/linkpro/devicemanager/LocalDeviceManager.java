package com.talletia.linkpro.devicemanager;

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

public class LocalDeviceManager implements DeviceManagerApi {

  /**
   * Every adapter below drops the SDK error code and calls onFailure() with no argument. A request
   * the device rejects still arrives as onSuccess(false) through result.isSuccess().
   */
  public abstract static class LocalTransferCallback<T> extends SdkCallback<T> {}

  public static LocalDeviceManager instance;
  public static String rememberSupportRemoteStateKey = "KEY_REMEMBER_SUPPORT_REMOTE_STATE";
  public static boolean rememberedRemoteState;
  public SharedPreferences sharedPreferences;
  public boolean enabled = false;
  public Context context;
  public DeviceManager deviceManager;
  public HotSpotManager hotSpotManager;
  public ExtraManager extraManager;
  public PppManager pppManager;
  public NetworkManager networkManager;
  public UpdateManager updateManager;
  public InternetWifiManager internetWifiManager;

  public PollingData pollingData;

  public LocalDeviceManager(Context appContext) {
    // The application context is kept so this singleton does not hold on to an Activity.
    context = appContext.getApplicationContext();
    HttpHelper.getInstance().init(context);
    deviceManager = DeviceManager.getInstance();
    hotSpotManager = HotSpotManager.getInstance();
    extraManager = ExtraManager.getInstance();
    pppManager = PppManager.getInstance();
    networkManager = NetworkManager.getInstance();
    updateManager = UpdateManager.getInstance();
    internetWifiManager = InternetWifiManager.getInstance();

    deviceManager.initManagerForCallback(null);

    // mainHandler is declared below, but field initializers run before the constructor body, so it
    // is already set here. Posting moves observer registration onto the main looper, and when the
    // constructor runs on the main thread it happens after the constructor returns.
    mainHandler.post(() -> registerBackendListener());
  }

  /**
   * The instance is created lazily on the first call. The context passed to later calls is
   * ignored.
   */
  public static LocalDeviceManager getInstance(Context context) {
    if (instance == null) instance = new LocalDeviceManager(context);
    return instance;
  }

  // Initializes or releases the SDK manager whenever the observed backend state changes.
  private void setManagerActive(Boolean backendReady) {
    // The flag is static and starts false, so a first observed false returns here without
    // deinitializing the manager the constructor initialized. It is also shared by every instance.
    // The Boolean is unboxed for this comparison, so a null value would throw.
    if (rememberedRemoteState == backendReady) return;
    rememberedRemoteState = backendReady;
    if (!backendReady) {
      deviceManager.deinitManager();
    } else {
      // A true value re-runs the same initialization as the constructor.
      deviceManager.initManagerForCallback(null);
    }
  }

  public Handler mainHandler = new Handler(Looper.getMainLooper());

  private void registerBackendListener() {
    AppBackend.getInstance(context)
        .isRebootingLiveData
        .addObserver(
            this::setManagerActive);
  }

  // = = = = = = = = = = = = = = = = = = = =
  // Local implementation
  // = = = = = = = = = = = = = = = = = = = =

  @Override
  public void removeMeshDevice(RemoveMeshDeviceParam param,
                               DeviceManagerEntry.Callback<Boolean> onFinishCallback) {
    deviceManager.removeMeshDevice(param, new LocalTransferCallback<Result>() {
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
  public void setWifiExtend(WifiExtendInfo wifiExtendInfo,
                            DeviceManagerEntry.Callback<Boolean> onFinishCallback) {

    ChipAdvancedInfo chipAdvancedInfo = new ChipAdvancedInfo();
    chipAdvancedInfo.setChipIndex(wifiExtendInfo.getChipIndex());
    chipAdvancedInfo.setIndexSetting(wifiExtendInfo.getindexSetting());

    // Only the exact values 1, 2 and 4 copy a field: wireless mode, bandwidth and channel,
    // respectively. Any other value, including a combination such as 3, sends only the chip index
    // and indexSetting.
    if( wifiExtendInfo.getindexSetting() == 1 )
      chipAdvancedInfo.setWirelessMode(wifiExtendInfo.getWirelessMode());
    else if( wifiExtendInfo.getindexSetting() == 2 )
      chipAdvancedInfo.setBandWidth( wifiExtendInfo.getBandWidth() );
    else if( wifiExtendInfo.getindexSetting() == 4 )
      chipAdvancedInfo.setChannel( wifiExtendInfo.getChannel() );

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
  public void getDeviceName(DeviceManagerEntry.Callback<String> onFinishCallback) {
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
  public void setTimedWifiSchedule(int repeatType, long startTime, String endTime,
                                   int defaultReportType,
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
    deviceManager.addSignalQualityRecord(repeatType, startTime, endTime, defaultReportType, callback);
  }

  @Override
  public void setUpdateEnabled(boolean enable,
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

    // true maps to SWITCH_ON and false to SWITCH_OFF for the mobile data switch.
    pppManager.setMobileDataSwitch(enable ? SwitchStatus.SWITCH_ON : SwitchStatus.SWITCH_OFF,
        callback);
  }

  @Override
  public void getClientConnections(
      final DeviceManagerEntry.Callback<List<ClientDeviceConnectionInfo>> onFinishCallback) {
    LocalTransferCallback<Map<String, String>> LocalTransferCallback =
        new LocalTransferCallback<Map<String, String>>() {
          @Override
          public void onFailure(int errorCode) {
            onFinishCallback.onFailure();
          }

          @Override
          public void onSuccess(Map<String, String> connectionInfoMap) {
            List<ClientDeviceConnectionInfo> deviceConnectionInfos = new ArrayList<>();
            // A null or empty map reports success with an empty list rather than failure.
            if (connectionInfoMap == null || connectionInfoMap.isEmpty()) {
              onFinishCallback.onSuccess(deviceConnectionInfos);
              return;
            }
            Map<String, String> loseMacMap = new HashMap<>();
            Map<String, String> accessPointInfoMap = new HashMap<>();
            // Keys starting "lose_mac" or "access_point_info" carry packed records. Every other
            // key is a client MAC whose value must parse as a long connection time, or
            // Long.parseLong throws inside this callback.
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
            // Output order is plain MAC entries first, then "lose_mac" entries.
            if (deviceConnectionInfos.size() <= 0) {
              onFinishCallback.onSuccess(deviceConnectionInfos);
              return;
            } else {
              // "access_point_info" values are "chipIndex,accessPointIndex,mac,..."
              for (ClientDeviceConnectionInfo deviceConnectionInfo : deviceConnectionInfos) {
                String mac = deviceConnectionInfo.mMAC;
                if (accessPointInfoMap.size() <= 0) {
                  continue;
                }
                for (Map.Entry<String, String> entry : accessPointInfoMap.entrySet()) {
                  String chipAndApInfo = entry.getValue();
                  String[] lose = chipAndApInfo.split(",");
                  // Records with fewer than three fields cannot hold a MAC after the two indexes,
                  // so they are skipped.
                  if (null == lose || lose.length < 3) continue;
                  List<String> accessPointMacList = Arrays.asList(lose);
                  int chipIndex = Integer.parseInt(accessPointMacList.get(0));
                  int accessPointIndex = Integer.parseInt(accessPointMacList.get(1));
                  // contains() checks every field, including the two index fields. The first
                  // matching record wins, and HashMap iteration order is unspecified, so a MAC
                  // listed in several records gets an arbitrary one of them. For example,
                  // "0,1,AA,BB" assigns chip 0 and access point 1 to MAC "AA".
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
            WifiSpeedInfo wifiSpeedInfo = new WifiSpeedInfo();
            // Speed control counts as enabled only when the field is exactly "1". Null or any
            // other text yields false.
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

    // The backend access point model is converted with toAccessPointInfo before it is sent.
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
            CableParameters cableParameters1 = new CableParameters();
            // A null response still succeeds, with a CableParameters that has none of its fields
            // filled in. Apart from this case, every nested parameter object is dereferenced
            // without a null check.
            if (cableParameters == null) {
              onFinishCallback.onSuccess(cableParameters1);
              return;
            }

            // Any cable mode not matched below stays UNKNOW.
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

            CableParameters.CableStaticParam cableStaticParam =
                new CableParameters.CableStaticParam(cableParameters.getCpeStaticParam().getStaticWanIpaddr(),
                    cableParameters.getCpeStaticParam().getStaticWanNetmask(),
                    cableParameters.getCpeStaticParam().getStaticWanGateway(),
                    cableParameters.getCpeStaticParam().getStaticWanPrimaryDns(),
                    cableParameters.getCpeStaticParam().getStaticWanSecondaryDns());
            cableParameters1.mCableStaticParam = cableStaticParam;

            // Any PPPoE dial mode other than AUTO_DIAL, on all three PPPoE blocks, maps to
            // MANUAL_DIAL.
            DialMode dialMode = DialMode.AUTO_DIAL;

            CableParameters.CablePppoeParam cablePppoeParam =
                new CableParameters.CablePppoeParam(cableParameters.getCpePppoeParam().getPppoeUsername(),
                    cableParameters.getCpePppoeParam().getPppoePassword(),
                    cableParameters.getCpePppoeParam().getPppoeDialMode() == dialMode ? CableParameters.CablePppoeParam.PPPOEDialMode.AUTO_DIAL :
                        CableParameters.CablePppoeParam.PPPOEDialMode.MANUAL_DIAL,
                    cableParameters.getCpePppoeParam().getAction());
            cableParameters1.mCablePppoeParam = cablePppoeParam;

            CableParameters.CpePppoeParamDualWlan mPppoeParamDualWlan1 = new CableParameters.CpePppoeParamDualWlan(cableParameters.getCpePppoeParamWlan1().getPppoeUsername(),
                cableParameters.getCpePppoeParamWlan1().getPppoePassword(),
                cableParameters.getCpePppoeParamWlan1().getPppoeDialMode() == dialMode ? CableParameters.CpePppoeParamDualWlan.PPPOEDialMode.AUTO_DIAL :
                    CableParameters.CpePppoeParamDualWlan.PPPOEDialMode.MANUAL_DIAL,
                cableParameters.getCpePppoeParamWlan1().getWlan_wanlan1_pppoe_status(),
                cableParameters.getCpePppoeParamWlan1().getWlan_wanlan1_dhcp_status());
            cableParameters1.mCpePppoeParamDualWlan1 = mPppoeParamDualWlan1;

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
    // The wired query starts only after the wireless query succeeds. A failure in either call
    // reports onFailure and drops any devices already collected.
    HotSpotManager.getInstance().getCurrentlyConnectedWirelessDevicesInfo(
        new LocalTransferCallback<List<ConnectedDeviceInfo>>() {

          // These lists belong to the anonymous callback, so each getClientDevices call starts
          // empty.
          List<ClientDeviceInfo> clientWirelessDeviceList = new ArrayList<>();
          List<ClientDeviceInfo> clientWiredDeviceList = new ArrayList<>();

          @Override
          public void onFailure(int errorCode) {
            onFinishCallback.onFailure();
          }

          @Override
          public void onSuccess(List<ConnectedDeviceInfo> connectedWirelessDevicesInfos) {
            if (connectedWirelessDevicesInfos != null && !connectedWirelessDevicesInfos.isEmpty()) {
              for (ConnectedDeviceInfo connectedWirelessDeviceInfo :
                  connectedWirelessDevicesInfos) {
                ClientDeviceInfo info = new ClientDeviceInfo();
                info.mHostName = connectedWirelessDeviceInfo.getHostname();
                info.mMAC = connectedWirelessDeviceInfo.getMacAddr();
                info.mIP = connectedWirelessDeviceInfo.getIpAddr();
                // The index falls back to the SSID index when the reported index is null or empty.
                info.mIndex = TextUtils.isEmpty(connectedWirelessDeviceInfo.getIndex()) ?
                    connectedWirelessDeviceInfo.getSsid_index() : connectedWirelessDeviceInfo.getIndex();
                info.mDeviceAccessType = ClientDeviceInfo.DeviceAccessType.WIRELESS_DEVICE;
                info.mAddressType = ClientDeviceInfo.DeviceAddressTypeEnum
                    .getDeviceAddressTypeEnum(connectedWirelessDeviceInfo.getAddressType());
                clientWirelessDeviceList.add(info);
              }
            }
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
                            // Wired entries get no mIndex, but they carry the LAN connect time.
                            info.mDeviceAccessType = ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE;
                            info.mAddressType = ClientDeviceInfo.DeviceAddressTypeEnum.getDeviceAddressTypeEnum(connectedWiredDeviceInfo.getAddressType());
                            info.mLanConnectTime = connectedWiredDeviceInfo.getConnect_time();
                            clientWiredDeviceList.add(info);
                          }
                        }
                        // The combined list puts wireless devices before wired ones. A null or
                        // empty list from either query adds nothing.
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
    AccessPointInfo pointToSet = new AccessPointInfo(wpsParams.getChipIndex(), wpsParams.getAccessPointIndex());
    DebugLog.logDebug("LocalDeviceManager","openWps.paramToSet = "+wpsParams.getChipIndex()+",point = "+wpsParams.getAccessPointIndex());
    // Only the SSID is set on the SsidInfo sent with the access point.
    SsidInfo ssidInfo = new SsidInfo();
    ssidInfo.setSsid(wpsParams.getSSID());
    pointToSet.setSsidInfo(ssidInfo);

    // Every WPS mode other than PIN falls back to PBC. The PIN is passed through even in PBC mode.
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
        // The PIN/PUK outcome is carried in the returned SimStatus through isOperateSuccess(). A
        // wrong code therefore still reaches onSuccess, with the remaining attempt counts.
        SimStatus simStatus = new SimStatus(simCardStatus.getLeftInputPinTimes(),
            simCardStatus.getLeftInputPukTimes(),
            simCardStatus.isPinProtectedEnabled(),
            toModemStatus(simCardStatus.getStatus()),
            simCardStatus.isOperateSuccess());
        onFinishCallback.onSuccess(simStatus);
      }
    };
    // The PIN and PUK are both passed to a single unlockPuk call.
    deviceManager.unlockPuk(pin, puk, localTransferCallback);
  }

  @Override
  public void setBandMode(int i, DeviceManagerEntry.Callback<Boolean> onFinishCallback) {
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

    hotSpotManager.savePmfSettings( i,localTransferCallback );
  }

}
