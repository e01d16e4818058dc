/*
 * Holds the current SignalRecord in LiveData and turns device-manager calls into published values.
 * loadRecords fetches and publishes; deleteRecord and updateRecordLocation change records and then
 * reload, except that a successful clear-all is applied locally. Each publish meant to redraw
 * first increments pendingRefreshCount, which the observing fragment consumes one per value.
 */
package com.talletia.linkpro.ui.tool.signal;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.SignalRecord;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import java.util.List;

public class SignalQualityViewModel extends BaseDeviceViewModel {
    public MutableLiveData<SignalRecord> recordLiveData = new MutableLiveData<>();
    public SignalQualityViewModel(@NonNull Application application) {
        super(application);
        // Starts with an empty SignalRecord so getValue() returns an object before the first load
        // finishes.
        recordLiveData.setValue(new SignalRecord());
        loadRecords();
    }

    public void loadRecords() {
        DeviceManagerEntry.getInstance(getApplication()).getSignalRecord(new DeviceManagerEntry.Callback<SignalRecord>() {
            @Override
            public void onSuccess(SignalRecord signalRecord) {
                // Counted before setValue so the observer, which may run inside setValue, already
                // sees the pending refresh.
                pendingRefreshCount++;
                recordLiveData.setValue(signalRecord);

            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void deleteRecord(int position) {
        DeviceManagerEntry.getInstance(getApplication()).deleteSignalQualityRecord(position, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Only a successful clear-all is applied in place; a single delete, or a false
                // result, reloads from the device manager instead.
                if (aBoolean && position == -1) {
                    recordLiveData.getValue().clearRecordInfo();
                    pendingRefreshCount++;
                    // Setting the same object again still notifies observers.
                    recordLiveData.setValue(recordLiveData.getValue());
                } else {
                    loadRecords();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void updateRecordLocation(int position, String location, SignalRecord.RecordItem recordItem) {
        DeviceManagerEntry.getInstance(getApplication()).addSignalQualityRecord(position, recordItem.getTime(),
                location, recordItem.getQuality(), new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                loadRecords();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public List<SignalRecord.RecordItem> getRecords() {
        return recordLiveData.getValue().getRecordInfo();
    }

    /**
     * Counts published values still owed a redraw; decremented only through consumePendingRefresh.
     */
    public int pendingRefreshCount;

    public boolean consumePendingRefresh() {
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return true;
        }
        return false;
    }
}
