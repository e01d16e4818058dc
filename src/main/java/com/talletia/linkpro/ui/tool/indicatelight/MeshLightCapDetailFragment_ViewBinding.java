/*
 * Connects MeshLightCapDetailFragment's seven @BindView fields to the inflated layout by id. It
 * also wires the always-open and schedule-off rows to the fragment's onClick. The constructor
 * needs the inflated root view, and each lookup throws if its id is missing or has the wrong type.
 * The two rows are kept in fields so unbind can remove their listeners. unbind may run only once:
 * it nulls the fragment's view fields and this object's row references. After that, the fragment
 * must not use its view fields.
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

public class MeshLightCapDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null as the mark that bindings were already cleared.
     */
    public MeshLightCapDetailFragment target;

    /**
     * Kept only so unbind can detach the click listener and drop the reference.
     */
    public View scheduleOffView;

    public View alwaysOpenView;

    /**
     * target is final so the anonymous click listeners can call back into the fragment.
     */
    public MeshLightCapDetailFragment_ViewBinding(final MeshLightCapDetailFragment target, View source) {
        this.target = target;

        target.mRadioButtonAlwaysOpen = Utils.findRequiredViewAsType(source, R.id.management_light_radio_button_open, "field 'mRadioButtonAlwaysOpen'", RadioButton.class);
        target.mRadioButtonScheduleOff = Utils.findRequiredViewAsType(source, R.id.management_light_radio_button_close, "field 'mRadioButtonScheduleOff'", RadioButton.class);
        target.mLayoutTimeSet = Utils.findRequiredViewAsType(source, R.id.management_mesh_light_set_time, "field 'mLayoutTimeSet'", LinearLayout.class);
        target.mLayoutStartTime = Utils.findRequiredViewAsType(source, R.id.management_mesh_light_start_relative_layout, "field 'mLayoutStartTime'", RelativeLayout.class);
        target.mLayoutEndTime = Utils.findRequiredViewAsType(source, R.id.management_mesh_light_end_relative_layout, "field 'mLayoutEndTime'", RelativeLayout.class);
        target.mTextViewEndTime = Utils.findRequiredViewAsType(source, R.id.management_mesh_light_end_time, "field 'mTextViewEndTime'", TextView.class);
        target.mTextViewStartTime = Utils.findRequiredViewAsType(source, R.id.management_mesh_light_start_time, "field 'mTextViewStartTime'", TextView.class);
        // The quoted method name only appears in the exception message when the row cannot be
        // found.
        alwaysOpenView = Utils.findRequiredView(source, R.id.management_light_always_open_relative_layout, "method 'onClick'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap triggers one
        // save rather than two.
        alwaysOpenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Both rows call the same onClick, which tells them apart by view id.
        scheduleOffView = Utils.findRequiredView(source, R.id.management_light_schedule_off_relative_layout, "method 'onClick'");
        scheduleOffView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MeshLightCapDetailFragment target = this.target;
        // A second unbind fails fast instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioButtonAlwaysOpen = null;
        target.mRadioButtonScheduleOff = null;
        target.mLayoutTimeSet = null;
        target.mLayoutStartTime = null;
        target.mLayoutEndTime = null;
        target.mTextViewEndTime = null;
        target.mTextViewStartTime = null;

        // Removing the listeners means the rows no longer hold listener objects that reference the
        // fragment.
        alwaysOpenView.setOnClickListener(null);
        alwaysOpenView = null;
        scheduleOffView.setOnClickListener(null);
        scheduleOffView = null;
    }
}
