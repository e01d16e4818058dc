/*
 * Connects LoginActivity's view fields to views found by resource id inside a source view, and
 * releases them again. The constructor looks up each view with Utils.findRequiredViewAsType, which
 * throws, naming the field, if the id is absent or the view has another type. unbind nulls every
 * field and the stored target, so a second call throws IllegalStateException.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value marks the bindings as cleared.
   */
  public LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'pwdEdit'", EditText.class);
    target.pwdEye = Utils.findRequiredViewAsType(source, R.id.iv_login_pwd_eye, "field 'pwdEye'", ImageView.class);
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'userNameEdit'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.login_forget_password, "field 'forgetPwd'", TextView.class);
    target.registView = Utils.findRequiredViewAsType(source, R.id.login_go_regist, "field 'registView'", Button.class);
    target.wrongInfo = Utils.findRequiredViewAsType(source, R.id.login_wrong_info_tip, "field 'wrongInfo'", TextView.class);
    target.signInWithPhone = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_with_phone, "field 'signInWithPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdEdit = null;
    target.pwdEye = null;
    target.userNameEdit = null;
    target.loginBtn = null;
    target.forgetPwd = null;
    target.registView = null;
    target.wrongInfo = null;
    target.signInWithPhone = null;
  }
}
