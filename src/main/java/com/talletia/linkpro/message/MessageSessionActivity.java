/*
 * Shows one row per SMS conversation that SmsBiz has loaded, and handles opening, multi-select and
 * deletion. A long press enters delete mode. In that mode taps toggle checks, and the menu swaps
 * its new-message item for a delete item. refreshSessions rebuilds the rows on resume and on the
 * SmsBiz or PhonebookBiz load broadcasts, each time only if loadSuccess holds.
 */
package com.talletia.linkpro.message;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.linkpro.R;
import com.talletia.ztelink.bean.sms.SmsContent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The SMS screen: one row per conversation on the router, newest first. A tap opens the
 * conversation; a long press starts delete mode, where the action bar deletes the checked ones.
 */
public class MessageSessionActivity extends AbstractActivity {
    /**
     * The list handed to the adapter in onCreate; it is cleared and refilled rather than replaced,
     * and every change is followed by notifyDataSetChanged.
     */
    private final List<SessionItem> sessionList = new ArrayList<>();
    private SessionViewAdapter adapter;
    private TextView emptyView;
    /**
     * True while rows are being checked for deletion; it changes only through setDeleteMode, so
     * the item edit modes and the menu follow it.
     */
    private boolean deleteMode = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_message_session);
        setTitle(R.string.sms);
        ListView listView = findViewById(R.id.session_list);
        emptyView = findViewById(R.id.session_empty);
        adapter = new SessionViewAdapter(sessionList, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SessionItem item = sessionList.get(position);
                // In delete mode a tap only flips the row's check; the chat opens only outside
                // delete mode.
                if (deleteMode) {
                    item.setChecked(!item.isChecked());
                    adapter.notifyDataSetChanged();
                } else {
                    openChat(item.getNumber());
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!deleteMode) {
                    // Entering delete mode clears every check first, so the pressed row ends up
                    // the only checked one.
                    setDeleteMode(true);
                }
                sessionList.get(position).setChecked(true);
                adapter.notifyDataSetChanged();
                // Returning true consumes the long press, so the item click listener does not also
                // fire for it.
                return true;
            }
        });
    }

    private void openChat(String number) {
        Intent intent = new Intent(this, MessageChatActivity.class);
        ArrayList<String> numberList = new ArrayList<>();
        numberList.add(number);
        intent.putExtra("SMS_PHONE_NUM", numberList);
        startActivity(intent);
    }

    private void setDeleteMode(boolean on) {
        deleteMode = on;
        for (SessionItem item : sessionList) {
            // Edit mode is 1 while deleting and 0 otherwise; checks are cleared both on entry and
            // on exit.
            item.setEditMode(on ? 1 : 0);
            item.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        invalidateOptionsMenu();
    }

    /**
     * Rebuilds the rows from the loaded sessions of SmsBiz, in the order of getSessionNumbers.
     */
    public void refreshSessions() {
        // New SessionItem objects start unchecked, so a rebuild drops any checks made in delete
        // mode.
        sessionList.clear();
        if (SmsBiz.getInstance().getLoadedSessions() != null) {
            for (String key : SmsBiz.getInstance().getSessionNumbers()) {
                TreeMap<Long, SmsContent> session = SmsBiz.getInstance().getLoadedSessions().get(key);
                // The entry with the greatest key in the session's TreeMap supplies the row's
                // number, text and time.
                SmsContent last = session.lastEntry().getValue();
                int unread = 0;
                boolean failed = false;
                for (SmsContent sms : session.values()) {
                    int tag = SmsContent.SmsTag.getIntValue(sms.getTag());
                    // Tag 1 messages count toward unread, and any tag 3 message marks the row
                    // failed. Example: tags 1, 1, 2 give an unread count of 2 and no failure.
                    if (tag == 1) {
                        unread++;
                    } else if (tag == 3) {
                        failed = true;
                    }
                }
                int lastType = MessageChatActivity.typeOf(last);
                String name = PhonebookBiz.getInstance().resolveNamesFor(last.getNumber());
                // When the phonebook has no name for the number, the resolved name equals the
                // number and "" is stored instead. Type 5 marks a draft; types 2, 3 and 5 mark the
                // row outgoing.
                sessionList.add(new SessionItem(last.getNumber(), name.equals(last.getNumber()) ? "" : name,
                        last.getContent(), MessageChatActivity.toChatMessage(last).getTime(), unread, session.size(),
                        lastType == 5, lastType == 2 || lastType == 3 || lastType == 5, failed));
            }
        }
        // Reapplies the current mode, so rows rebuilt during delete mode still show their check
        // boxes.
        for (SessionItem item : sessionList) {
            item.setEditMode(deleteMode ? 1 : 0);
        }
        emptyView.setVisibility(sessionList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void deleteChecked() {
        List<Long> ids = new ArrayList<>();
        for (SessionItem item : sessionList) {
            if (item.isChecked()) {
                // The message ids of every checked conversation go into one delete request.
                ids.addAll(SmsBiz.getInstance().getSmsIds(item.getNumber()));
            }
        }
        if (ids.isEmpty()) {
            // With nothing checked, the screen leaves delete mode without sending a request.
            setDeleteMode(false);
            return;
        }
        busy();
        SmsBiz.getInstance().deleteSms(ids, new SmsBiz.DeleteSmsListener() {
            @Override
            public void onDeleted() {
                unbusy();
                setDeleteMode(false);
                refreshSessions();
            }

            @Override
            public void onDeleteFailed() {
                unbusy();
                // On failure the screen stays in delete mode with the checks kept, so the delete
                // can be tried again.
                Toast.makeText(MessageSessionActivity.this, R.string.sms_delmessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message_session, menu);
        menu.findItem(R.id.menu_message_new).setVisible(!deleteMode);
        menu.findItem(R.id.menu_message_delete).setVisible(deleteMode);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_message_new) {
            startActivity(new Intent(this, MessageNewActivity.class));
            return true;
        } else if (id == R.id.menu_message_delete) {
            deleteChecked();
            return true;
        } else if (id == android.R.id.home && deleteMode) {
            setDeleteMode(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves delete mode; only a second back closes the screen.
        if (deleteMode) {
            setDeleteMode(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadSuccess()) {
            refreshSessions();
        }
    }

    @Override
    public boolean doReceiver(Context context, Intent intent) {
        switch (intent.getAction()) {
            case SmsBiz.SMS_CAPABILITY_LOAD_ONCE:
            // A finished phonebook load can change the names shown, so it rebuilds the rows too.
            case "PhonebookBiz Load Phonebook Over":
                if (loadSuccess()) {
                    refreshSessions();
                }
                return true;
            default:
                return super.doReceiver(context, intent);
        }
    }

    @Override
    public IntentFilter getServiceIntentFilter() {
        IntentFilter filter = super.getServiceIntentFilter();
        // Adds both actions that doReceiver handles to the base filter.
        filter.addAction(SmsBiz.SMS_CAPABILITY_LOAD_ONCE);
        filter.addAction("PhonebookBiz Load Phonebook Over");
        return filter;
    }
}
