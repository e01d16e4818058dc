package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;
import com.talletia.ztelink.bean.update.data.UserChoice;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.UpdateLastCheckTime;
import com.talletia.ztelink.reserved.ahal.bean.UpdatePackageInfo;
import com.talletia.ztelink.reserved.ahal.bean.UpdatePackageInfoOdu;
import com.talletia.ztelink.reserved.ahal.bean.UpdatePackageSizeInfo;
import com.talletia.ztelink.reserved.ahal.bean.UpdateSetting;
import com.talletia.ztelink.reserved.ahal.bean.UpdateStatusInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Abstract contract for firmware update requests, covering the device's own update as well as mesh
 * nodes. As in the other HttpApi classes, each method starts an asynchronous request and returns
 * its loopj RequestHandle. Status, package and setting data come back through the typed
 * RespHandler, while plain commands report only a CommonResult.
 */
public abstract class HttpApiDevUpdate extends AbstractHttpApiBase {

    /**
     * popup request infomation while update,it use for selecting operation
     *
     * @param operation UserChoice(use for getting value of
     *                  suota_operation and ODU_action)
     * @param respHandler respHandler
     */
    public abstract RequestHandle selectOperation(UserChoice operation,
                                                  RespHandler<CommonResult> respHandler);

    /**
     * popup request infomation while exe update in mesh,it use for selecting gw operation
     *
     * @param choice UserChoice(use for getting value of the fw_action)
     * @param respHandler respHandler
     */
    public abstract RequestHandle selectMeshedUpdateOperation(UserChoice choice,
                                                              RespHandler<CommonResult> respHandler);

    /**
     * trigger check need update
     *
     * @param respHandler respHandler
     */
    public abstract RequestHandle getMeshFotaInfoBegin(RespHandler<CommonResult> respHandler);

    /**
     * get UpdataStatus
     * <p>
     * response eg:
     * If online upgrade, Json OPMS_upgrade_state need the
     * following description
     * 0,4,6 --> need set channnl L2
     * 1,7 --> need set channnl L2
     * 2 --> need set OK
     * 12,13 --> need set OK
     * 14,17,19,255 --> IDLE
     * 15 --> upgrading
     * other --> this version not support the feature of upgrade statue
     *
     * if the Json result is not equal 21,means query status failure
     *
     * @param respHandler respHandler
     */
    public abstract RequestHandle getUpdateStatus(RespHandler<UpdateStatusInfo> respHandler);

    /**
     * get PackageInfo,it is used for version information display
     *
     * @param respHandler respHandler
     */
    public abstract RequestHandle getPackageInfo(RespHandler<UpdatePackageInfo> respHandler);

    /**
     * get PackageInfoOdu
     *
     * @param respHandler respHandler
     */
    public abstract RequestHandle getPackageInfoOdu(RespHandler<UpdatePackageInfoOdu> respHandler);

    /**
     * get after data is downloaded,the progress of the operation
     * Json results need the following description
     * suota_operation:<br></br>
     * 0 (precheck)：Detecting device status <br></br>
     * 1 (upgrade standby)：Upgrade waiting <br></br>
     * 2 (upgrade)：Upgrading <br></br>
     * 3(package transfering): Package transfering<br></br>
     *
     * degpkgStatus:<br></br>
     * 0：cannot delete package <br></br>
     * 1：can delete package
     *
     * @param respHandler respHandler
     */
    public abstract RequestHandle getPackageSizeInfo(RespHandler<UpdatePackageSizeInfo> respHandler);

    /**
     * set AutoUpdate info
     *
     * @param updateSetting UpdateSetting
     * @param respHandler respHandler
     */
    public abstract RequestHandle setAutoUpdateSetting(UpdateSetting updateSetting,
                                                       RespHandler<CommonResult> respHandler);

    /**
     * get the current auto-upgrade parameters
     *
     * @param respHandler respHandler
     */
    public abstract RequestHandle getAutoUpdateSetting(RespHandler<UpdateSetting> respHandler);

    /**
     * get the time of last check
     *
     * @param respHandler respHandler
     */
    public abstract RequestHandle getLastUpdateCheckTime(RespHandler<UpdateLastCheckTime> respHandler);

    /**
     * @param params MeshDeviceUpdateParam
     * @param userChoice UserChoice
     * @param respHandler respHandler
     */
    public abstract RequestHandle meshFotaUpdateByMac(MeshDeviceUpdateParam params,
                                                      UserChoice userChoice, RespHandler<CommonResult> respHandler);

    /**
     * insert meshordelete from mesh list
     *
     * @param mac mac
     * @param name name
     * @param op op
     * @param respHandler respHandler
     */
    public abstract RequestHandle openMeshRole6(String mac, String name, String op,
                                                RespHandler<CommonResult> respHandler);

}
