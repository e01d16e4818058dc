package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;
import com.talletia.ztelink.bean.update.AutoUpdateSetting;
import com.talletia.ztelink.bean.update.data.UserChoice;

/**
 * Each call goes on through BaseManager.handleData to UpdateManagerImplement, which sends it to the
 * router.
 */
public class UpdateManager extends BaseManager {
    private static UpdateManager _instance;

    public synchronized static UpdateManager getInstance() {
        if (_instance == null) {
            _instance = new UpdateManager();
        }
        return _instance;
    }

    public void getAutoUpdateSetting(CallbackInterface callback) {
        handleData(callback);
    }

    public void setAutoUpdateSetting(AutoUpdateSetting arg0, CallbackInterface callback) {
        handleData(arg0, callback);
    }

    public void getPackageInfo(CallbackInterface callback) {
        handleData(callback);
    }

    public void getPackageInfoOdu(CallbackInterface callback) {
        handleData(callback);
    }

    public void selectOperation(UserChoice arg0, CallbackInterface callback) {
        handleData(arg0, callback);
    }

    public void selectMeshedUpdateOperation(UserChoice arg0, CallbackInterface callback) {
        handleData(arg0, callback);
    }

    public void meshFotaUpdateByMac(MeshDeviceUpdateParam arg0, UserChoice arg1, CallbackInterface callback) {
        handleData(arg0, arg1, callback);
    }

    public void openMeshRole6(String arg0, String arg1, String arg2, CallbackInterface callback) {
        handleData(arg0, arg1, arg2, callback);
    }

    public void getMeshFotaInfoBegin(CallbackInterface callback) {
        handleData(callback);
    }
}
