/*
 * Holds the state for a device tools screen, where most LiveData fields are the AppBackend
 * singleton's own objects, so reads and writes here are shared with every other observer of the
 * backend. The constructor seeds defaults and triggers refreshAll, which sends asynchronous
 * requests through DeviceManagerEntry whose callbacks write results into these LiveData. Several
 * setters forward user changes to the device; for the roaming switch they reload the device state
 * when the change is not confirmed. The remember-password flag lives in default SharedPreferences,
 * under a key taken from the current device's alias or name.
 */
package com.talletia.linkpro.ui.tool;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.logging.AppUtils;
import app.logging.DebugLog;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import java.util.List;

import connection.ConnectionStatus;

import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

public class MoreToolsViewModel extends BaseDeviceViewModel {

	/**
	 * Static, and rewritten by saveRememberPassword and isRememberPassword, so the key is shared
	 * by every instance. It keeps the last device's alias or name when no current device is set.
	 */
	public static String rememberPasswordKey = "KEY_REMEMBER_PSW";
	public LiveData<DeviceState> configLiveData;
	public LiveData<RemoteRouterInfo> remoteRouterInfo;
	public LiveData<ConnectionStatus> statusLiveData;

	// 连接模式
	public MutableLiveData<CableParameters> cableParameters = new MutableLiveData<>();

	// 移动网络
	public MutableLiveData<Boolean> mobileDataStatus = new MutableLiveData<>();

	public LiveData<List<ClientDeviceInfo>> clientDevices;

	// 运行状态
	public MutableLiveData<RouterRunningStateInfo> routerRunningState;

	public MutableLiveData<Boolean> dataSwitch;
	public MutableLiveData<Boolean> roamSwitch = new MutableLiveData<>();
	public MutableLiveData<Boolean> roamingPendingOn = new MutableLiveData<>();
	public MutableLiveData<Boolean> roamingHeldOff = new MutableLiveData<>();

	public SharedPreferences preferences;

	public MoreToolsViewModel(Application application) {
		super(application);

		// Replaces the field's own MutableLiveData with the backend's, so the setValue(false)
		// below and later posts from loadMobileDataStatus write into the backend's connected
		// state.
		mobileDataStatus = AppBackend.getInstance(application).connected;
		remoteRouterInfo = AppBackend.getInstance(application).remoteRouterInfo;
		clientDevices = AppBackend.getInstance(application).clientDeviceList;
		configLiveData = AppBackend.getInstance(application).deviceState;
		routerRunningState = AppBackend.getInstance(application).routerRunningState;
		statusLiveData = AppBackend.getInstance(application).loginState;

		// dataSwitch is the backend's autoUpdateEnabled object, and setDataSwitch writes straight
		// into it.
		dataSwitch = AppBackend.getInstance(application).autoUpdateEnabled;
		// LiveData.setValue must run on the main thread, so the view model has to be created
		// there.
		mobileDataStatus.setValue(false);
		roamSwitch.setValue(false);
		roamingPendingOn.setValue(false);
		roamingHeldOff.setValue(false);
		cableParameters.setValue(new CableParameters());
		// refreshAll runs before preferences is assigned, so nothing on the refresh path may read
		// preferences.
		refreshAll();

		preferences = PreferenceManager.getDefaultSharedPreferences(getApplication().getApplicationContext());
	}

