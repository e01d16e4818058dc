/*
 * Connects DeviceItemTypeFragment's annotated fields and click handler to views under a given
 * root, and undoes that in unbind. The constructor looks up four required views and stores them in
 * the fragment. It sends clicks on both rows to the fragment's onClick.
 */
package com.talletia.linkpro.ui.detail;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class DeviceItemTypeFragment_ViewBinding implements Unbinder {
    public DeviceItemTypeFragment target;

    public View layoutAutoView;
    public View layoutHighSpeedView;

    public DeviceItemTypeFragment_ViewBinding(final DeviceItemTypeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source. The text names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.layout_auto, "field 'mLayoutAuto' and method 'onClick'");
        target.mLayoutAuto = view;
        layoutAutoView = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_high_speed, "field 'mLayoutHighSpeed' and method 'onClick'");
        target.mLayoutHighSpeed = view;
        layoutHighSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mRadioAuto = Utils.findRequiredViewAsType(source, R.id.radio_auto, "field 'mRadioAuto'", RadioButton.class);
        target.mRadioHighSpeed = Utils.findRequiredViewAsType(source, R.id.radio_high_speed, "field 'mRadioHighSpeed'", RadioButton.class);
    }

    @Override
    public void unbind() {
        DeviceItemTypeFragment target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutAuto = null;
        target.mLayoutHighSpeed = null;
        target.mRadioAuto = null;
        target.mRadioHighSpeed = null;

        // The row views have their own fields so their listeners can still be removed after the
        // fragment's fields are nulled.
        layoutAutoView.setOnClickListener(null);
        layoutAutoView = null;
        layoutHighSpeedView.setOnClickListener(null);
        layoutHighSpeedView = null;
    }
}
