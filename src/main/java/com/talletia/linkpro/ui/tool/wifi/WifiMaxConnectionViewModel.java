/*
 * Reads and sets per-chip wireless modes for a Wi-Fi settings screen, and starts loading the
 * shared access point list on construction. Each getter scans AppBackend's access point list for
 * the chip's entry with access point index 0, falling back to MODE_802_11_BGN when none is found.
 * Chip 0 uses a two-position list (0 b/g/n, 1 a/n) shared by getChip0ModeCode, getModeLabel and
 * setChipWirelessMode. Chip 1 uses a five-position list shared by getChip1ModeCode,
 * getChannelRangeLabel and setChipWirelessMode. setChipWirelessMode turns a position into the
 * device's numeric mode and sends it with setting index 1 through
 * DeviceManagerEntry.setWifiExtend.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.logging.AppUtils;
import app.logging.DebugLog;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiExtendInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import java.util.List;

import device.DeviceState;

public class WifiMaxConnectionViewModel extends BaseDeviceViewModel
{
	public MutableLiveData<RouterInfo> routerInfo = new MutableLiveData<>();
	public MutableLiveData<List<BackendAccessPointInfo>> accessPoints = new MutableLiveData<>();
	public LiveData<DeviceState> advancedInfo;
	public LiveData<RouterRunningStateInfo> runningState;
	public MutableLiveData<Boolean> loading = new MutableLiveData<>();
	public MutableLiveData<Boolean> saving = new MutableLiveData<>();

	/**
	 * Binds the LiveData fields to AppBackend's shared objects before calling loadAccessPoints, so
	 * the load's result lands in the same list the getters read. The call raises loading straight
	 * away.
	 */
	public WifiMaxConnectionViewModel(Application application)
	{
		super(application);

		routerInfo.setValue(new RouterInfo());
		accessPoints = AppBackend.getInstance(application).accessPointList;
		advancedInfo = AppBackend.getInstance(application).deviceState;
		runningState = AppBackend.getInstance(application).routerRunningState;
		saving.setValue(false);

		loadAccessPoints();
	}

	// -----------------------------------------------------
	// Chip0 wifi mode
	// mode label
	// -----------------------------------------------------
	public String getChip0ModeLabel()
	{
		List<BackendAccessPointInfo> apList = AppBackend.getInstance(getApplication()).accessPointList.getValue();
		// Default used when no chip 0 entry at index 0 exists. When several entries match, the
		// last one wins.
		BackendAccessPointInfo.WirelessMode mode = BackendAccessPointInfo. WirelessMode.MODE_802_11_BGN;

		if (apList != null && !apList.isEmpty())
		{
			for (BackendAccessPointInfo s : apList)
			{
				if (s.mChipIndex == 0 && s.mAccessPointIndex == 0)
				{
					mode = s.mWirelessMode;
				}
			}

			// Any mode other than a/n, including modes that only chip 1 reports, is labelled
			// b/g/n.
			switch (mode)
			{
				case MODE_802_11_BGN:
					return getApplication().getResources().getString(R.string.wifi_mode_bgn);
				case MODE_802_11_AN:
					return getApplication().getResources().getString(R.string.wifi_mode_an);
				default:
					return getApplication().getResources().getString(R.string.wifi_mode_bgn);
			    }
		}

		return getApplication().getResources().getString(R.string.wifi_mode_bgn);
	}