	/**
	 * Fetches the running state. On success it replaces the backend's shared routerRunningState;
	 * on failure the previous value stays.
	 */
	public final void loadRouterRunningState() {
		DeviceManagerEntry.getInstance(getApplication()).getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
			@Override
			public void onSuccess(RouterRunningStateInfo routerRunningStateInfo) {
				routerRunningState.setValue(routerRunningStateInfo);
			}

			@Override
			public void onFailure() {
			}
		});
	}

	/**
	 * Compares the device's web API version string. Calling equals on the literal makes a null
	 * version count as false. Only the two listed versions count as a hotspot, and that choice
	 * picks the request path in setDataRoamSwitch, setMobileData, loadMobileDataState and
	 * loadMobileDataStatus.
	 */
	public final boolean isAndroidHotspot() {
		String devId = DeviceManagerEntry.getInstance(getApplication()).getWebApiVersion();
		return "5.0_android".equals(devId) ||
			   "6.0_android".equals(devId);
	}

	/**
	 * Assumes routerRunningState already holds a value, since getValue() is dereferenced without a
	 * check.
	 */
	public boolean isModemInitComplete() {
		return AppBackend.getInstance(getApplication()).routerRunningState.getValue().mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_INIT_COMPLETE;
	}

	/**
	 * Has the same precondition as isModemInitComplete. The non-hotspot paths of setMobileData and
	 * loadMobileDataStatus rely on it.
	 */
	public final boolean isPppConnected() {
		RouterRunningStateInfo info = AppBackend.getInstance(getApplication()).routerRunningState.getValue();
		return info.mPPPConnected;
	}

	/**
	 * The result comes straight from the backend's isMeshDeployed, with no request to the device.
	 */
	public boolean isRoamingEnabled() {
		return AppBackend.getInstance(getApplication()).isMeshDeployed();
	}

	/**
	 * True while the backend reports an outdoor unit behind this router.
	 */
	public boolean isOduConnected() {
		// Boolean.TRUE.equals makes a null or unset flag read as false.
		return Boolean.TRUE.equals(AppBackend.getInstance(getApplication()).mIsOduFlag.getValue());
	}

	/**
	 * True while the backend reports the router working as a Wi-Fi extender.
	 */
	public boolean isExtenderMode() {
		return Boolean.TRUE.equals(AppBackend.getInstance(getApplication()).isExtenderDevice.getValue());
	}

	/**
	 * True only for the SIM-undetected and SIM-destroyed modem statuses. It also needs
	 * routerRunningState to hold a value.
	 */
	public boolean isSimAbsent() {
		RouterRunningStateInfo info = AppBackend.getInstance(getApplication()).routerRunningState.getValue();
		RouterRunningStateInfo.ModemStatus state = info.mModemStatus;
		return state == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED ||
				state == RouterRunningStateInfo.ModemStatus.MODEM_SIM_DESTROY;
	}

	/**
	 * Sends rebootRouter with no callback, so the outcome is not reported back here.
	 */
	public void disconnect() {
		DeviceManagerEntry.getInstance(getApplication()).rebootRouter();
	}

	/**
	 * Sends restoreFactorySettings with no callback, so nothing here confirms that it ran.
	 */
	public void connect() {
		DeviceManagerEntry.getInstance(getApplication()).restoreFactorySettings();
	}

	public void saveRememberPassword(boolean isChecked) {
		// The key follows the current device: its alias when aliases are enabled and the alias is
		// non-empty, otherwise its name. For example, alias "Home" gives key "Home", while an
		// empty alias falls back to the name. With no current device the previous static key is
		// reused. The cast assumes the current device is a LocalDevice.
		if (configLiveData.getValue().currentDevice != null) {
			LocalDevice device = (LocalDevice) configLiveData.getValue().currentDevice;
			if (!device.aliasDisabled && !TextUtils.isEmpty(device.alias)) {
				rememberPasswordKey = device.alias;
			} else {
				rememberPasswordKey = device.name;
			}
		}

		// apply() writes to disk in the background, but later reads through preferences see the
		// new value at once.
		preferences.edit().putBoolean(rememberPasswordKey, isChecked).apply();
	}

	//更新数据漫游到设备
	public void setDataRoamSwitch(boolean isChecked) {
		// A failed or rejected change re-reads the device state. Apart from the constructor, only
		// loadMobileDataState writes roamSwitch.
		DebugLog.logDebug("MoreToolsViewModel", "setDataRoamSwitch isAndroidHotspot = " + isAndroidHotspot());
		// Hotspot devices take the change through setRoamingEnabled and others through
		// setDialMode, and both callbacks handle the reply the same way.
		if (isAndroidHotspot()) {
			DeviceManagerEntry.getInstance(getApplication()).setRoamingEnabled(isChecked, new DeviceManagerEntry.Callback<Boolean>() {
				@Override
				public void onSuccess(Boolean aBoolean) {
					// A false or null reply counts as rejected, and the reload then posts the
					// device's actual value into roamSwitch.
					if (!Boolean.TRUE.equals(aBoolean)) loadMobileDataState();
				}

				@Override
				public void onFailure() {
					loadMobileDataState();
				}
			});
		} else {
			DeviceManagerEntry.getInstance(getApplication()).setDialMode(isChecked, new DeviceManagerEntry.Callback<Boolean>() {
				@Override
				public void onSuccess(Boolean aBoolean) {
					if (!Boolean.TRUE.equals(aBoolean)) loadMobileDataState();
				}

				@Override
				public void onFailure() {
					loadMobileDataState();
				}
			});
		}
	}

	/**
	 * Forwards all four limits unchanged. callback may be null; in that case the result is only
	 * logged on success.
	 */
	public void setMaxConnectionNum(int host24g, int guest24g, boolean host5g, boolean guest5g, DeviceManagerEntry.Callback<Boolean> callback) {
		DeviceManagerEntry.getInstance(getApplication()).setMaxConnectionNum(host24g
				, guest24g, host5g, guest5g, new DeviceManagerEntry.Callback<Boolean>() {
					@Override
					public void onSuccess(Boolean integer) {
						DebugLog.logDebug("MoreToolsViewModel", "setMaxConnectionNum success");
						if (callback != null)
							callback.onSuccess(integer);
					}

					@Override
					public void onFailure() {
						if (callback != null)
							callback.onFailure();
					}
				});
	}

	//更新移动网络
	public void setMobileData(boolean isChecked, DeviceManagerEntry.Callback<Boolean> callback) {
		// callback is called without a null check on every path, so callers must pass one. The
		// result is handed back without updating mobileDataStatus.
		if (isAndroidHotspot()) {
			DeviceManagerEntry.getInstance(getApplication()).setMobileDataSwitch(isChecked, new DeviceManagerEntry.Callback<Boolean>() {
				@Override
				public void onSuccess(Boolean aBoolean) {
					callback.onSuccess(aBoolean);
				}

				@Override
				public void onFailure() {
					callback.onFailure();
				}
			});
		} else {
			// For a non-hotspot device, turning data on dials PPP whatever the current connection
			// state is.
			if (isChecked) {
				DeviceManagerEntry.getInstance(getApplication()).connectPpp(new DeviceManagerEntry.Callback<Boolean>() {
					@Override
					public void onSuccess(Boolean aBoolean) {
						callback.onSuccess(aBoolean);
					}

					@Override
					public void onFailure() {
						callback.onFailure();
					}
				});
			} else {
				// Turning data off is only requested while PPP is connected. Otherwise no request
				// is sent and callback gets onFailure.
				if (isPppConnected()) {
					DeviceManagerEntry.getInstance(getApplication()).disconnectPpp(new DeviceManagerEntry.Callback<Boolean>() {
						@Override
						public void onSuccess(Boolean aBoolean) {
							callback.onSuccess(aBoolean);
						}

						@Override
						public void onFailure() {
							callback.onFailure();
						}
					});
				} else {
					callback.onFailure();
				}
			}
		}
	}

	/**
	 * Only writes the backend's autoUpdateEnabled LiveData, on the main thread; no device request
	 * is made.
	 */
	public void setDataSwitch(boolean isChecked) {
		dataSwitch.setValue(isChecked);
	}

	public void resetConnection() {
		// shutDownDevice's result is ignored in both callbacks.
		DeviceManagerEntry.getInstance(getApplication()).shutDownDevice(new DeviceManagerEntry.Callback<Boolean>() {
			@Override
			public void onSuccess(Boolean aBoolean) {

			}

			@Override
			public void onFailure() {
			}
		});
	}

	public void refreshAll() {
		// Nothing is refreshed while the app is in the special connection state.
		if (AppUtils.hasSpecialConnectionState(getApplication())) return;

		// IDU devices skip both mobile-data reads, and remote-capable devices skip the cable
		// parameters. The running state is always requested.
		if (!isIduDevice()) {
			// loadMobileDataStatus runs before loadRouterRunningState. On non-hotspot devices it
			// therefore reads the running state the backend already holds, not the one being
			// fetched.
			loadMobileDataStatus();
			loadMobileDataState();
		}
		if (!isRemoteSupported()) loadCableParameters();
		loadRouterRunningState();
	}

	@Override
	public void refresh() {
		refreshAll();
	}

	/**
	 * Derives the key the same way as saveRememberPassword, then reads it with false as the
	 * default. preferences is only set at the end of the constructor, so this must not run during
	 * construction.
	 */
	public boolean isRememberPassword() {
		if (configLiveData.getValue().currentDevice != null) {
			LocalDevice device = (LocalDevice) configLiveData.getValue().currentDevice;
			if (!device.aliasDisabled && !TextUtils.isEmpty(device.alias)) {
				rememberPasswordKey = device.alias;
			} else {
				rememberPasswordKey = device.name;
			}
		}

		return preferences.getBoolean(rememberPasswordKey, false);
	}

	public final void loadCableParameters() {
		DeviceManagerEntry.getInstance(getApplication()).getCableParams(new DeviceManagerEntry.Callback<CableParameters>() {
			@Override
			public void onSuccess(CableParameters info) {
				// A mode whose text is "UNKNOW" is dropped, leaving the earlier value, which at
				// first is the empty CableParameters set in the constructor. This assumes
				// mCableConnectionMode is non-null.
				if (!"UNKNOW".equals(info.mCableConnectionMode.toString())) {
					cableParameters.setValue(info);
				}
			}

			@Override
			public void onFailure() {
			}
		});
	}

	/**
	 * Reads the roaming state into roamSwitch through postValue, which works from any thread. A
	 * failed read shows the switch as off.
	 */
	public final void loadMobileDataState() {
		if (isAndroidHotspot()) {
			DeviceManagerEntry.getInstance(getApplication()).getDataRoamSwitch(new DeviceManagerEntry.Callback<Boolean>() {
				@Override
				public void onSuccess(Boolean result) {
					roamSwitch.postValue(result);
				}

				@Override
				public void onFailure() {
					roamSwitch.postValue(false);
				}
			});
		} else {
			// Non-hotspot devices report the dial mode as the roaming switch value.
			DeviceManagerEntry.getInstance(getApplication()).getDialMode(new DeviceManagerEntry.Callback<Boolean>() {
				@Override
				public void onSuccess(Boolean result) {
					roamSwitch.postValue(result);
				}

				@Override
				public void onFailure() {
					roamSwitch.postValue(false);
				}
			});
		}
	}

	public int getHostMaxConnectedCount() {
		// Returns the limit of the first host access point on chip index 0. A null or empty list,
		// or no match, gives 0.
		List<BackendAccessPointInfo> accessPointInfos = AppBackend.getInstance(getApplication()).accessPointList.getValue();
		if (accessPointInfos == null || accessPointInfos.isEmpty()) return 0;

		for (BackendAccessPointInfo accessPointInfo : accessPointInfos) {
			if (accessPointInfo.mIsHost && accessPointInfo.mChipIndex == 0) {
				return accessPointInfo.mMaxConnectedCount;
			}
		}
		return 0;
	}

	public int getHostMaxConnections() {
		// configLiveData must hold a value. The feature's max24GConnection is used, or 32 when
		// there is no device or feature set.
		DeviceState deviceState = configLiveData.getValue();
		DeviceInfo deviceInfo = deviceState.currentDevice;

		if (deviceInfo != null && deviceInfo.features != null) {
			return deviceInfo.features.max24GConnection;
		}


		return 32;
	}

	public int getGuestMaxConnections() {
		// Follows the same rule as getHostMaxConnections, with 20 as the fallback.
		DeviceState deviceState = configLiveData.getValue();
		DeviceInfo deviceInfo = deviceState.currentDevice;
		if (deviceInfo != null && deviceInfo.features != null) {
			return deviceInfo.features.guestMaxConnections;
		}
		return 20;
	}

	public int getTotalMaxConnections() {
		DeviceState deviceState = configLiveData.getValue();
		DeviceInfo deviceInfo = deviceState.currentDevice;

		// In the special connection state a RemoteDevice reports its own maxConnection. Otherwise
		// the result is host plus guest; a device without features, for example, gives 32 + 20 =
		// 52.
		if (AppUtils.hasSpecialConnectionState(getApplication()) && (deviceInfo instanceof RemoteDevice)) {
			RemoteDevice remoteDevice = (RemoteDevice) deviceInfo;
			return remoteDevice.maxConnection;
		}

		return getHostMaxConnections() + getGuestMaxConnections();
	}

	public final void loadMobileDataStatus() {
		// Hotspot devices are asked directly, and a failed request posts false.
		if (isAndroidHotspot()) {
			DeviceManagerEntry.getInstance(getApplication()).getMobileDataSwitch(new DeviceManagerEntry.Callback<Boolean>() {
				@Override
				public void onSuccess(Boolean result) {
					DebugLog.logDebug("MoreToolsViewModel", "mMobileDataStatus data = " + result);
					mobileDataStatus.postValue(result);
				}

				@Override
				public void onFailure() {
					mobileDataStatus.postValue(false);
				}
			});
		} else {
			DebugLog.logDebug("MoreToolsViewModel", "mMobileDataStatus isPPPConnected() = " + isPppConnected());
			// Other devices derive the status from the PPP flag in the backend's running state, so
			// it reflects the last value loaded.
			mobileDataStatus.postValue(isPppConnected());
		}
	}

}
