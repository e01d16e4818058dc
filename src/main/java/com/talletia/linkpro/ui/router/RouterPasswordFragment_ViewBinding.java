/*
 * Binds the views of RouterPasswordFragment's layout to its fields and forwards their events,
 * following ButterKnife's Unbinder contract. The layout must supply old, new and confirm password
 * fields with show/hide toggles, three FrameLayouts, check-result labels, a strength indicator,
 * dividers, name-related views and a submit button. The three toggles forward checked changes to
 * the target's onCheckedChanged, and the submit button forwards debounced clicks to onClick. Those
 * four views are kept so unbind can detach their listeners, and unbind nulls every bound field and
 * may run only once.
 */
package com.talletia.linkpro.ui.router;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.widget.LoginPasswordStrengthIndicator;

public class RouterPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  public RouterPasswordFragment target;

  /**
   * The four views that carry listeners, kept so unbind can remove them.
   */
  public View viewOldPwdToggle;

  public View viewNewPwdToggle;

  public View viewNewPwdConfirmToggle;

  public View viewSubmit;

  public RouterPasswordFragment_ViewBinding(final RouterPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws with the quoted field description if the id is
    // missing from the layout or the view has another type, so the layout must contain every id
    // used below.
    target.mEditTextOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEditTextOldPwd'", EditText.class);
    target.mEditTextNewPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEditTextNewPwd'", EditText.class);
    target.mEditTextNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_re_password, "field 'mEditTextNewPwdConfirm'", EditText.class);
    // The old-password toggle is fetched as a plain view, cast into its field and given a
    // listener. All three toggles call the same target method and pass the button that changed.
    view = Utils.findRequiredView(source, R.id.tb_old_password, "field 'mToggleButtonOldPwd' and method 'onCheckedChanged'");
    target.mToggleButtonOldPwd = Utils.castView(view, R.id.tb_old_password, "field 'mToggleButtonOldPwd'", ToggleButton.class);
    viewOldPwdToggle = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // These three FrameLayouts are only stored on the target; no listener is attached to them.
    target.mFLToggleButtonOldPwd = Utils.findRequiredViewAsType(source, R.id.fl_tb_old_password, "field 'mFLToggleButtonOldPwd'", FrameLayout.class);
    target.mFLToggleButtonNewPwd = Utils.findRequiredViewAsType(source, R.id.fl_tb_new_password, "field 'mFLToggleButtonNewPwd'", FrameLayout.class);
    target.mFLToggleButtonNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.fl_tb_re_new_password, "field 'mFLToggleButtonNewPwdConfirm'", FrameLayout.class);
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
    target.mTextViewOldPwdCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_old_check_result, "field 'mTextViewOldPwdCheckResult'", TextView.class);
    target.mPwdStrengthIndicator = Utils.findRequiredViewAsType(source, R.id.pwd_strength_indicator, "field 'mPwdStrengthIndicator'", LoginPasswordStrengthIndicator.class);
    // Dividers and name views use findRequiredView, which checks presence but not type, because
    // these fields take a plain View.
    target.mOldPwdDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'mOldPwdDivider'");
    target.mNewPwdDivider = Utils.findRequiredView(source, R.id.middle_divider, "field 'mNewPwdDivider'");
    target.mNewPwdConfirmDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'mNewPwdConfirmDivider'");
    target.mNewName = Utils.findRequiredView(source, R.id.ll_new_name, "field 'mNewName'");
    target.mTextViewNewName = Utils.findRequiredViewAsType(source, R.id.tv_check_result_name, "field 'mTextViewNewName'", TextView.class);
    target.mNewNameDriver = Utils.findRequiredView(source, R.id.middle_divider_name, "field 'mNewNameDriver'");
    target.mEditTextNewName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEditTextNewName'", EditText.class);
    // The submit button has no field on the target; only its click listener is bound, forwarding
    // to onClick.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClick'");
    viewSubmit = view;
    // DebouncingOnClickListener ignores further clicks until the current one's re-enable runs on
    // the main thread, which limits repeated submits from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {

      public void doClick(View v) {
        target.onClick(v);
      }
    });

  }

  @Override
  public void unbind() {
    RouterPasswordFragment target = this.target;
    // target is set to null just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout that is being torn
    // down, while the fragment object may live on.
    target.mEditTextOldPwd = null;
    target.mEditTextNewPwd = null;
    target.mEditTextNewPwdConfirm = null;
    target.mToggleButtonOldPwd = null;
    target.mFLToggleButtonOldPwd = null;
    target.mFLToggleButtonNewPwd = null;
    target.mFLToggleButtonNewPwdConfirm = null;
    target.mToggleButtonNewPwd = null;
    target.mToggleButtonNewPwdConfirm = null;
    target.mTextViewNewPwdCheckResult = null;
    target.mTextViewConfirmNewPwdCheckResult = null;
    target.mTextViewOldPwdCheckResult = null;
    target.mPwdStrengthIndicator = null;
    target.mOldPwdDivider = null;
    target.mNewPwdDivider = null;
    target.mNewPwdConfirmDivider = null;
    target.mNewName = null;
    target.mTextViewNewName = null;
    target.mNewNameDriver = null;
    target.mEditTextNewName = null;

    ((CompoundButton) viewOldPwdToggle).setOnCheckedChangeListener(null);
    viewOldPwdToggle = null;
    ((CompoundButton) viewNewPwdToggle).setOnCheckedChangeListener(null);
    viewNewPwdToggle = null;
    ((CompoundButton) viewNewPwdConfirmToggle).setOnCheckedChangeListener(null);
    viewNewPwdConfirmToggle = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

  }
}
