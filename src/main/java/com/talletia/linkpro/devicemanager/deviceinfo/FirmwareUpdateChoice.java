package com.talletia.linkpro.devicemanager.deviceinfo;

/**
 * A plain enum with no fields; each constant only names a requested update action.
 */
public enum FirmwareUpdateChoice {
    NONE, CONFIRM_UPDATE, CANCEL_UPDATE, CANCEL_UPDATE_IN_UPDATING, CHECK_FOR_UPDATE, CHECK_FOR_UPDATE_ODU
} // NONE = 无动作; CONFIRM_UPDATE = 确认更新; CANCEL_UPDATE = 取消更新
