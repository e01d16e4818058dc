package com.talletia.linkpro.ui.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules the Wi-Fi QR code job rests on: which scanned texts give a network to join.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiQrPayloadTest {

    private static WifiQrPayload parse(String text) {
        return new WifiQrPayload(RuntimeEnvironment.getApplication(), text);
    }

    @Test
    public void readsTheFieldsOfAWifiCode() {
        WifiQrPayload payload = parse("WIFI:T:WPA;S:Home_5G;P:secret123;H:TRUE;;");
        assertTrue(payload.hasContent());
        assertEquals("WPA", payload.security);
        assertEquals("Home_5G", payload.ssid);
        assertEquals("secret123", payload.password);
        assertTrue(payload.hidden);

        // The other accepted spelling of the prefix.
        assertEquals("Cafe", parse("WiFi:S:Cafe;").ssid);
    }

    @Test
    public void readsEscapedCharactersInAField() {
        WifiQrPayload payload = parse("WIFI:T:WPA;S:My\\;Net;P:pa\\;ss\\\\1;;");
        assertEquals("My;Net", payload.ssid);
        assertEquals("pa;ss\\1", payload.password);
        assertEquals("WPA", payload.security);
    }

    @Test
    public void refusesOtherTexts() {
        // Not a Wi-Fi code at all.
        assertFalse(parse("https://example.org").hasContent());
        assertFalse(parse("wifi:S:lower;").hasContent());
        // An unknown field clears what was read before it.
        WifiQrPayload payload = parse("WIFI:S:Home;X:1;P:secret123;");
        assertFalse(payload.hasContent());
        assertEquals("", payload.ssid);
        // An empty field between separators counts as unknown.
        assertFalse(parse("WIFI:S:Home;;P:secret123").hasContent());
    }
}
