/*
 * Attaches the views of the change-password layout to fields of ChangePasswordActivity and later
 * detaches them. The constructor looks up each view by id under a root view, checks its type and
 * stores it in the matching activity field. unbind sets those same fields to null and can run only
 * once, so the constructor must come first and unbind at most one time afterwards.
 */
package com.talletia.linkpro.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; unbind sets it to null, so a null here means the fields
   * were already cleared.
   */
  public ChangePasswordActivity target;

  /**
   * Each lookup is required, so a missing id or a view of another type fails here instead of
   * leaving a null field. The quoted string names the field in that failure message.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Fields are filled in layout-id order; the order has no effect beyond which missing view is
    // reported first.
    target.oldPwdEt = Utils.findRequiredViewAsType(source, R.id.old_pwd_et, "field 'oldPwdEt'", EditText.class);
    target.oldPwdLyt = Utils.findRequiredViewAsType(source, R.id.old_pwd_lyt, "field 'oldPwdLyt'", RelativeLayout.class);
    target.oldPwdErrorTv = Utils.findRequiredViewAsType(source, R.id.old_pwd_error_tv, "field 'oldPwdErrorTv'", TextView.class);
    target.promptTip = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promptTip'", TextView.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'newPwdEt'", EditText.class);
    target.pwdStatusImg = Utils.findRequiredViewAsType(source, R.id.pwd_status_img, "field 'pwdStatusImg'", ImageView.class);
    target.newPwdLyt = Utils.findRequiredViewAsType(source, R.id.new_pwd_lyt, "field 'newPwdLyt'", RelativeLayout.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_et, "field 'confirmPwdEt'", EditText.class);
    target.confirmPwdStatusImg = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_status_img, "field 'confirmPwdStatusImg'", ImageView.class);
    target.confirmPwdLyt = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_lyt, "field 'confirmPwdLyt'", RelativeLayout.class);
    target.pwdErrorTv = Utils.findRequiredViewAsType(source, R.id.pwd_error_tv, "field 'pwdErrorTv'", TextView.class);
    target.setPwdBtn = Utils.findRequiredViewAsType(source, R.id.set_pwd_btn, "field 'setPwdBtn'", Button.class);
    target.changePwdItems = Utils.findRequiredViewAsType(source, R.id.change_password_items, "field 'changePwdItems'", RelativeLayout.class);
    target.pwdSetErrorBtn = Utils.findRequiredViewAsType(source, R.id.set_pwd_error_btn, "field 'pwdSetErrorBtn'", Button.class);
    target.pwdWrongItems = Utils.findRequiredViewAsType(source, R.id.pwd_wrong_items, "field 'pwdWrongItems'", LinearLayout.class);
    target.wrongCase = Utils.findRequiredViewAsType(source, R.id.wrong_case, "field 'wrongCase'", TextView.class);
    target.pwdSetSucessedBtn = Utils.findRequiredViewAsType(source, R.id.set_pwd_sucessed_btn, "field 'pwdSetSucessedBtn'", Button.class);
    target.pwdSuccessItems = Utils.findRequiredViewAsType(source, R.id.pwd_success_items, "field 'pwdSuccessItems'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before this.target is cleared, so a second call sees null
    // and throws while this call can still reach the fields below.
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null lets the views be collected once the activity is gone,
    // even if the activity object is still referenced.
    target.oldPwdEt = null;
    target.oldPwdLyt = null;
    target.oldPwdErrorTv = null;
    target.promptTip = null;
    target.newPwdEt = null;
    target.pwdStatusImg = null;
    target.newPwdLyt = null;
    target.confirmPwdEt = null;
    target.confirmPwdStatusImg = null;
    target.confirmPwdLyt = null;
    target.pwdErrorTv = null;
    target.setPwdBtn = null;
    target.changePwdItems = null;
    target.pwdSetErrorBtn = null;
    target.pwdWrongItems = null;
    target.wrongCase = null;
    target.pwdSetSucessedBtn = null;
    target.pwdSuccessItems = null;
  }
}
