package com.talletia.linkpro.fileshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;
import com.talletia.linkpro.compatible.NotificationDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * File share between two phones on the same network, here the app with itself over 127.0.0.1
 * (both ends are the app's own code): open the screen, offer a file, accept it as the incoming
 * file dialog does, receive the copy, and see both transfers in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class FileShareTest {

    private static void waitUntil(BooleanSupplier done) {
        AppRun.waitUntil(15000, done);
    }

    private static FileShareItem historyItem(FileShareManager manager, int type, int state) {
        synchronized (manager.historyLock) {
            for (FileShareItem item : manager.history) {
                if (item.getType() == type && item.getState() == state) {
                    return item;
                }
            }
        }
        return null;
    }

    @Test
    public void sendAFileReceiveItAndSeeTheHistory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] data = new byte[200 * 1024 + 17];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31);
        }
        File source = new File(context.getFilesDir(), "holiday.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write(data);
        }

        // A manager left by an earlier test holds that test's application; this test's app starts
        // its own, as the app's start-up would.
        FileShareManager.instance = null;
        NotificationDispatcher.instance = null;
        FileShareManager manager = FileShareManager.getInstance(context);
        manager.start();
        FileShareActivity screen = Robolectric.buildActivity(FileShareActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The two pages: the phone's apps and its album.
        ViewPager pages = screen.findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(2, ((TabLayout) screen.findViewById(R.id.tabs)).getTabCount());
        // Without Wi-Fi the screen says so instead of listing devices.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nonet_linearlayout).getVisibility());

        List<Intent> offers = new ArrayList<>();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                offers.add(intent);
            }
        }, new IntentFilter("NEW_FILE_COMING"), Context.RECEIVER_EXPORTED);

        // The share button's work: offer the picked file to the chosen device.
        List<FileShareItem> picked = new ArrayList<>();
        picked.add(new FileShareItem(source.getName(), source.getPath(), manager.getFileSize(source.getPath())));
        manager.sendFileListTo("127.0.0.1", picked, 1);
        waitUntil(() -> !offers.isEmpty() && historyItem(manager, 0, -1) != null);

        // The other side accepts, as the incoming file dialog does.
        Intent offer = offers.get(0);
        @SuppressWarnings("unchecked")
        List<FileShareItem> offered = (List<FileShareItem>) offer.getSerializableExtra("fileList");
        assertEquals("holiday.jpg", offered.get(0).getName());
        manager.sendFilesAsync(offer.getStringExtra("ipAddr"), offered, 1, false);

        waitUntil(() -> historyItem(manager, 1, 3) != null && historyItem(manager, 0, 3) != null);
        FileShareItem received = historyItem(manager, 1, 3);
        File copy = new File(received.getPath());
        assertTrue(copy.getName().startsWith("holiday_") && copy.getName().endsWith(".jpg"));
        assertEquals(data.length, copy.length());

        FileShareHistoryActivity history = Robolectric.buildActivity(FileShareHistoryActivity.class,
                new Intent(context, FileShareHistoryActivity.class).putExtra("file_history_tab", 0)).setup().get();
        waitUntil(() -> {
            Fragment parent = history.getSupportFragmentManager().findFragmentById(R.id.container);
            return parent != null && parent.getChildFragmentManager().getFragments().size() > 0;
        });
        Fragment parent = history.getSupportFragmentManager().findFragmentById(R.id.container);
        FileShareHistoryItemFragment receivedTab = (FileShareHistoryItemFragment) parent.getChildFragmentManager().getFragments().get(0);
        assertTrue(receivedTab.getFileShareHistoryItemRecyclerViewAdapter().getItemCount() >= 1);
        assertEquals(View.GONE, receivedTab.getView().findViewById(R.id.music_recycler_empty).getVisibility());

        // both transfers were notified; a tap opens the history
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification sent = notifications.getNotification(NotificationDispatcher.notificationIds[7]);
        assertNotNull(notifications.getNotification(NotificationDispatcher.notificationIds[6]));
        assertEquals(FileShareHistoryActivity.class.getName(),
                shadowOf(sent.contentIntent).getSavedIntent().getComponent().getClassName());
        // the Sent notification opens the history on its Sent tab
        FileShareHistoryActivity fromSent = Robolectric.buildActivity(FileShareHistoryActivity.class,
                shadowOf(sent.contentIntent).getSavedIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((TabLayout) fromSent.findViewById(R.id.tabs)).getSelectedTabPosition());
    }
}
