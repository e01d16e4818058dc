/*
 * Binds the port-out text and the network mode spinner of a LanPortOutFragment layout onto its
 * fields, and nulls them in unbind.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

@SuppressWarnings ( "ALL" )
public class LanPortOutFragment_ViewBinding implements Unbinder {
    public LanPortOutFragment target;

    @UiThread
    public LanPortOutFragment_ViewBinding(LanPortOutFragment target, View source) {
        this.target = target;

        // Required lookups: a missing id or a view of another class throws, with the field name in
        // the message.
        target.mPortOutText = Utils.findRequiredViewAsType(source, R.id.edit_text_port_out, "field 'mPortOutText'", TextView.class);
        target.mSpinnerNetWorkMode = Utils.findRequiredViewAsType(source, R.id.spinner_net_work_mode, "field 'mSpinnerNetWorkMode'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LanPortOutFragment target = this.target;
        // A second unbind call throws, because the first call cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mPortOutText = null;
        target.mSpinnerNetWorkMode = null;
    }
}
