/*
 * Drives each cloud-account screen flow end to end under Robolectric. Each test opens the entry
 * screen, then types and taps through every screen the previous one started, and checks the toast,
 * panel or account state that the account service's answer leads to. setUp clears the shared
 * singletons, points the account manager at the cloud server and draws a new phone number for each
 * test. When a test needs an account or a session before its screens open, helper methods make it
 * directly through the auth API, and those tests call phoneAccount before signedIn. pickCountry
 * plays the country picker that the sign-up screens start for a result.
 */
package com.talletia.linkpro.account;

import static com.talletia.linkpro.account.AccountTestSupport.await;
import static com.talletia.linkpro.account.AccountTestSupport.next;
import static com.talletia.linkpro.account.AccountTestSupport.tap;
import static com.talletia.linkpro.account.AccountTestSupport.text;
import static com.talletia.linkpro.account.AccountTestSupport.type;
import static com.talletia.linkpro.account.AccountTestSupport.visible;
import static com.talletia.linkpro.account.AccountTestSupport.waitFor;
import static com.talletia.linkpro.account.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iot.IAuthAPI;
import com.talletia.iot.entity.User;
import com.talletia.linkpro.R;
import com.talletia.linkpro.account.login.CountryCodeListActivity;
import com.talletia.linkpro.account.login.ForgetPasswordActivity;
import com.talletia.linkpro.account.login.LoginActivity;
import com.talletia.linkpro.account.login.LoginWithPhoneActivity;
import com.talletia.linkpro.account.login.RegisterActivity;
import com.talletia.linkpro.account.login.RegisterWithPhoneActivity;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.countrypick.CountryPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.preference.PreferenceFragmentCompat;

import java.util.UUID;

import stubs.cloud.AccountService;
import stubs.cloud.RemoteManagementService;

