/*
 * Holder for a letter heading row. The row's root view is the TextView itself, so it is cast
 * rather than looked up; any other root type throws ClassCastException.
 */
package com.talletia.linkpro.countrypick;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LetterHolder extends RecyclerView.ViewHolder {
    public final TextView letterView;

    public LetterHolder(View itemView) {
        super(itemView);
        letterView = (TextView) itemView;
    }
}
