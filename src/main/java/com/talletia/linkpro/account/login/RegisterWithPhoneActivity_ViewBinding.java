/*
 * Connects each view field of RegisterWithPhoneActivity to its layout view, and later releases
 * those links. The constructor looks up every id in the given source view with
 * Utils.findRequiredViewAsType, which throws if a view is absent or has the wrong type. The quoted
 * field name in each call is used in that error message. The binding holds its target until
 * unbind, which nulls the same fields and clears the target.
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

public class RegisterWithPhoneActivity_ViewBinding implements Unbinder {
    public RegisterWithPhoneActivity target;

    public RegisterWithPhoneActivity_ViewBinding(RegisterWithPhoneActivity target, View source) {
        this.target = target;

        // Lookups run in order, so a missing or mistyped view stops binding at that field and
        // leaves the earlier fields already assigned.
        target.policyAgreenTv = Utils.findRequiredViewAsType(source, R.id.policy_agreen_tv, "field 'policyAgreenTv'", TextView.class);
        target.policyAgreenCb = Utils.findRequiredViewAsType(source, R.id.policy_agreen_cb, "field 'policyAgreenCb'", CheckBox.class);
        target.regEditName = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'regEditName'", EditText.class);
        target.regEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'regEditPhone'", EditText.class);
        target.regVerifyCode = Utils.findRequiredViewAsType(source, R.id.edit_verify_code, "field 'regVerifyCode'", EditText.class);
        target.regEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'regEditPassword'", EditText.class);
        target.regShowpw = Utils.findRequiredViewAsType(source, R.id.reg_show_pw, "field 'regShowpw'", ImageView.class);
        target.regEditCfpassword = Utils.findRequiredViewAsType(source, R.id.edit_cfpassword, "field 'regEditCfpassword'", EditText.class);
        target.regShowcfpw = Utils.findRequiredViewAsType(source, R.id.reg_show_cfpw, "field 'regShowcfpw'", ImageView.class);
        target.regPasswordTips = Utils.findRequiredViewAsType(source, R.id.reg_pw_tips, "field 'regPasswordTips'", TextView.class);
        target.regPasswordConfTips = Utils.findRequiredViewAsType(source, R.id.reg_cfpw_tips, "field 'regPasswordConfTips'", TextView.class);
        target.regPhoneTips = Utils.findRequiredViewAsType(source, R.id.reg_phone_tips, "field 'regPhoneTips'", TextView.class);
        target.registerBtn = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'registerBtn'", Button.class);
        target.changeAreaCode = Utils.findRequiredViewAsType(source, R.id.change_area_code, "field 'changeAreaCode'", TextView.class);
        target.registerWithEmail = Utils.findRequiredViewAsType(source, R.id.register_with_email, "field 'registerWithEmail'", TextView.class);
        target.getSmsCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_sms_code_btn, "field 'getSmsCodeBtn'", TextView.class);
        target.mTextViewSelectCountry = Utils.findRequiredViewAsType(source, R.id.txt_select_country, "field 'mTextViewSelectCountry'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target and clearing it first means a second unbind call fails the null check
        // with IllegalStateException instead of clearing the fields again.
        RegisterWithPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments every bound view field in the activity is null; the activity's
        // handler checks getSmsCodeBtn for null before using it.
        target.policyAgreenTv = null;
        target.policyAgreenCb = null;
        target.regEditName = null;
        target.regEditPhone = null;
        target.regVerifyCode = null;
        target.regEditPassword = null;
        target.regShowpw = null;
        target.regEditCfpassword = null;
        target.regShowcfpw = null;
        target.regPasswordTips = null;
        target.regPasswordConfTips = null;
        target.regPhoneTips = null;
        target.registerBtn = null;
        target.changeAreaCode = null;
        target.registerWithEmail = null;
        target.getSmsCodeBtn = null;
        target.mTextViewSelectCountry = null;
    }
}
