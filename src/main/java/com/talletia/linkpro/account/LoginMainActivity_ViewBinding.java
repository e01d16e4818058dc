/*
 * Binds four views of the login welcome layout to LoginMainActivity's fields by id, checking each
 * type, and sets them to null again in unbind, which works only once. No click handlers are
 * attached here.
 */
package com.talletia.linkpro.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class LoginMainActivity_ViewBinding implements Unbinder {
  public LoginMainActivity target;

  public LoginMainActivity_ViewBinding(LoginMainActivity target, View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'imgLogo'", ImageView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginBtn'", Button.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'tvLogin'", TextView.class);
    target.lytWelcomeRegister = Utils.findRequiredViewAsType(source, R.id.welcome_register, "field 'lytWelcomeRegister'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginMainActivity target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.loginBtn = null;
    target.tvLogin = null;
    target.lytWelcomeRegister = null;
  }
}
