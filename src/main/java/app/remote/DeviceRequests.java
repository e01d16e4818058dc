/*
 * Builds form requests for the remote-management service. Each method fills a RequestParams with
 * either a goformId action, sent to the set path, or a cmd query, sent to the get path, and adds
 * that call's arguments. It then hands the params, the token and a unit id to the inherited
 * sendRequest and returns its RequestHandle. Bind-unit calls pass null as the unit id and
 * per-device calls forward ruleId. A few read calls go through the inherited queryBean or
 * queryBeanFields instead. The class keeps no state of its own, so calls do not depend on each
 * other.
 */
package app.remote;

import com.talletia.linkpro.devicemanager.deviceinfo.BoundStatus;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteBondDeviceList;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.ztelink.bean.mesh.MeshCapBindReList;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightList;
import com.talletia.ztelink.bean.mesh.RemoveMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.WifiMeshDeviceList;
import com.talletia.ztelink.bean.mesh.WifiMeshTopoGraphList;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.DeviceBindResult;
import com.talletia.ztelink.reserved.ahal.bean.RealTimeStatus;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

public class DeviceRequests extends AbstractRemoteRequest {

    /**
     * The isImei flag picks both the command and the field name. With true, del_bind_unit is sent
     * with imei=identity; with false, del_bind_unit_sn is sent with sn=identity. The unit id
     * argument is null, as in the other bind-unit calls.
     */
    public com.loopj.android.http.RequestHandle deleteBindUnit(String token, String identity,
        boolean isImei, RespHandler<CommonResult> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        if (isImei) {
            params.add("goformId", "del_bind_unit");
            params.add("imei", identity);
        } else {
            params.add("goformId", "del_bind_unit_sn");
            params.add("sn", identity);
        }
        return sendRequest(token, null, "/goform/goform_set_cmd_process", params, callback);
    }

    /**
     * The rule text goes out exactly as rule.getChild_mac_rule_info() returns it, so rule must be
     * non-null. mac_addr names the client, and ruleId selects the unit.
     */
    public com.loopj.android.http.RequestHandle updateChildMacRule(String token, String ruleId,
        String macAddress, LimitNetworkInfoBean rule, RespHandler<CommonResult> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.add("goformId", "CHILD_MAC_RULE_UPDATE");
        params.add("mac_addr", macAddress);
        params.add("child_mac_rule_info", rule.getChild_mac_rule_info());
        return sendRequest(token, ruleId, "/goform/goform_set_cmd_process", params, callback);
    }

    /**
     * The form carries only the command and the rule text from rule's getter. Unlike the update
     * and delete calls, no mac_addr field is added.
     */
    public com.loopj.android.http.RequestHandle addChildMacRule(String token, String ruleId,
        String macAddress, LimitNetworkInfoBean rule, RespHandler<CommonResult> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.add("goformId", "CHILD_MAC_RULE_ADD");
        params.add("child_mac_rule_info", rule.getChild_mac_rule_info());
        return sendRequest(token, ruleId, "/goform/goform_set_cmd_process", params, callback);
    }

    /**
     * imeiOrSn sits in the slot where other calls put ruleId, so it travels as the unit id rather
     * than as a form field. Only mac is in the form body.
     */
    public com.loopj.android.http.RequestHandle addDevice(String token, String imeiOrSn, String macAddress,
        RespHandler<CommonResult> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.add("goformId", "ADD_DEVICE");
        params.add("mac", macAddress);
        return sendRequest(token, imeiOrSn, "/goform/goform_set_cmd_process", params, callback);
    }

    /**
     * isImei chooses set_bind_unit with imei, or set_bind_unit_sn with sn, as in deleteBindUnit.
     * The MAC, type, model and name follow in that order. binding=force is added only when
     * forceBind is true; otherwise the field is absent. For example, isImei=false and
     * forceBind=false yield goformId=set_bind_unit_sn, sn, macaddress, devicetype, devicemodel and
     * devicename, with no binding field. The reply is read as a DeviceBindResult, not a
     * CommonResult.
     */
    public com.loopj.android.http.RequestHandle setBindUnit(String token, String identity, String mac,
        String deviceModel, String deviceName, boolean isImei, boolean forceBind, String deviceType,
        RespHandler<DeviceBindResult> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        if (isImei) {
            params.add("goformId", "set_bind_unit");
            params.add("imei", identity);
        } else {
            params.add("goformId", "set_bind_unit_sn");
            params.add("sn", identity);
        }
        params.add("macaddress", mac);
        params.add("devicetype", deviceType);
        params.add("devicemodel", deviceModel);
        params.add("devicename", deviceName);
        if (forceBind) {
            params.add("binding", "force");
        }
        return sendRequest(token, null, "/goform/goform_set_cmd_process", params, callback);
    }

