/*
 * Finds each widget of the forgot-password-by-email screen in a given view tree and stores it in
 * the matching field of a ForgetPasswordActivity, then clears those fields on unbind. The
 * constructor does every lookup at once, so the activity's fields can be used as soon as it
 * returns. unbind must follow construction and works only once, because it clears target and
 * throws on a second call.
 */
package com.talletia.linkpro.account.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is
     * detected.
     */
    public ForgetPasswordActivity target;

    /**
     * Each lookup throws if the id is missing from source or the view is not of the stated class.
     * A layout change that drops or retypes one of these widgets therefore fails here, not later
     * as a null field, and the quoted string names the field in that error.
     */
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        target.pwdEmailTv = Utils.findRequiredViewAsType(source, R.id.pwd_email_tv, "field 'pwdEmailTv'", TextView.class);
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
        // accountEmailTv is bound as an EditText despite its Tv suffix, so the layout must declare
        // that view as an EditText or a subclass of it.
        target.accountEmailTv = Utils.findRequiredViewAsType(source, R.id.account_email_tv, "field 'accountEmailTv'", EditText.class);
        target.emailErrorTv = Utils.findRequiredViewAsType(source, R.id.email_error_tv, "field 'emailErrorTv'", TextView.class);
        target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.send_code_btn, "field 'sendCodeBtn'", Button.class);
        target.pwdInputEmailLyt = Utils.findRequiredViewAsType(source, R.id.pwd_input_email_lyt, "field 'pwdInputEmailLyt'", FrameLayout.class);
        target.pwdLengthTv = Utils.findRequiredViewAsType(source, R.id.pwd_length_tv, "field 'pwdLengthTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The activity is copied to a local before the field is nulled, so its view fields can
        // still be cleared below.
        ForgetPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the activity holds no reference to any of the bound views.
        target.pwdEmailTv = null;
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
        target.accountEmailTv = null;
        target.emailErrorTv = null;
        target.sendCodeBtn = null;
        target.pwdInputEmailLyt = null;
        target.pwdLengthTv = null;
    }
}
