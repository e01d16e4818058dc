/*
 * Connects IndicateLightFragment to its layout: seven views are looked up by id, cast and stored
 * in its fields. The rows rl_always_open and rl_timing get no field; each only gets a debouncing
 * click listener that forwards to target.onClick. unbind nulls the fields, removes both listeners
 * and throws if it is called twice.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class IndicateLightFragment_ViewBinding implements Unbinder {
    public IndicateLightFragment target;

    /**
     * Holds the rl_always_open row so unbind can detach its listener.
     */
    public View firstClickView;

    /**
     * Holds the rl_timing row for the same purpose.
     */
    public View secondClickView;

    public IndicateLightFragment_ViewBinding(final IndicateLightFragment target, View source) {
        this.target = target;

        View view;
        target.mRbAlwaysOpen = Utils.findRequiredViewAsType(source, R.id.rb_always_open,
                "field 'mRbAlwaysOpen'", RadioButton.class);
        target.mRbTimeing = Utils.findRequiredViewAsType(source, R.id.rb_timeing,
                "field 'mRbTimeing'", RadioButton.class);
        target.mLlTiming = Utils.findRequiredViewAsType(source, R.id.ll_timing,
                "field 'mLlTiming'", LinearLayout.class);
        target.mRlStartTiming = Utils.findRequiredViewAsType(source, R.id.rl_start_timing,
                "field 'mRlStartTiming'", RelativeLayout.class);
        target.mRlEndTiming = Utils.findRequiredViewAsType(source, R.id.rl_end_timing,
                "field 'mRlEndTiming'", RelativeLayout.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time,
                "field 'mTvEndTime'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time,
                "field 'mTvStartTime'", TextView.class);
        // The description names only the method, because this row is bound for clicks and has no
        // field.
        view = Utils.findRequiredView(source, R.id.rl_always_open,
                "method 'onClick'");
        firstClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_timing,
                "method 'onClick'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        IndicateLightFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind finds null and throws.
        this.target = null;

        target.mRbAlwaysOpen = null;
        target.mRbTimeing = null;
        target.mLlTiming = null;
        target.mRlStartTiming = null;
        target.mRlEndTiming = null;
        target.mTvEndTime = null;
        target.mTvStartTime = null;

        // Removing the listeners drops their references to the fragment.
        firstClickView.setOnClickListener(null);
        firstClickView  = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
    }
}
