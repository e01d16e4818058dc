/*
 * Lists the firmware update states and maps the router's status text to them by enum name,
 * ignoring case.
 */
package com.talletia.ztelink.bean.update.data;

public enum UpdateStatusCode {
    UPDATE_IDLE, UPDATE_CHECK_CHECKING, UPDATE_CHECK_NO_NEW_PACKAGE, UPDATE_CHECK_OPTIONAL_PACKAGE, UPDATE_CHECK_CRITICAL_PACKAGE, UPDATE_CHECK_FAILED, UPDATE_DOWNLOAD_DOWNLOADING, UPDATE_DOWNLOAD_FAILED, UPDATE_DOWNLOAD_VERIFY_FAILED, UPDATE_PACKAGE_DOWNLOADED, UPDATE_INSTALLING, UPDATE_RESULT_SUCCESS, UPDATE_RESULT_FAIL, UPDATE_LOW_BATTERY, UPDATE_NETWORK_UNAVAILABLE;

    /**
     * Text with no match, null included, falls back to UPDATE_IDLE; "update_installing" gives
     * UPDATE_INSTALLING.
     */
    public static UpdateStatusCode fromStringValue(String value) {
        for (UpdateStatusCode code : values()) {
            if (code.name().equalsIgnoreCase(value)) {
                return code;
            }
        }
        return UPDATE_IDLE;
    }

    /**
     * Only downloading, downloaded and installing count as updating; the checking and failed
     * states do not.
     */
    public boolean isUpdating() {
        return this == UPDATE_DOWNLOAD_DOWNLOADING || this == UPDATE_PACKAGE_DOWNLOADED
                || this == UPDATE_INSTALLING;
    }
}
