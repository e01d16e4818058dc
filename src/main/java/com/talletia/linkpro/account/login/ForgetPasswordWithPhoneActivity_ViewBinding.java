/*
 * Does the same job for ForgetPasswordWithPhoneActivity. The constructor finds every widget of the
 * phone-based reset screen in source and assigns it to the activity field of the same name, and
 * unbind nulls them all. Construction must come before unbind, and unbind works only once, because
 * it clears target and throws if called again.
 */
package com.talletia.linkpro.account.login;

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

public class ForgetPasswordWithPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value shows the bindings are already
     * cleared.
     */
    public ForgetPasswordWithPhoneActivity target;

    /**
     * A lookup throws as soon as an id is missing from source or its view has another class, and
     * the quoted string names the field in the error. The activity's initViews depends on these
     * fields being set, since it attaches listeners to them without null checks.
     */
    public ForgetPasswordWithPhoneActivity_ViewBinding(ForgetPasswordWithPhoneActivity target, View source) {
        this.target = target;

        target.pwdPhoneTv = Utils.findRequiredViewAsType(source, R.id.pwd_phone_tv, "field 'pwdPhoneTv'", TextView.class);
        target.veriCodeEt = Utils.findRequiredViewAsType(source, R.id.veri_code_et, "field 'veriCodeEt'", EditText.class);
        target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'newPwdEt'", EditText.class);
        target.pwdStatusImg = Utils.findRequiredViewAsType(source, R.id.pwd_status_img, "field 'pwdStatusImg'", ImageView.class);
        target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_et, "field 'confirmPwdEt'", EditText.class);
        target.confirmPwdStatusImg = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_status_img, "field 'confirmPwdStatusImg'", ImageView.class);
        target.pwdSetItems = Utils.findRequiredViewAsType(source, R.id.pwd_set_items, "field 'pwdSetItems'", RelativeLayout.class);
        target.pwdErrorItems = Utils.findRequiredViewAsType(source, R.id.pwd_error_items, "field 'pwdErrorItems'", LinearLayout.class);
        target.pwdSuccessItems = Utils.findRequiredViewAsType(source, R.id.pwd_success_items, "field 'pwdSuccessItems'", LinearLayout.class);
        target.pwdErrorTv = Utils.findRequiredViewAsType(source, R.id.pwd_error_tv, "field 'pwdErrorTv'", TextView.class);
        target.setPwdBtn = Utils.findRequiredViewAsType(source, R.id.set_pwd_btn, "field 'setPwdBtn'", Button.class);
        target.pwdSetErrorBtn = Utils.findRequiredViewAsType(source, R.id.pwd_set_error_btn, "field 'pwdSetErrorBtn'", Button.class);
        target.pwdSetSucessedBtn = Utils.findRequiredViewAsType(source, R.id.pwd_set_sucessed_btn, "field 'pwdSetSucessedBtn'", Button.class);
        // This must be an EditText in the layout, because the activity reads its editable text and
        // registers a text watcher on it.
        target.accountPhoneTv = Utils.findRequiredViewAsType(source, R.id.account_phone_tv, "field 'accountPhoneTv'", EditText.class);
        target.phoneErrorTv = Utils.findRequiredViewAsType(source, R.id.phone_error_tv, "field 'phoneErrorTv'", TextView.class);
        target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.send_code_btn, "field 'sendCodeBtn'", Button.class);
        target.pwdInputPhoneLyt = Utils.findRequiredViewAsType(source, R.id.pwd_input_phone_lyt, "field 'pwdInputPhoneLyt'", LinearLayout.class);
        target.pwdLengthTv = Utils.findRequiredViewAsType(source, R.id.pwd_length_tv, "field 'pwdLengthTv'", TextView.class);
        // Unlike the email screen's binding, this one also binds the area-code label; the activity
        // registers a click listener on it and reads its text into each request.
        target.changeAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_change_area_code, "field 'changeAreaCode'", TextView.class);
    }

    @Override
    public void unbind() {
        // The activity is kept in a local so its fields can still be cleared after target is
        // dropped.
        ForgetPasswordWithPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field bound above, changeAreaCode included, is nulled, so the activity keeps no
        // reference to any view of this screen after unbind.
        target.pwdPhoneTv = null;
        target.veriCodeEt = null;
        target.newPwdEt = null;
        target.pwdStatusImg = null;
        target.confirmPwdEt = null;
        target.confirmPwdStatusImg = null;
        target.pwdSetItems = null;
        target.pwdErrorItems = null;
        target.pwdSuccessItems = null;
        target.pwdErrorTv = null;
        target.setPwdBtn = null;
        target.pwdSetErrorBtn = null;
        target.pwdSetSucessedBtn = null;
        target.accountPhoneTv = null;
        target.phoneErrorTv = null;
        target.sendCodeBtn = null;
        target.pwdInputPhoneLyt = null;
        target.pwdLengthTv = null;
        target.changeAreaCode = null;
    }
}
