/*
 * Binds the views of ParentControlLimitFragment and wires its click handlers using ButterKnife's
 * helper calls. The constructor looks up the start-time and end-time labels, the repeat-days
 * layout and the delete button, and stores them on the target fragment. It also attaches
 * debouncing click listeners to the delete button and to both time rows. unbind reverses this by
 * clearing the fragment's fields and detaching the listeners. It may run only once per binding.
 */
package com.talletia.linkpro.ui.detail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class ParentControlLimitFragment_ViewBinding implements Unbinder {
    public ParentControlLimitFragment target;

    /**
     * Kept so unbind can detach the listener from the same view it was attached to.
     */
    public View deleteLimiteView;

    public View startTimeView;

    public View endTimeView;

    public ParentControlLimitFragment_ViewBinding(final ParentControlLimitFragment target, View source) {
        this.target = target;

        View view;
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mLayoutRepeatDays = Utils.findRequiredViewAsType(source, R.id.layout_repeat_days, "field 'mLayoutRepeatDays'", LinearLayout.class);
        // The delete button is looked up as a plain View first because it serves as both a field
        // and a click source; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.buttonDeleteLimite, "field 'mButtonDeleteLimite' and method 'onClick'");
        target.mButtonDeleteLimite = Utils.castView(view, R.id.buttonDeleteLimite, "field 'mButtonDeleteLimite'", Button.class);
        deleteLimiteView = view;
        // Debouncing listeners drop a click that arrives before the previous one has been handled,
        // so a double tap does not fire twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The time rows are click targets only; no fragment field receives them.
        view = Utils.findRequiredView(source, R.id.layout_start_time, "method 'onClickStartTime'");
        this.startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStartTime(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_end_time, "method 'onClickEndTime'");
        this.endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEndTime(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and then nulled, so a second call sees null and throws
        // instead of clearing again.
        ParentControlLimitFragment parentControlLimitFragment = this.target;
        if (parentControlLimitFragment != null) {
            this.target = null;
            parentControlLimitFragment.mTvStartTime = null;
            parentControlLimitFragment.mTvEndTime = null;
            parentControlLimitFragment.mLayoutRepeatDays = null;
            parentControlLimitFragment.mButtonDeleteLimite = null;
            // Removing the listeners drops their references to the fragment, so the views no
            // longer hold it after unbinding.
            this.deleteLimiteView.setOnClickListener(null);
            this.deleteLimiteView = null;
            this.startTimeView.setOnClickListener(null);
            this.startTimeView = null;
            this.endTimeView.setOnClickListener(null);
            this.endTimeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
