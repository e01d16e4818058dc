/*
 * Reads and sets per-chip Wi-Fi channels for a channel settings screen. Current channels come from
 * the shared AppBackend access point list, using each chip's entry with access point index 0. Chip
 * 0 is shown as a raw channel number. Chip 1 is shown as a position 0 to 5 in a fixed list of auto
 * plus 149, 153, 157, 161 and 165. getChip1ChannelIndex, getChannelLabel and setChipChannel all
 * use that same position numbering, so a picker can round-trip a selection. setChipChannel sends
 * the choice with setting index 4 through DeviceManagerEntry.setWifiExtend.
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

public class WifiChannelViewModel extends BaseDeviceViewModel
{
	public MutableLiveData<RouterInfo> routerInfo = new MutableLiveData<>();
	public MutableLiveData<List<BackendAccessPointInfo>> accessPoints = new MutableLiveData<>();
	public LiveData<DeviceState> advancedInfo;
	public LiveData<RouterRunningStateInfo> runningState;
	public MutableLiveData<Boolean> loading = new MutableLiveData<>();
	public MutableLiveData<Boolean> saving = new MutableLiveData<>();

	/**
	 * Points the LiveData fields at AppBackend's shared objects, so updates made elsewhere, such
	 * as an access point load, show here without a fetch of its own. routerInfo starts as an empty
	 * RouterInfo and saving as false.
	 */
	public WifiChannelViewModel(Application application)
	{
		super(application);

		routerInfo.setValue(new RouterInfo());
		accessPoints = AppBackend.getInstance(application).accessPointList;
		advancedInfo = AppBackend.getInstance(application).deviceState;
		runningState = AppBackend.getInstance(application).routerRunningState;
		saving.setValue(false);
	}

	public String getChip0ChannelLabel()
	{
		List<BackendAccessPointInfo> apList = AppBackend.getInstance(getApplication()).accessPointList.getValue();

		if(apList != null && !apList.isEmpty())
		{
			// Starts at 1, so a non-empty list with no chip 0, index 0 entry yields the label for
			// channel 1. If several entries match, the last one wins. A reported channel of 0
			// yields the auto label.
			int channel = 1;
            for (BackendAccessPointInfo s : apList)
            {
            	if (s.mChipIndex == 0 && s.mAccessPointIndex == 0)
	        	{
		             channel = s.mChannel;
	        	}
	        }
			return (channel != 0) ?
					getApplication().getResources().getString(
							R.string.wifi_channel_other_label, channel) :
					getApplication().getResources().getString(R.string.wifi_channel_auto);
		}

		return getApplication().getResources().getString(R.string.wifi_channel_auto);
	}

	public String getChip1ChannelLabel()
	{
		List<BackendAccessPointInfo> apList = AppBackend.getInstance(getApplication()).accessPointList.getValue();

		if(apList != null && !apList.isEmpty())
		{
			// A list without a matching entry leaves channel at 1, which no case matches, so the
			// auto label is returned. The same happens for any channel outside the five listed.
			int channel = 1;
			for(BackendAccessPointInfo s : apList)
            {
				if (s.mChipIndex == 1 && s.mAccessPointIndex == 0)
           		{
					channel = s.mChannel;
				}
			}

			switch (channel)
			{
				case 149:
					return getApplication().getResources().getString(R.string.wifi_channel_149);
				case 153:
					return getApplication().getResources().getString(R.string.wifi_channel_153);
				case 157:
					return getApplication().getResources().getString(R.string.wifi_channel_157);
				case 161:
					return getApplication().getResources().getString(R.string.wifi_channel_161);
				case 165:
					return getApplication().getResources().getString(R.string.wifi_channel_165);
			}

			return getApplication().getResources().getString(R.string.wifi_channel_auto);
		}

		return getApplication().getResources().getString(R.string.wifi_channel_auto);
	}

	/**
	 * Example: a chip 1 entry on channel 157 gives 3, getChannelLabel(3) gives the 157 label, and
	 * setChipChannel(3, 1, ...) sends 157 back. Unlisted channels, a missing entry and a null or
	 * empty list all give 0, the auto position.
	 */
	public int getChip1ChannelIndex()
	{
		List<BackendAccessPointInfo> apList = AppBackend.getInstance(getApplication()).accessPointList.getValue();

		if (apList != null && !apList.isEmpty()) {
			int channel = 1;

			for (BackendAccessPointInfo s : apList)
			{
				if (s.mChipIndex == 1 && s.mAccessPointIndex == 0)
				{
					channel = s.mChannel;
				}
			}

			switch (channel)
			{
				case 149:
					return 1;
				case 153:
					return 2;
				case 157:
					return 3;
				case 161:
					return 4;
				case 165:
					return 5;
			}
		}

	    return 0;
	}

	/**
	 * Returns the raw chip 0 channel, which setChipChannel passes through unchanged for chip 0.
	 * Gives 0 for a null or empty list, and 1 if no entry matches.
	 */
	public int getChip0Channel()
	{
		List<BackendAccessPointInfo> apList = AppBackend.getInstance(getApplication()).accessPointList.getValue();

		if(apList != null && !apList.isEmpty())
		{
			int channel = 1;

            for (BackendAccessPointInfo s : apList)
            {
            	if (s.mChipIndex == 0 && s.mAccessPointIndex == 0)
	        	{
		             channel = s.mChannel;
	        	}
	        }

			return channel;
		}

		return 0;
	}

	/**
	 * Positions outside 0 to 5 also get the auto label.
	 */
	public String getChannelLabel(int channel)
	{
        switch (channel)
		{
			case 0:
				return getApplication().getResources().getString(R.string.wifi_channel_auto);
			case 1:
				return getApplication().getResources().getString(R.string.wifi_channel_149);
			case 2:
				return getApplication().getResources().getString(R.string.wifi_channel_153);
			case 3:
				return getApplication().getResources().getString(R.string.wifi_channel_157);
			case 4:
				return getApplication().getResources().getString(R.string.wifi_channel_161);
			case 5:
				return getApplication().getResources().getString(R.string.wifi_channel_165);
		}

		return getApplication().getResources().getString(R.string.wifi_channel_auto);
	}

	/**
	 * Formats a raw channel number the way getChip0ChannelLabel does, showing 0 as auto.
	 */
	public String getChannelDisplay(int channel)
	{
		return (channel != 0) ?
				getApplication().getResources().getString(
						R.string.wifi_channel_other_label, channel) :
				getApplication().getResources().getString(R.string.wifi_channel_auto);
	}

	public void setChipChannel(int channel, int chipIndex, DeviceManagerEntry.Callback<Boolean> callback)
	{
		WifiExtendInfo wifiExtendInfo = new WifiExtendInfo();
		wifiExtendInfo.setindexSetting(4);
		wifiExtendInfo.setChipIndex(chipIndex);

		if (chipIndex == 0)
		{
			wifiExtendInfo.setChannel(channel);
		}else {
			// Map the selected index to a 5 GHz channel number
			int chipChannel = 165;
			// Any index above 4, including 5, falls through to the initial 165, while 0 sends 0
			// for auto.
			if (channel == 0) {
				chipChannel = 0;
			}else if (channel ==1) {
				chipChannel = 149;
			}else if (channel == 2) {
				chipChannel = 153;
		    }else if (channel == 3) {
				chipChannel = 157;
			}else if (channel == 4) {
			    chipChannel = 161;
			}
		wifiExtendInfo.setChannel(chipChannel);
		}

		DeviceManagerEntry.getInstance(getApplication()).setWifiExtend(wifiExtendInfo, new DeviceManagerEntry.Callback<Boolean>() {
			@Override
			public void onSuccess(Boolean s) {
				DebugLog.logDebug("WifiMaxConnectionViewModel", "setChipAdvancedInfo onSuccess");
				if (callback != null) callback.onSuccess(s);
			}

			@Override
			public void onFailure() {
				DebugLog.logDebug("WifiMaxConnectionViewModel", "setChipAdvancedInfo onFailure");
				AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.err_generic_text));
				saving.setValue(false);
				if (callback != null) callback.onFailure();
			}
		});
	}

}
