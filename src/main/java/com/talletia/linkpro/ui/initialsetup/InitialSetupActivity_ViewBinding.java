/*
 * Binds the views of an InitialSetupActivity layout onto that activity's fields, then clears them
 * again. The constructor finds each view by resource id under the given root view and assigns it
 * to the matching field, casting it where a concrete type is needed. unbind then drops the stored
 * target and nulls every one of those fields. The binding must exist before the activity reads
 * those fields. unbind may run only once, because a second call finds the target already cleared
 * and throws.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

@SuppressWarnings ( "ALL" )
public class InitialSetupActivity_ViewBinding implements Unbinder {
    // Held only until unbind and null afterwards; that null is how a repeated unbind is detected.
    public InitialSetupActivity target;

    @UiThread
    public InitialSetupActivity_ViewBinding(InitialSetupActivity target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing under source, or the view is of another
        // class, the ButterKnife helper throws, and the quoted field name goes into the error
        // message.
        target.mFrameLayoutContent = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFrameLayoutContent'", FrameLayout.class);
        target.mStepLayout = Utils.findRequiredViewAsType(source, R.id.step_layout, "field 'mStepLayout'", RelativeLayout.class);
        target.mNetWorkSetTv = Utils.findRequiredViewAsType(source, R.id.network_set_text, "field 'mNetWorkSetTv'", TextView.class);
        target.mRouterSetTv = Utils.findRequiredViewAsType(source, R.id.router_set_text, "field 'mRouterSetTv'", TextView.class);
        target.mFinishSetTv = Utils.findRequiredViewAsType(source, R.id.finish_set_text, "field 'mFinishSetTv'", TextView.class);
        target.mNum1Imag = Utils.findRequiredViewAsType(source, R.id.num_one_imag, "field 'mNum1Imag'", ImageView.class);
        target.mNum2Imag = Utils.findRequiredViewAsType(source, R.id.num_two_imag, "field 'mNum2Imag'", ImageView.class);
        target.mNum3Imag = Utils.findRequiredViewAsType(source, R.id.num_three_imag, "field 'mNum3Imag'", ImageView.class);
        // These two are stored as plain View, so no class check is made beyond the view existing.
        target.mNum1View = Utils.findRequiredView(source, R.id.num_one_view, "field 'mNum1View'");
        target.mNum2View = Utils.findRequiredView(source, R.id.num_two_view, "field 'mNum2View'");
        target.mNumLayout = Utils.findRequiredViewAsType(source, R.id.num_layout, "field 'mNumLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InitialSetupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the reference first makes any later unbind call fail at the null check above.
        this.target = null;
        target.mFrameLayoutContent = null;
        target.mStepLayout = null;
        target.mNetWorkSetTv = null;
        target.mRouterSetTv = null;
        target.mFinishSetTv = null;
        target.mNum1Imag = null;
        target.mNum2Imag = null;
        target.mNum3Imag = null;
        target.mNum1View = null;
        target.mNum2View = null;
        target.mNumLayout = null;
    }
}
