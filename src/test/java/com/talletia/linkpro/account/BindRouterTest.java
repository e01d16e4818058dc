package com.talletia.linkpro.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.iot.IAuthAPI;
import com.talletia.iot.entity.User;
import com.talletia.linkpro.CoreTestBase;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.home.BindDeviceViewModel;

import org.junit.Test;

import device.LocalDevice;
import device.RemoteDevice;
import stubs.cloud.AccountService;
import stubs.cloud.CloudServer;
import stubs.router.RouterStandIn;

/**
 * Binding the router to the cloud account (the bind screen's view model), seeing it in the bound
 * list, and reading the bound router's state through the remote manager.
 */
public class BindRouterTest extends CoreTestBase {

    @Test
    public void bindRouterSeeItBoundAndReadItRemotely() throws Exception {
        // The account manager pointed at the cloud stand-in; the app CoreTestBase started stays
        // whole (pointAtCloud would drop its backend while the device managers keep the old one).
        ZteAccountManager.authUrl = CloudServer.authUrl();
        AppBackend backend = AppBackend.getInstance(app);
        waitForLocalRouter();
        // sign in on the cloud stand-in, as the login screen leaves the backend
        String phone = "+86" + (100000000L + (long) (Math.random() * 800000000L));
        IAuthAPI auth = ZteAccountManager.getInstance(app).getAuthAPI();
        AccountTestSupport.await((com.talletia.iot.IGeneralListener<Void> l) -> auth.requestRegisterCode(phone, l));
        String code = AccountService.codeFor(phone);
        AccountTestSupport.await((com.talletia.iot.IGeneralListener<User> l) ->
                auth.signupForMobile(phone, "Ann", code, "abc12!", "86", l));
        User user = AccountTestSupport.await((com.talletia.iot.IGeneralListener<User> l) -> auth.signin(phone, "abc12!", l));
        backend.loginState.getValue().account.token = user.getToken();
        backend.loginState.getValue().account.loggedIn = true;

        // the local router, as the router stand-in reports it: one with its modem (an IMEI)
        RouterStandIn.put("imei", "860000000000001");
        LocalDevice router = new LocalDevice();
        router.imei = String.valueOf(RouterStandIn.get("imei"));
        router.deviceName = String.valueOf(RouterStandIn.get("model_name"));
        // what the app's feature config gives this router
        router.features.remoteSupported = true;
        backend.deviceState.getValue().currentDevice = router;

        BindDeviceViewModel model = new BindDeviceViewModel(app);
        model.bindLocalDevice(false);
        waitUntil(() -> model.bindSuccess.getValue() != null);
        assertTrue(model.bindSuccess.getValue());
        // the bound list, fetched again after a bind
        waitUntil(() -> !backend.deviceState.getValue().remoteDevices.isEmpty());
        RemoteDevice bound = backend.deviceState.getValue().remoteDevices.get(0);
        assertEquals(router.imei, bound.imei);

        // the bound router selected, its state read through the remote-management service
        assertRemoteReadReachesTheUnit(bound);
    }
}
