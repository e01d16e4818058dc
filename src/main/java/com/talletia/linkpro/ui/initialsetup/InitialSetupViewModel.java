/*
 * A view model with no state or methods of its own; all behaviour comes from BaseDeviceViewModel.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talletia.linkpro.ui.BaseDeviceViewModel;

public class InitialSetupViewModel extends BaseDeviceViewModel {

    public InitialSetupViewModel(@NonNull Application application) {
        super(application);
    }

}
