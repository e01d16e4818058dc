/*
 * Binds the fragment's one change-IP text view by id and nulls it on unbind; the lookup throws if
 * the view is missing or is not a TextView.
 */
package com.talletia.linkpro.ui.userguide;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class ManagerOutDeviceFragment_ViewBinding implements Unbinder {
    public ManagerOutDeviceFragment target;

    public ManagerOutDeviceFragment_ViewBinding(ManagerOutDeviceFragment target, View source) {
        this.target = target;

        target.mChangeIpTv = Utils.findRequiredViewAsType(source, R.id.change_ip_tv, "field 'mChangeIpTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ManagerOutDeviceFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChangeIpTv = null;
    }
}
