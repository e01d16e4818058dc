/*
 * Connects the app's firmware-update settings and choices to the HttpApiDevUpdate module, which it
 * fetches from AhalFactoryBase on every call. getAutoUpdateSetting and the two package queries
 * turn reply beans into AutoUpdateSetting or PackageInfo, and setAutoUpdateSetting converts in the
 * opposite direction. The remaining operations forward their arguments unchanged. Write outcomes
 * come back as a Result built by the shared resultHandler, and the caller receives every outcome
 * only through its CallbackInterface.
 */
package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;
import com.talletia.ztelink.bean.update.AutoUpdateSetting;
import com.talletia.ztelink.bean.update.PackageInfo;
import com.talletia.ztelink.bean.update.data.UserChoice;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevUpdate;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.UpdatePackageInfo;
import com.talletia.ztelink.reserved.ahal.bean.UpdatePackageInfoOdu;
import com.talletia.ztelink.reserved.ahal.bean.UpdateSetting;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Firmware update of the router (and of the outdoor unit and mesh nodes): the new package, the
 * user's choice, and the automatic update setting.
 */
public class UpdateManagerImplement {
    private static UpdateManagerImplement instance;

    /**
     * Creates the single instance lazily under the class lock; nothing here ever clears it.
     */
    public static synchronized UpdateManagerImplement getInstance() {
        if (instance == null) {
            instance = new UpdateManagerImplement();
        }
        return instance;
    }

    /**
     * Looked up on every call; the cast throws ClassCastException if the factory returns another
     * type for ApiModule.DevUpdate.
     */
    private static HttpApiDevUpdate api() {
        return (HttpApiDevUpdate) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.DevUpdate);
    }

    public void getAutoUpdateSetting(final CallbackInterface callback) {
        api().getAutoUpdateSetting(new RespHandler<UpdateSetting>(callback) {
            @Override
            public void onSuccess(UpdateSetting data) {
                AutoUpdateSetting setting = new AutoUpdateSetting();
                // Only the value 1 counts as enabled, so an upgMode of 0 or 2 both read as false;
                // the roaming flag follows the same rule.
                setting.setEnableAutoMode(data.getUpgMode() == 1);
                setting.setIntervalDay(data.getUpgIntervalDay());
                setting.setEnableUpdateWhenRoam(data.getUpgRoamPermission() == 1);
                callback.operateSuccess(setting);
            }
        });
    }

    /**
     * Writes 1 or 0 for each flag, so a read-then-save turns any other stored value into 0. For
     * example, upgMode 2 reads as false and is saved back as 0. The interval day goes through
     * unchanged.
     */
    public void setAutoUpdateSetting(AutoUpdateSetting setting, CallbackInterface callback) {
        UpdateSetting data = new UpdateSetting();
        data.setUpgMode(setting.isEnableAutoMode() ? 1 : 0);
        data.setUpgIntervalDay(setting.getIntervalDay());
        data.setUpgRoamPermission(setting.isEnableUpdateWhenRoam() ? 1 : 0);
        api().setAutoUpdateSetting(data, resultHandler(callback));
    }

    public void getPackageInfo(final CallbackInterface callback) {
        api().getPackageInfo(new RespHandler<UpdatePackageInfo>(callback) {
            @Override
            public void onSuccess(UpdatePackageInfo data) {
                PackageInfo info = new PackageInfo();
                info.setVersionCode(data.getVersionCode());
                info.setDescription(data.getVersionDescription());
                callback.operateSuccess(info);
            }
        });
    }

    /**
     * The Odu reply carries its version as destVersion, which is stored as the version code, so
     * both package queries give callers the same PackageInfo shape.
     */
    public void getPackageInfoOdu(final CallbackInterface callback) {
        api().getPackageInfoOdu(new RespHandler<UpdatePackageInfoOdu>(callback) {
            @Override
            public void onSuccess(UpdatePackageInfoOdu data) {
                PackageInfo info = new PackageInfo();
                info.setVersionCode(data.getDestVersion());
                info.setDescription(data.getVersionDescription());
                callback.operateSuccess(info);
            }
        });
    }

    /**
     * This method and the four below forward their arguments unchanged and report only the
     * router's success flag through resultHandler.
     */
    public void selectOperation(UserChoice choice, CallbackInterface callback) {
        api().selectOperation(choice, resultHandler(callback));
    }

    public void selectMeshedUpdateOperation(UserChoice choice, CallbackInterface callback) {
        api().selectMeshedUpdateOperation(choice, resultHandler(callback));
    }

    /**
     * Delivers only a success flag, because it is handled by resultHandler rather than by a
     * data-mapping handler.
     */
    public void getMeshFotaInfoBegin(CallbackInterface callback) {
        api().getMeshFotaInfoBegin(resultHandler(callback));
    }

    /**
     * param and choice go out together in one request.
     */
    public void meshFotaUpdateByMac(MeshDeviceUpdateParam param, UserChoice choice, CallbackInterface callback) {
        api().meshFotaUpdateByMac(param, choice, resultHandler(callback));
    }

    public void openMeshRole6(String mac, String name, String op, CallbackInterface callback) {
        api().openMeshRole6(mac, name, op, resultHandler(callback));
    }

    /**
     * operateSuccess fires even when the router reports isSuccess() false; the flag inside Result
     * is the actual outcome.
     */
    private static RespHandler<CommonResult> resultHandler(final CallbackInterface callback) {
        return new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        };
    }
}
