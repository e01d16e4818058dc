package com.talletia.linkpro.ui.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talletia.linkpro.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Wi-Fi QR code screen: a decoded Wi-Fi code joins its network and closes the screen; any
 * other text joins none and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiQrCodeJoinTest {

    /** The capture screen on a silent phone, with capture started. */
    private static WifiQRCodeCapture startedCapture() throws Exception {
        AppRun.freshStart();
        Context app = RuntimeEnvironment.getApplication();
        // A silent phone: the screen then plays no beep.
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        WifiQRCodeCapture capture = Robolectric.buildActivity(WifiQRCodeCapture.class).setup().get();
        ShadowLooper.idleMainLooper();
        // What the preview surface's creation does on a phone: capture starts with the screen's callback.
        new ViewModelProvider(capture).get(WifiQrCodeViewModel.class)
                .startCapture(capture.viewfinderView, capture.mWifiQrCodeCaptureCallback, null);
        return capture;
    }

    @Test
    public void aWifiCodeJoinsItsNetworkOtherTextDoesNot() throws Exception {
        WifiQRCodeCapture capture = startedCapture();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);

        capture.mWifiQrCodeCaptureCallback.onDecoded(new Result("https://example.org", null, null, BarcodeFormat.QR_CODE));
        ShadowLooper.idleMainLooper();
        assertEquals(0, wifi.getConfiguredNetworks().size());
        assertFalse(capture.isFinishing());

        capture.mWifiQrCodeCaptureCallback.onDecoded(new Result("WIFI:T:WPA;S:Guest;P:secret123;;", null, null, BarcodeFormat.QR_CODE));
        ShadowLooper.idleMainLooper();
        assertEquals(1, wifi.getConfiguredNetworks().size());
        assertEquals("\"Guest\"", wifi.getConfiguredNetworks().get(0).SSID);
        assertTrue(capture.isFinishing());
    }

    @Test
    public void withWifiOffAWifiCodeTurnsItOnAndJoins() throws Exception {
        WifiQRCodeCapture capture = startedCapture();
        // Wi-Fi is switched off while the camera looks at the code.
        WifiManager wifi = new ViewModelProvider(capture).get(WifiQrCodeViewModel.class).wifiConnector.wifiManager;
        wifi.setWifiEnabled(false);

        capture.mWifiQrCodeCaptureCallback.onDecoded(new Result("WIFI:T:WPA;S:Guest;P:secret123;;", null, null, BarcodeFormat.QR_CODE));
        ShadowLooper.idleMainLooper();
        assertTrue(wifi.isWifiEnabled());
        // The network was added and enabled, so the screen closes.
        assertTrue(capture.isFinishing());
    }
}
