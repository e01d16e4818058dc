/*
 * Connects the seven view fields of a NetworkDiagnosticsActivity to views found under a root view,
 * and clears them again on unbind.
 */
package com.talletia.linkpro.networkdiagnose;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class NetworkDiagnosticsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind.
     */
    public NetworkDiagnosticsActivity target;

    /**
     * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is absent or
     * the view has another type, naming the field in the message.
     */
    public NetworkDiagnosticsActivity_ViewBinding(NetworkDiagnosticsActivity target, View source) {
        super();
        this.target = target;
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", LinearLayout.class);
        target.mNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mNum'", TextView.class);
        target.mLayoutState = Utils.findRequiredViewAsType(source, R.id.diagnosis_state_layout, "field 'mLayoutState'", RelativeLayout.class);
        target.mScroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'mScroller'", ScrollView.class);
        target.mLayoutNum = Utils.findRequiredViewAsType(source, R.id.layout_num, "field 'mLayoutNum'", LinearLayout.class);
        target.mLayoutDiagnosis = Utils.findRequiredViewAsType(source, R.id.layout_diagnosis, "field 'mLayoutDiagnosis'", LinearLayout.class);
        target.mDiagnosisState = Utils.findRequiredViewAsType(source, R.id.diagnosis_state, "field 'mDiagnosisState'", TextView.class);
    }

    /**
     * The target reference is dropped before the fields are nulled, so a second unbind finds null
     * and throws instead of clearing the fields twice.
     */
    @Override
    public void unbind() {
        NetworkDiagnosticsActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mList = null;
        target.mNum = null;
        target.mLayoutState = null;
        target.mScroller = null;
        target.mLayoutNum = null;
        target.mLayoutDiagnosis = null;
        target.mDiagnosisState = null;
    }
}
