/*
 * Connects RegisterActivity's view fields to the inflated layout and later clears them. The
 * constructor looks up each view by id under source and assigns it to the matching package-private
 * field; Utils.findRequiredViewAsType throws with the quoted field description if a view is
 * missing or of the wrong type. unbind drops the target reference first and then nulls all
 * fourteen fields, so a second call fails.
 */
package com.talletia.linkpro.account.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.talletia.linkpro.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which uses that as its already-called marker.
   */
  public RegisterActivity target;

  /**
   * Every lookup runs here at construction, so the fields are usable as soon as this object
   * exists; the ids used are the ones written in this constructor.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.regEditName = Utils.findRequiredViewAsType(source,
        R.id.register_name, "field 'regEditName'", EditText.class);
    target.regEditEmail = Utils.findRequiredViewAsType(source,
        R.id.register_email, "field 'regEditEmail'", EditText.class);
    target.regEditPassword = Utils.findRequiredViewAsType(source,
        R.id.register_password, "field 'regEditPassword'", EditText.class);
    target.regShowpw = Utils.findRequiredViewAsType(source,
        R.id.register_show_pw, "field 'regShowpw'", ImageView.class);
    target.regEditCfpassword = Utils.findRequiredViewAsType(source,
        R.id.register_cfpassword, "field 'regEditCfpassword'", EditText.class);
    target.regShowcfpw = Utils.findRequiredViewAsType(source,
        R.id.register_show_cfpw, "field 'regShowcfpw'", ImageView.class);
    target.regPasswordTips = Utils.findRequiredViewAsType(source,
        R.id.prompt_pw, "field 'regPasswordTips'", TextView.class);
    target.regPasswordConfTips = Utils.findRequiredViewAsType(source,
        R.id.prompt_cfpw, "field 'regPasswordConfTips'", TextView.class);
    target.regEmailTips = Utils.findRequiredViewAsType(source,
        R.id.prompt_email, "field 'regEmailTips'", TextView.class);
    target.registerBtn = Utils.findRequiredViewAsType(source,
        R.id.register_btn, "field 'registerBtn'", Button.class);
    target.regWithPhone = Utils.findRequiredViewAsType(source,
        R.id.register_with_phone, "field 'regWithPhone'", TextView.class);
    target.policyAgreenTv = Utils.findRequiredViewAsType(source,
        R.id.policy_agreen_tv, "field 'policyAgreenTv'", TextView.class);
    target.policyAgreenCb = Utils.findRequiredViewAsType(source,
        R.id.policy_agreen_cb, "field 'policyAgreenCb'", CheckBox.class);
    target.mTextViewSelectCountry = Utils.findRequiredViewAsType(source,
        R.id.editText_country, "field 'mTextViewSelectCountry'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object lives on.
    target.regEditName = null;
    target.regEditEmail = null;
    target.regEditPassword = null;
    target.regShowpw = null;
    target.regEditCfpassword = null;
    target.regShowcfpw = null;
    target.regPasswordTips = null;
    target.regPasswordConfTips = null;
    target.regEmailTips = null;
    target.registerBtn = null;
    target.regWithPhone = null;
    target.policyAgreenTv = null;
    target.policyAgreenCb = null;
    target.mTextViewSelectCountry = null;
  }
}
