/*
 * Shows PhonebookEntry contacts in a list, one row each with a name and a number, and reuses
 * recycled rows through a ViewHolder kept as the row's tag.
 */
package com.talletia.linkpro.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.linkpro.R;

import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial list with the caller's list, which is used by
     * reference.
     */
    private ArrayList<PhonebookEntry> _contactNumbers = new ArrayList<PhonebookEntry>();

    private LayoutInflater inflater;

    public ContactAdapter(ArrayList<PhonebookEntry> contactNumbers, Context context) {
        _contactNumbers = contactNumbers;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return _contactNumbers.size();
    }

    @Override
    public Object getItem(int position) {
        return _contactNumbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so a given contact's id changes if entries are inserted
        // or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When a recycled row supplies its tag, this new holder is discarded.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_item, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.T_name);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.T_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setTextData(holder, position);
        return convertView;
    }

    /**
     * With an empty name, the number goes into the name field and the number field is hidden, so
     * the row shows one line; for example, name "" with number 12345 shows only 12345.
     */
    private void setTextData(ViewHolder holder, int index) {
        String number = _contactNumbers.get(index).getNumber();
        String name = _contactNumbers.get(index).getName();
        if (name.isEmpty()) {
            holder.tvNumber.setVisibility(View.GONE);
            name = number;
        } else {
            holder.tvNumber.setVisibility(View.VISIBLE);
        }
        holder.tvNumber.setText(number);
        holder.tvName.setText(name);
    }

    public class ViewHolder {
        public TextView tvNumber;
        public TextView tvName;
    }

}
