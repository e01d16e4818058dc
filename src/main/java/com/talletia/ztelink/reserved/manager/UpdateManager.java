/*
 * Controls firmware updates through one lazily created shared instance whose request methods
 * forward their arguments to handleData and report back through the callback. The user's decision
 * travels as a UserChoice, which is given separately for the router through selectOperation, for
 * meshed nodes through selectMeshedUpdateOperation, and for a single node through
 * meshFotaUpdateByMac.
 */
package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;
import com.talletia.ztelink.bean.update.AutoUpdateSetting;
import com.talletia.ztelink.bean.update.data.UserChoice;

/**
 * Firmware update of the router, its outdoor unit and mesh nodes.
 * Each call goes on through BaseManager.handleData to UpdateManagerImplement.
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

    public void setAutoUpdateSetting(AutoUpdateSetting setting, CallbackInterface callback) {
        handleData(setting, callback);
    }

    public void getPackageInfo(CallbackInterface callback) {
        handleData(callback);
    }

    public void getPackageInfoOdu(CallbackInterface callback) {
        handleData(callback);
    }

    public void selectOperation(UserChoice choice, CallbackInterface callback) {
        handleData(choice, callback);
    }

    public void selectMeshedUpdateOperation(UserChoice choice, CallbackInterface callback) {
        handleData(choice, callback);
    }

    public void getMeshFotaInfoBegin(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * param names the mesh node and choice the action; both go on in that order without checks.
     */
    public void meshFotaUpdateByMac(MeshDeviceUpdateParam param, UserChoice choice, CallbackInterface callback) {
        handleData(param, choice, callback);
    }

    /**
     * mac, name and op are three Strings passed by position, so a misordered call compiles; none
     * of them is checked here.
     */
    public void openMeshRole6(String mac, String name, String op, CallbackInterface callback) {
        handleData(mac, name, op, callback);
    }
}
