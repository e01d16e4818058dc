/*
 * Binds UserGuideFragment's views in the ButterKnife style: the constructor assigns mRecyclerView
 * from guide_view and routes clicks on btn_forward to the fragment's onClick, and unbind undoes
 * both. The Utils.findRequired calls throw an exception naming the field or method if the view is
 * absent.
 */
package com.talletia.linkpro.ui.userguide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class UserGuideFragment_ViewBinding implements Unbinder {
    public UserGuideFragment target;

    public View clickView;

    public UserGuideFragment_ViewBinding(UserGuideFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.guide_view, "field 'mRecyclerView'", RecyclerView.class);
        clickView = Utils.findRequiredView(source, R.id.btn_forward, "method 'onClick'");
        // The debouncing listener drops rapid repeated clicks, so a double tap opens the feedback
        // screen once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        UserGuideFragment target = this.target;
        // unbind can run only once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;

        // Removing the listener stops the view from holding a route back to the fragment.
        clickView.setOnClickListener(null);
        clickView = null;

    }
}