    /**
     * The rule is identified only by mac_addr within the unit given by ruleId. No rule text is
     * sent.
     */
    public com.loopj.android.http.RequestHandle deleteChildMacRule(String token, String ruleId,
        String macAddress, RespHandler<CommonResult> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.add("goformId", "CHILD_MAC_RULE_DELETE");
        params.add("mac_addr", macAddress);
        return sendRequest(token, ruleId, "/goform/goform_set_cmd_process", params, callback);
    }

    /**
     * Only the token identifies the caller here: the unit id is null and no identity field is
     * added. Like isBinding, it takes an AbstractRemoteRespHandler rather than a RespHandler.
     */
    public com.loopj.android.http.RequestHandle getBindUnitList(String token,
        AbstractRemoteRespHandler<RemoteBondDeviceList> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.add("cmd", "get_bind_unit");
        return sendRequest(token, null, "/goform/goform_get_cmd_process", params, callback);
    }

    /**
     * Both kinds of identity use the same is_binding query. Only the field name changes: imei when
     * isImei is true, sn otherwise.
     */
    public com.loopj.android.http.RequestHandle isBinding(String token, String identity, boolean isImei,
        AbstractRemoteRespHandler<BoundStatus> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.add("cmd", "is_binding");
        if (isImei) {
            params.add("imei", identity);
        } else {
            params.add("sn", identity);
        }
        return sendRequest(token, null, "/goform/goform_get_cmd_process", params, callback);
    }

    public com.loopj.android.http.RequestHandle getHostNameList(String token, String ruleId,
        RespHandler<HostNameList> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.add("cmd", "hostNameList");
        return sendRequest(token, ruleId, "/goform/goform_get_cmd_process", params, callback);
    }

    public com.loopj.android.http.RequestHandle getNightModeSettings(String token, String ruleId,
        RespHandler<IndicateLightBean> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        // A single query fetches four fields. cmd lists their names separated by commas, and
        // multi_data=1 is sent with it. The names match the fields setDeviceLed writes.
        params.add("cmd",
            "night_mode_switch,night_mode_start_time,night_mode_end_time,night_mode_close_all_led");
        params.add("multi_data", "1");
        return sendRequest(token, ruleId, "/goform/goform_get_cmd_process", params, callback);
    }

    public com.loopj.android.http.RequestHandle getChildMacRule(String token, String ruleId,
        String macAddress, RespHandler<LimitNetworkInfoBean> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.add("cmd", "child_mac_rule_info");
        params.add("mac_addr", macAddress);
        return sendRequest(token, ruleId, "/goform/goform_get_cmd_process", params, callback);
    }

    /**
     * This call supplies no parameters of its own. queryBean receives only the token, the unit id
     * and the callback, as it does in the other three mesh list and topology getters.
     */
    public com.loopj.android.http.RequestHandle getMeshCapBindList(String token, String ruleId,
        RespHandler<MeshCapBindReList> callback) {
        return queryBean(token, ruleId, callback);
    }

    public com.loopj.android.http.RequestHandle getMeshReIndicateLightList(String token, String ruleId,
        RespHandler<MeshReIndicateLightList> callback) {
        return queryBean(token, ruleId, callback);
    }

    public com.loopj.android.http.RequestHandle getRealTimeStatus(String token, String ruleId,
        RespHandler<RealTimeStatus> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        // Both flags are sent as "0" and are the only parameters passed to queryBeanFields along
        // with the token and unit id.
        params.add("sts_received_flag_flag", "0");
        params.add("sms_received_flag_flag", "0");
        return queryBeanFields(token, ruleId, params, callback);
    }

    public com.loopj.android.http.RequestHandle getWifiMeshDeviceList(String token, String ruleId,
        RespHandler<WifiMeshDeviceList> callback) {
        return queryBean(token, ruleId, callback);
    }

    public com.loopj.android.http.RequestHandle getWifiMeshTopoGraph(String token, String ruleId,
        RespHandler<WifiMeshTopoGraphList> callback) {
        return queryBean(token, ruleId, callback);
    }

    /**
     * Sends the command alone, as restoreFactorySettings and shutdownDevice do. Only ruleId picks
     * the target unit.
     */
    public com.loopj.android.http.RequestHandle rebootDevice(String token, String ruleId,
        RespHandler<CommonResult> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.add("goformId", "REBOOT_DEVICE");
        return sendRequest(token, ruleId, "/goform/goform_set_cmd_process", params, callback);
    }

    /**
     * The field is named mac, as in addDevice, not mac_addr as in the child-rule calls.
     */
    public com.loopj.android.http.RequestHandle deleteDevice(String token, String ruleId,
        String macAddress, RespHandler<CommonResult> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.add("goformId", "DEL_DEVICE");
        params.add("mac", macAddress);
        return sendRequest(token, ruleId, "/goform/goform_set_cmd_process", params, callback);
    }

