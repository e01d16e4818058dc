/*
 * Sends this device's phonebook requests: readiness and capacity queries, the contact listing,
 * adding contacts to device or SIM storage, and deletion by id, by group or for a whole location.
 * Reads go straight to the caller's RespHandler. Every write is sent with a PhonebookHandler
 * wrapped around the caller's StatusCheckHandler. That wrapper reports the device's immediate
 * reply and then, on success, starts the inherited startCheckPhoneState so the caller also learns
 * how the write finished. Readiness and write-status checks are delegated whole to the inherited
 * doHttpQuery.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.reserved.ahal.base.HttpApiPhonebook;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.PbDeviceCapacity;
import com.talletia.ztelink.reserved.ahal.bean.PbList;
import com.talletia.ztelink.reserved.ahal.bean.PbReady;
import com.talletia.ztelink.reserved.ahal.bean.PbSimCapacity;
import com.talletia.ztelink.reserved.ahal.bean.PbStatus;
import com.talletia.ztelink.reserved.ahal.data.Location;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.httptransfer.StatusCheckHandler;
import com.talletia.ztelink.reserved.utils.StringUtils;

import java.util.List;

public class HttpApiPhonebookWeb60 extends HttpApiPhonebook {

    private static HttpApiPhonebookWeb60 _instance;

    /**
     * Lazily creates the shared instance under a class lock, so concurrent first calls get one
     * object.
     */
    public static synchronized HttpApiPhonebook getInstance() {
        if (_instance == null) {
            _instance = new HttpApiPhonebookWeb60();
        }
        return _instance;
    }

    @Override
    public boolean isSupportPhoneBook() {
        // This implementation always reports phonebook support.
        return true;
    }

    @Override
    public RequestHandle checkPbIsReady(RespHandler<PbReady> handler) {
        // No params are built here; the inherited doHttpQuery performs the request with the given
        // handler.
        return doHttpQuery(handler);
    }

    @Override
    public RequestHandle getPBList(int pageSize, RespHandler<PbList> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "pbm_data_total");
        // Reads from every storage location at once, page 0 only, sorted by name ascending. The
        // page size is the only caller choice, so entries beyond it are not fetched.
        params.add("mem_store", Location.All.getValue());
        params.add("page", "0");
        params.add("data_per_page", String.valueOf(pageSize));
        params.add("isAsc", "true");
        params.add("orderBy", "name");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle checkPbWriteStatus(RespHandler<PbStatus> handler) {
        return doHttpQuery(handler);
    }

    @Override
    public RequestHandle saveNativeContact(Location location, String name,
            String mobilePhone, long addIndex, String homePhone, String officePhone, String email,
            String group, StatusCheckHandler<PbStatus> handler) {
        // Wrapping the caller's handler makes a successful add also trigger the write-status
        // check.
        PhonebookHandler phonebookHandler = new PhonebookHandler(handler);

        RequestParams params = new RequestParams();
        params.add("goformId", "PBM_CONTACT_ADD");
        params.add("location", location.getValue());
        params.add("name", name);
        params.add("mobilephone_num", mobilePhone);
        // Device contacts send the index under add_index_pc, and SIM contacts under edit_index.
        // Both come from a long converted to decimal text.
        params.add("add_index_pc", String.valueOf(addIndex));
        params.add("homephone_num", homePhone);
        params.add("officephone_num", officePhone);
        params.add("email", email);
        params.add("groupchoose", group);
        return sendRequest("/goform/goform_set_cmd_process", params, phonebookHandler);
    }

    @Override
    public RequestHandle saveSimContact(Location location, String name,
            String mobilePhone, long editIndex, StatusCheckHandler<PbStatus> handler) {
        PhonebookHandler phonebookHandler = new PhonebookHandler(handler);

        RequestParams params = new RequestParams();
        params.add("goformId", "PBM_CONTACT_ADD");
        params.add("location", location.getValue());
        params.add("name", name);
        params.add("mobilephone_num", mobilePhone);
        // The SIM form sends only name and mobile number, with no home, office, email or group
        // fields.
        params.add("edit_index", String.valueOf(editIndex));
        return sendRequest("/goform/goform_set_cmd_process", params, phonebookHandler);
    }

    @Override
    public RequestHandle deletePhoneNumberById(List<Long> ids,
            StatusCheckHandler<PbStatus> handler) {
        PhonebookHandler phonebookHandler = new PhonebookHandler(handler);

        RequestParams params = new RequestParams();
        params.add("goformId", "PBM_CONTACT_DEL");
        params.add("del_option", "delete_num");
        // The ids are sent in one field, joined by StringUtils.ListToString with ',' as the
        // separator.
        params.add("delete_id", StringUtils.ListToString(ids, ','));

        return sendRequest("/goform/goform_set_cmd_process", params, phonebookHandler);
    }

    @Override
    public RequestHandle deletePhoneNumberByGroup(String groupIndex,
            StatusCheckHandler<PbStatus> handler) {
        PhonebookHandler phonebookHandler = new PhonebookHandler(handler);

        RequestParams params = new RequestParams();
        params.add("goformId", "PBM_CONTACT_DEL");
        params.add("del_option", "delete_all_by_group");
        // The location field is fixed here rather than taken from the caller, and only the group
        // index varies.
        params.add("del_all_location", "3");
        params.add("del_group", groupIndex);

        return sendRequest("/goform/goform_set_cmd_process", params, phonebookHandler);
    }

    /**
     * Inner (non-static) class, so it can call the enclosing instance's inherited
     * startCheckPhoneState. Its private constructor can still be used by the outer class.
     */
    public class PhonebookHandler extends RespHandler<CommonResult> {
        private StatusCheckHandler<PbStatus> _handler;

        private PhonebookHandler(StatusCheckHandler<PbStatus> handler) {
            _handler = handler;
        }

        @Override
        public void onSuccess(CommonResult result) {
            // The caller always hears about the immediate reply first, whether that reply reports
            // success or not.
            _handler.onSendSuccess(result);
            if (result.isSuccess()) {
                // Status polling starts only when the device accepted the command, so a rejected
                // write gets just onSendSuccess and no later status callbacks.
                startCheckPhoneState(_handler);
            }
        }

        @Override
        public void onFailure(int code) {
            // Transport failures are passed on with their code, and no status check is started.
            _handler.onFailure(code);
        }
    }

    @Override
    public RequestHandle getDevPBCapacityInfo(RespHandler<PbDeviceCapacity> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "pbm_capacity_info");
        // Same query as the SIM capacity call; only the pbm_location value differs, pbm_native
        // here and pbm_sim there.
        params.add("pbm_location", "pbm_native");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getSimPBCapacityInfo(RespHandler<PbSimCapacity> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "pbm_capacity_info");
        params.add("pbm_location", "pbm_sim");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle deleteAllPhoneNumber(Location location,
            StatusCheckHandler<PbStatus> handler) {
        PhonebookHandler phonebookHandler = new PhonebookHandler(handler);

        RequestParams params = new RequestParams();
        params.add("goformId", "PBM_CONTACT_DEL");
        params.add("del_option", "delete_all");
        // Unlike the group delete, the location here comes from the caller's Location value.
        params.add("del_all_location", location.getValue());
        return sendRequest("/goform/goform_set_cmd_process", params, phonebookHandler);
    }

}
