/*
 * Binds a list of SessionItem to rows of list_session_item_new for a list view. getView inflates a
 * row once and caches its child views in a ViewHolder stored as the view tag. On every call, new
 * or recycled, it runs three binders: content, names and counts; the edit-mode checkbox; and the
 * fail icon. Since rows are recycled, each binder sets both outcomes of every visibility and value
 * it touches, so a row never keeps state from the item it showed before.
 */
package com.talletia.linkpro.message;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.linkpro.R;

import app.logging.DebugLog;

import java.util.List;

public class SessionViewAdapter extends BaseAdapter {
    private static final String TAG = SessionViewAdapter.class.getSimpleName();
    private MessageSessionActivity activity;
    private LayoutInflater mInflater;
    private List<SessionItem> sessionList;

    /**
     * Holds the row's child views so a recycled row skips the findViewById lookups.
     */
    public class ViewHolder {
        public TextView contentView;
        public RelativeLayout contentLayout;
        public TextView failIcon;
        public TextView nameView;
        public TextView timeView;
        public TextView titleView;
        public CheckBox checkBox;
        public TextView unreadCountView;
        public TextView totalCountView;
        public RightArrow arrow;
        public BadgeView badgeView;
        public View divider;

        /**
         * Uses fake bold on the paint for six text views; failIcon and the badge are left
         * unchanged.
         */
        public void setBold(boolean isBold) {
            applyBold(this.contentView, isBold);
            applyBold(this.nameView, isBold);
            applyBold(this.titleView, isBold);
            applyBold(this.timeView, isBold);
            applyBold(this.unreadCountView, isBold);
            applyBold(this.totalCountView, isBold);
        }

        public final void applyBold(TextView view, boolean isBold) {
            view.getPaint().setFakeBoldText(isBold);
        }
    }

    public SessionViewAdapter(List<SessionItem> sessionList, MessageSessionActivity activity) {
        this.sessionList = sessionList;
        this.mInflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    private ViewHolder initviewHolder(View v, SessionItem entity) {
        ViewHolder temp = new ViewHolder();
        temp.checkBox = (CheckBox) v.findViewById(R.id.cb_checkbox);
        temp.titleView = (TextView) v.findViewById(R.id.txt_title);
        temp.contentView = (TextView) v.findViewById(R.id.num_info);
        temp.nameView = (TextView) v.findViewById(R.id.name_info);
        temp.timeView = (TextView) v.findViewById(R.id.time_info);
        temp.unreadCountView = (TextView) v.findViewById(R.id.count_unread_info);
        temp.totalCountView = (TextView) v.findViewById(R.id.count_total_info);
        temp.failIcon = (TextView) v.findViewById(R.id.icon_fail);
        temp.contentLayout = (RelativeLayout) v.findViewById(R.id.content_layout);
        temp.divider = v.findViewById(R.id.divider);
        temp.arrow = (RightArrow) v.findViewById(R.id.arrow);
        temp.badgeView = (BadgeView) v.findViewById(R.id.revolve_icon);
        return temp;
    }

    /**
     * Fills title, time, counts, badge and names, and bolds the row when it has unread messages.
     */
    private void showSessionContent(SessionItem entity, ViewHolder holder) {
        StringBuilder title = new StringBuilder();
        if (entity.isDraft()) {
            title.append(this.activity.getString(R.string.label_draft));
        }
        // Length of the draft prefix: with a label of six characters the red span covers 0 to 6;
        // non-drafts give 0 and an empty span.
        int sign = title.length();
        title.append(entity.getContent());
        SpannableStringBuilder style = new SpannableStringBuilder(title);
        style.setSpan(new ForegroundColorSpan(Color.RED), 0, sign, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.titleView.setText(style);
        holder.timeView.setTextColor(Color.BLACK);
        holder.timeView.setText(entity.getTime());
        int unread = entity.getUnreadCount();
        holder.unreadCountView.setText(unread + "");
        if (unread > 0) {
            // The badge shows the unread count only when it is positive.
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setBadgeText(unread);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
        // With 3 unread of 10, the two views read "3" and "/10".
        holder.totalCountView.setText("/" + entity.getTotalCount());
        // The indexes below need at least two elements, with names[0] non-null.
        String[] names = entity.getNames();
        // Unread sessions show a single line: names[1] if outgoing or unnamed, otherwise names[0].
        // Read sessions always show names[1] and add names[0] only when it is non-empty.
        if (unread != 0) {
            if (entity.isOutgoing() || names[0].equals("")) {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(names[1]);
                holder.nameView.setVisibility(View.GONE);
            } else {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(names[0]);
                holder.contentView.setVisibility(View.GONE);
            }
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(names[1]);
            if (names[0].equals("")) {
                holder.nameView.setVisibility(View.GONE);
            } else {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(names[0]);
            }
        }
        if (unread != 0) {
            holder.setBold(true);
        } else {
            holder.setBold(false);
        }
    }

    private void showSessionDel(int position, SessionItem entity, ViewHolder holder) {
        // Edit mode 1 shows the checkbox and places the content left of it. Otherwise the anchor
        // is cleared with 0.
        if (entity.getEditMode() == 1) {
            holder.checkBox.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.cb_checkbox);
            // Clears any listener left from a previous binding so setChecked on a recycled row
            // fires no callback.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(entity.isChecked());
            return;
        }
        holder.checkBox.setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, 0);
    }

    private void showSessionFailMessage(SessionItem entity, ViewHolder holder) {
        if (entity.isFailed()) {
            holder.failIcon.setVisibility(View.VISIBLE);
        } else {
            holder.failIcon.setVisibility(View.GONE);
        }
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.sessionList.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.sessionList.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getViewTypeCount() {
        return 1;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Inflates with a null parent, then fetches the holder from the tag on reuse; the item is read
     * again after the branch so both paths bind the same entry.
     */
    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.list_session_item_new, null);
            holder = initviewHolder(convertView, this.sessionList.get(position));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SessionItem entry = this.sessionList.get(position);
        DebugLog.logDebug(TAG, "getView: " + entry.getUnreadCount());
        showSessionContent(entry, holder);
        showSessionDel(position, entry, holder);
        showSessionFailMessage(entry, holder);
        return convertView;
    }
}
