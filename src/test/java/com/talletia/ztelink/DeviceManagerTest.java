/*
 * Runs the DeviceManager and SdkManager singletons against RouterStandIn through the helpers of
 * RouterTestBase. The call helper waits for a callback's result, run returns an Outcome holding a
 * failure code, login signs in, and waitUntil polls for a condition. RouterStandIn.put, get and
 * replyNext change router values, read them, or force the next reply, so the tests can check what
 * the SDK sent. The SDK is already started when each test begins, since the first test asserts
 * this without starting it.
 */
package com.talletia.ztelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.DeviceBasicInfo;
import com.talletia.ztelink.bean.device.LoginResult;
import com.talletia.ztelink.bean.device.LoginStatusInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.DeviceManager;
import com.talletia.ztelink.reserved.manager.SdkManager;

import org.junit.Test;

import stubs.router.RouterStandIn;

/**
 * The device jobs of the app against the router stand-in: the SDK start, log in, the device's
 * information and the admin password.
 */
public class DeviceManagerTest extends RouterTestBase {

    @Test
    public void initSdkLoadsTheRoutersWebApiAndConfig() {
        // The web API version and the SHA256 config value can only come from the router's replies
        // during SDK start, so these checks show that start loaded them.
        assertTrue(SdkManager.getInstance().isSdkInited());
        assertEquals("6.0", DeviceManager.getInstance().getWebApiVersion());
        assertEquals("2", DeviceManager.getInstance().getWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256"));
    }

    @Test
    public void deinitSdkThenInitAgain() {
        // deinitSdk finishes later, so the test waits for the SDK to report not inited before
        // calling initSdk again. The second wait then proves a full restart.
        SdkManager.getInstance().deinitSdk();
        waitUntil(() -> !SdkManager.getInstance().isSdkInited());
        SdkManager.getInstance().initSdk(context, null);
        waitUntil(() -> SdkManager.getInstance().isSdkInited());
    }

    @Test
    public void loginWithTheAdminPassword() {
        LoginResult result = call(cb -> DeviceManager.getInstance().login("admin", false, cb));
        // Result 0 is the accepted login, and the router records it by setting loginfo to "ok".
        assertEquals(0, result.getResult());
        assertEquals("ok", RouterStandIn.get("loginfo"));
    }

    @Test
    public void loginWithAWrongPasswordIsRefused() {
        LoginResult result = call(cb -> DeviceManager.getInstance().login("guess", false, cb));
        // A refused login returns 3. The status that follows shows the router kept an empty
        // loginfo and reports 4 login attempts left.
        assertEquals(3, result.getResult());
        LoginStatusInfo status = call(cb -> DeviceManager.getInstance().getLoginStatus(cb));
        assertEquals("", status.getLoginfo());
        assertEquals(4, status.getLeftLoginTimes());
    }

    @Test
    public void readDeviceBasicInfo() {
        login();
        DeviceBasicInfo info = call(cb -> DeviceManager.getInstance().getDeviceBasicInfo(cb));
        assertEquals("STANDIN-R1", info.getDeviceName());
        assertEquals("Stand-in", info.getDeviceManufacturer());
        assertEquals("ok", info.getDevicelogininfo());
    }

    @Test
    public void changedAdminPasswordIsTheOneThatLogsIn() {
        login();
        // Once the change succeeds, the old password gets the same 3 as any wrong password and the
        // new one gets 0.
        Result changed = call(cb -> DeviceManager.getInstance().modifyLoginPassword("admin", "s3cret", "admin", false, false, cb));
        assertTrue(changed.isSuccess());
        LoginResult old = call(cb -> DeviceManager.getInstance().login("admin", false, cb));
        assertEquals(3, old.getResult());
        LoginResult renewed = call(cb -> DeviceManager.getInstance().login("s3cret", false, cb));
        assertEquals(0, renewed.getResult());
    }

    @Test
    public void mainConfigStillLoadsAfterTheOutdoorUnitIsAsked() {
        login();
        RouterStandIn.put("model_name", ""); // no outdoor unit: its config names no device model
        // Clearing the cached config means the wait below passes only if the SHA256 value is
        // fetched again after the outdoor unit config was requested.
        DeviceManager.getInstance().resetWebConfigValue();
        DeviceManager.getInstance().doGetOduWebConfig(null);
        DeviceManager.getInstance().initManagerForCallback(null);
        waitUntil(() -> SdkManager.getInstance().isSdkInited()
                && "2".equals(DeviceManager.getInstance().getWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256")));
    }

    @Test
    public void failedReadsReachTheCaller() {
        login();
        // replyNext covers only the router's next reply, so each read gets its own. Both reads
        // must pass the conversion failure, ERROR_CODE_CONVERT, to the caller's onFailure.
        RouterStandIn.replyNext("{\"result\":\"offline\"}");
        Outcome<Object> speed = run(cb -> DeviceManager.getInstance().getWifiSpeed(cb));
        assertEquals(Integer.valueOf(RespHandler.ERROR_CODE_CONVERT), speed.failure);
        RouterStandIn.replyNext("{\"result\":\"offline\"}");
        Outcome<Object> offline = run(cb -> DeviceManager.getInstance().getOfflineDevicesInfo(cb));
        assertEquals(Integer.valueOf(RespHandler.ERROR_CODE_CONVERT), offline.failure);
    }
}
