/*
 * Drives DeviceManager into its failure paths and checks the code each one reports. The tests use
 * run rather than call, because call asserts success, while run returns the Outcome with its
 * failure code set. RouterStandIn.replyNext replaces the reply to the next request only. The
 * address tests edit the MC7010IP preference that RouterTestBase wrote before each test.
 */
package com.talletia.ztelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.DeviceManager;

import org.junit.Test;

import stubs.router.RouterStandIn;

/**
 * The branches the jobs rest on when the router does not answer as asked: a reply that is no JSON,
 * the router's "offline" reply, no router address, an unreachable router, and refused commands.
 */
public class RouterFailureTest extends RouterTestBase {

    @Test
    public void replyThatIsNoJsonIsAParseFailure() {
        login();
        // The non-JSON reply here and the offline reply below both expect
        // RespHandler.ERROR_CODE_CONVERT, so this code alone does not tell the two apart.
        RouterStandIn.replyNext("<html>busy</html>");
        Outcome<Object> outcome = run(cb -> DeviceManager.getInstance().getDeviceBasicInfo(cb));
        assertEquals(Integer.valueOf(RespHandler.ERROR_CODE_CONVERT), outcome.failure);
    }

    @Test
    public void offlineReplyIsAFailure() {
        login();
        RouterStandIn.replyNext("{\"result\":\"offline\"}");
        Outcome<Object> outcome = run(cb -> DeviceManager.getInstance().getDeviceBasicInfo(cb));
        assertEquals(Integer.valueOf(RespHandler.ERROR_CODE_CONVERT), outcome.failure);
    }

    @Test
    public void withoutARouterAddressNothingIsSent() {
        // No address setting and no Wi-Fi gateway: the gateway reads 0.0.0.0.
        context.getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE).edit().remove("MC7010IP").commit();
        // There is no login here, because login goes through call and would fail first with no
        // address to send to.
        Outcome<Object> outcome = run(cb -> DeviceManager.getInstance().getDeviceBasicInfo(cb));
        assertEquals(Integer.valueOf(-11), outcome.failure);
    }

    @Test
    public void unreachableRouterIsAFailure() throws Exception {
        // Binding to port 0 takes a free port; closing the socket at once leaves that port with
        // nothing listening, so the connection is refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        context.getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE).edit()
                .putString("MC7010IP", "127.0.0.1:" + port).commit();
        Outcome<Object> outcome = run(cb -> DeviceManager.getInstance().getDeviceBasicInfo(cb));
        // Only the presence of a failure is checked; this test does not pin which code a refused
        // connection reports.
        assertNotNull(outcome.failure);
    }

    @Test
    public void passwordChangeWithAWrongOldPasswordIsRefused() {
        login();
        // A wrong old password still reaches onSuccess, carrying a Result whose isSuccess is
        // false, so call does not fail here.
        Result result = call(cb -> DeviceManager.getInstance().modifyLoginPassword("wrong", "s3cret", "admin", false, false, cb));
        assertFalse(result.isSuccess());
        // Passing the same old and new password takes the other path, onFailure with -14, so this
        // needs run, because call would assert.
        Outcome<Object> same = run(cb -> DeviceManager.getInstance().modifyLoginPassword("admin", "admin", "admin", false, false, cb));
        assertEquals(Integer.valueOf(-14), same.failure);
    }
}