// mode index
	public int getChip0ModeCode()
	{
		List<BackendAccessPointInfo> apList = AppBackend.getInstance(getApplication()).accessPointList.getValue();
		BackendAccessPointInfo.WirelessMode mode = BackendAccessPointInfo. WirelessMode.MODE_802_11_BGN;

		if (apList != null && !apList.isEmpty())
		{
			for (BackendAccessPointInfo s : apList)
			{
				if (s.mChipIndex == 0 && s.mAccessPointIndex == 0)
				{
					mode = s.mWirelessMode;
				}
			}

			// Example: an entry in MODE_802_11_AN gives 1, and getModeLabel(1) shows the a/n
			// label. Every other mode gives 0.
			switch (mode)
			{
				case MODE_802_11_AN:
					return 1;
				default:
					return 0;
			}
		}

		return 0;
	}

	/**
	 * Positions other than 0 and 1 get the b/g/n label.
	 */
	public String getModeLabel(int mode)
	{
		switch (mode)
		{
			case 0:
				return getApplication().getResources().getString(R.string.wifi_mode_bgn);
			case 1:
				return getApplication().getResources().getString(R.string.wifi_mode_an);
		}

		return getApplication().getResources().getString(R.string.wifi_mode_bgn);
	}

	// -----------------------------------------------------
	// Chip1 wifi mode
	// mode label
	// -----------------------------------------------------
	public String getChip1ModeLabel()
	{
		List<BackendAccessPointInfo> apList = AppBackend.getInstance(getApplication()).accessPointList.getValue();
		BackendAccessPointInfo.WirelessMode mode = BackendAccessPointInfo. WirelessMode.MODE_802_11_BGN;

		if (apList != null && !apList.isEmpty())
		{
			for(BackendAccessPointInfo s : apList)
			{
				if (s.mChipIndex == 1 && s.mAccessPointIndex == 0)
				{
					mode = s.mWirelessMode;
				}
			}

			// An entry in plain MODE_802_11_A takes the default a label, as does any mode not
			// listed. With no matching entry, the BGN default applies and the b label is shown.
			switch (mode)
			{
				case MODE_802_11_BGN:
					return getApplication().getResources().getString(R.string.wifi_channel_b);
				case MODE_802_11_A:
					return getApplication().getResources().getString(R.string.wifi_channel_a);
				case MODE_802_11_N:
					return getApplication().getResources().getString(R.string.wifi_channel_n);
				case MODE_802_11_ANAC:
					return getApplication().getResources().getString(R.string.wifi_channel_anac);
		        case MODE_802_11_AN_X:
					return getApplication().getResources().getString(R.string.wifi_channel_anacx);
				default:
					return getApplication().getResources().getString(R.string.wifi_channel_a);
			}
		}

		return getApplication().getResources().getString(R.string.wifi_channel_a);
	}

	// mode index
	public int getChip1ModeCode()
	{
		List<BackendAccessPointInfo> apList = AppBackend.getInstance(getApplication()).accessPointList.getValue();
		BackendAccessPointInfo.WirelessMode mode = BackendAccessPointInfo. WirelessMode.MODE_802_11_BGN;

		if (apList != null && !apList.isEmpty())
		{
			for(BackendAccessPointInfo s : apList)
			{
				if (s.mChipIndex == 1 && s.mAccessPointIndex == 0)
				{
					mode = s.mWirelessMode;
				}
			}

			// Positions follow getChannelRangeLabel: 0 a, 1 n, 2 b/g/n, 3 a/n/ac, 4 the AN_X mode.
			// MODE_802_11_A and any unlisted mode give 0, as does a null or empty list.
			switch (mode)
			{
				case MODE_802_11_BGN:
					return 2;
				case MODE_802_11_N:
					return 1;
				case MODE_802_11_ANAC:
					return 3;
				case MODE_802_11_AN_X:
					return 4;
				default:
					return 0;
			}
		}

		return 0;
	}

	/**
	 * Positions outside 0 to 4 fall back to the wifi_mode_bgn string rather than one of the chip 1
	 * labels.
	 */
	public String getChannelRangeLabel(int channelRange)
	{
		switch (channelRange)
		{
			case 0:
				return getApplication().getResources().getString(R.string.wifi_channel_a);
			case 1:
				return getApplication().getResources().getString(R.string.wifi_channel_n);
			case 2:
				return getApplication().getResources().getString(R.string.wifi_channel_b);
			case 3:
				return getApplication().getResources().getString(R.string.wifi_channel_anac);
			case 4:
				return getApplication().getResources().getString(R.string.wifi_channel_anacx);
		}

		return getApplication().getResources().getString(R.string.wifi_mode_bgn);
	}

	/**
	 * Writes a non-empty result into AppBackend's shared list, which accessPoints also points at.
	 * A null or empty result, or a failure, keeps the previous list and only clears loading.
	 */
	public void loadAccessPoints()
	{
		loading.setValue(true);
		DeviceManagerEntry.getInstance(getApplication()).getAccessPoints(new DeviceManagerEntry.Callback<List<BackendAccessPointInfo>>()
		{
			@Override
			public void onSuccess(List<BackendAccessPointInfo> s)
			{
				if (s == null || s.isEmpty())
				{
					loading.setValue(false);
					return;
				}

				AppBackend.getInstance(getApplication()).accessPointList.setValue(s);
				loading.setValue(false);
			}

			@Override
			public void onFailure()
			{
				loading.setValue(false);
			}
		});
	}

	/**
	 * Sends the mode with indexSetting 1 for the given chip. Success only notifies the callback;
	 * failure clears saving, shows a generic error toast and notifies the callback.
	 */
	public void setChipWirelessMode(int mode, int chipIndex, DeviceManagerEntry.Callback<Boolean> callback)
	{
		WifiExtendInfo wifiExtendInfo = new WifiExtendInfo();
		wifiExtendInfo.setindexSetting(1);
		wifiExtendInfo.setChipIndex(chipIndex);

		// Translate the selected index into the device's wireless mode value
		if (chipIndex == 0)
		{
			// Chip 0: position 0 sends 4 and any other position sends 7. Chip 1: positions 0 to 3
			// send 5, 2, 4 and 6, and anything else sends 8, so b/g/n sends 4 on both chips. For
			// example, a device reporting MODE_802_11_ANAC reads as position 3 and is written back
			// as 6.
			switch (mode)
			{
				case 0: {
					wifiExtendInfo.setWirelessMode(4);
					break;
			    }
				default: {
					wifiExtendInfo.setWirelessMode(7);
					break;
				}
			}
			}else{
			switch (mode)
				{
					case 0: {
						wifiExtendInfo.setWirelessMode(5);
						break;
				    }
					case 1: {
						wifiExtendInfo.setWirelessMode(2);
						break;
				    }
					case 2: {
						wifiExtendInfo.setWirelessMode(4);
						break;
			        }
					case 3: {
						wifiExtendInfo.setWirelessMode(6);
						break;
			        }

					default:
						wifiExtendInfo.setWirelessMode(8);
						break;
			    }
			}
		DeviceManagerEntry.getInstance(getApplication()).setWifiExtend(wifiExtendInfo, new DeviceManagerEntry.Callback<Boolean>()
		{
			@Override
			public void onSuccess(Boolean success)
			{
				DebugLog.logDebug("WifiMaxConnectionViewModel", "setChipAdvancedInfo onSuccess");
				if (callback != null)
				{
					callback.onSuccess(success);
				}
			}

			@Override
			public void onFailure()
			{
				saving.setValue(false);
				AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.err_generic_text));
				DebugLog.logDebug("WifiMaxConnectionViewModel", "setChipAdvancedInfo onFailure");
				if (callback != null)
				{
					callback.onFailure();
				}
			}
		});
	}
}
