/*
 * Binds the views of a local login screen to fields of its activity and routes one toggle and two
 * clickable views to the activity's handlers. The constructor looks up each view by id in the
 * source view and assigns it to the target, and Butterknife's required lookups throw if an id is
 * absent or has the wrong type. The three views given listeners are also kept in fields here so
 * unbind can detach them. unbind clears every binding and can succeed only once per instance.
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

public class LocalLoginActivityOdu_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  public LocalLoginActivityOdu target;

  /**
   * Kept only so unbind can remove the checked-change listener; the two fields below serve the
   * same purpose for click listeners.
   */
  public View viewToggleHidePassword;

  public View viewForgetPassword;

  public View viewConfirm;

  public LocalLoginActivityOdu_ViewBinding(final LocalLoginActivityOdu target, View source) {
    this.target = target;

    View view;
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.mLoginTip = Utils.findRequiredViewAsType(source, R.id.login_userlogin_tip, "field 'mLoginTip'", TextView.class);
    target.mPswContainer = Utils.findRequiredView(source, R.id.pwd_container, "field 'mPswContainer'");
    target.mdivider = Utils.findRequiredView(source, R.id.divider, "field 'mdivider'");
    target.mPrivacyPolicyContainer = Utils.findRequiredView(source, R.id.login_userlogin_nginxtip_linearlayout, "field 'mPrivacyPolicyContainer'");
    target.mNameContainer = Utils.findRequiredView(source, R.id.name_login_container, "field 'mNameContainer'");
    target.mNameDrivder = Utils.findRequiredView(source, R.id.name_login_drivder, "field 'mNameDrivder'");
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordReplace = Utils.findRequiredViewAsType(source, R.id.et_psw_replace, "field 'mEtPasswordReplace'", EditText.class);
    // The message names both the field and the handler, so a missing view reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.toggle_hide_password, "field 'mToggleHidePassword' and method 'onCheckedChanged'");
    // castView checks that the found view is a ToggleButton before it is stored in the typed
    // field.
    target.mToggleHidePassword = Utils.castView(view, R.id.toggle_hide_password, "field 'mToggleHidePassword'", ToggleButton.class);
    viewToggleHidePassword = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Forwards the button and its new checked state on every change.
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    target.mTvPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_password_error, "field 'mTvPasswordError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onClick'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    viewForgetPassword = view;
    // The debouncing listener ignores a quick second tap, so onClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The same onClick handles both clickable views, so the activity must tell them apart by
        // the clicked view.
        target.onClick(clicked);
      }
    });
    // The layout id bt_confirm2 feeds the field mBtConfirm.
    view = Utils.findRequiredView(source, R.id.bt_confirm2, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm2, "field 'mBtConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTextViewPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.login_userlogin_nginxtip_textview, "field 'mTextViewPrivacyPolicy'", TextView.class);
    target.mCheckBoxRememberPsw = Utils.findRequiredViewAsType(source, R.id.odu_login_checkbox_remember_psw, "field 'mCheckBoxRememberPsw'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be nulled before the activity's fields are cleared,
    // making a repeat call throw.
    LocalLoginActivityOdu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity stop holding the views once they are unbound.
    target.imgLogo = null;
    target.mLoginTip = null;
    target.mPswContainer = null;
    target.mdivider = null;
    target.mPrivacyPolicyContainer = null;
    target.mNameContainer = null;
    target.mNameDrivder = null;
    target.mEtUserName = null;
    target.mEtPassword = null;
    target.mEtPasswordReplace = null;
    target.mToggleHidePassword = null;
    target.mTvPasswordError = null;
    target.mTvForgetPassword = null;
    target.mBtConfirm = null;
    target.mTextViewPrivacyPolicy = null;
    target.mCheckBoxRememberPsw = null;

    ((CompoundButton) viewToggleHidePassword).setOnCheckedChangeListener(null);
    viewToggleHidePassword = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
