/*
 * Connects MeshLightReDetailFragment's view fields to the inflated layout by id and routes clicks
 * on two views to the fragment's onClick. The constructor fills seven fields, each required to
 * exist with the expected type. unbind clears those fields and both listeners, and may run only
 * once.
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

public class MeshLightReDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public MeshLightReDetailFragment target;

    /**
     * Kept so that unbind can remove the listeners set on these views.
     */
    public View alwaysOpenView;
    public View scheduleOffView;

    public MeshLightReDetailFragment_ViewBinding(final MeshLightReDetailFragment target, View source) {
        this.target = target;

        View view;
        // The fields are package-private in the fragment, which lets this class in the same
        // package assign them directly.
        target.mRadioButtonAlwaysOpen = Utils.findRequiredViewAsType(source, R.id.choice_open, "field 'mRadioButtonAlwaysOpen'", RadioButton.class);
        target.mRadioButtonScheduleOff = Utils.findRequiredViewAsType(source, R.id.choice_sched_off, "field 'mRadioButtonScheduleOff'", RadioButton.class);
        target.mLayoutTimeSet = Utils.findRequiredViewAsType(source, R.id.choice_layout_timeset, "field 'mLayoutTimeSet'", LinearLayout.class);
        target.mLayoutStartTime = Utils.findRequiredViewAsType(source, R.id.layout_start_time, "field 'mLayoutStartTime'", RelativeLayout.class);
        target.mLayoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'mLayoutEndTime'", RelativeLayout.class);
        target.mTextViewEndTime = Utils.findRequiredViewAsType(source, R.id.text_view_end_time, "field 'mTextViewEndTime'", TextView.class);
        target.mTextViewStartTime = Utils.findRequiredViewAsType(source, R.id.text_view_start_time, "field 'mTextViewStartTime'", TextView.class);
        // onClick only tests for this id; every other bound click, including R.id.rl_timing, is
        // handled as the schedule branch. Changing either id means changing onClick too.
        view = Utils.findRequiredView(source, R.id.rl_always_open, "method 'onClick'");
        alwaysOpenView = view;
        // The debouncing listener drops further clicks until the first has been handled, so a
        // quick double tap causes one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_timing, "method 'onClick'");
        scheduleOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        MeshLightReDetailFragment target = this.target;
        // Clearing target first makes any later unbind throw here rather than touch cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioButtonAlwaysOpen = null;
        target.mRadioButtonScheduleOff = null;
        target.mLayoutTimeSet = null;
        target.mLayoutStartTime = null;
        target.mLayoutEndTime = null;
        target.mTextViewEndTime = null;
        target.mTextViewStartTime = null;

        // Removing the listeners drops their reference to the fragment, so these views no longer
        // call onClick on it.
        alwaysOpenView.setOnClickListener(null);
        alwaysOpenView = null;
        scheduleOffView.setOnClickListener(null);
        scheduleOffView = null;
    }
}
