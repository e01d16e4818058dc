/*
 * Assigns the three hint layouts and the jump button of an InitialSetupFragment view to that
 * fragment's fields, and clears them again in unbind.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

@SuppressWarnings ( "ALL" )
public class InitialSetupFragment_ViewBinding implements Unbinder {
    public InitialSetupFragment target;

    @UiThread
    public InitialSetupFragment_ViewBinding(InitialSetupFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another class throws, naming the
        // field in the message.
        target.mLinearLayoutNoSim = Utils.findRequiredViewAsType(source, R.id.linear_layout_no_sim, "field 'mLinearLayoutNoSim'", LinearLayout.class);
        target.mLinearLayoutNoWan = Utils.findRequiredViewAsType(source, R.id.linear_layout_no_wan, "field 'mLinearLayoutNoWan'", LinearLayout.class);
        target.mLinearLayoutNoWanSim = Utils.findRequiredViewAsType(source, R.id.linear_layout_no_wan_sim, "field 'mLinearLayoutNoWanSim'", LinearLayout.class);
        target.mButtonJump = Utils.findRequiredViewAsType(source, R.id.button_jump, "field 'mButtonJump'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InitialSetupFragment target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the target first makes any later unbind fail at the check above; the four
        // fields are then nulled.
        this.target = null;
        target.mLinearLayoutNoSim = null;
        target.mLinearLayoutNoWan = null;
        target.mLinearLayoutNoWanSim = null;
        target.mButtonJump = null;
    }
}
