/*
 * Drives the SMS screens under Robolectric against RouterStandIn, a router server on a local port
 * whose message list and key-value settings the tests read and edit directly. The @Before step
 * points the app's saved router address at that port, initialises the SDK, logs in, marks the
 * router as the connected device in AppBackend and starts the home, SMS and phonebook loaders,
 * waiting until all three report loaded. Each test then builds a message screen, acts through its
 * views, menus or a broadcast, and polls until the router or the lists show the change. Tests that
 * edit RouterStandIn's messages themselves call reload so SmsBiz reads them before a screen is
 * built.
 */
package com.talletia.linkpro.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.ztelink.reserved.manager.DeviceManager;
import com.talletia.ztelink.reserved.manager.SdkManager;
import com.talletia.ztelink.reserved.utils.CodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import connection.ConnectionStatus;
import device.DeviceState;
import device.LocalDevice;
import stubs.router.RouterStandIn;

/**
 * The SMS jobs from the SMS screen against the router stand-in (which holds two messages, from
 * 10086 and 10010, and the contact 10086 "Stand-in Support"): read the sessions and one
 * conversation, send a message, delete one, and find a contact while writing a new message.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSessionActivityTest {

    /**
     * Every wait in this class passes the same limit of 10000 to AppRun.waitUntil, so all of them
     * share one bound.
     */
    private static void waitUntil(BooleanSupplier done) {
        AppRun.waitUntil(10000, done);
    }

    /**
     * Returns the first stored message whose decoded "content" equals the text, or null if none
     * does yet. The router keeps content encoded, which is why each entry goes through
     * CodeUtils.decode before the comparison. Callers poll this until it is non-null, so a send
     * that has not reached the router yet simply returns null instead of failing.
     */
    private static Map<String, String> storedSms(String content) {
        // The stand-in's server thread adds messages under the class lock.
        synchronized (RouterStandIn.class) {
            for (Map<String, String> sms : RouterStandIn.messages()) {
                if (content.equals(CodeUtils.decode(sms.get("content")))) {
                    return sms;
                }
            }
        }
        return null;
    }

    @Before
    public void routerLoggedIn() throws Exception {
        // reset runs after start in every test, so each test begins from the same router contents
        // whatever an earlier test added or deleted.
        int port = RouterStandIn.start();
        RouterStandIn.reset();
        Context context = RuntimeEnvironment.getApplication();
        // commit writes the address synchronously, so it is saved with the port just started
        // before the SDK is initialised and the login goes out.
        context.getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE).edit()
                .putString("MC7010IP", "127.0.0.1:" + port).commit();
        SdkManager.getInstance().initSdk(context, null);
        waitUntil(() -> SdkManager.getInstance().isSdkInited());
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals. Only onSuccess sets it, so a failed login leaves it false and the wait below
        // runs to its limit.
        boolean[] loggedIn = {false};
        DeviceManager.getInstance().login("admin", false, new com.talletia.linkpro.compatible.ZTECallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                loggedIn[0] = true;
            }
        });
        waitUntil(() -> loggedIn[0]);
        // The router is the current, connected device, as the home screen leaves it after login.
        AppBackend backend = AppBackend.getInstance(context);
        DeviceState state = new DeviceState();
        LocalDevice router = new LocalDevice();
        router.loginOk = true;
        state.currentDevice = router;
        backend.deviceState.setValue(state);
        ConnectionStatus status = new ConnectionStatus();
        status.loginInfo.loggedIn = true;
        backend.loginState.setValue(status);
        // After the login the app polls the router and loads the messages and the phonebook.
        HomeBiz.getInstance().onLoginSuccess();
        SmsBiz.getInstance().init();
        SmsBiz.getInstance().resetLoadStatus(true);
        PhonebookBiz.getInstance().onStart();
        PhonebookBiz.getInstance().onLogined();
        // All three conditions must hold together: the session tests need the messages loaded, and
        // the contact-name checks need the phonebook loaded.
        waitUntil(() -> HomeBiz.getInstance().getCurrentData().getDeviceInfo().isLogined()
                && SmsBiz.getInstance().getLoadStatus() == SmsBiz.LoadStatus.Loaded
                && PhonebookBiz.getInstance().getState() == PhonebookBiz.LoadState.Loaded);
    }

    /**
     * Searches the adapter for the session whose number matches exactly. A missing number throws
     * an AssertionError that names it, rather than returning -1 into a later click.
     */
    private static int rowOf(ListView list, String number) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((SessionItem) list.getAdapter().getItem(i)).getNumber().equals(number)) {
                return i;
            }
        }
        throw new AssertionError("no session for " + number);
    }

    /**
     * Clicks the session row with a view the adapter itself builds, then builds
     * MessageChatActivity from the intent the list started, so the chat receives exactly the
     * extras the list passes. The component check first catches a click that opened some other
     * screen.
     */
    private static MessageChatActivity openChat(String number) {
        MessageSessionActivity sessions = Robolectric.buildActivity(MessageSessionActivity.class).setup().get();
        ListView list = sessions.findViewById(R.id.session_list);
        int row = rowOf(list, number);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent opened = shadowOf(sessions).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(MessageChatActivity.class, opened).setup().get();
    }

    @Test
    public void readTheSessionsAndOneConversation() {
        MessageSessionActivity sessions = Robolectric.buildActivity(MessageSessionActivity.class).setup().get();
        ListView list = sessions.findViewById(R.id.session_list);
        // One session per stored number: the two messages come from different numbers, so there
        // are two rows.
        assertEquals(2, list.getAdapter().getCount());
        // Newest first; the phonebook names the known number.
        assertEquals("10010", ((SessionItem) list.getAdapter().getItem(0)).getNumber());
        assertEquals("Stand-in Support", ((SessionItem) list.getAdapter().getItem(rowOf(list, "10086"))).getNames()[0]);

        MessageChatActivity chat = openChat("10086");
        ListView bubbles = chat.findViewById(R.id.chat_list);
        // 10086 has a single stored message, so the conversation shows one bubble.
        assertEquals(1, bubbles.getAdapter().getCount());
        assertEquals("Welcome to the stand-in network", ((ChatMessage) bubbles.getAdapter().getItem(0)).getContent());
        // Opening the conversation marks its unread message read on the router.
        waitUntil(() -> "0".equals(RouterStandIn.messages().get(0).get("tag")));
    }

    @Test
    public void sendAnSms() {
        MessageChatActivity chat = openChat("10086");
        ((EditText) chat.findViewById(R.id.edit_text)).setText("Hello from the app");
        AppRun.tap(chat.findViewById(R.id.send_btn));
        // Sending is asynchronous, so the test polls the router before it reads the stored fields.
        waitUntil(() -> storedSms("Hello from the app") != null);
        assertEquals("10086", storedSms("Hello from the app").get("number"));
        // The stored copy must carry the chat's number and tag "2".
        assertEquals("2", storedSms("Hello from the app").get("tag"));
        // The app reloads the messages after sending; the conversation then shows it as sent.
        ListView bubbles = chat.findViewById(R.id.chat_list);
        // Two bubbles: the original message at index 0 and the sent one at index 1, with type 2.
        waitUntil(() -> bubbles.getAdapter().getCount() == 2
                && ((ChatMessage) bubbles.getAdapter().getItem(1)).getType() == 2);
    }

    /** A phone set to Arabic still stamps a sent message with the ASCII digits the router reads. */
    @Test
    public void aMessageSentInArabicHasAnAsciiTime() {
        MessageChatActivity chat = openChat("10086");
        // The old default is restored in finally, so later tests do not run in Arabic even if the
        // wait fails.
        Locale before = Locale.getDefault();
        // With ar-EG as the default, Java's locale-sensitive number formatting writes Arabic-Indic
        // digits, so a date built that way would contain non-ASCII characters.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            ((EditText) chat.findViewById(R.id.edit_text)).setText("Arabic phone");
            AppRun.tap(chat.findViewById(R.id.send_btn));
            waitUntil(() -> storedSms("Arabic phone") != null);
        } finally {
            Locale.setDefault(before);
        }
        // The date was stamped while the locale was Arabic. It may hold only ASCII digits,
        // semicolons, plus and minus signs.
        assertTrue(storedSms("Arabic phone").get("date").matches("[0-9;+-]+"));
    }

    @Test
    public void deleteMessages() {
        MessageSessionActivity sessions = Robolectric.buildActivity(MessageSessionActivity.class).setup().get();
        ListView list = sessions.findViewById(R.id.session_list);
        int row = rowOf(list, "10010");
        // The long click goes straight to the list's listener with a null view. It marks the 10010
        // row, so the delete menu item that follows acts on that session.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        // clickMenuItem reports whether the activity handled the item, so a missing or ignored
        // delete item fails here.
        assertTrue(shadowOf(sessions).clickMenuItem(R.id.menu_message_delete));
        // Both must drop to one: the router must lose the message and the list must refresh.
        waitUntil(() -> RouterStandIn.messages().size() == 1 && list.getAdapter().getCount() == 1);
        assertEquals("10086", RouterStandIn.messages().get(0).get("number"));
    }

    private static void reload() {
        SmsBiz.getInstance().resetLoadStatus(true);
        waitUntil(() -> SmsBiz.getInstance().getLoadStatus() == SmsBiz.LoadStatus.Loaded);
    }

    @Test
    public void aFullMessageStoreRefusesANewMessage() {
        // Sets the router's used-message count so the store reads as full. The reload then makes
        // the app read that value before the chat opens.
        RouterStandIn.put("sms_nvused_total", "100");
        reload();
        MessageChatActivity chat = openChat("10086");
        ((EditText) chat.findViewById(R.id.edit_text)).setText("One too many");
        AppRun.tap(chat.findViewById(R.id.send_btn));
        // Runs the queued main-thread work so the failure toast is posted before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(chat.getString(R.string.send_message_failed), ShadowToast.getTextOfLatestToast());
        // The router still holds only its two original messages, so the refused send stored
        // nothing.
        assertEquals(2, RouterStandIn.messages().size());
    }

    @Test
    public void numbersWithAndWithoutTheCountryCodeShareOneConversation() {
        // Each form is added as a copy of the second message with its own id: 10 + 2 = 12 for the
        // first and 10 + 3 = 13 for the second.
        for (String number : new String[]{"13812345678", "+8613812345678"}) {
            Map<String, String> sms = new HashMap<>(RouterStandIn.messages().get(1));
            sms.put("id", String.valueOf(10 + RouterStandIn.messages().size()));
            sms.put("number", number);
            RouterStandIn.messages().add(sms);
        }
        reload();
        MessageSessionActivity sessions = Robolectric.buildActivity(MessageSessionActivity.class).setup().get();
        ListView list = sessions.findViewById(R.id.session_list);
        // Three sessions, not four: 10086, 10010, and one session shared by the two forms of the
        // same number.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(2, ((SessionItem) list.getAdapter().getItem(0)).getTotalCount());
    }

    @Test
    public void anUnreadMessageFromANumberWithNoNameShowsTheNumber() {
        // A copy with a new id, from a number the phonebook lacks, with tag "1".
        Map<String, String> sms = new HashMap<>(RouterStandIn.messages().get(1));
        sms.put("id", "20");
        sms.put("number", "13812345678");
        sms.put("tag", "1");
        RouterStandIn.messages().add(sms);
        reload();
        MessageSessionActivity sessions = Robolectric.buildActivity(MessageSessionActivity.class).setup().get();
        ListView list = sessions.findViewById(R.id.session_list);
        // Lays out the list so it has child views. getChildAt indexes visible children, which here
        // match adapter rows because all of them fit.
        AppRun.layOutWindow(list);
        assertTrue(AppRun.screenTexts(list.getChildAt(rowOf(list, "13812345678"))).contains("13812345678"));
    }

    @Test
    public void readAPhonebookContactWhileWritingANewMessage() {
        MessageNewActivity writer = Robolectric.buildActivity(MessageNewActivity.class).setup().get();
        ((EditText) writer.findViewById(R.id.phone_number)).setText("Stand");
        // Typing "Stand" leaves one suggestion, the contact whose name begins with those letters.
        ListView suggestions = writer.findViewById(R.id.phone_listview);
        assertEquals(1, suggestions.getAdapter().getCount());
        PhonebookEntry contact = (PhonebookEntry) suggestions.getAdapter().getItem(0);
        assertEquals("10086", contact.getNumber());
        assertEquals("Stand-in Support", contact.getName());
    }

    @Test
    public void smsNotSupportedSendsTheMessageScreenHome() {
        MessageSessionActivity sessions = Robolectric.buildActivity(MessageSessionActivity.class).setup().get();
        // The app's task as the system reports it, with the message screen on top.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.topActivity = new ComponentName(sessions, MessageSessionActivity.class);
        ((ShadowAppTask) Shadow.extract(task)).setTaskInfo(info);
        // The task is registered before the broadcast, so the system already reports it with the
        // message screen on top when the broadcast arrives.
        shadowOf(sessions.getSystemService(ActivityManager.class)).setAppTasks(Collections.singletonList(task));
        LocalBroadcastManager.getInstance(sessions).sendBroadcast(new Intent(SmsBiz.SMS_NOT_SUPPORT));
        // Delivers the local broadcast and runs what it queues, so the screen has started
        // HomeActivity before the check.
        ShadowLooper.idleMainLooper();
        Intent home = shadowOf(sessions).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
