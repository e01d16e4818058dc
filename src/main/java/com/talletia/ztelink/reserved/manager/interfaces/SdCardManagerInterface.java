/*
 * Declares the SD card operations. Every method returns void and takes a CallbackInterface, so any
 * result or status comes back through that callback, not a return value.
 */
package com.talletia.ztelink.reserved.manager.interfaces;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.sdcard.SdCardShareMode;
import com.talletia.ztelink.bean.sdcard.data.SdCardMode;

/**
 * Operations of the SdCardManager, carried out by its implementation in reserved.manager.impl.
 */
public interface SdCardManagerInterface {
    void getSdCardInfo(CallbackInterface callback);

    void checkFileExists(String filepath, CallbackInterface checkSdCardFileExistsCallback);

    void setSdCardMode(SdCardMode mode, CallbackInterface callback);

    void createFolder(String path, CallbackInterface callback);

    void renameFolder(String path, String newFileName, CallbackInterface callback);

    /**
     * fileNameList is one String rather than a list, so the caller must join several names into
     * it.
     */
    void deleteFiles(String path, String fileNameList, CallbackInterface callback);

    /**
     * index selects one page of the listing under path; each page needs its own call.
     */
    void getSdCardFileListByPageIndex(String path, int index, CallbackInterface callback);

    void setSdCardSharing(SdCardShareMode sharemode, CallbackInterface callback);

    void getSdCardCapacity(CallbackInterface callback);
}
