/*
 * RecyclerView adapter that shows one row per country, with its name and its code prefixed by "+".
 * It can force every row to a fixed height, and it passes the country of a tapped row to the
 * listener.
 */
package com.talletia.linkpro.countrypick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.R;

import java.util.ArrayList;

public class Adapter extends RecyclerView.Adapter<CountryHolder> {
    public final LayoutInflater inflater;
    public final Context context;
    public ArrayList<CountryInfo> items = new ArrayList<>();
    public OnCountryPickListener listener = null;
    /**
     * -1 keeps the height from the item layout; any other value replaces the height of every row
     * as it is bound.
     */
    public int itemHeight = -1;

    public Adapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CountryHolder holder, int position) {

        CountryInfo country = items.get(position);

        holder.nameView.setText(country.name);
        holder.codeView.setText("+" + country.code);

        if (itemHeight != -1) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.height = itemHeight;
            holder.itemView.setLayoutParams(lp);
        }

        // A new click listener is made on each bind and captures this row's country. It reads the
        // listener field at click time, so a later setListener still applies, and a null listener
        // ignores taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCountryPicked(country);
                }
            }
        });

    }

    @NonNull
    @Override
    public CountryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CountryHolder(inflater.inflate(R.layout.cp_item_country, parent, false));
    }

    public void setListener(OnCountryPickListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<CountryInfo> items) {
        // Keeps the caller's list itself, not a copy, so a caller that edits that list and calls
        // notifyDataSetChanged sees the change without calling setItems again.
        this.items = items;
        this.notifyDataSetChanged();
    }
}
