/*
 * Lets the user change the device login password and publishes the outcome in modifyResult.
 * changePassword first checks both passwords with CheckDeviceInput. If either check fails, it sets
 * MODIFICATION_FAIL without contacting the device. Otherwise DeviceManagerEntry does the change,
 * and its callback is mapped as follows: true gives MODIFICATION_SUCCESS, false gives
 * OLD_PWD_ERROR, and failure gives MODIFICATION_FAIL.
 */
package com.talletia.linkpro.ui.router;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.ztelink.bean.device.data.CheckDeviceInput;

import device.DeviceState;

public class ModifyPasswordViewModel extends BaseDeviceViewModel {

    public LiveData<DeviceState> deviceState;

    public MutableLiveData<PasswordModifyResult> modifyResult = new MutableLiveData<>();

    public enum PasswordModifyResult{
        OLD_PWD_ERROR,
        MODIFICATION_SUCCESS,
        MODIFICATION_FAIL;
    }

    public ModifyPasswordViewModel(Application application) {
        super(application);
        deviceState = AppBackend.getInstance(application).deviceState;

        // Seeds modifyResult so that an observer attaching before any attempt already receives
        // MODIFICATION_FAIL rather than null.
        modifyResult.setValue(PasswordModifyResult.MODIFICATION_FAIL);
    }

    public void changePassword(String newPassword, String oldPassword, String oldUserName, boolean isChangeNetwokName,boolean isUpdatePwdFirst) {

        if (CheckDeviceInput.isLoginPasswordValid(oldPassword)
                && CheckDeviceInput.isLoginPasswordValid(newPassword)) {
            // Watch the argument order: oldPassword goes first here, although changePassword takes
            // newPassword first. The user name and both flags pass through unchanged.
            DeviceManagerEntry.getInstance(getApplication()).modifyLoginPassword(oldPassword, newPassword,oldUserName, isChangeNetwokName,isUpdatePwdFirst,
                    new DeviceManagerEntry.Callback<Boolean>() {

                        @Override
                        public void onFailure() {
                            modifyResult.setValue(PasswordModifyResult.MODIFICATION_FAIL);
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            if (result) {
                                // postValue may be called from any thread and is delivered on the
                                // main thread later, whereas the setValue calls in onFailure and
                                // the else branch require the caller to already be on the main
                                // thread.
                                modifyResult.postValue(PasswordModifyResult.MODIFICATION_SUCCESS);
                            } else {
                                modifyResult.postValue(PasswordModifyResult.OLD_PWD_ERROR);
                            }
                        }
                    }
            );
        } else {
            modifyResult.setValue(PasswordModifyResult.MODIFICATION_FAIL);
        }
    }
}
