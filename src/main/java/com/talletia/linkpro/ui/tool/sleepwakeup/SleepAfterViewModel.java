/*
 * Holds the device's sleep-after delay in minutes for a settings screen and writes changes back
 * through DeviceManagerEntry. The constructor seeds the value and starts a read; a write sets
 * loading to true and, on success, triggers a fresh read so sleepAfterMinutes holds what the
 * device reports, with each fetch callback clearing loading.
 */
package com.talletia.linkpro.ui.tool.sleepwakeup;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.ui.ResultCallback;
import com.talletia.ztelink.bean.Result;

public class SleepAfterViewModel extends BaseDeviceViewModel {
    public MutableLiveData<Integer> sleepAfterMinutes = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public SleepAfterViewModel(Application application) {
        super(application);
        // Seeded with 0 so getValue() is non-null before the first device read completes.
        this.sleepAfterMinutes.setValue(0);
        fetchSleepAfter();
    }

    public static void reloadSleepAfter(SleepAfterViewModel viewModel) {
        viewModel.fetchSleepAfter();
    }

    /**
     * Reads the delay from the current device manager; success stores it and clears loading,
     * failure only clears loading and keeps the previous value.
     */
    public final void fetchSleepAfter() {
        DeviceManagerEntry.getInstance(getApplication()).getCurrentDeviceManager().getSleepTime(new DeviceManagerEntry.Callback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                SleepAfterViewModel.this.sleepAfterMinutes.setValue(integer);
                SleepAfterViewModel.this.loading.setValue(false
                );
            }

            @Override
            public void onFailure() {
                SleepAfterViewModel.this.loading.setValue(false);
            }
        });
    }

    public void setSleepAfter(int sleepAfter, ResultCallback<Result> callback) {
        this.loading.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).setSleepTime(sleepAfter, new DeviceManagerEntry.Callback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result);
                // Refetching instead of storing sleepAfter locally keeps the value as the device
                // reports it; loading stays true until that read ends.
                SleepAfterViewModel.reloadSleepAfter(SleepAfterViewModel.this);
            }

            @Override
            public void onFailure() {
                SleepAfterViewModel.this.loading.setValue(false);
                callback.onFailure();
            }
        });
    }

}
