/*
 * Drives firmware update checks and settings, for the device and for mesh nodes, over the HTTP
 * form interface. Reads use either an explicit "cmd" on "/goform/goform_get_cmd_process" or the
 * inherited doHttpQuery with only the handler. Writes post a "goformId" to
 * "/goform/goform_set_cmd_process". The mesh commands are split into separate calls: an info-begin
 * request, an update of one node by MAC, and an update of all nodes.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;
import com.talletia.ztelink.bean.update.data.UserChoice;
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevUpdate;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.UpdateLastCheckTime;
import com.talletia.ztelink.reserved.ahal.bean.UpdatePackageInfo;
import com.talletia.ztelink.reserved.ahal.bean.UpdatePackageInfoOdu;
import com.talletia.ztelink.reserved.ahal.bean.UpdatePackageSizeInfo;
import com.talletia.ztelink.reserved.ahal.bean.UpdateSetting;
import com.talletia.ztelink.reserved.ahal.bean.UpdateStatusInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

public class HttpApiDevUpdateWeb60 extends HttpApiDevUpdate {

    private static HttpApiDevUpdateWeb60 _instance ;

    /**
     * Is synchronized for a single lazy instance. It is declared to return the base type
     * HttpApiDevUpdate, so callers see only that interface.
     */
    public synchronized static HttpApiDevUpdate getInstance(){
        if(_instance == null){
            _instance = new HttpApiDevUpdateWeb60();
        }
        return _instance;
    }


    @Override
    public RequestHandle getAutoUpdateSetting(RespHandler<UpdateSetting> h) {
        RequestParams param = new RequestParams();
        // Asks for the auto-update settings with multi_data set to "1". setAutoUpdateSetting
        // writes the same settings back under SetUpgAutoSetting.
        param.add("cmd", "GetUpgAutoSetting");
        param.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", param, h);
    }

    @Override
    public RequestHandle getLastUpdateCheckTime(RespHandler<UpdateLastCheckTime> h) {
        return doHttpQuery(h);
    }


    @Override
    public RequestHandle getMeshFotaInfoBegin(RespHandler<CommonResult> h) {
        RequestParams param = new RequestParams();
        param.add("goformId", "MESH_FOTA_GET_INFO_BEGIN");

        return sendRequest("/goform/goform_set_cmd_process", param, h);
    }




    @Override
    public RequestHandle getPackageInfo(RespHandler<UpdatePackageInfo> h) {
        return doHttpQuery(h);
    }

    @Override
    public RequestHandle getPackageInfoOdu(RespHandler<UpdatePackageInfoOdu> h) {
        return doHttpQuery(h);
    }


    @Override
    public RequestHandle getPackageSizeInfo(RespHandler<UpdatePackageSizeInfo> h) {
        RequestParams param = new RequestParams();
        // A single named field is requested, so no multi_data flag is added here.
        param.add("cmd", "pack_size_info");
        return sendRequest("/goform/goform_get_cmd_process", param, h);
    }


    @Override
    public RequestHandle getUpdateStatus(RespHandler<UpdateStatusInfo> h) {
        return doHttpQuery(h);
    }


    @Override
    public RequestHandle meshFotaUpdateByMac(MeshDeviceUpdateParam bean, UserChoice updateOption, RespHandler<CommonResult> h) {
        RequestParams param = new RequestParams();
        param.add("goformId", "MESH_FOTA_UPDATE_BYMAC");
        // Targets one mesh node by its MAC and mesh type. select_op comes from
        // UserChoice.toStringValue, the same conversion the other update commands use.
        param.add("macAddress", bean.getMacAddress());
        param.add("web_mesh_type", bean.getWeb_mesh_type());
        param.add("select_op", UserChoice.toStringValue(updateOption));

        return sendRequest("/goform/goform_set_cmd_process", param, h);
    }



    @Override
    public RequestHandle openMeshRole6(String authmode, String ssid, String password, RespHandler<CommonResult> h) {
        RequestParams param = new RequestParams();
        // Sends fixed values: mesh on ("1"), role "6" and set flag "1".
        param.add("goformId", "MESH_SWITCH");
        param.add("mesh_switch", "1");
        param.add("mesh_role", "6");
        param.add("mesh_set_flag", "1");

        return sendRequest("/goform/goform_set_cmd_process", param, h);
    }


    @Override
    public RequestHandle selectMeshedUpdateOperation(UserChoice userChoice, RespHandler<CommonResult> h) {
        RequestParams param = new RequestParams();
        // Applies the choice to all mesh nodes in one command instead of naming each node by MAC.
        param.add("goformId", "MESH_FOTA_UPDATE_ALL");
        param.add("select_op", UserChoice.toStringValue(userChoice));

        return sendRequest("/goform/goform_set_cmd_process", param, h);
    }



    @Override
    public RequestHandle selectOperation(UserChoice updateOption, RespHandler<CommonResult> h) {
            RequestParams param = new RequestParams();
            // CHECK_FOR_UPDATE_ODU is sent as MESH_FOTA_UPDATE_ALL, the same command
            // selectMeshedUpdateOperation uses. Every other choice goes out as IF_UPGRADE, with
            // select_op carrying the choice in both cases.
            if(updateOption == UserChoice.CHECK_FOR_UPDATE_ODU)
                param.add("goformId", "MESH_FOTA_UPDATE_ALL");
            else
                param.add("goformId", "IF_UPGRADE");
            param.add("select_op", UserChoice.toStringValue(updateOption));

            return sendRequest("/goform/goform_set_cmd_process", param, h);
    }

    @Override
    public RequestHandle setAutoUpdateSetting(UpdateSetting paras, RespHandler<CommonResult> h) {
        RequestParams param = new RequestParams();
        param.add("goformId", "SetUpgAutoSetting");
        // Each setting is turned into a string with + "", so a mode of 1 is sent as "1".
        param.add("UpgMode", paras.getUpgMode() + "");
        param.add("UpgIntervalDay", paras.getUpgIntervalDay() + "");
        param.add("UpgRoamPermission", paras.getUpgRoamPermission() + "");

        return sendRequest("/goform/goform_set_cmd_process", param, h);
    }


}
