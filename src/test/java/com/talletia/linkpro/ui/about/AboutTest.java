/*
 * Starts the app fresh, passes the agreement and guide, then opens About from the account tab and
 * each screen About opens, checking what each shows or does. Each opened screen is taken with
 * AppRun.next from the screen that started it. A second test registers a mail app with the package
 * manager and checks that the contact mail can be resolved to it.
 */
package com.talletia.linkpro.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Switch;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.logging.DebugLog;

/**
 * About and what it opens, reached from the mine tab: contact us (a mail to the support address, or
 * the address copied), share, the app introduction and,
 * after five taps on the icon, the log settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutOpensContactShareIntroductionAndLogSettings() throws Exception {
        AppRun.freshStart();
        HomeActivity home = AppRun.agreeAndPassGuide(AppRun.launch());
        home.findViewById(R.id.nv_account).performClick();
        ShadowLooper.idleMainLooper();
        String about = home.getString(R.string.foxy_action_about);
        // The account page's About entry is waited for by its text before it is clicked by that
        // text.
        AppRun.waitUntil(() -> AppRun.screenTexts(home.getWindow().getDecorView()).contains(about));
        AppRun.clickText(home, about);
        AboutActivity aboutActivity = AppRun.next(home, AboutActivity.class);

        aboutActivity.findViewById(R.id.contact_us).performClick();
        ContactUsActivity contact = AppRun.next(aboutActivity, ContactUsActivity.class);
        // Contact us writes a mail to the support address, or copies the address.
        contact.findViewById(R.id.contact_email).performClick();
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        // The click may start other intents before the chooser, so those are skipped. If no
        // chooser ever starts, getNextStartedActivity returns null and getAction throws, failing
        // the test.
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(contact).getNextStartedActivity();
        }
        // The chooser wraps the actual mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String address = mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0];
        // the screen shows the address it writes to
        assertTrue(texts(contact).contains(address));
        contact.findViewById(R.id.engineering_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying must put the same address the mail goes to on the clipboard.
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        aboutActivity.findViewById(R.id.share_ztelink).performClick();
        ShareZteLinkActivity share = AppRun.next(aboutActivity, ShareZteLinkActivity.class);
        share.findViewById(R.id.switch_text).performClick();
        assertTrue(texts(share).contains(share.getString(R.string.share_text_home)));

        aboutActivity.findViewById(R.id.app_introduction).performClick();
        AppIntroductionActivity introduction = AppRun.next(aboutActivity, AppIntroductionActivity.class);
        assertTrue(texts(introduction).contains(introduction.getString(R.string.app_guide_page_title_1)));

        // Five taps on the app icon open the log settings.
        for (int i = 0; i < 5; i++) {
            aboutActivity.findViewById(R.id.app_icon).performClick();
        }
        LogSettingsActivity logs = AppRun.next(aboutActivity, LogSettingsActivity.class);
        Switch detailLog = logs.findViewById(R.id.setting_item_1);
        // Flipping whatever the current state is shows that DebugLog.detailLogEnabled follows the
        // switch in either direction.
        detailLog.setChecked(!detailLog.isChecked());
        assertEquals(detailLog.isChecked(), DebugLog.detailLogEnabled);
    }

    @Test
    public void theContactMailOpensInAMailApp() {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // A mail app as the system lists one: it writes mails to mailto addresses.
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        // The component and its filter are registered separately: SENDTO, the default category and
        // the mailto scheme.
        shadowOf(contact.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(contact.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
        contact.findViewById(R.id.contact_email).performClick();
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(contact).getNextStartedActivity();
        }
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Exactly one match means the mail intent has the SENDTO action and a mailto data URI,
        // since the filter accepts only that.
        assertEquals(1, contact.getPackageManager().queryIntentActivities(mail, 0).size());
    }

    /**
     * Collects the texts shown anywhere in the activity's window.
     */
    private static List<String> texts(android.app.Activity activity) {
        return AppRun.screenTexts(activity.getWindow().getDecorView());
    }
}
