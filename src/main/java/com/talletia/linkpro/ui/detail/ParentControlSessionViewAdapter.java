/*
 * List adapter that shows parental control sessions, one row per session, with name, time, week
 * days and a check box. getView inflates a row only when no recycled view is given, stores a
 * ViewHolder in the view's tag and rebinds the contents on every call. The week string is turned
 * into localized day names, always ordered from Sunday to Saturday. The holder field keeps the
 * holder of the most recently bound row, and getHolder returns it.
 */
package com.talletia.linkpro.ui.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talletia.linkpro.R;

import java.util.List;

public class ParentControlSessionViewAdapter extends BaseAdapter {
    private static final String TAG = "ParentControlSessionViewAdapter";

    private FragmentActivity activity;

    private LayoutInflater mInflater;

    ViewHolder holder;

    private List<ParentControlSession> sessionList;

    public ParentControlSessionViewAdapter(List<ParentControlSession> sessionList, FragmentActivity activity) {
        this.sessionList = sessionList;
        this.mInflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    // Days are encoded as digits '0' (Sunday) to '6' (Saturday)
    private String getWeekInfo(CharSequence days) {
        String str = "";
        // The outer loop runs over days, so output follows calendar order whatever the input
        // order. For example "531" gives " Monday Wednesday Friday".
        for (int day = 0; day < 7; day++) {
            // A repeated digit repeats its day name, and characters other than '0' to '6' are
            // skipped.
            for (int i = 0; i < days.length(); i++) {
                if (days.charAt(i) == (char) (day + '0'))
                    switch (day + '0') {
                        case '0':
                            // Each name is prefixed with a space, so a non-empty result starts
                            // with one and an empty input gives "".
                            str = str + " " + this.activity.getString(R.string.week_str_sunday);
                            break;
                        case '1':
                            str = str + " " + this.activity.getString(R.string.week_str_monday);
                            break;
                        case '2':
                            str = str + " " + this.activity.getString(R.string.week_str_tuesday);
                            break;
                        case '3':
                            str = str + " " + this.activity.getString(R.string.week_str_wednesday);
                            break;
                        case '4':
                            str = str + " " + this.activity.getString(R.string.week_str_thursday);
                            break;
                        case '5':
                            str = str + " " + this.activity.getString(R.string.week_str_friday);
                            break;
                        case '6':
                            str = str + " " + this.activity.getString(R.string.week_str_saturday);
                            break;
                        default:
                            break;
                    }
            }
        }
        return str;
    }

    private ViewHolder initviewHolder(View view, ParentControlSession session) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.nameView = (TextView) view.findViewById(R.id.sessionName);
        viewHolder.timeView = (TextView) view.findViewById(R.id.time);
        viewHolder.weekView = (TextView) view.findViewById(R.id.week);
        viewHolder.checkBox = (CheckBox) view.findViewById(R.id.session_manager_del_checkbox);
        return viewHolder;
    }

    private void showSessionDel(int position, ParentControlSession session, ViewHolder viewHolder) {
        viewHolder.checkBox.setChecked(true);
    }

    @Override
    public int getCount() {
        return this.sessionList.size();
    }

    public ViewHolder getHolder() {
        return this.holder;
    }

    @Override
    public Object getItem(int position) {
        return this.sessionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so a row's id changes when rows before it are removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created only for new rows. Recycled rows reuse the holder stored in their
        // tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.item_parent_control_home_content, parent, false);
            this.holder = initviewHolder(convertView, this.sessionList.get(position));
            convertView.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) convertView.getTag();
        }
        // The row is rebound every time, so a recycled view never keeps another session's text or
        // check state.
        showSessionContent(this.sessionList.get(position), this.holder);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public void showSessionContent(ParentControlSession session, ViewHolder viewHolder) {
        viewHolder.nameView.setText(session.getName());
        viewHolder.timeView.setText(session.getTime());
        viewHolder.weekView.setText(getWeekInfo(session.getWeek()));
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        // The check box state is set from the session each time, so it reflects the list data and
        // not the recycled view.
        viewHolder.checkBox.setChecked(session.isChecked());
    }

    public class ViewHolder {
        public TextView nameView;

        public TextView timeView;

        public TextView weekView;

        public CheckBox checkBox;
    }
}
