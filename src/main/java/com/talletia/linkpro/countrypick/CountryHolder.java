/*
 * Row holder for a country in the picker list. It looks up the name and code text views once, when
 * the holder is created, so binding only sets text. The row layout must contain tv_name and
 * tv_code.
 */
package com.talletia.linkpro.countrypick;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.R;

public class CountryHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView codeView;

    public CountryHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_name);
        codeView = itemView.findViewById(R.id.tv_code);
    }
}
