/*
 * Exposes two backend LiveData objects to StartupActivity by reference. privacyAgreed is the
 * backend's wifiEnabled and guideShown is its appGuideDone, so setting either one changes the
 * backend's value.
 */
package com.talletia.linkpro.ui.startup;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

public class StartupViewModel extends BaseDeviceViewModel {
    public MutableLiveData<Boolean> privacyAgreed;
    public MutableLiveData<Boolean> guideShown;

    public StartupViewModel(Application application) {
        super(application);

        privacyAgreed = AppBackend.getInstance(application).wifiEnabled;
        guideShown = AppBackend.getInstance(application).appGuideDone;
    }
}
