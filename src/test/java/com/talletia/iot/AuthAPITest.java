package com.talletia.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talletia.iot.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.cloud.AccountService;
import stubs.cloud.CloudServer;

/**
 * Drives IAuthAPI the way the account screens do (ZteAccountManager: MotorTrackerSDK.authAPI with
 * the auth server address and the router's serial number as app key) against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthAPITest {
    private Context context;
    private IAuthAPI auth;
    private String email;

    /** Records the one callback a call makes; the SDK calls back on its own pool thread. */
    static class Result<T> implements IGeneralListener<T> {
        final CountDownLatch done = new CountDownLatch(1);
        T value;
        Integer code;

        @Override
        public void onSuccess(T t) {
            value = t;
            done.countDown();
        }

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            done.countDown();
        }

        Result<T> await() throws InterruptedException {
            assertTrue("no callback", done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        CloudServer.start();
        context = RuntimeEnvironment.getApplication();
        auth = new MotorTrackerSDK(context, "MC801A").authAPI(CloudServer.authUrl(), "SERIAL0001");
        email = UUID.randomUUID() + "@example.com";
    }

    private void signup(String pwd) throws InterruptedException {
        Result<Boolean> r = new Result<>();
        auth.signup("Ann", email, pwd, "86", r);
        assertEquals(Boolean.TRUE, r.await().value);
    }

    private Result<User> signin(String user, String pwd) throws InterruptedException {
        Result<User> r = new Result<>();
        auth.signin(user, pwd, r);
        return r.await();
    }

    @Test
    public void signUpThenLogIn() throws Exception {
        signup("secret1");
        User user = signin(email, "secret1").value;
        assertEquals(email, user.getUser());
        assertEquals("Ann", user.getNickname());
        assertEquals("86", user.getRegion());
        assertNotNull(user.getToken());
        assertEquals(user.getToken(), auth.getUser().getToken());
    }

    @Test
    public void logInRefusesWrongPasswordAndUnknownUser() throws Exception {
        signup("secret1");
        assertEquals(Integer.valueOf(IAuthAPI.AUTH_INVALID_PASSWORD), signin(email, "wrong").code);
        assertEquals(Integer.valueOf(IAuthAPI.AUTH_NO_USER), signin("nobody@example.com", "secret1").code);
        assertNull(auth.getUser());
    }

    @Test
    public void signUpRefusesExistingUser() throws Exception {
        signup("secret1");
        Result<Boolean> r = new Result<>();
        auth.signup("Bob", email, "other", "86", r);
        assertEquals(Integer.valueOf(IAuthAPI.AUTH_HAS_USER), r.await().code);
    }

    @Test
    public void changedPasswordIsTheOneThatWorks() throws Exception {
        signup("secret1");
        signin(email, "secret1");
        // ChangePasswordActivity passes the new password first, then the old one.
        Result<User> wrongOld = new Result<>();
        auth.updatePassword("secret2", "wrong", wrongOld);
        assertEquals(Integer.valueOf(IAuthAPI.AUTH_INVALID_PASSWORD), wrongOld.await().code);

        Result<User> r = new Result<>();
        auth.updatePassword("secret2", "secret1", r);
        assertEquals(email, r.await().value.getUser());
        assertEquals(Integer.valueOf(IAuthAPI.AUTH_INVALID_PASSWORD), signin(email, "secret1").code);
        assertEquals(email, signin(email, "secret2").value.getUser());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        signup("secret1");
        Result<Void> forgot = new Result<>();
        auth.forgetPassword(email, forgot);
        assertNull(forgot.await().code);
        String code = AccountService.codeFor(email);

        Result<Void> wrongCode = new Result<>();
        auth.resetPassword(email, "x" + code, "secret3", wrongCode);
        assertEquals(Integer.valueOf(IAuthAPI.AUTH_INVALID_CODE), wrongCode.await().code);

        Result<Void> reset = new Result<>();
        auth.resetPassword(email, code, "secret3", reset);
        assertNull(reset.await().code);
        assertEquals(email, signin(email, "secret3").value.getUser());
    }

    @Test
    public void phoneSignUpNeedsTheRegisterCode() throws Exception {
        String phone = "86" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000000L);
        Result<Void> asked = new Result<>();
        auth.requestRegisterCode(phone, asked);
        assertNull(asked.await().code);

        Result<User> wrongCode = new Result<>();
        auth.signupForMobile(phone, "Ann", "bad", "secret1", "86", wrongCode);
        assertEquals(Integer.valueOf(IAuthAPI.AUTH_INVALID_CODE), wrongCode.await().code);

        Result<User> r = new Result<>();
        auth.signupForMobile(phone, "Ann", AccountService.codeFor(phone), "secret1", "86", r);
        assertEquals(phone, r.await().value.getUser());
        assertEquals(phone, signin(phone, "secret1").value.getUser());
    }

    @Test
    public void tokenLoginRenewsTheSavedToken() throws Exception {
        signup("secret1");
        String first = signin(email, "secret1").value.getToken();
        Result<Boolean> r = new Result<>();
        auth.tokenLogin(r);
        assertEquals(Boolean.TRUE, r.await().value);
        assertNotEquals(first, auth.getUser().getToken());
    }

    @Test
    public void signOutForgetsTheUserAndDeleteAccountRemovesIt() throws Exception {
        signup("secret1");
        signin(email, "secret1");
        Result<Void> deleted = new Result<>();
        auth.deleteAccount(deleted);
        assertNull(deleted.await().code);
        auth.signout();
        assertNull(auth.getUser());
        assertEquals(Integer.valueOf(IAuthAPI.AUTH_NO_USER), signin(email, "secret1").code);
    }

    @Test
    public void anotherSdkStillAnswersAfterOneWasStopped() throws Exception {
        new MotorTrackerSDK(context, "MC801A").stop();
        signup("secret1");
        assertEquals(email, signin(email, "secret1").value.getUser());
    }

    @Test
    public void unreachableServerIsANetworkError() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        IAuthAPI offline = new MotorTrackerSDK(context, "MC801A").authAPI("http://127.0.0.1:" + port + "/ums/", "SERIAL0001");
        Result<User> r = new Result<>();
        offline.signin(email, "secret1", r);
        assertEquals(Integer.valueOf(IAuthAPI.NETWORK_ERROR), r.await().code);
    }
}