    /**
     * The local form is named requestParams because params is the caller's RemoveMeshDeviceParam.
     * The node MAC and the RE_macAddressList value both come from its getters, so it must be
     * non-null.
     */
    public com.loopj.android.http.RequestHandle removeMeshNode(String token, String ruleId,
        RemoveMeshDeviceParam params, RespHandler<CommonResult> callback) {
        com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams();
        requestParams.add("goformId", "REMOVE_MESH_NODE");
        requestParams.add("macAddress", params.getMacAddress());
        requestParams.add("RE_macAddressList", params.getReMacAddressList());
        return sendRequest(token, ruleId, "/goform/goform_set_cmd_process", requestParams, callback);
    }

    /**
     * The isImei switch works as in deleteBindUnit. newdevicename is added after either branch,
     * and the unit id is null.
     */
    public com.loopj.android.http.RequestHandle updateBindUnit(String token, String identity,
        String newDeviceName, boolean isImei, RespHandler<CommonResult> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        if (isImei) {
            params.add("goformId", "update_bind_unit");
            params.add("imei", identity);
        } else {
            params.add("goformId", "update_bind_unit_sn");
            params.add("sn", identity);
        }
        params.add("newdevicename", newDeviceName);
        return sendRequest(token, null, "/goform/goform_set_cmd_process", params, callback);
    }

    public com.loopj.android.http.RequestHandle restoreFactorySettings(String token, String ruleId,
        RespHandler<CommonResult> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.add("goformId", "RESTORE_FACTORY_SETTINGS");
        return sendRequest(token, ruleId, "/goform/goform_set_cmd_process", params, callback);
    }

    /**
     * macAddress and web_mesh_type are read from the caller's SearchMeshDeviceParam, which must be
     * non-null. The reply is parsed as a CommonResult.
     */
    public com.loopj.android.http.RequestHandle searchMeshNode(String token, String ruleId,
        SearchMeshDeviceParam params, RespHandler<CommonResult> callback) {
        com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams();
        requestParams.add("goformId", "SEARCH_MESH_NODE");
        requestParams.add("macAddress", params.getMacAddress());
        requestParams.add("web_mesh_type", params.getWebMeshType());
        return sendRequest(token, ruleId, "/goform/goform_set_cmd_process", requestParams, callback);
    }

    /**
     * omitCloseAllLed is the last parameter. When it is true, night_mode_close_all_led is left out
     * entirely instead of being sent empty. The switch, start time and end time are sent in every
     * case.
     */
    public com.loopj.android.http.RequestHandle setDeviceLed(String token, String ruleId,
        IndicateLightBean data, RespHandler<CommonResult> callback, boolean omitCloseAllLed) {
        com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams();
        requestParams.add("goformId", "SET_DEVICE_LED");
        requestParams.add("night_mode_switch", data.getNight_mode_switch());
        requestParams.add("night_mode_start_time", data.getNight_mode_start_time());
        requestParams.add("night_mode_end_time", data.getNight_mode_end_time());
        if (!omitCloseAllLed) {
            requestParams.add("night_mode_close_all_led", data.getNight_mode_close_all_led());
        }
        return sendRequest(token, ruleId, "/goform/goform_set_cmd_process", requestParams, callback);
    }

    /**
     * Writes night-mode settings for one mesh device named by device_name, device_mesh_type and
     * mac_address. Unlike setDeviceLed, it never sends a close-all-LED field.
     */
    public com.loopj.android.http.RequestHandle setNightModeInfo(String token, String ruleId,
        MeshReIndicateLightData data, RespHandler<CommonResult> callback) {
        com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams();
        requestParams.add("goformId", "NIGHT_MODE_INFO_SETTINGS");
        requestParams.add("device_name", data.getDevice_name());
        requestParams.add("device_mesh_type", data.getDevice_mesh_type());
        requestParams.add("mac_address", data.getMac_address());
        requestParams.add("night_mode_switch", data.getNight_mode_switch());
        requestParams.add("night_mode_start_time", data.getNight_mode_start_time());
        requestParams.add("night_mode_end_time", data.getNight_mode_end_time());
        return sendRequest(token, ruleId, "/goform/goform_set_cmd_process", requestParams, callback);
    }

    public com.loopj.android.http.RequestHandle shutdownDevice(String token, String ruleId,
        RespHandler<CommonResult> callback) {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.add("goformId", "SHUTDOWN_DEVICE");
        return sendRequest(token, ruleId, "/goform/goform_set_cmd_process", params, callback);
    }
}
