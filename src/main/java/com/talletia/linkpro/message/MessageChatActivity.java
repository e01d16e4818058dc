/*
 * Merges the stored messages of every number in the conversation, sorts them by router date and
 * turns each into a ChatMessage. The list is reloaded in onResume and on the
 * SMS_CAPABILITY_LOAD_ONCE broadcast, but only when loadSuccess reports the data is loaded.
 * Sending builds one outgoing message per number and hands them to SmsBiz with any saved draft id
 * to replace. Deleting asks SmsBiz and reloads once the delete succeeds.
 */
package com.talletia.linkpro.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.linkpro.R;
import com.talletia.ztelink.bean.sms.SmsContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * One conversation: the messages of the numbers in the "SMS_PHONE_NUM" extra, oldest first, a body
 * field (prefilled from the "content" extra) and the send button. Opening it marks the unread
 * messages read.
 */
public class MessageChatActivity extends AbstractActivity {
    /**
     * The adapter is given this same list, so it must be cleared and refilled in place. Assigning
     * a new list would not reach the adapter.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    private ChatMsgViewAdapter adapter;
    private ArrayList<String> numbers;
    private EditText contentView;

    /**
     * The bubble type of a stored message: its tag, with a draft shown as 5.
     */
    public static int typeOf(SmsContent sms) {
        // A user-saved draft becomes 5 whatever integer its tag maps to; other tags pass through
        // unchanged.
        int tag = SmsContent.SmsTag.getIntValue(sms.getTag());
        return sms.getTag() == SmsContent.SmsTag.DRAFT_USER_SAVED ? 5 : tag;
    }