/**
 * Each cloud-account job run from where the app opens it (the home screen's account entry opens
 * WelComeActivity, or AccountAndSafeActivity once signed in), against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountJobsTest {
    /**
     * The Robolectric application, fetched again before each test.
     */
    private Context context;
    /**
     * A nine-digit national number; every account call prefixes it with "+86" to form the account
     * id.
     */
    private String phone;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Must run before the getInstance call below: pointAtCloud nulls the manager singleton and
        // sets its auth URL, so the instance fetched next is built after both.
        AccountTestSupport.pointAtCloud(context);
        // the router's serial number, which the app sets as the account service's app key
        ZteAccountManager.getInstance(context).setToken("router-serial");
        // Math.random() lies in [0, 1), so the result runs from 100000000 to 899999999 and always
        // has nine digits; for example, 0.5 gives 100000000 + 400000000 = 500000000.
        phone = String.valueOf(100000000L + (long) (Math.random() * 800000000L));
    }

    /**
     * Builds WelComeActivity through create, start and resume, and returns the LoginMainActivity
     * it started; next fails the test if nothing, or some other screen, was started.
     */
    private LoginMainActivity openAccountEntry() {
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        return next(welcome, LoginMainActivity.class);
    }

    /** An account made through the SDK the way the phone sign-up screen makes it. */
    private void phoneAccount(String password) throws Exception {
        // Requests a code, reads the code the account service issued for the full number, and
        // signs up with it. await throws on any onError, so a refused step fails here, before any
        // screen opens.
        IAuthAPI auth = ZteAccountManager.getInstance(context).getAuthAPI();
        await((com.talletia.iot.IGeneralListener<Void> l) -> auth.requestRegisterCode("+86" + phone, l));
        String code = AccountService.codeFor("+86" + phone);
        await((com.talletia.iot.IGeneralListener<User> l) ->
                auth.signupForMobile("+86" + phone, "Ann", code, password, "86", l));
    }

    /**
     * After the SDK sign-in, updateLoginStatus(true) records the signed-in state that the account
     * screens opened afterwards find.
     */
    private void signedIn(String password) throws Exception {
        IAuthAPI auth = ZteAccountManager.getInstance(context).getAuthAPI();
        await((com.talletia.iot.IGeneralListener<User> l) -> auth.signin("+86" + phone, password, l));
        ZteAccountManager.getInstance(context).updateLoginStatus(true);
    }

    /**
     * Unlike await, this never fails on a refusal. It returns 0 when onSuccess runs, because only
     * onError writes the slot, and otherwise returns the service's error code, so tests can assert
     * particular refusals.
     */
    private int signInCode(String password) throws Exception {
        IAuthAPI auth = ZteAccountManager.getInstance(context).getAuthAPI();
        int[] code = {0};
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        auth.signin("+86" + phone, password, new com.talletia.iot.IGeneralListener<User>() {
            public void onSuccess(User user) { done.countDown(); }
            public void onError(int c, String msg) { code[0] = c; done.countDown(); }
        });
        // Fails the test if neither callback comes within 10 seconds.
        assertTrue(done.await(10, java.util.concurrent.TimeUnit.SECONDS));
        return code[0];
    }

    /** The country picker, as the sign-up screens open it: search, tap the row. */
    private void pickCountry(Activity from, String name) {
        // The intent the screen started for a result; it is used both to build the picker and to
        // hand the picker's answer back.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        CountryPickerActivity picker = Robolectric.buildActivity(CountryPickerActivity.class, request).setup().get();
        type(picker, R.id.search_bar, name);
        // Lets the search text filter the list before the list is laid out.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        RecyclerView list = picker.findViewById(R.id.country_recycler);
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Taps the row at adapter position 1 of the filtered list.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric does not deliver activity results by itself, so the picker's result intent
        // is passed back to the screen here.
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void signUpWithEmail() {
        LoginMainActivity main = openAccountEntry();
        tap(main, R.id.welcome_register);
        RegisterWithPhoneActivity withPhone = next(main, RegisterWithPhoneActivity.class);
        tap(withPhone, R.id.register_with_email);
        RegisterActivity register = next(withPhone, RegisterActivity.class);

        String email = "ann-" + UUID.randomUUID() + "@mail.test";
        type(register, R.id.register_name, "Ann");
        type(register, R.id.register_email, email);
        tap(register, R.id.editText_country);
        pickCountry(register, "China");
        type(register, R.id.register_password, "abc12!");
        type(register, R.id.register_cfpassword, "abc12!");
        ((CheckBox) register.findViewById(R.id.policy_agreen_cb)).setChecked(true);
        tap(register, R.id.register_btn);

        // waitForToast runs the main looper for up to 10 seconds until the latest toast has this
        // text.
        waitForToast(context.getString(R.string.activity_register_success_toast));
        next(register, LoginActivity.class);
    }

    @Test
    public void signUpWithPhoneUsingTheIssuedCode() {
        LoginMainActivity main = openAccountEntry();
        tap(main, R.id.welcome_register);
        RegisterWithPhoneActivity register = next(main, RegisterWithPhoneActivity.class);

        type(register, R.id.edit_username, "Ann");
        tap(register, R.id.txt_select_country);
        pickCountry(register, "China");
        type(register, R.id.edit_phone, phone);
        tap(register, R.id.get_sms_code_btn);
        waitForToast(context.getString(R.string.get_sms_code_succ));
        type(register, R.id.edit_verify_code, AccountService.codeFor("+86" + phone));
        type(register, R.id.edit_password, "abc12!");
        type(register, R.id.edit_cfpassword, "abc12!");
        ((CheckBox) register.findViewById(R.id.policy_agreen_cb)).setChecked(true);
        tap(register, R.id.btn_register);

        waitForToast(context.getString(R.string.login_succ));
        next(register, LoginWithPhoneActivity.class);
    }

    @Test
    public void logInRefusesAWrongPasswordAndTakesTheRightOne() throws Exception {
        phoneAccount("abc12!");
        LoginMainActivity main = openAccountEntry();
        tap(main, R.id.login_button);
        LoginWithPhoneActivity login = next(main, LoginWithPhoneActivity.class);
        assertEquals("+86", text(login, R.id.change_area_code));

        type(login, R.id.login_username, phone);
        type(login, R.id.login_pwd, "wrong1!");
        tap(login, R.id.login_btn);
        waitFor("wrong-password tip", () -> visible(login, R.id.login_wrong_info_tip));
        assertEquals(context.getString(R.string.login_failed), text(login, R.id.login_wrong_info_tip));
        assertFalse(AppBackend.getInstance(context).loginState.getValue().account.loggedIn);

        type(login, R.id.login_pwd, "abc12!");
        tap(login, R.id.login_btn);
        waitForToast(context.getString(R.string.tip_login_success));
        assertTrue(AppBackend.getInstance(context).loginState.getValue().account.loggedIn);
        assertEquals("+86" + phone, ZteAccountManager.getInstance(context).getUser().getUser());
    }

    @Test
    public void forgottenPasswordIsResetWithTheEmailedCode() throws Exception {
        String email = "bob-" + UUID.randomUUID() + "@mail.test";
        IAuthAPI auth = ZteAccountManager.getInstance(context).getAuthAPI();
        await((com.talletia.iot.IGeneralListener<Boolean> l) -> auth.signup("Bob", email, "old12!", "86", l));

        LoginMainActivity main = openAccountEntry();
        tap(main, R.id.login_button);
        LoginWithPhoneActivity withPhone = next(main, LoginWithPhoneActivity.class);
        tap(withPhone, R.id.tv_sign_in_with_email);
        LoginActivity login = next(withPhone, LoginActivity.class);
        tap(login, R.id.login_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);

        type(forget, R.id.account_email_tv, email);
        tap(forget, R.id.send_code_btn);
        // The code panel shows only after sending succeeds, so the emailed code exists by the time
        // it is read on the next steps.
        waitFor("code panel", () -> visible(forget, R.id.pwd_set_items));
        type(forget, R.id.veri_code_et, AccountService.codeFor(email));
        type(forget, R.id.new_pwd_et, "new12!");
        type(forget, R.id.confirm_pwd_et, "new12!");
        tap(forget, R.id.set_pwd_btn);
        waitFor("success panel", () -> visible(forget, R.id.pwd_success_items));

        // Proves the reset reached the service: await fails the test if the new password is
        // refused.
        await((com.talletia.iot.IGeneralListener<User> l) -> auth.signin(email, "new12!", l));
    }

    @Test
    public void changePasswordFromAccountAndSafety() throws Exception {
        phoneAccount("abc12!");
        signedIn("abc12!");
        AccountAndSafeActivity account = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        assertEquals("Ann", text(account, R.id.user_name));
        tap(account, R.id.change_password);
        ChangePasswordActivity change = next(account, ChangePasswordActivity.class);

        type(change, R.id.old_pwd_et, "abc12!");
        type(change, R.id.new_pwd_et, "xyz34?");
        type(change, R.id.confirm_pwd_et, "xyz34?");
        tap(change, R.id.set_pwd_btn);
        waitFor("success panel", () -> visible(change, R.id.pwd_success_items));

        assertEquals(IAuthAPI.AUTH_INVALID_PASSWORD, signInCode("abc12!"));
        assertEquals(0, signInCode("xyz34?"));
    }

    @Test
    public void logOffDeletesTheAccount() throws Exception {
        phoneAccount("abc12!");
        signedIn("abc12!");
        AccountAndSafeActivity account = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        tap(account, R.id.log_off);
        LogOffActivity logOff = next(account, LogOffActivity.class);

        type(logOff, R.id.et_password, "abc12!");
        tap(logOff, R.id.check_password);
        waitFor("log-off panel", () -> visible(logOff, R.id.relativeLayoutLogOff));
        tap(logOff, R.id.button_log_off);
        waitForToast(context.getString(R.string.account_cancellation_succ));
        next(logOff, LoginMainActivity.class);

        assertEquals(IAuthAPI.AUTH_NO_USER, signInCode("abc12!"));
    }

    @Test
    public void logOffUnbindsARouterBoundByItsSerialNumber() throws Exception {
        String remote = RemoteManagementService.start();
        RemoteManagementService.reset();
        // the remote managers and their HTTP client as in a new process, not an earlier test's
        com.talletia.linkpro.devicemanager.DeviceManagerEntry.instance = null;
        com.talletia.linkpro.devicemanager.RemoteDeviceManager.instance = null;
        app.remote.RemoteHttpHelper.instance = null;
        // The remote server URL and the remember-remote flag are written before sign-in, so the
        // managers rebuilt after the reset above read them.
        context.getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE).edit()
                .putString("REMOTE_SERVER_URL", remote).commit();
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(AppBackend.REMEMBER_REMOTE_STATE_KEY, true).commit();
        phoneAccount("abc12!");
        signedIn("abc12!");
        // The session token from the backend's login state, sent as the Token header on the direct
        // remote calls.
        String token = AppBackend.getInstance(context).loginState.getValue().account.token;
        // a router that reports no IMEI is bound by its serial number
        assertEquals("{\"state\":\"200\"}", remoteCall(remote, token, "POST", "goformId=set_bind_unit_sn&sn=SN0001"
                + "&macaddress=00:11:22:33:44:55&devicemodel=MC801A&devicename=Home&devicetype=ODU:52"));
        // Waits until the backend's list holds the bound router, so the log-off has something to
        // unbind.
        AppBackend.getInstance(context).refreshRemoteDevices(true);
        waitFor("bound router", () -> !AppBackend.getInstance(context).deviceState.getValue().remoteDevices.isEmpty());

        AccountAndSafeActivity account = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        tap(account, R.id.log_off);
        LogOffActivity logOff = next(account, LogOffActivity.class);
        type(logOff, R.id.et_password, "abc12!");
        tap(logOff, R.id.check_password);
        waitFor("log-off panel", () -> visible(logOff, R.id.relativeLayoutLogOff));
        tap(logOff, R.id.button_log_off);
        waitForToast(context.getString(R.string.account_cancellation_succ));

        // An empty JSON array means no unit is bound to the account any more.
        assertEquals("[]", remoteCall(remote, token, "GET", "cmd=get_bind_unit"));
    }

    /**
     * Only "POST" picks the set endpoint with the form as the body; any other method reads. For
     * example, GET with "cmd=get_bind_unit" requests base +
     * "/goform/goform_get_cmd_process?cmd=get_bind_unit".
     */
    private static String remoteCall(String base, String token, String method, String form) throws Exception {
        boolean post = "POST".equals(method);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(base
                + "/goform/goform_" + (post ? "set" : "get") + "_cmd_process" + (post ? "" : "?" + form)).openConnection();
        c.setRequestProperty("Token", token);
        if (post) {
            // setDoOutput(true) is required before getOutputStream, and it makes HttpURLConnection
            // send a POST.
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException on an HTTP error status, so a failed call fails the
        // test instead of returning an error body.
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void pickACountryCodeForPhoneLogIn() {
        LoginMainActivity main = openAccountEntry();
        tap(main, R.id.login_button);
        LoginWithPhoneActivity login = next(main, LoginWithPhoneActivity.class);
        tap(login, R.id.change_area_code);
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        CountryCodeListActivity chooser = Robolectric.buildActivity(CountryCodeListActivity.class, request).setup().get();
        PreferenceFragmentCompat list = (PreferenceFragmentCompat) chooser.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // Clicking the preference keyed "44" must close the chooser. The result is then delivered
        // as RESULT_CANCELED with no data, yet the login screen shows "+44", so the chosen code
        // reaches the screen without the result intent.
        list.findPreference("44").performClick();
        assertTrue(chooser.isFinishing());
        shadowOf(login).receiveResult(request, Activity.RESULT_CANCELED, null);

        assertEquals("+44", text(login, R.id.change_area_code));
    }

    @Test
    public void accountEntryBeforeThePrivacyConsentOpensTheLogInEntry() {
        // Clears the consent that pointAtCloud set; the entry must still open LoginMainActivity,
        // which openAccountEntry asserts.
        PreferenceHelper.getInstance(context).setPrivacyPolicyRead(false);
        openAccountEntry();
    }
}
