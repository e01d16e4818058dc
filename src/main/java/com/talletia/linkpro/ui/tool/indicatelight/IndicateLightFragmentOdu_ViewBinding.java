/*
 * Finds the three views of IndicateLightFragmentOdu by id and stores them in its fields; unbind
 * nulls those fields and throws IllegalStateException if it is called a second time.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class IndicateLightFragmentOdu_ViewBinding implements Unbinder {

    public IndicateLightFragmentOdu target;

    public IndicateLightFragmentOdu_ViewBinding(IndicateLightFragmentOdu target, View source) {
        this.target = target;

        target.mRbAlwaysOpen = Utils.findRequiredViewAsType(source, R.id.rb_always_open,
                "field 'mRbAlwaysOpen'", RadioButton.class);
        target.mRbTimeing = Utils.findRequiredViewAsType(source, R.id.rb_timeing,
                "field 'mRbTimeing'", RadioButton.class);
        target.mLlTiming = Utils.findRequiredViewAsType(source, R.id.ll_timing,
                "field 'mLlTiming'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IndicateLightFragmentOdu target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled so that a repeated unbind fails fast.
        this.target = null;

        target.mRbAlwaysOpen = null;
        target.mRbTimeing = null;
        target.mLlTiming = null;
    }
}