    public static ChatMessage toChatMessage(SmsContent sms) {
        // A router date that cannot be parsed becomes 0 here.
        return new ChatMessage(sms.getId(), sms.getNumber(), sms.getContent(), typeOf(sms), ChatMessage.parseRouterDate(sms.getDate()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_message_chat);
        // A missing extra becomes an empty list. The loops then run zero times and sending does
        // nothing.
        numbers = getIntent().getStringArrayListExtra("SMS_PHONE_NUM");
        if (numbers == null) {
            numbers = new ArrayList<>();
        }
        // The numbers are joined with ";" for the name lookup; two numbers give "a;b".
        setTitle(PhonebookBiz.getInstance().resolveNamesFor(String.join(";", numbers)));
        ListView listView = findViewById(R.id.chat_list);
        adapter = new ChatMsgViewAdapter(messages, this);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The long-press menu offers delete and copy. The adapter's AlertOnClick receives
                // the pressed position.
                new AlertDialog.Builder(MessageChatActivity.this)
                        .setItems(new String[]{getString(R.string.delete), getString(R.string.copy)},
                                adapter.new AlertOnClick(position))
                        .show();
                return true;
            }
        });
        contentView = findViewById(R.id.edit_text);
        ImageButton sendButton = findViewById(R.id.send_btn);
        TextView countView = findViewById(R.id.message_tv);
        contentView.addTextChangedListener(new MessageEditTextWatch(countView, contentView, sendButton));
        String content = getIntent().getStringExtra("content");
        // The text is set after the watcher is attached, so the watcher also sees the prefilled
        // text.
        contentView.setText(content == null ? "" : content);
    }

    /**
     * Rebuilds the bubbles from the loaded sessions; a date divider goes above the first message of
     * each day.
     */
    public void refreshMessages() {
        messages.clear();
        List<Long> unread = new ArrayList<>();
        List<SmsContent> all = new ArrayList<>();
        for (String number : numbers) {
            Map<Long, SmsContent> session = SmsBiz.getInstance().getSessionMap(number);
            // A number with no loaded session adds nothing.
            if (session == null) {
                continue;
            }
            all.addAll(session.values());
        }
        // Sorts ascending by parsed date, parsing both dates on every comparison. Messages from
        // different numbers interleave, and equal dates keep their merge order because the sort is
        // stable.
        Collections.sort(all, new Comparator<SmsContent>() {
            @Override
            public int compare(SmsContent a, SmsContent b) {
                return Long.compare(ChatMessage.parseRouterDate(a.getDate()), ChatMessage.parseRouterDate(b.getDate()));
            }
        });
        for (SmsContent sms : all) {
            ChatMessage message = toChatMessage(sms);
            // Type 1 messages are collected here and marked read after the list is shown.
            if (message.getType() == 1) {
                unread.add(message.getId());
            }
            messages.add(message);
        }
        // For days X, X, Y the dividers are on, off, on. The first message always gets one,
        // because lastDay starts null.
        String lastDay = null;
        for (ChatMessage message : messages) {
            String day = message.getDividerTime(this);
            message.setTimeDividerShown(!day.equals(lastDay));
            lastDay = day;
        }
        adapter.notifyDataSetChanged();
        SmsBiz.getInstance().markSmsRead(unread);
    }

    public void sendClickHandler(View view) {
        String content = contentView.getText().toString();
        // An empty body or a conversation without numbers is ignored.
        if (content.isEmpty() || numbers.isEmpty()) {
            return;
        }
        List<ChatMessage> toSend = new ArrayList<>();
        for (String number : numbers) {
            // Each copy has id -1 and type 5, so it shows as a new outgoing bubble until the next
            // reload.
            toSend.add(new ChatMessage(-1L, number, content, 5, System.currentTimeMillis()));
        }
        // A saved draft of this conversation is replaced by the message sent.
        List<Long> draftIds = new ArrayList<>();
        // The draft is looked up by the first number only. An id of -1 means no draft is saved.
        long draftId = SmsBiz.getInstance().getDraft(numbers.get(0)).getId();
        if (draftId != -1L) {
            draftIds.add(draftId);
        }
        // If the send is accepted, the bubbles are appended locally without a reload and the field
        // is cleared. If it is refused, the text stays and a toast is shown.
        if (SmsBiz.getInstance().sendSms(toSend, draftIds)) {
            SmsBiz.getInstance().setSending(true);
            messages.addAll(toSend);
            adapter.notifyDataSetChanged();
            contentView.setText("");
        } else {
            Toast.makeText(this, R.string.send_message_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the message at index from the router, then shows the conversation again.
     */
    public void deleteData(int index) {
        // An index outside the list is ignored.
        if (index < 0 || index >= messages.size()) {
            return;
        }
        List<Long> ids = new ArrayList<>();
        ids.add(messages.get(index).getId());
        SmsBiz.getInstance().deleteSms(ids, new SmsBiz.DeleteSmsListener() {
            @Override
            public void onDeleted() {
                // After a delete, the list is reloaded from SmsBiz rather than trimmed locally.
                refreshMessages();
            }

            @Override
            public void onDeleteFailed() {
                Toast.makeText(MessageChatActivity.this, R.string.sms_delmessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showDelChoose(int index, boolean checked) {
        // Only the flag changes here; no redraw is requested.
        if (index >= 0 && index < messages.size()) {
            messages.get(index).setChecked(checked);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadSuccess()) {
            refreshMessages();
        }
    }

    @Override
    public boolean doReceiver(Context context, Intent intent) {
        // This action is consumed here by returning true; any other action goes to the superclass.
        if (SmsBiz.SMS_CAPABILITY_LOAD_ONCE.equals(intent.getAction())) {
            if (loadSuccess()) {
                refreshMessages();
            }
            return true;
        }
        return super.doReceiver(context, intent);
    }

    @Override
    public IntentFilter getServiceIntentFilter() {
        // Adds the action to the base filter, so doReceiver gets the broadcast.
        IntentFilter filter = super.getServiceIntentFilter();
        filter.addAction(SmsBiz.SMS_CAPABILITY_LOAD_ONCE);
        return filter;
    }
}
