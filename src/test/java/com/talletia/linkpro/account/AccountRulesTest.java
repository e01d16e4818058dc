/*
 * Checks the input rules the account screens enforce on their own, before or while talking to the
 * account service. Each test builds one screen, types values on either side of a rule, and reads
 * the button's enabled state, the visibility of a tip or the text of the latest alert dialog.
 * setUp points the account manager at the cloud server the same way AccountJobsTest does, but no
 * test creates an account. The only service answer checked is the refusal for an unregistered
 * phone number.
 */
package com.talletia.linkpro.account;

import static com.talletia.linkpro.account.AccountTestSupport.text;
import static com.talletia.linkpro.account.AccountTestSupport.type;
import static com.talletia.linkpro.account.AccountTestSupport.visible;
import static com.talletia.linkpro.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.account.login.LoginActivity;
import com.talletia.linkpro.account.login.LoginWithPhoneActivity;
import com.talletia.linkpro.account.login.RegisterWithPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The rules the account jobs rest on: which e-mail addresses, phone numbers and passwords the
 * screens accept, and how a refused sign-in is told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountRulesTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AccountTestSupport.pointAtCloud(context);
        // Set after pointAtCloud, which nulls the manager singleton, so the token lands on the
        // instance the screens use.
        ZteAccountManager.getInstance(context).setToken("router-serial");
    }

    @Test
    public void signInIsOfferedOnlyForAWellFormedEmailOrPhone() {
        LoginActivity email = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(email, R.id.login_pwd, "abc12!");
        type(email, R.id.login_username, "ann@mail");
        assertFalse(email.findViewById(R.id.login_btn).isEnabled());
        type(email, R.id.login_username, "ann@mail.test");
        assertTrue(email.findViewById(R.id.login_btn).isEnabled());
        type(email, R.id.login_pwd, "");
        assertFalse(email.findViewById(R.id.login_btn).isEnabled());

        LoginWithPhoneActivity phone = Robolectric.buildActivity(LoginWithPhoneActivity.class).setup().get();
        type(phone, R.id.login_pwd, "abc12!");
        type(phone, R.id.login_username, "555-01");
        assertFalse(phone.findViewById(R.id.login_btn).isEnabled());
        type(phone, R.id.login_username, "5550100");
        assertTrue(phone.findViewById(R.id.login_btn).isEnabled());
    }

    @Test
    public void passwordNeedsSixCharactersWithALetterADigitAndASymbolAndMustBeConfirmed() {
        RegisterWithPhoneActivity register = Robolectric.buildActivity(RegisterWithPhoneActivity.class).setup().get();
        type(register, R.id.edit_password, "abc123");
        assertTrue(visible(register, R.id.reg_pw_tips));
        type(register, R.id.edit_password, "ab1!");
        assertTrue(visible(register, R.id.reg_pw_tips));
        type(register, R.id.edit_password, "abc12!");
        assertFalse(visible(register, R.id.reg_pw_tips));
        type(register, R.id.edit_cfpassword, "abc12?");
        assertTrue(visible(register, R.id.reg_cfpw_tips));
        type(register, R.id.edit_cfpassword, "abc12!");
        assertFalse(visible(register, R.id.reg_cfpw_tips));

        // the policy must be accepted before anything is sent
        register.findViewById(R.id.btn_register).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.read_zte_policy),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void signInWithAnUnknownPhoneIsToldTheNumberIsNotRegistered() {
        LoginWithPhoneActivity login = Robolectric.buildActivity(LoginWithPhoneActivity.class).setup().get();
        type(login, R.id.login_username, "5559999999");
        type(login, R.id.login_pwd, "abc12!");
        login.findViewById(R.id.login_btn).performClick();
        // Waits until the dialog is showing with a non-empty message, so the assertion below does
        // not read a dialog whose message has not been filled in yet.
        waitFor("refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message) != null
                && !"".equals(((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString()));
        assertEquals(context.getString(R.string.warning_phone_not_exist),
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        // An unknown number is told through this dialog; the inline tip, which a wrong password
        // shows, stays hidden.
        assertFalse(visible(login, R.id.login_wrong_info_tip));
    }
}
