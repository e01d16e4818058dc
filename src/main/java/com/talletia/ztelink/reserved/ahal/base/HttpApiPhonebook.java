/*
 * Declares phonebook requests and adds a poller that waits for the device to finish a write.
 * startCheckPhoneState gives each call its own single-thread scheduler, which runs
 * checkPhoneBookState every second. Each run queries checkPbWriteStatus, and on a finishing flag
 * or any failure it shuts that scheduler down and passes the PbStatus or error code to the
 * caller's handler. The delete and save methods take a StatusCheckHandler, the handler type the
 * poller reports to.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.talletia.ztelink.reserved.ahal.bean.PbDeviceCapacity;
import com.talletia.ztelink.reserved.ahal.bean.PbList;
import com.talletia.ztelink.reserved.ahal.bean.PbReady;
import com.talletia.ztelink.reserved.ahal.bean.PbSimCapacity;
import com.talletia.ztelink.reserved.ahal.bean.PbStatus;
import com.talletia.ztelink.reserved.ahal.data.Location;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.httptransfer.StatusCheckHandler;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class HttpApiPhonebook extends AbstractHttpApiBase {

    /**
     * The two conversions agree: fromStringValue maps "129" and "145", and getValue returns 0x81 =
     * 129 and 0x91 = 145, so getValue(fromStringValue("145")) gives 145.
     */
    public enum PHONE_NUMBER_TYPE {
        WITHOUT_PLUS, WITH_PLUS;

        /**
         * Any other string throws a plain Exception, and a null value fails at the switch with
         * NullPointerException before reaching default.
         */
        public static PHONE_NUMBER_TYPE fromStringValue(String value) throws Exception {
            switch (value) {
                case "129":
                    return WITHOUT_PLUS;
                case "145":
                    return WITH_PLUS;
                default:
                    throw new Exception("Not implement");
            }
        }

        /**
         * Both constants are covered, so default is not reached; a null type throws
         * NullPointerException at the switch.
         */
        public static int getValue(PHONE_NUMBER_TYPE type) throws Exception {
            switch (type) {
                case WITH_PLUS:
                    return 0x91;
                case WITHOUT_PLUS:
                    return 0x81;
                default:
                    throw new Exception("Not implement");
            }
        }
    }

    public abstract boolean isSupportPhoneBook();

    public abstract RequestHandle checkPbIsReady(RespHandler<PbReady> handler);

    public abstract RequestHandle checkPbWriteStatus(RespHandler<PbStatus> handler);

    public void checkPhoneBookState(final ScheduledExecutorService executor,
                                     final RespHandler<PbStatus> handler) {
        checkPbWriteStatus(new RespHandler<PbStatus>() {
            @Override
            public void onSuccess(PbStatus data) {
                // Each tick sends a new request without waiting for the last, so several replies
                // can be in flight; once one has shut the scheduler down, later replies return
                // here and the handler is told only once.
                if (executor.isShutdown()) {
                    return;
                }
               int currentFlag = data.getPbm_write_flag();
                switch (currentFlag) {
                    // Like the default branch, these flags end polling; shutdown runs before the
                    // callback so no further tick is scheduled. For example, flag 3 only breaks
                    // and the next tick asks again a second later, while flag 42 stops and
                    // reports.
                    case 0:
                    case 6:
                    case 7:
                    case 8:
                    case 99:
                        executor.shutdown();
                        handler.onSuccess(data);
                        break;
                    // still writing, keep polling
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 20:
                        break;
                    default:
                        executor.shutdown();
                        handler.onSuccess(data);
                        break;
                }
            }

            @Override
            public void onFailure(int code) {
                // A single failure ends polling with no retry; the guard stops a failure that
                // arrives after the scheduler is down from being reported again.
                if (!executor.isShutdown()) {
                    executor.shutdown();
                    handler.onFailure(code);
                }
            }});
    }

    /**
     * StatusCheckHandler is accepted where checkPhoneBookState wants a RespHandler, so it is a
     * RespHandler subtype. The scheduler is never returned, so it stops only through the shutdown
     * calls in checkPhoneBookState.
     */
    public void startCheckPhoneState(final StatusCheckHandler<PbStatus> handler) {
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                checkPhoneBookState(executor, handler);
            }
        };

        // Zero initial delay sends the first query at once; the one-second delay counts from when
        // run returns, which is right after the request is sent.
        executor.scheduleWithFixedDelay(task, 0, 1, TimeUnit.SECONDS);
    }

    public abstract RequestHandle getPBList(int index, RespHandler<PbList> handler);

    public abstract RequestHandle deleteAllPhoneNumber(Location location,
                                                                    StatusCheckHandler<PbStatus> handler);

    public abstract RequestHandle deletePhoneNumberByGroup(String groupId,
                                                                        StatusCheckHandler<PbStatus> handler);

    public abstract RequestHandle deletePhoneNumberById(List<Long> idList,
                                                                     StatusCheckHandler<PbStatus> handler);

    public abstract RequestHandle saveSimContact(Location location, String name,
                                                              String number, long id, StatusCheckHandler<PbStatus> handler);

    public abstract RequestHandle saveNativeContact(Location location, String name,
                                                                 String number, long groupId, String email, String address, String note, String other,
                                                                 StatusCheckHandler<PbStatus> handler);

    public abstract RequestHandle getDevPBCapacityInfo(RespHandler<PbDeviceCapacity> handler);

    public abstract RequestHandle getSimPBCapacityInfo(RespHandler<PbSimCapacity> handler);
}
