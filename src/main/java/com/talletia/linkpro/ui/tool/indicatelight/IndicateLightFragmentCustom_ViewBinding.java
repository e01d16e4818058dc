/*
 * Connects IndicateLightFragmentCustom to its layout by finding each view by id in source, casting
 * it to the field's type and storing it in the fragment's field. The two style radio buttons are
 * also given click listeners that forward to target.onClick. unbind undoes this: it drops the
 * target, nulls every field it set and removes both click listeners. The description strings name
 * the field or method and appear in the error raised when a required view is missing or has the
 * wrong type.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class IndicateLightFragmentCustom_ViewBinding implements Unbinder {
    public IndicateLightFragmentCustom target;

    /**
     * Held only so unbind can remove the click listener from this view.
     */
    public View viewStyleBreathe;

    public View viewStyleBlink;

    public IndicateLightFragmentCustom_ViewBinding(final IndicateLightFragmentCustom target,
                                                   View source) {
        this.target = target;

        // Reused so one lookup serves both the field and its click listener.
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
        // Stored as a plain View, so no type cast is checked for this container.
        target.mRadioContainer = Utils.findRequiredView(source, R.id.radiogroup_container,
                "field 'mRadioContainer'");
        target.mStyleTips = Utils.findRequiredView(source, R.id.style_tips,
                "field 'mStyleTips'");
        target.mSwitchBodyLight = Utils.findRequiredViewAsType(source, R.id.switch_body_light,
                "field 'mSwitchBodyLight'", Switch.class);
        view = Utils.findRequiredView(source, R.id.rb_style_breathe,
                "field 'mRbStyleBreathe' and method 'onClick'");
        target.mRbStyleBreathe = Utils.castView(view,
                R.id.rb_style_breathe,
                "field 'mRbStyleBreathe'",
                RadioButton.class);
        viewStyleBreathe = view;
        // The debouncing listener filters rapid repeated clicks before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.rb_style_blink,
                "field 'mRbStyleBlink' and method 'onClick'");
        target.mRbStyleBlink = Utils.castView(view,
                R.id.rb_style_blink,
                "field 'mRbStyleBlink'",
                RadioButton.class);
        viewStyleBlink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        IndicateLightFragmentCustom target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled so that any later unbind call fails fast.
        this.target = null;

        target.mRbAlwaysOpen = null;
        target.mRbTimeing = null;
        target.mLlTiming = null;
        target.mRlStartTiming = null;
        target.mRlEndTiming = null;
        target.mTvEndTime = null;
        target.mTvStartTime = null;
        target.mRadioContainer = null;
        target.mStyleTips = null;
        target.mSwitchBodyLight = null;
        target.mRbStyleBreathe = null;
        target.mRbStyleBlink = null;

        // Removing the listener drops its reference to the fragment.
        viewStyleBreathe.setOnClickListener(null);
        viewStyleBreathe = null;
        viewStyleBlink.setOnClickListener(null);
        viewStyleBlink = null;
    }
}
