/*
 * Binds AboutActivity's three view fields from a source view and clears them again on unbind,
 * following the ButterKnife Unbinder contract.
 */
package com.talletia.linkpro.ui.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class AboutActivity_ViewBinding implements Unbinder {

    public AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted field description when the id is missing from the
        // source view.
        target.mViewContactUs = Utils.findRequiredView(source, R.id.contact_us, "field 'mViewContactUs'");
        target.mViewAppIntroduct = Utils.findRequiredView(source, R.id.app_introduction, "field 'mViewAppIntroduct'");
        target.mTVRecordNumber = Utils.findRequiredViewAsType(source, R.id.record_number, "field 'mTVRecordNumber'", TextView
            .class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewContactUs = null;
        target.mViewAppIntroduct = null;
        target.mTVRecordNumber = null;
    }
}
