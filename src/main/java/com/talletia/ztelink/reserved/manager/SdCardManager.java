/*
 * Exposes the SD card operations as a lazily created singleton whose methods do no work
 * themselves. Each passes its arguments, in declared order, to handleData, which posts them to the
 * shared handler for reflective dispatch to SdCardManagerImplement. That class must declare a
 * method with the same name and parameter types as each method here. Because the caller is found
 * by file name, these methods must stay in this file and call handleData directly.
 */
package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.SdCardUploadDownloadCallback;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.sdcard.SdCardShareMode;
import com.talletia.ztelink.bean.sdcard.data.SdCardMode;
import com.talletia.ztelink.reserved.manager.interfaces.SdCardManagerInterface;

import java.io.File;

/**
 * sdcard operation manager
 */
public class SdCardManager extends BaseManager implements SdCardManagerInterface {
    private static SdCardManager _instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static SdCardManager getInstance() {
        if (_instance == null) {
            _instance = new SdCardManager();
        }
        return _instance;
    }

    @Override
    public void getSdCardInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void checkFileExists(String filepath, CallbackInterface checkSdCardFileExistsCallback) {
        handleData(filepath, checkSdCardFileExistsCallback);
    }

    @Override
    public void setSdCardMode(SdCardMode mode, CallbackInterface callback) {
        handleData(mode, callback);
    }

    @Override
    public void createFolder(String path, CallbackInterface callback) {
        handleData(path, callback);
    }

    @Override
    public void renameFolder(String path, String newFileName, CallbackInterface callback) {
        handleData(path, newFileName, callback);
    }

    @Override
    public void deleteFiles(String path, String fileNameList, CallbackInterface callback) {
        handleData(path, fileNameList, callback);
    }

	@Override
	public void getSdCardFileListByPageIndex(String path, int index, CallbackInterface callback) {
		// The int index is boxed into the argument array, and Method.invoke unboxes it again,
		// since the looked-up parameter types are copied from this signature and so include int.
		handleData(path, index, callback);
	}

	@Override
	public void setSdCardSharing(SdCardShareMode sharemode,CallbackInterface callback) {
		handleData(sharemode, callback);
	}

	@Override
	public void getSdCardCapacity(CallbackInterface callback) {
		handleData(callback);
	}
	
	/**
	 * Upload a local file to the  device
	 *
	 * @param localTargetFile The local file to be uploaded
	 * @param sdcardPath The target folder path on the sdcard
	 * @param callback Call back class
	 */
    public void uploadSdCardFile(File localTargetFile, String sdcardPath, 
                          SdCardUploadDownloadCallback callback) {
        // This method takes an SdCardUploadDownloadCallback rather than a CallbackInterface, so
        // the implementation's matching method must declare that type.
        handleData(localTargetFile, sdcardPath, callback);
    }

	public void downloadSdCardFile(String fileIdentify, File localTargetFile, SdCardUploadDownloadCallback callback) {
		handleData(fileIdentify, localTargetFile, callback);
	}
}
