/*
 * Runs the app's start sequence and checks which screen each answer leads to and when. Every test
 * begins from AppRun.freshStart, and AppRun.launch starts StartupActivity. The privacy dialog
 * decides the path: its positive button stores consent and starts AppGuideActivity, while its
 * negative button calls System.exit. With consent stored and the guide done, HomeActivity is
 * started after a delay that the tests measure by moving the main looper's clock. Started
 * activities are read back one at a time through AppRun.nextStarted.
 */
package com.talletia.linkpro.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.ui.appguide.AppGuideActivity;
import com.talletia.linkpro.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The start (LinkProApplication and the launcher StartupActivity, built from the manifest):
 * privacy consent, then the app guide, then home; and the order of those steps.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void pointAtStandIns() throws Exception {
        // Called before every test, so no test depends on the consent or guide flags an earlier
        // test stored.
        AppRun.freshStart();
    }

    @Test
    public void agreeingLeadsThroughTheGuideToHome() {
        ActivityController<StartupActivity> startup = AppRun.launch();
        AlertDialog privacy = AppRun.privacyDialog();
        assertTrue(privacy.isShowing());

        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).isPrivacyPolicyRead());
        AppGuideActivity guide = AppRun.next(startup.get(), AppGuideActivity.class);
        // Agreeing both stores the consent flag and leaves StartupActivity finishing once the
        // guide is started.
        assertTrue(startup.get().isFinishing());

        // The go button shows on the last page only.
        View go = guide.findViewById(R.id.bt_go);
        assertEquals(View.INVISIBLE, go.getVisibility());
        ViewPager pager = guide.findViewById(R.id.view_pager);
        // Jumps straight to the last page; for a three-page guide, getCount() - 1 is 2.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        ShadowLooper.idleMainLooper();
        // Tapping go sets the backend's appGuideDone to true before the home screen is looked for.
        assertTrue(AppBackend.getInstance(guide).appGuideDone.getValue());

        HomeActivity home = AppRun.next(guide, HomeActivity.class);
        // The home screen is recognised by the router tab's label appearing among its texts.
        assertTrue(AppRun.screenTexts(home.getWindow().getDecorView()).contains(home.getString(R.string.nv_tv_router)));
    }

    @Test
    public void theGuidesFirstPageSaysWhatTheAppOffers() {
        ActivityController<StartupActivity> startup = AppRun.launch();
        AppRun.privacyDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AppGuideActivity guide = AppRun.next(startup.get(), AppGuideActivity.class);
        // The guide window is laid out first so screenTexts can read the pager's pages; the first
        // two texts are the first page's heading and line.
        AppRun.layOutWindow(guide.getWindow().getDecorView());
        assertEquals(Arrays.asList("Your router at a glance",
                "See your router's status, its signal and how much data you have used."),
                AppRun.screenTexts(guide.findViewById(R.id.view_pager)).subList(0, 2));
    }

    @Test
    public void decliningKeepsTheAppFromGoingOn() {
        ActivityController<StartupActivity> startup = AppRun.launch();
        SecurityManager before = System.getSecurityManager();
        // This SecurityManager turns System.exit into a SecurityException carrying the status, so
        // the exit does not end the test JVM. Its empty checkPermission lets every other check
        // pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            AppRun.privacyDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            // If the decline returns without exiting, this AssertionError fails the test; the
            // expected path leaves through the catch.
            throw new AssertionError("declining did not end the app");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The previous manager is restored in finally, whatever happened, so later tests run
            // with exit behaving normally.
            System.setSecurityManager(before);
        }
        // The looper runs again after the exit was stopped, to show that no later step stores
        // consent or starts a screen.
        ShadowLooper.idleMainLooper();
        assertFalse(PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).isPrivacyPolicyRead());
        assertNull(AppRun.nextStarted(startup.get()));
    }

    @Test
    public void consentThenGuideThenHomeAfterItsDelay() {
        // Consent given before, guide not yet seen: the guide comes next.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setPrivacyPolicyRead(true);
        // The backend is initialised after consent is written, so the launch sees consent given
        // with the guide not done.
        AppBackend.getInstance(RuntimeEnvironment.getApplication()).initState();
        ActivityController<StartupActivity> first = AppRun.launch();
        assertNull(AppRun.privacyDialog());
        AppRun.next(first.get(), AppGuideActivity.class);
        // Each redelivered LiveData value runs the step again; the guide is all they start.
        Intent more;
        // Drains every intent recorded on the first activity, and any that is not the guide fails
        // the test.
        while ((more = AppRun.nextStarted(first.get())) != null) {
            assertEquals(AppGuideActivity.class.getName(), more.getComponent().getClassName());
        }

        // Both done: home follows, but only after 1500 ms.
        AppBackend.getInstance(RuntimeEnvironment.getApplication()).appGuideDone.setValue(true);
        ActivityController<StartupActivity> again = AppRun.launch();
        // Moves the looper 1400 ms and then 200 ms more. No home start may be recorded at 1400 ms,
        // and one must be by 1600 ms, which brackets the 1500 ms delay.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertNull(AppRun.nextStarted(again.get()));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), AppRun.nextStarted(again.get()).getComponent().getClassName());
        assertTrue(again.get().isFinishing());
    }

    @Test
    public void leavingDuringTheDelayStartsNoHome() {
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setPrivacyPolicyRead(true);
        AppBackend.getInstance(RuntimeEnvironment.getApplication()).appGuideDone.setValue(true);
        ActivityController<StartupActivity> startup = AppRun.launch();
        // The activity is destroyed before the 1500 ms delay runs out.
        startup.pause().stop().destroy();
        // Idling 1600 ms, past the delay, shows that the pending home start was dropped with the
        // activity.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertNull(AppRun.nextStarted(startup.get()));
    }
}
