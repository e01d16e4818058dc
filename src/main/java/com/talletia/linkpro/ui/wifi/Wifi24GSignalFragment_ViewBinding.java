/*
 * Injects four views of Wifi24GSignalFragment by id from the root view and clears them again on
 * unbind. Each lookup goes through the findRequired helpers, and unbind may run only once per
 * binding.
 */
package com.talletia.linkpro.ui.wifi;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class Wifi24GSignalFragment_ViewBinding implements Unbinder {
    public Wifi24GSignalFragment fragment;

    /**
     * Each lookup names the target field so a missing view can be reported against it.
     */
    public Wifi24GSignalFragment_ViewBinding(Wifi24GSignalFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mOneKeyOptimize = Utils.findRequiredViewAsType(source, R.id.one_key_optimize,
                "field 'mOneKeyOptimize'", TextView.class);
        fragment.mRecyclerViewLimit = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'mRecyclerViewLimit'", RecyclerView.class);
        fragment.mSearchingText = Utils.findRequiredViewAsType(source, R.id.searching_text,
                "field 'mSearchingText'", TextView.class);
        fragment.mRefreshing = Utils.findRequiredView(source, R.id.refreshing,
                "field 'mRefreshing'");
    }

    @Override
    public void unbind() {
        Wifi24GSignalFragment fragment = this.fragment;
        // A cleared fragment reference marks a second unbind, which throws instead of silently
        // passing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.mOneKeyOptimize = null;
            fragment.mRecyclerViewLimit = null;
            fragment.mSearchingText = null;
            fragment.mRefreshing = null;
        }
    }
}
