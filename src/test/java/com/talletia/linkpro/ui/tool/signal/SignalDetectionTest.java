package com.talletia.linkpro.ui.tool.signal;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.router.RouterStandIn;

/**
 * Signal quality detection, started from the signal settings screen that the tools tab offers: the detection runs until the router reports it finished, its result
 * is shown and saved as a record under the name given.
 */
public class SignalDetectionTest extends RouterScreenTest {

    @Test
    public void detectionResultIsShownAndSaved() {
        RouterStandIn.put("signal_detect_progress", "4");
        RouterStandIn.put("signal_detect_quality", "4");
        SignalQualitySettingsFragment settings = openFromToolsTab(R.string.device_tool_signal_settings);
        SignalQualityViewModel model = new ViewModelProvider(settings).get(SignalQualityViewModel.class);
        waitUntil(() -> model.recordLiveData.getValue() != null);
        AppRun.tap(settings.getView().findViewById(R.id.record_detect));
        Intent detect = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignalQualityDetectFragment.class.getName(), detect.getStringExtra("fragment"));
        Robolectric.buildActivity(SubActivity.class, detect).setup();

        // The dialog used must be an AlertDialog that holds the quality view, so any other dialog
        // shown before it is waited past.
        waitUntil(() -> latestDialog() instanceof AlertDialog
                && latestDialog().findViewById(R.id.quality) != null);
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals(context.getString(R.string.signal_excellent),
                ((TextView) dialog.findViewById(R.id.quality)).getText().toString());
        ((EditText) dialog.findViewById(R.id.record)).setText("Living room");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForRouter("location", "Living room");
        // The quality 4 seeded at the start comes back as the saved record's quality.
        assertEquals("4", RouterStandIn.get("quality"));
        // the records list, opened again, lists it
        SignalQualitySettingsFragment again = openFromToolsTab(R.string.device_tool_signal_settings);
        waitUntil(() -> AppRun.screenTexts(again.requireActivity().getWindow().getDecorView()).contains("Living room"));
    }
}
