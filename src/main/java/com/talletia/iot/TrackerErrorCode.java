/*
 * Error codes where 1001–1006 cover runtime failures, 2001 is SQL, and 2100 upward are device
 * errors.
 */
package com.talletia.iot;

public interface TrackerErrorCode {
    // 运行时异常
    int RUNTIME_ERROR = 1001;
    int JSON_PARSE_ERROR = 1002;
    int ERROR_NULLPOINT_EXCEPTION = 1003;
    int ERROR_NO_ACTION_HANDLER_FIND = 1004;
    int ERROR_CLASS_NOT_FIND = 1005;
    int ERROR_NO_HANDLER_IN_THIS_LAMBDA = 1006;

    int SQL_ERROR = 2001;
    int DEVICE_ERROR_CODE = 2100;
    int DEVICE_ERROR_BOUND_BY_ANOTHER_VEHICLE = 2101;

}
