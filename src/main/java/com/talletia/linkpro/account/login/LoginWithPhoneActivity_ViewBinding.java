/*
 * Connects LoginWithPhoneActivity's view fields, including the area code label and the
 * email-switch link, to views found by id in a source view. The constructor uses
 * Utils.findRequiredViewAsType for each field, which throws, naming the field, when the id is
 * absent or the view's type differs. The register link is bound as a TextView here. unbind nulls
 * every field and the stored target, so calling it a second time throws IllegalStateException.
 */
package com.talletia.linkpro.account.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class LoginWithPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards means the bindings are already cleared.
   */
  public LoginWithPhoneActivity target;

  public LoginWithPhoneActivity_ViewBinding(LoginWithPhoneActivity target, View source) {
    this.target = target;

    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'pwdEdit'", EditText.class);
    target.pwdEye = Utils.findRequiredViewAsType(source, R.id.iv_login_pwd_eye, "field 'pwdEye'", ImageView.class);
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'userNameEdit'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.login_forget_password, "field 'forgetPwd'", TextView.class);
    target.registView = Utils.findRequiredViewAsType(source, R.id.login_go_regist, "field 'registView'", TextView.class);
    target.wrongInfo = Utils.findRequiredViewAsType(source, R.id.login_wrong_info_tip, "field 'wrongInfo'", TextView.class);
    target.changeAreaCode = Utils.findRequiredViewAsType(source, R.id.change_area_code, "field 'changeAreaCode'", TextView.class);
    target.signInWithEmail = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_with_email, "field 'signInWithEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginWithPhoneActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdEdit = null;
    target.pwdEye = null;
    target.userNameEdit = null;
    target.loginBtn = null;
    target.forgetPwd = null;
    target.registView = null;
    target.wrongInfo = null;
    target.changeAreaCode = null;
    target.signInWithEmail = null;
  }
}
