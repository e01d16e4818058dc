/*
 * Runs a signal-quality detection on the device through DeviceManagerEntry and exposes its outcome
 * as LiveData flags. Construction starts detection; on success it polls progress once a second
 * through the main-looper EventHandler until progress reads 4, then fetches the signal level into
 * quality and sets qualityReady. A successful stop, a successful save and a failed level fetch
 * each increment pendingCount before setting finished, and the observer consumes those counts one
 * at a time. The stopped flag and clearing the handler's messages end the polling loop.
 */
package com.talletia.linkpro.ui.tool.signal;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import app.logging.AppUtils;

public class SignalQualityDetectViewModel extends BaseDeviceViewModel {

    public MutableLiveData<Boolean> finished = new MutableLiveData<>();
    public MutableLiveData<Boolean> detectionDone = new MutableLiveData<>();
    public MutableLiveData<Boolean> qualityReady = new MutableLiveData<>();
    /**
     * Finished events not yet consumed by the observer; always incremented before finished is set
     * to true.
     */
    public int pendingCount = 0;
    /**
     * Stays 0 until fetchQuality succeeds.
     */
    public int quality = 0;
    public Handler eventHandler = new EventHandler();
    /**
     * Set by a successful stop or by onCleared, and checked before another poll is scheduled.
     */
    private boolean stopped = false;


    public SignalQualityDetectViewModel(Application application) {
        super(application);
        finished.setValue(false);
        detectionDone.setValue(false);
        qualityReady.setValue(false);
        initDetectState();
    }

    /**
     * Returns true once per increment, e.g. a stop followed by a save gives a count of 2 and two
     * true returns.
     */
    public boolean consumePendingCount() {
        if (pendingCount > 0) {
            pendingCount--;
            return true;
        }
        return false;
    }

    public final void initDetectState() {
        DeviceManagerEntry.getInstance(getApplication()).startSignalQualityDetect(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    // A true result starts polling; a false one cancels detection instead.
                    pollDetectResult();
                } else {
                    stopDetect();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void saveRecord(int index, String title, int type) {
        DeviceManagerEntry.getInstance(getApplication()).addSignalQualityRecord(index, System.currentTimeMillis(),
                title, type, new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        pendingCount++;
                        finished.setValue(true);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    public void stopDetect() {
        DeviceManagerEntry.getInstance(getApplication()).cancelSignalQualityDetect(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Poll messages are cleared only once the cancel succeeds, so polling can go on
                // until then.
                eventHandler.removeCallbacksAndMessages(null);
                stopped = true;
                pendingCount++;
                finished.setValue(true);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public int getQuality() {
        return quality;
    }

    public void fetchQuality() {
        DeviceManagerEntry.getInstance(getApplication()).getCurrentDeviceManager().getSignalLevel(new DeviceManagerEntry.Callback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Stored as received; the fragment maps 1 to 4 and -1 to labels.
                quality = result;
                qualityReady.setValue(true);
            }

            @Override
            public void onFailure() {
                // No level to show: a network error is shown and finished closes the screen.
                AppUtils.showLongToast(getApplication(), getApplication().getString(R.string.common_ui_network_error));
                pendingCount++;
                finished.setValue(true);
            }
        });
    }

    public void pollDetectResult() {
        DeviceManagerEntry.getInstance(getApplication()).getSignalQualityProcessInfo(new DeviceManagerEntry.Callback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // progress value 4 marks a finished detection; otherwise poll again in a second
                boolean isFinished = (result == 4);
                if (isFinished) {
                    // Queued poll messages are dropped so no poll runs after completion.
                    eventHandler.removeCallbacksAndMessages(null);
                    detectionDone.setValue(true);
                    fetchQuality();
                } else if (!stopped) {
                    // A 1000 ms delay; handleMessage calls pollDetectResult again when it fires.
                    eventHandler.sendEmptyMessageDelayed(EventHandler.MSG_GET_PROCESS, 1000);
                }
            }

            @Override
            public void onFailure() {
                eventHandler.removeCallbacksAndMessages(null);
                // A failed poll cancels detection, and that cancel's success sets finished.
                stopDetect();
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // stopped is set too, so a poll reply still in flight does not schedule another message.
        stopped = true;
        eventHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Non-static inner class, so handleMessage can call the enclosing view model's
     * pollDetectResult on the main thread.
     */
    public class EventHandler extends Handler {

        private static final int MSG_GET_PROCESS = 1000;

        public EventHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_PROCESS:
                    pollDetectResult();
                    break;
            }
        }
    }
}
