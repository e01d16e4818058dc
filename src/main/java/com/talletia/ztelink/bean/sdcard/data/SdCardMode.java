/*
 * Two SD card modes, USB and HTTP share, with no string mapping.
 */
package com.talletia.ztelink.bean.sdcard.data;

public enum SdCardMode {
    USB, HTTP_SHARE;
}
