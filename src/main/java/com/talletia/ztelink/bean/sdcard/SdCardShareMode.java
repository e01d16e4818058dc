/*
 * Holds the SD card sharing settings: the share switch, the read/write mode and the shared
 * directory. Each field has a default, so an unset bean reads as sharing off, read-only and an
 * empty directory.
 */
package com.talletia.ztelink.bean.sdcard;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;

public class SdCardShareMode extends BeanBase {
    private SwitchStatus sdCardShareStatus = SwitchStatus.SWITCH_OFF;
    private SdCardReadWriteMode sdCardReadWriteMode = SdCardReadWriteMode.READ_ONLY;
    private String sdCardShareDir = "";

    public SwitchStatus getSdCardShareStatus() {
        return sdCardShareStatus;
    }

    /**
     * Setters store what they are given, null included; only the field initializers supply
     * defaults.
     */
    public void setSdCardShareStatus(SwitchStatus sdCardShareStatus) {
        this.sdCardShareStatus = sdCardShareStatus;
    }

    public SdCardReadWriteMode getSdCardReadWriteMode() {
        return sdCardReadWriteMode;
    }

    public void setSdCardReadWriteMode(SdCardReadWriteMode sdCardReadWriteMode) {
        this.sdCardReadWriteMode = sdCardReadWriteMode;
    }

    public String getSdCardShareDir() {
        return sdCardShareDir;
    }

    public void setSdCardShareDir(String sdCardShareDir) {
        this.sdCardShareDir = sdCardShareDir;
    }

    public enum SdCardReadWriteMode {
        READ_ONLY, READ_WRITE;

        /**
         * READ_WRITE maps to "readWrite", and READ_ONLY, the only other constant, maps to
         * "readOnly".
         */
        public String toStringValue() {
            return this == READ_WRITE ? "readWrite" : "readOnly";
        }
    }
}
