/*
 * Binds RouterPasswordFragmentDefault's annotated fields to views in its inflated layout and
 * routes view events to its handlers, following ButterKnife's Unbinder contract. The constructor
 * looks up each required view, stores it on the target, and keeps the four views that carry
 * listeners so unbind can detach them. unbind clears those fields and listeners and may run only
 * once; a second call throws.
 */
package com.talletia.linkpro.ui.router;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.widget.LoginPasswordStrengthIndicator;

public class RouterPasswordFragmentDefault_ViewBinding implements Unbinder {
    public RouterPasswordFragmentDefault target;

    /**
     * Views that were given listeners, kept so unbind can remove them; the skip button is held
     * only here because the target has no field for it.
     */
    public View viewNewPwdToggle;

    public View viewNewPwdConfirmToggle;

    public View viewNext;

    public View viewSkip;

    public RouterPasswordFragmentDefault_ViewBinding(final RouterPasswordFragmentDefault target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted description names the field in that error.
        target.mEditTextNewPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEditTextNewPwd'", EditText.class);
        target.mEditTextNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_re_password, "field 'mEditTextNewPwdConfirm'", EditText.class);
        // The toggle is fetched as a plain view first, so the same reference can be cast into the
        // field and given a checked-change listener that forwards to onCheckedChanged.
        view = Utils.findRequiredView(source, R.id.tb_password, "field 'mToggleButtonNewPwd' and method 'onCheckedChanged'");
        target.mToggleButtonNewPwd = Utils.castView(view, R.id.tb_password, "field 'mToggleButtonNewPwd'", ToggleButton.class);
        viewNewPwdToggle = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_re_password, "field 'mToggleButtonNewPwdConfirm' and method 'onCheckedChanged'");
        target.mToggleButtonNewPwdConfirm = Utils.castView(view, R.id.tb_re_password, "field 'mToggleButtonNewPwdConfirm'", ToggleButton.class);
        viewNewPwdConfirmToggle = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        target.mTextViewNewPwdCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'mTextViewNewPwdCheckResult'", TextView.class);
        target.mTextViewConfirmNewPwdCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_sec_check_result, "field 'mTextViewConfirmNewPwdCheckResult'", TextView.class);
        target.mPwdStrengthIndicator = Utils.findRequiredViewAsType(source, R.id.pwd_strength_indicator, "field 'mPwdStrengthIndicator'", LoginPasswordStrengthIndicator.class);
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onClick'");
        target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
        viewNext = view;
        // DebouncingOnClickListener ignores further clicks until the current one's re-enable has
        // been posted to the main thread, so a quick double tap on Next reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The skip button has no field on the target; only its click listener is bound, and it
        // shares onClick with Next.
        view = Utils.findRequiredView(source, R.id.bt_skip, "method 'onClick'");
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        RouterPasswordFragmentDefault target = this.target;
        // target is cleared just below, so a second unbind fails here instead of touching fields
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextNewPwd = null;
        target.mEditTextNewPwdConfirm = null;
        target.mToggleButtonNewPwd = null;
        target.mToggleButtonNewPwdConfirm = null;
        target.mTextViewNewPwdCheckResult = null;
        target.mTextViewConfirmNewPwdCheckResult = null;
        target.mPwdStrengthIndicator = null;
        target.mBtNext = null;

        ((CompoundButton) viewNewPwdToggle).setOnCheckedChangeListener(null);
        viewNewPwdToggle = null;
        ((CompoundButton) viewNewPwdConfirmToggle).setOnCheckedChangeListener(null);
        viewNewPwdConfirmToggle = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;

    }
}
