/*
 * Connects a camera QR scan to a Wi-Fi join. startCapture stores the caller's ResultCallback,
 * opens the camera on the given surface and creates a CaptureHandler whose decoded results reach
 * the caller through onDecoded. The caller then passes a Result to handleDecode, which normalizes
 * full-width characters and hands the text to connectWifi. connectWifi parses it with
 * WifiQrPayload and asks WifiConnector to join, and the outcome comes back through
 * onWifiConnected. startCapture must run before any decode or connect result arrives, because both
 * callbacks dereference resultCallback.
 */
package com.talletia.linkpro.ui.wifi;

import android.app.Application;
import android.view.SurfaceHolder;

import com.google.zxing.Result;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.ui.wifi.qrcode.camara.CameraManager;
import com.talletia.linkpro.ui.wifi.qrcode.decoding.CaptureHandler;
import com.talletia.linkpro.ui.wifi.qrcode.view.ViewfinderView;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class WifiQrCodeViewModel extends BaseDeviceViewModel {
    public CaptureHandler captureHandler;
    public ResultCallback resultCallback;

    public WifiConnector wifiConnector;

    public WifiQrCodeViewModel(Application application) {
        super(application);
        // CameraManager.init must run before CameraManager.get() is used in startCapture or
        // stopCapture.
        wifiConnector = new WifiConnector(application);
        CameraManager.init(application);
    }

    private void onWifiConnectComplete(boolean success) {
        DebugLog.logDebug("WifiQrCodeCapture", "onWifiConnectComplete success : " + success);
        resultCallback.onWifiConnected(success);
    }

    private void onDecodeResult(Result result) {
        resultCallback.onDecoded(result);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Stops capture after the base onCleared() runs, so the camera is released along with the view
        // model.
        stopCapture();
    }

    /**
     * Result.toString() supplies the decoded text. If the text is empty after conversion, a toast
     * is shown instead of attempting a connection.
     */
    public void handleDecode(Result result) {
        String resultString = result.toString();
        DebugLog.logDebug("WifiQrCodeCapture", "handleDecode resultString = " + resultString);

        // convert full-width characters to their half-width forms
        char[] c = resultString.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the ideographic space, and it becomes an ASCII space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms 65281 to 65374 shift down by 65248 onto ASCII 33 to 126; for
            // example, 65313 (full-width A) becomes 65 ('A').
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        String resultStringTrim = new String(c);
        if (resultStringTrim.equals("")) {
            AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.server_no_result_error));
        } else {
            connectWifi(resultStringTrim);
        }
    }


    public final void connectWifi(String resultString) {
        WifiQrPayload wifiQrPayload = new WifiQrPayload(getApplication(), resultString);
        // hasContent is false when the prefix is missing or any field is unrecognized, and both
        // cases show the same toast.
        if (wifiQrPayload.hasContent()) {
            wifiConnector.connect(wifiQrPayload.ssid, wifiQrPayload.password, wifiQrPayload.security,
                    result -> WifiQrCodeViewModel.this.onWifiConnectComplete(result));
        } else {
            AppUtils.showLongToast(getApplication(), getApplication().getResources().getString(R.string.server_no_result_error));
        }
    }

    /**
     * Any exception is printed and swallowed. captureHandler may then stay null, and stopCapture
     * tolerates that.
     */
    public void startCapture(ViewfinderView viewfinderView, ResultCallback resultCallback, SurfaceHolder surfaceHolder) {
        try {
            this.resultCallback = resultCallback;
            CameraManager.get().openCamera(surfaceHolder);
            captureHandler = new CaptureHandler(getApplication(), false, viewfinderView, result -> onDecodeResult(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * closeCamera runs even when no handler exists, so this is called from onCleared whether or
     * not capture ever started.
     */
    public void stopCapture() {
        if (captureHandler != null) {
            captureHandler.quitCapture();
            captureHandler = null;
        }
        CameraManager.get().closeCamera();
    }

    public interface ResultCallback {
        void onWifiConnected(boolean wifiSwitchResult);

        void onDecoded(Result obj);
    }
}
