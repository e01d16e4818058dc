/*
 * Checks, under a plain Application rather than LinkProApplication, that two fixed numeric
 * resource ids still resolve to the expected entry names, so a change to the app's resource table
 * that moves them fails here.
 */
package com.talletia.linkpro;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
    @Test
    public void fixedIdsNameTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("api_version_one_device_name", context.getResources().getResourceEntryName(2131820611));
        assertEquals("ALT", context.getResources().getResourceEntryName(0x7f090000));
    }
}
