/*
 * Connects the fragment's three view fields to views found by id in the inflated layout, and
 * forwards clicks on the unlock button to the fragment's onClick through Butter Knife's debouncing
 * listener; unbind undoes both.
 */
package com.talletia.linkpro.ui.tool.sim;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class SimUnlockPinFragment_ViewBinding implements Unbinder {
    public SimUnlockPinFragment target;
    public View buttonView;

    public SimUnlockPinFragment_ViewBinding(SimUnlockPinFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_sim_unlock, "field 'mBtSimUnlock' and method 'onClick'");
        target.mBtSimUnlock = Utils.castView(view, R.id.bt_sim_unlock, "field 'mBtSimUnlock'", Button.class);
        buttonView = view;
        // DebouncingOnClickListener filters rapid repeated taps before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSimCardLocked = Utils.findRequiredViewAsType(source, R.id.sim_card_locked, "field 'mSimCardLocked'", ImageView.class);
        target.mTextSimLock = Utils.findRequiredViewAsType(source, R.id.text_sim_lock, "field 'mTextSimLock'", TextView.class);
    }

    @Override
    public void unbind() {
        SimUnlockPinFragment target = this.target;
        // A second unbind throws because target is cleared on the first; removing the listener
        // afterwards relies on buttonView still being set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtSimUnlock = null;
        target.mSimCardLocked = null;
        target.mTextSimLock = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
