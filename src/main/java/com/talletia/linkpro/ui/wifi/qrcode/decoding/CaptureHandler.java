/*
 * Runs on the main looper while a HandlerThread does the decoding, and the two pass frames and
 * results to each other by message. The camera sends each preview frame to decodeHandler as
 * MSG_DECODE. decode runs zxing on it and posts MSG_SUCCEEDED or MSG_FAILED back here, and
 * handleMessage then asks for the next frame. CameraManager must be initialised with the camera
 * open before construction, since the constructor starts the preview and requests the first frame.
 */
package com.talletia.linkpro.ui.wifi.qrcode.decoding;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.talletia.linkpro.ui.wifi.qrcode.camara.CameraManager;
import com.talletia.linkpro.ui.wifi.qrcode.view.ViewfinderView;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the decode loop of the capture screen: asks the camera for a preview frame, decodes it as
 * a QR code with zxing on a worker thread, and asks for the next frame until one decodes. The
 * decoded result goes to the listener on the main thread; with continuous set the loop goes on
 * after a result, otherwise it stops there.
 */
public final class CaptureHandler extends Handler {

    public interface OnDecodedListener {
        void onDecoded(Result result);
    }

    private static final int MSG_DECODE = 1;
    private static final int MSG_SUCCEEDED = 2;
    private static final int MSG_FAILED = 3;

    public final Context context;
    public final boolean continuous;
    public final ViewfinderView viewfinderView;
    public final OnDecodedListener listener;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Cleared by quitCapture and checked on both sides of the loop, so no frame is requested and
     * no result is delivered after quitting.
     */
    private boolean running = true;

    public CaptureHandler(Context context, boolean continuous, ViewfinderView viewfinderView,
                          OnDecodedListener listener) {
        super(Looper.getMainLooper());
        this.context = context;
        this.continuous = continuous;
        this.viewfinderView = viewfinderView;
        this.listener = listener;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the hints to QR_CODE keeps the reader from trying other formats on each frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == MSG_DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        CameraManager.get().startPreview();
        requestNextFrame();
    }

    private void requestNextFrame() {
        if (running) {
            // CameraManager does nothing here unless the preview is running, so a stopped camera
            // ends the loop quietly.
            CameraManager.get().requestPreviewFrame(decodeHandler, MSG_DECODE);
            if (viewfinderView != null) {
                viewfinderView.drawViewfinder();
            }
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // The whole frame is used, uncropped and not mirrored. A data array too short for
            // width times height throws IllegalArgumentException, which is handled like a frame
            // without a code.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                    width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // No code in this frame: the next frame is requested below.
        } finally {
            // decodeWithState keeps state between calls, so reset clears it after each frame,
            // whether decoding succeeded or not.
            reader.reset();
        }
        if (result != null) {
            obtainMessage(MSG_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(MSG_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // A decode already running when quitCapture is called can still post its result after the
        // queue was cleared; this check drops it.
        if (!running) {
            return;
        }
        if (message.what == MSG_SUCCEEDED) {
            if (listener != null) {
                listener.onDecoded((Result) message.obj);
            }
            // Without continuous nothing asks for another frame, so scanning stops at the first
            // code.
            if (continuous) {
                requestNextFrame();
            }
        } else if (message.what == MSG_FAILED) {
            requestNextFrame();
        }
    }

    public void quitCapture() {
        running = false;
        CameraManager.get().stopPreview();
        // quit drops any MSG_DECODE still waiting in the worker's queue, and removeMessages clears
        // results already queued here.
        decodeThread.quit();
        removeMessages(MSG_SUCCEEDED);
        removeMessages(MSG_FAILED);
    }
}
