/*
 * Connects CommunicationModeFragment to its inflated view: both radio buttons are looked up, cast
 * into the fragment's fields and wired to onRadionClick, and the two mode layout containers are
 * wired to onClick. Every listener is a DebouncingOnClickListener, so a click arriving while an
 * earlier one is still being handled is dropped before reaching the fragment. The looked-up views
 * are kept in fields so unbind can detach their listeners; unbind also nulls the fragment's fields
 * and throws IllegalStateException on a second call.
 */
package com.talletia.linkpro.ui.tool.mobile;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talletia.linkpro.R;

public class CommunicationModeFragment_ViewBinding implements Unbinder {
    public CommunicationModeFragment target;
    public View hsView;
    public View hsPlusView;
    public View firstClickTarget;
    public View secondClickTarget;

    public CommunicationModeFragment_ViewBinding(final CommunicationModeFragment target, View source) {
        this.target = target;

        // One lookup serves both the field and the click method, so an absent id fails once with a
        // message naming both.
        hsView = Utils.findRequiredView(source, R.id.radioButton_mode_hs, "field 'mRadioAutoModeHs' and method 'onRadionClick'");
        target.mRadioAutoModeHs = Utils.castView(hsView, R.id.radioButton_mode_hs, "field 'mRadioAutoModeHs'", RadioButton.class);
        hsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // castParam checks that the clicked view is a CompoundButton before onRadionClick
                // is called; a RadioButton satisfies this.
                target.onRadionClick(Utils.castParam(clickedView, "doClick", 0, "onRadionClick", 0, CompoundButton.class));
            }
        });

        hsPlusView = Utils.findRequiredView(source, R.id.radioButton_mode_hs_plus, "field 'mRadioAutoModeHsPlus' and method 'onRadionClick'");
        target.mRadioAutoModeHsPlus = Utils.castView(hsPlusView, R.id.radioButton_mode_hs_plus, "field 'mRadioAutoModeHsPlus'", RadioButton.class);
        hsPlusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRadionClick(Utils.castParam(clickedView, "doClick", 0, "onRadionClick", 0, CompoundButton.class));
            }
        });

        // These containers are not stored on the fragment; they are kept here only so unbind can
        // remove their listeners.
        firstClickTarget = Utils.findRequiredView(source, R.id.auto_mode_hs_layout, "method 'onClick'");
        firstClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickTarget) {
                target.onClick(clickTarget);
            }
        });
        secondClickTarget = Utils.findRequiredView(source, R.id.auto_mode_hs_plus_layout, "method 'onClick'");
        secondClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickTarget) {
                target.onClick(clickTarget);
            }
        });
    }

    @Override
    public void unbind() {
        CommunicationModeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any repeated unbind fail at the check above before
        // touching the views.
        this.target = null;

        target.mRadioAutoModeHs = null;
        target.mRadioAutoModeHsPlus = null;

        hsView.setOnClickListener(null);
        hsView = null;
        hsPlusView.setOnClickListener(null);
        hsPlusView = null;
        firstClickTarget.setOnClickListener(null);
        firstClickTarget = null;
        secondClickTarget.setOnClickListener(null);
        secondClickTarget = null;

    }
}
