/*
 * Binds a list of ChatMessage entries to chat rows. It picks an outgoing or incoming row layout by
 * message type and caches each row's child views in a ViewHolder stored as the view's tag. On
 * every call, for new and recycled rows alike, getView runs four binding steps in a fixed order:
 * status buttons, then the delete checkbox and bubble alignment, then the text and status labels,
 * then the time divider. The inner listeners send a checkbox change or a dialog choice, with its
 * row index, back to the owning MessageChatActivity, which also supplies the screen size, deletion
 * and the clipboard.
 */
package com.talletia.linkpro.message;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.linkpro.R;

import app.logging.DebugLog;

import java.util.List;

public class ChatMsgViewAdapter extends BaseAdapter {
    private static final String TAG = "ChatMsgViewAdapter";
    /**
     * Held by reference, not copied; every position lookup below indexes straight into this list.
     */
    private List<ChatMessage> messagelist;
    private LayoutInflater mInflater;

    private MessageChatActivity theActivity;

    public ChatMsgViewAdapter(List<ChatMessage> coll, MessageChatActivity activity) {
        messagelist = coll;
        mInflater = LayoutInflater.from(activity);
        theActivity = activity;
    }

    /**
     * Looks up each child view once per inflated row. The bubble's max width is 70% of the screen
     * width, so on a 1080-pixel-wide screen the text wraps at 756 pixels. The entity parameter is
     * not read here.
     */
    private ViewHolder createViewHolder(View view, ChatMessage entity) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvContent = (TextView) view.findViewById(R.id.T_entity);
        Point size = theActivity.getScreenSize();
        int bubbleWidth = (int) (size.x * 0.7);
        viewHolder.tvContent.setMaxWidth(bubbleWidth);
        viewHolder.tvTime = (TextView) view.findViewById(R.id.T_time);
        viewHolder.cbDelete = (CheckBox) view.findViewById(R.id.T_del);
        viewHolder.ibProgress = (ImageButton) view.findViewById(R.id.time_progress);
        viewHolder.ibResend = (ImageButton) view.findViewById(R.id.resend);
        viewHolder.timeLayout = (RelativeLayout) view.findViewById(R.id.time_layout);
        viewHolder.tvTimeDivider = (TextView) view.findViewById(R.id.tv_time_d);
        viewHolder.tvError = (TextView) view.findViewById(R.id.error_must);
        return viewHolder;
    }

    /**
     * Every branch sets both buttons' visibility, because a recycled row may still show the state
     * of the message it held before.
     */
    private void showChatBubble(int position, ChatMessage entity, ViewHolder viewHolder) {

        // Type 3 shows the resend button, type 5 the progress indicator.
        switch (entity.getType()) {
            case 3:
                viewHolder.ibProgress.setVisibility(View.GONE);
                viewHolder.ibResend.setVisibility(View.VISIBLE);
                // The message is stored as the resend button's tag, so a click handler can find
                // the message without a position.
                viewHolder.ibResend.setTag(entity);
                break;
            case 5:
                viewHolder.ibProgress.setVisibility(View.VISIBLE);
                viewHolder.ibResend.setVisibility(View.GONE);
                break;
            default:
                viewHolder.ibProgress.setVisibility(View.GONE);
                viewHolder.ibResend.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Chooses between the time label and the status label by type, then always sets the bubble
     * text. Type 3 hides the time and shows the send-error string. Type 5 shows the draft string.
     * Any other type shows the time and hides the status label.
     */
    private void showChatContent(int position, ChatMessage entity, ViewHolder viewHolder) {
        DebugLog.logDebug(TAG, "showChatContent: type = " + entity.getType());
        if (entity.getType() == 3) {
            viewHolder.tvTime.setVisibility(View.GONE);
            viewHolder.tvError.setVisibility(View.VISIBLE);
            viewHolder.tvError.setText(R.string.msg_error_send);
        } else if (entity.getType() == 5) {
            viewHolder.tvError.setVisibility(View.VISIBLE);
            viewHolder.tvError.setText(R.string.draft);
        } else {
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            viewHolder.tvTime.setText(entity.getTime());
            if (viewHolder.tvError != null)
                viewHolder.tvError.setVisibility(View.GONE);
        }
        viewHolder.tvContent.setText(entity.getContent());
    }

    private void showChatTimeDivider(ChatMessage entity, ViewHolder viewHolder) {
        if (entity.isTimeDividerShown()) {
            viewHolder.timeLayout.setVisibility(View.VISIBLE);
            viewHolder.tvTimeDivider.setText(entity.getDividerTime(theActivity));
        } else {
            viewHolder.timeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * In delete mode, an outgoing bubble is detached from the right edge and placed left of the
     * checkbox. Outside delete mode the rules are reversed and the checkbox becomes INVISIBLE,
     * which keeps its space in the layout, unlike GONE. Only sent messages have their layout
     * params changed.
     */
    private void showDelCheckBox(int position, ChatMessage entity, ViewHolder viewHolder) {
        DebugLog.logDebug(TAG, "showDelCheckBox: isSendMsg =" + entity.isSendMsg());
        if (entity.isDeleteMode()) {
            if (entity.isSendMsg()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.tvContent.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.LEFT_OF, R.id.T_del);
            }
            viewHolder.cbDelete.setVisibility(View.VISIBLE);
            // The old listener is removed before setChecked; otherwise restoring a recycled
            // checkbox's state would fire the previous row's listener with a change the user never
            // made.
            viewHolder.cbDelete.setOnCheckedChangeListener(null);
            viewHolder.cbDelete.setChecked(entity.isChecked());
            // A new listener per bind captures this row's position, since a recycled checkbox may
            // have served another position.
            viewHolder.cbDelete.setOnCheckedChangeListener(new CheckChangeListener(position));
            // This overrides the progress indicator that showChatBubble shows for type 5, so
            // showChatBubble must run first.
            viewHolder.ibProgress.setVisibility(View.GONE);
        } else {
            if (entity.isSendMsg()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.tvContent.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
                params.addRule(RelativeLayout.LEFT_OF, 0);
            }
            viewHolder.cbDelete.setVisibility(View.INVISIBLE);
        }
    }

    public int getCount() {
        return messagelist.size();
    }

    public Object getItem(int position) {
        return messagelist.get(position);
    }

    public long getItemId(int position) {
        return messagelist.get(position).getId();
    }

    /**
     * The message type is the view type, so the list view recycles rows only among messages of the
     * same type, and a convertView always has the matching to/from layout.
     */
    public int getItemViewType(int position) {
        ChatMessage entity = messagelist.get(position);
        return entity.getType();
    }

    /**
     * Android requires getItemViewType to return values from 0 to this count minus one, so message
     * types must stay within 0 to 5.
     */
    public int getViewTypeCount() {
        return 6;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;

        ChatMessage entity = messagelist.get(position);

        if (convertView == null) {
            // Types 2, 3 and 5 use the outgoing layout; all other types use the incoming one.
            if ((entity.getType() == 5) || (entity.getType() == 3) || (entity.getType() == 2)) {
                view = mInflater.inflate(R.layout.chatting_item_msg_to, null);
            } else {
                view = mInflater.inflate(R.layout.chatting_item_msg_from, null);
            }
            viewHolder = createViewHolder(view, entity);

            view.setTag(viewHolder);

        } else {
            view = convertView;
            // Reusing the holder is valid because a recycled view was inflated for the same type
            // and so has the same child views.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Order matters: showDelCheckBox hides the progress indicator after showChatBubble may
        // have shown it.
        showChatBubble(position, entity, viewHolder);
        showDelCheckBox(position, entity, viewHolder);
        showChatContent(position, entity, viewHolder);
        showChatTimeDivider(entity, viewHolder);
        return view;
    }

    public static class ViewHolder {
        public TextView tvError;
        public TextView tvTime;
        public TextView tvContent;
        public CheckBox cbDelete;
        public RelativeLayout timeLayout;
        public TextView tvTimeDivider;
        public ImageButton ibProgress;
        public ImageButton ibResend;
    }

    /**
     * Handles a choice in the options dialog for the message at index. Item 0 asks for
     * confirmation, then calls the activity's deleteData. Item 1 copies the trimmed message text
     * to the clipboard. Any other item does nothing.
     */
    public class AlertOnClick implements DialogInterface.OnClickListener {
        private int index;

        public AlertOnClick(int index) {
            this.index = index;
        }

        private void showDeleteDialog() {
            ZteAlertDialog.showConfirmDialog(theActivity, R.string.delete_msg, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    theActivity.deleteData(index);
                }
            });
        }

        public void onClick(DialogInterface dialogInterface, int which) {
            switch (which) {
                case 0:
                    showDeleteDialog();
                    break;
                case 1:
                    ClipboardManager cmb = (ClipboardManager) theActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Skips the copy if the list shrank after the dialog opened and the index no
                    // longer exists.
                    if (index >= 0 && index < messagelist.size()) {
                        cmb.setText(messagelist.get(index).getContent().trim());
                    }
                default:
                    break;
            }

        }
    }

    /**
     * Sends a delete-checkbox change to the activity's selection handler, together with the row
     * position captured at bind time.
     */
    public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        private int delIndex;

        public CheckChangeListener(int delIndex) {
            this.delIndex = delIndex;
        }

        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            theActivity.showDelChoose(delIndex, isChecked);
        }
    }
}
