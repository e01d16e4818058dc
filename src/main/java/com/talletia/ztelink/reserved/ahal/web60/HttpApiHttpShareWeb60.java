/*
 * Sends the SD-card file sharing requests for this device's web interface and returns each
 * request's handle without waiting for the reply. Most methods fill a RequestParams and pass it to
 * the inherited sendRequest. Changes go to the set-command endpoint with a goformId, and reads go
 * to the get-command endpoint with a cmd value. Uploads and downloads go through the HttpHelper
 * singleton instead. Callers pass paths relative to the card, and this class prefixes /mmc2 to
 * every one except the upload target name. Folder creation and rename also carry the phone's
 * current time, built by getParamsWithTime.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.sdcard.SdCardShareMode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiHttpShare;
import com.talletia.ztelink.reserved.ahal.bean.CheckFileResult;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.SDCardCapacity;
import com.talletia.ztelink.reserved.ahal.bean.SDCardFileInfoList;
import com.talletia.ztelink.reserved.ahal.bean.SDCardInfo;
import com.talletia.ztelink.reserved.httptransfer.HttpHelper;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.ShowDataUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class HttpApiHttpShareWeb60 extends HttpApiHttpShare {

    /**
     * Shared instance, created on the first getInstance call and kept for the process lifetime.
     */
    private static HttpApiHttpShareWeb60 _instance;

    /**
     * Card root on the device, prepended to caller-relative paths; a caller path "/photos" becomes
     * "/mmc2/photos".
     */
    private final String ROOTPATH = "/mmc2";

    public HttpApiHttpShareWeb60() {

    }

    /**
     * Synchronized so that two threads making the first call at once still end up with a single
     * instance.
     */
    public static synchronized HttpApiHttpShareWeb60 getInstance() {
        if (null == _instance) {
            _instance = new HttpApiHttpShareWeb60();
        }
        return _instance;
    }

    /**
     * Returns fresh params holding the current time twice: as the text from
     * ShowDataUtils.transFormatTime and as whole Unix seconds parsed from that text.
     */
    private RequestParams getParamsWithTime() {
        RequestParams params = new RequestParams();

        String time = ShowDataUtils.transFormatTime();
        // The pattern must match the text transFormatTime produces, or parse throws and the Unix
        // value stays 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long unixTime = 0;
        try {
            // Milliseconds are cut to whole seconds by integer division; 1700000000123 ms becomes
            // 1700000000. The parse uses the phone's default time zone.
            unixTime = sdf.parse(time).getTime() / 1000;
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and the request still goes out, with
            // "0" as the Unix time.
            e.printStackTrace();
        }

        params.add("path_SD_CARD_time", time);
        params.add("path_SD_CARD_time_unix", unixTime + "");

        return params;
    }

    @Override
    public RequestHandle createFolder(String path, RespHandler<CommonResult> handler) {
        RequestParams params = getParamsWithTime();
        params.add("goformId", "HTTPSHARE_NEW");
        // The new folder's full path, including its own name, under the card root.
        params.add("path_SD_CARD", ROOTPATH + path);
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle renameFolder(String currentPathname, String targetPathname,
            RespHandler<CommonResult> handler) {

        RequestParams params = getParamsWithTime();
        params.add("goformId", "HTTPSHARE_FILE_RENAME");
        params.add("OLD_NAME_SD_CARD", ROOTPATH + currentPathname);
        params.add("NEW_NAME_SD_CARD", ROOTPATH + targetPathname);
        // Both names carry full rooted paths, while the folder field is only the card root.
        params.add("path_SD_CARD", ROOTPATH);
        return sendRequest("/goform/goform_set_cmd_process", params, handler);

    }

    @Override
    public RequestHandle downloadSDCardFile(String path, FileAsyncHttpResponseHandler handler) {
        // Downloads pass no extra params, and the rooted path goes straight to HttpHelper.
        return HttpHelper.getInstance().sendDownloadRequest(ROOTPATH + path, null, handler);
    }

    @Override
    public RequestHandle setSDCardSharing(SdCardShareMode sdCardShareMode,
            RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "HTTPSHARE_AUTH_SET");
        // Status and read/write mode are sent as their toStringValue text, and the shared
        // directory is sent unchanged, with no root prefix.
        params.add("HTTP_SHARE_STATUS", sdCardShareMode.getSdCardShareStatus().toStringValue());
        params.add("HTTP_SHARE_WR_AUTH", sdCardShareMode.getSdCardReadWriteMode().toStringValue());
        params.add("HTTP_SHARE_FILE", sdCardShareMode.getSdCardShareDir());
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setSDCardMode(String type, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "HTTPSHARE_MODE_SET");
        params.add("mode_set", type);
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getSDCardInfo(RespHandler<SDCardInfo> handler) {
        RequestParams params = new RequestParams();
        // Five keys are read in one query, with their names joined by commas.
        params.add("cmd",
                "sdcard_mode_option,sd_card_state,HTTP_SHARE_STATUS,HTTP_SHARE_WR_AUTH,HTTP_SHARE_FILE");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getSDCardCapacity(RespHandler<SDCardCapacity> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "HTTPSHARE_GETCARD_VALUE");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getSDCardFileListByPageIndex(String path, int pageIndex,
            RespHandler<SDCardFileInfoList> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "HTTPSHARE_ENTERFOLD");
        params.add("path_SD_CARD", ROOTPATH + path);
        // Page number sent as decimal text; HTTPSHARE_ENTERFOLD returns one page of the listing
        // for the rooted folder.
        params.add("indexPage", String.valueOf(pageIndex));
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle uploadSDCardFile(File targetFile, String path,
            AsyncHttpResponseHandler handler) throws FileNotFoundException {
        // Upload uses HttpHelper's custom params type rather than plain RequestParams, so the
        // target name can be set on it.
        HttpHelper.CustomUploadRequestParams params = new HttpHelper.CustomUploadRequestParams();

        // add time
        String time = ShowDataUtils.transFormatTime();
        // Only the text form of the time is sent here, with no Unix seconds value.
        params.put("path_SD_CARD_time", time);
        // Putting a File makes the library send it as a multipart file part named "filename". This
        // put declares FileNotFoundException, which the method passes on to its caller.
        params.put("filename", targetFile);
        // The target name is used as given, with no /mmc2 prefix.
        params.setUploadFileName(path);

        return HttpHelper.getInstance().sendUploadRequest(params, handler);
    }

    @Override
    public RequestHandle checkFileExists(String path, RespHandler<CheckFileResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "GOFORM_HTTPSHARE_CHECK_FILE");
        params.add("path_SD_CARD", ROOTPATH + path);

        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle deleteFiles(String path, String wholePath,
            RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "HTTPSHARE_DEL");
        // The rooted wholePath is sent as the folder, and path is sent unprefixed as the entry
        // name.
        params.add("path_SD_CARD", ROOTPATH + wholePath);
        params.add("name_SD_CARD", path);

        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }
}
