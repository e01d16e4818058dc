/*
 * Tracks band steering state and finds host and guest access points for a Wi-Fi steering screen.
 * accessPoints and runningState are AppBackend's shared LiveData. The four lookups scan the shared
 * list and return the first entry that matches host or guest and the band, or null. refresh
 * reloads the steering state, which updates steeringEnabled and raises steeringChanged when
 * steering goes from on to off. isSteeringAvailable combines the running state's wifi_lbd_enable
 * flag with the hotspot switches of those entries.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.logging.DebugLog;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WpsParams;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import java.util.List;

public class WifiSteeringViewModel extends BaseDeviceViewModel
{
	public LiveData<RouterRunningStateInfo> runningState;
	public MutableLiveData<List<BackendAccessPointInfo>> accessPoints = new MutableLiveData<>();
	public MutableLiveData<Boolean> steeringEnabled = new MutableLiveData<>();
	public MutableLiveData<Boolean> steeringChanged = new MutableLiveData<>();

	/**
	 * Previous steering value seen by loadSteeringState. It starts false, so the first load never
	 * raises steeringChanged.
	 */
	public Boolean lastSteeringState = false;

	public WifiSteeringViewModel(Application application)
	{
		super(application);

		accessPoints = AppBackend.getInstance(application).accessPointList;
		runningState = AppBackend.getInstance(application).routerRunningState;

		steeringEnabled.setValue(false);
		steeringChanged.setValue(false);
	}

	@Override
	public void refresh()
	{
		loadSteeringState();
	}

	/**
	 * Returns the first host entry on 2.4 GHz in list order. Gives null for a null or empty list
	 * or when none matches; the other three lookups follow the same rule.
	 */
	public BackendAccessPointInfo getHost24GhzAccessPoint()
	{
		List<BackendAccessPointInfo> apList = AppBackend.getInstance(getApplication()).accessPointList.getValue();

		if (apList != null && !apList.isEmpty())
		{
			for(BackendAccessPointInfo s : apList)
			{
				if (s.mIsHost && s.mBand == BackendAccessPointInfo. HotSpotBand.BAND_2_4_GHZ)
					return s;
			}
		}

		return null;
	}

	public BackendAccessPointInfo getHost5GhzAccessPoint()
	{
		List<BackendAccessPointInfo> apList = AppBackend.getInstance(getApplication()).accessPointList.getValue();

		if (apList != null && !apList.isEmpty()) {
			for(BackendAccessPointInfo s : apList)
			{
				if (s.mIsHost && s.mBand == BackendAccessPointInfo. HotSpotBand.BAND_5_GHZ)
					return s;
			}
		}

		return null;
	}

	public BackendAccessPointInfo getGuest24GhzAccessPoint()
	{
		List<BackendAccessPointInfo> apList = AppBackend.getInstance(getApplication()).accessPointList.getValue();

		if (apList != null && !apList.isEmpty())
		{
			for(BackendAccessPointInfo s : apList)
			{
				if (!s.mIsHost && s.mBand == BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ)
					return s;
			}
		}

		return null;
	}

	public BackendAccessPointInfo getGuest5GhzAccessPoint()
	{
		List<BackendAccessPointInfo> apList = AppBackend.getInstance(getApplication()).accessPointList.getValue();

		if (apList != null && !apList.isEmpty())
		{
			for (BackendAccessPointInfo s : apList)
			{
				if (!s.mIsHost && s.mBand == BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ)
					return s;
			}
		}

		return null;
	}

	/**
	 * Sends the WPS parameters and ignores the outcome, since neither callback changes any state
	 * here.
	 */
	public void applyWpsParams(WpsParams wpsParams)
	{
		DeviceManagerEntry.getInstance(getApplication()).setWps(wpsParams, new DeviceManagerEntry.Callback<Boolean>() {
			@Override
			public void onFailure() {
			}
			@Override
			public void onSuccess(Boolean s) {
			}

		});
	}

	public final void loadSteeringState()
	{
		DeviceManagerEntry.getInstance(getApplication()).getSteeringState(new DeviceManagerEntry.Callback<Boolean>()
		{
			@Override
			public void onSuccess(Boolean s)
			{
				// postValue hands the value to the main thread later, while steeringChanged below
				// is set at once.
				steeringEnabled.postValue(s);
				boolean enabled = s;
				// Report a switch from enabled to disabled
				if (lastSteeringState && !enabled) {
					steeringChanged.setValue(true);
				}
				lastSteeringState = enabled;
			}

			@Override
			public void onFailure() {}
		});
	}

	/**
	 * Expects runningState to hold a value and i to be a valid index into accessPoints. Steering
	 * counts as available only when wifi_lbd_enable equals "1" and either entry i is a host with
	 * both host bands' hotspot switches on, or both guest bands' switches are on. The guest check
	 * does not depend on i.
	 */
	public boolean isSteeringAvailable(int i)
	{
		DebugLog.logDebug(TAG, "ISHOST = " + accessPoints.getValue().get(i).mIsHost);
		if ("1".equals(runningState.getValue().wifi_lbd_enable))
		{
			if (accessPoints.getValue().get(i).mIsHost
					&& getHost24GhzAccessPoint() != null && getHost24GhzAccessPoint().mEnableHotSpotSwitch
					&& getHost5GhzAccessPoint() != null && getHost5GhzAccessPoint().mEnableHotSpotSwitch)
			{
				return true;
			}
			if (getGuest24GhzAccessPoint() != null && getGuest5GhzAccessPoint() != null
					&& getGuest24GhzAccessPoint().mEnableHotSpotSwitch && getGuest5GhzAccessPoint().mEnableHotSpotSwitch)
			{
				return true;
			}
		}

		return false;
	}

}
