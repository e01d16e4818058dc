/*
 * Declares SD card requests: reading card info, capacity and a paged file listing, checking a file
 * name, creating, deleting and renaming, setting mode and sharing, and moving files up and down.
 * Most results come back through typed RespHandler callbacks, but upload and download take loopj's
 * AsyncHttpResponseHandler and FileAsyncHttpResponseHandler directly, outside the bean mapping.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.talletia.ztelink.bean.sdcard.SdCardShareMode;
import com.talletia.ztelink.reserved.ahal.bean.CheckFileResult;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.SDCardCapacity;
import com.talletia.ztelink.reserved.ahal.bean.SDCardFileInfoList;
import com.talletia.ztelink.reserved.ahal.bean.SDCardInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import java.io.File;
import java.io.FileNotFoundException;

public abstract class HttpApiHttpShare extends AbstractHttpApiBase {
    public abstract RequestHandle getSDCardInfo(RespHandler<SDCardInfo> handler);

    public abstract RequestHandle getSDCardCapacity(RespHandler<SDCardCapacity> handler);

    /**
     * The listing is fetched one page at a time under path, with pageIndex selecting the page.
     */
    public abstract RequestHandle getSDCardFileListByPageIndex(String path,
            int pageIndex, RespHandler<SDCardFileInfoList> handler);

    public abstract RequestHandle checkFileExists(String fileName,
            RespHandler<CheckFileResult> handler);

    public abstract RequestHandle createFolder(String folderName,
            RespHandler<CommonResult> handler);

    /**
     * Several files are passed as one String alongside their parent path; packing the names into
     * that String is up to the caller.
     */
    public abstract RequestHandle deleteFiles(String path, String files,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle renameFolder(String oldName, String newName,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle setSDCardMode(String mode,
            RespHandler<CommonResult> handler);

    public abstract RequestHandle setSDCardSharing(
            SdCardShareMode sdCardShareMode, RespHandler<CommonResult> handler);

    /**
     * Declares the checked FileNotFoundException, so an implementation may fail before any request
     * goes out when uploadFile cannot be opened, and callers must catch or rethrow it.
     */
    public abstract RequestHandle uploadSDCardFile(File uploadFile, String savePath,
            AsyncHttpResponseHandler handler) throws FileNotFoundException;

    /**
     * Takes an FileAsyncHttpResponseHandler handler rather than a RespHandler.
     */
    public abstract RequestHandle downloadSDCardFile(String remoteUrl,
            FileAsyncHttpResponseHandler handler);
}
