/*
 * Connects LocalLoginActivity's view fields to the views in its layout, and routes the toggle's
 * check changes and the clicks on two views to the activity's handlers. The constructor looks up
 * each view by id under the given root and stores it on the target. It also keeps its own
 * references to the three views that get listeners, so unbind can detach them later. unbind undoes
 * all of this once: it nulls every view field, removes the listeners and clears the target, and a
 * second call throws. The root passed in must already hold the full layout, because a missing
 * required id makes the lookup throw.
 */
package com.talletia.linkpro.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class LocalLoginActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind; unbind treats null here as the sign that
     * the bindings were already cleared.
     */
    public LocalLoginActivity target;
    /**
     * Kept only so unbind can remove the check listener; the activity's own field for this view is
     * nulled separately.
     */
    public View toggleHidePasswordView;
    public View forgetPasswordView;
    public View confirmButtonView;

    /**
     * Fields are assigned one after another, so if a lookup throws partway, the earlier fields
     * stay set and the later ones stay null.
     */
    public LocalLoginActivity_ViewBinding(final LocalLoginActivity target, View view) {
        this.target = target;
        // Each required lookup throws if the id is absent under view. The AsType form also fails
        // when the found view is not of the given class, and the quoted text names the field in
        // that error.
        target.imgLogo = Utils.findRequiredViewAsType(view, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.mLoginTip = Utils.findRequiredViewAsType(view, R.id.tv_account_tip, "field 'mLoginTip'", TextView.class);
        target.mPswContainer = Utils.findRequiredView(view, R.id.et_psw_container, "field 'mPswContainer'");
        target.mdivider = Utils.findRequiredView(view, R.id.tv_et_bottom_divider1, "field 'mdivider'");
        target.mPrivacyPolicyContainer = Utils.findRequiredView(view, R.id.privacy_policy_container, "field 'mPrivacyPolicyContainer'");
        target.mNameContainer = Utils.findRequiredView(view, R.id.et_name_container, "field 'mNameContainer'");
        target.mNameDrivder = Utils.findRequiredView(view, R.id.tv_et_bottom_divider, "field 'mNameDrivder'");
        target.mEtUserName = Utils.findRequiredViewAsType(view, R.id.et_username, "field 'mEtUserName'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mEtPasswordReplace = Utils.findRequiredViewAsType(view, R.id.et_password_replace, "field 'mEtPasswordReplace'", EditText.class);
        // Looked up once as a plain View and then cast for the field; the same instance gets the
        // listener and is kept for unbind.
        View sourceToggle = Utils.findRequiredView(view, R.id.iv_hide_password, "field 'mToggleHidePassword' and method 'onCheckedChanged'");
        target.mToggleHidePassword = Utils.castView(sourceToggle, R.id.iv_hide_password, "field 'mToggleHidePassword'", ToggleButton.class);
        toggleHidePasswordView = sourceToggle;
        ((CompoundButton) sourceToggle).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Passes the button and its new checked state straight to the activity's handler.
                target.onCheckedChanged(button, isChecked);
            }
        });
        target.mTvPasswordError = Utils.findRequiredViewAsType(view, R.id.tv_password_error, "field 'mTvPasswordError'", TextView.class);
        View sourceForget = Utils.findRequiredView(view, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onClick'");
        target.mTvForgetPassword = Utils.castView(sourceForget, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
        forgetPasswordView = sourceForget;
        // The debouncing listener ignores clicks until the main thread runs its re-enable step
        // after the previous click, so a fast double tap calls onClick once.
        sourceForget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The confirm button shares onClick with the forget-password text, so the activity's
        // handler must tell them apart by the view it receives.
        View sourceConfirm = Utils.findRequiredView(view, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
        target.mBtConfirm = Utils.castView(sourceConfirm, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
        confirmButtonView = sourceConfirm;
        sourceConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTextViewPrivacyPolicy = Utils.findRequiredViewAsType(view, R.id.tv_privacy_policy, "field 'mTextViewPrivacyPolicy'", TextView.class);
        target.mCheckBoxRememberPsw = Utils.findRequiredViewAsType(view, R.id.cb_rememberpsw, "field 'mCheckBoxRememberPsw'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes any later unbind take the
        // throw path below.
        LocalLoginActivity localLoginActivity = this.target;
        if (localLoginActivity != null) {
            this.target = null;
            localLoginActivity.imgLogo = null;
            localLoginActivity.mLoginTip = null;
            localLoginActivity.mPswContainer = null;
            localLoginActivity.mdivider = null;
            localLoginActivity.mPrivacyPolicyContainer = null;
            localLoginActivity.mNameContainer = null;
            localLoginActivity.mNameDrivder = null;
            localLoginActivity.mEtUserName = null;
            localLoginActivity.mEtPassword = null;
            localLoginActivity.mEtPasswordReplace = null;
            localLoginActivity.mToggleHidePassword = null;
            localLoginActivity.mTvPasswordError = null;
            localLoginActivity.mTvForgetPassword = null;
            localLoginActivity.mBtConfirm = null;
            localLoginActivity.mTextViewPrivacyPolicy = null;
            localLoginActivity.mCheckBoxRememberPsw = null;
            ((CompoundButton) this.toggleHidePasswordView).setOnCheckedChangeListener(null);
            this.toggleHidePasswordView = null;
            // Listeners are cleared before the held references are dropped, so the views stop
            // calling into the activity after unbind.
            this.forgetPasswordView.setOnClickListener(null);
            this.forgetPasswordView = null;
            this.confirmButtonView.setOnClickListener(null);
            this.confirmButtonView = null;
            return;
        }
        // Reached only when target is already null, that is, on a repeated unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
