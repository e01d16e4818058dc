/*
 * Runs NetworkDiagnosticsActivity with a RouterRunningStateInfo already set in AppBackend, taps
 * start, and runs UI tasks for up to ten seconds until diagnosis_state shows the recheck text. One
 * test also expects result rows and a visible layout_num. The other saves port 1 on the local host
 * as the router address, so the router's queries fail, and expects the diagnosis to finish anyway.
 */
package com.talletia.linkpro.networkdiagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.CoreTestBase;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class NetworkDiagnosticsActivityTest extends CoreTestBase {

    @Test
    public void checksRunAgainstTheRouterAndShowTheResult() {
        AppBackend backend = AppBackend.getInstance(app);
        // An empty running state is posted before the screen is built, so the screen has a value
        // from the start.
        backend.routerRunningState.setValue(new RouterRunningStateInfo());
        ActivityController<NetworkDiagnosticsActivity> controller =
                Robolectric.buildActivity(NetworkDiagnosticsActivity.class).setup();
        NetworkDiagnosticsActivity activity = controller.get();
        AppRun.tap(activity.findViewById(R.id.button_start_diagnosis));
        TextView state = activity.findViewById(R.id.diagnosis_state);
        // The loop runs queued and delayed UI tasks until the recheck text appears or ten seconds
        // pass. The assertion after it then fails with the actual text if time ran out.
        long end = System.currentTimeMillis() + 10000;
        while (!app.getString(R.string.diagnostics_recheck).equals(state.getText().toString())
                && System.currentTimeMillis() < end) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
        assertEquals(app.getString(R.string.diagnostics_recheck), state.getText().toString());
        // At least one check result row must have been added to the list.
        assertTrue(((android.widget.LinearLayout) activity.findViewById(R.id.list)).getChildCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_num).getVisibility());
    }

    /** With the router out of reach, its queries fail: the diagnosis still ends with a summary. */
    @Test
    public void aRouterThatDoesNotAnswerStillEndsTheDiagnosis() {
        AppBackend.getInstance(app).routerRunningState.setValue(new RouterRunningStateInfo());
        // Saved with commit before the screen is built, so the diagnosis uses the unreachable
        // address.
        app.getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE).edit()
                .putString("MC7010IP", "127.0.0.1:1").commit();
        NetworkDiagnosticsActivity activity = Robolectric.buildActivity(NetworkDiagnosticsActivity.class).setup().get();
        AppRun.tap(activity.findViewById(R.id.button_start_diagnosis));
        TextView state = activity.findViewById(R.id.diagnosis_state);
        long end = System.currentTimeMillis() + 10000;
        while (!app.getString(R.string.diagnostics_recheck).equals(state.getText().toString())
                && System.currentTimeMillis() < end) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
        assertEquals(app.getString(R.string.diagnostics_recheck), state.getText().toString());
    }
}
