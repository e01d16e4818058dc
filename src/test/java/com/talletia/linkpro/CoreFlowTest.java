/*
 * Exercises the app's core paths from end to end under Robolectric. Each test fills RouterStandIn
 * or RemoteManagementService with data and makes a LocalDevice or RemoteDevice the backend's
 * currentDevice. It then calls a DeviceManagerEntry or AppBackend method and spins
 * CoreTestBase.waitUntil until the asynchronous callback or LiveData has filled in. Callbacks
 * write into an AtomicReference where null means no answer yet, so the wait condition and the
 * assertions read the same cell. Where a test needs a remote unit, it selects the unit only after
 * waitForLocalRouter, because finding the local router replaces any earlier selection.
 */
package com.talletia.linkpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.tool.MoreToolsViewModel;
import com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;
import stubs.cloud.RemoteManagementService;
import stubs.router.RouterStandIn;

public class CoreFlowTest extends CoreTestBase {

    @Test
    public void startUpCreatesBackendAndManagers() {
        AppBackend backend = AppBackend.getInstance(app);
        assertNotNull(backend.deviceManager);
        assertNotNull(DeviceManagerEntry.instance.localManager);
        assertNotNull(DeviceManagerEntry.instance.remoteManager);
        assertNotNull(backend.deviceState.getValue());
    }

    @Test
    public void pollingPutsTheRouterStateIntoTheBackend() {
        // Set before anything polls, so the provider read back at the end can only have come from
        // the router's answer.
        RouterStandIn.put("network_provider", "Stand-in Mobile");
        // the app's own find of the router stand-in would replace the device set here
        waitForLocalRouter();
        AppBackend backend = AppBackend.getInstance(app);
        DeviceState state = backend.deviceState.getValue();
        // Set after waitForLocalRouter, so finding the router cannot overwrite it, and the poll
        // goes to the local router.
        state.currentDevice = new LocalDevice();
        // emptied as the app's own reset empties it (never to none: the monitor's data-plan check reads it)
        backend.routerRunningState.setValue(new RouterRunningStateInfo());
        backend.pollRouterRunningState();
        // Waits on the provider turning non-empty rather than on a non-null info, because the
        // empty info set just before already passes a null check.
        waitUntil(() -> !backend.routerRunningState.getValue().mNetworkProvider.isEmpty());
        RouterRunningStateInfo info = backend.routerRunningState.getValue();
        assertEquals("Stand-in Mobile", info.mNetworkProvider);
    }

    @Test
    public void setCommandWritesTheGuestAccessTime() {
        AppBackend.getInstance(app).deviceState.getValue().currentDevice = new LocalDevice();
        // onFailure stores false rather than leaving null, so the wait ends on failure too and
        // assertTrue reports it instead of a timeout.
        AtomicReference<Boolean> done = new AtomicReference<>();
        DeviceManagerEntry.getInstance(app).setGuestAccessTime(120, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                done.set(result);
            }

            @Override
            public void onFailure() {
                done.set(false);
            }
        });
        waitUntil(() -> done.get() != null);
        assertTrue(done.get());
        // The integer 120 passed to setGuestAccessTime must reach the router as the string "120".
        assertEquals("120", RouterStandIn.get("wifi_guest_ssid_active_time"));
    }

    @Test
    public void clientListHoldsTheWirelessAndWiredDevices() {
        AppBackend backend = AppBackend.getInstance(app);
        backend.deviceState.getValue().currentDevice = new LocalDevice();
        backend.connectedFlag.setValue(false);
        // An empty list, not none: the router's answer to the start's outdoor-unit probe empties it.
        backend.clientDeviceList.setValue(new ArrayList<>());
        backend.fetchClientDevices();
        // Waits for both values, because the blocked list is filled apart from the client list;
        // waiting on the first alone could leave the blocked list null at the last assertion.
        waitUntil(() -> !backend.clientDeviceList.getValue().isEmpty() && backend.blockedClientsLiveData.getValue() != null);
        // The stand-in's router has the phone on Wi-Fi and the laptop on a cable, and no device off line.
        List<String> names = new ArrayList<>();
        for (ClientDeviceInfo client : backend.clientDeviceList.getValue()) {
            names.add(client.mHostName);
        }
        // List equality compares element by element, so the wireless Phone must come before the
        // wired Laptop.
        assertEquals(Arrays.asList("Phone", "Laptop"), names);
        assertTrue(backend.blockedClientsLiveData.getValue().isEmpty());
    }

    @Test
    public void routerWithoutWifiClientsAnswersTheClientQueryWithNone() {
        // An empty station_list means the router reports no Wi-Fi clients. The reply must still
        // come through onSuccess as an empty list; onFailure leaves reply null, and the wait would
        // run out after 20 s.
        RouterStandIn.put("station_list", new ArrayList<>());
        AppBackend.getInstance(app).deviceState.getValue().currentDevice = new LocalDevice();
        AtomicReference<List<ClientDeviceInfo>> reply = new AtomicReference<>();
        DeviceManagerEntry.getInstance(app).getClientDevices(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
            @Override
            public void onSuccess(List<ClientDeviceInfo> clients) {
                reply.set(clients);
            }

            @Override
            public void onFailure() {
            }
        });
        waitUntil(() -> reply.get() != null);
        assertTrue(reply.get().isEmpty());
    }

    @Test
    public void remoteClientWithoutSsidIndexListedWithItsBandAndName() {
        AppBackend backend = AppBackend.getInstance(app);
        backend.loginState.getValue().account.token = "token-1";
        RemoteDevice unit = new RemoteDevice();
        unit.deviceId = "unit-1";
        // a Wi-Fi client the unit lists with no SSID index, on its 5 GHz network, named by the user
        RemoteManagementService.put("unit-1", "station_list", "[{\"mac_addr\":\"AA:BB:CC:00:11:44\","
                + "\"hostname\":\"android-44\",\"ip_addr\":\"192.0.2.12\",\"type\":\"wifi\",\"ssid_index\":\"\"}]");
        // Places the client's MAC under access point 3, which the code under test must report as
        // band "5G", because the empty ssid_index gives it nothing to go on.
        RemoteManagementService.put("unit-1", "Device.WiFi.AccessPoint.3.AssociatedDevice.1.MACAddress", "AA:BB:CC:00:11:44");
        // The name the user gave, which must replace the station list's own hostname "android-44"
        // in the reply.
        RemoteManagementService.put("unit-1", "hostNameList", "[{\"mac\":\"AA:BB:CC:00:11:44\",\"hostname\":\"Tablet\"}]");
        // the unit managed, as one of the app's units (the app's check of the managed device keeps it)
        waitForLocalRouter();
        // Added to remoteDevices as well as made current, so the app's check of the managed device
        // against its units keeps it selected.
        backend.deviceState.getValue().remoteDevices.add(unit);
        backend.deviceState.getValue().currentDevice = unit;
        AtomicReference<List<ClientDeviceInfo>> reply = new AtomicReference<>();
        DeviceManagerEntry.getInstance(app).getClientDeviceList(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
            @Override
            public void onSuccess(List<ClientDeviceInfo> clients) {
                // the first list the caller gets, which is to carry both the band and the name
                reply.compareAndSet(null, clients);
            }

            @Override
            public void onFailure() {
            }
        });
        // the looper alone: the monitor's refresh empties the units of an account not signed in
        AppRun.waitUntil(() -> reply.get() != null);
        assertEquals("Tablet", reply.get().get(0).mHostName);
        assertEquals("5G", reply.get().get(0).mSsidIndex);
    }

    @Test
    public void remoteReadGoesThroughTheRemoteService() {
        AppBackend.getInstance(app).loginState.getValue().account.token = "token-1";
        RemoteDevice device = new RemoteDevice();
        device.deviceId = "unit-1";
        // The shared check: the read answers while the unit is on line and fails once
        // RemoteManagementService marks it off line.
        assertRemoteReadReachesTheUnit(device);
    }

    @Test
    public void quickShutdownSendsTheShutdownCommand() {
        AppBackend backend = AppBackend.getInstance(app);
        backend.loginState.getValue().account.token = "token-1";
        RemoteDevice device = new RemoteDevice();
        device.deviceId = "unit-1";
        backend.deviceState.getValue().currentDevice = device;
        // The tools list's shutdown dialog, on OK, calls resetConnection.
        new MoreToolsViewModel(app).resetConnection();
        // Passes once the remote service has recorded SHUTDOWN_DEVICE as the last goformId for
        // this unit; no explicit assertion is needed.
        waitUntil(() -> "SHUTDOWN_DEVICE".equals(RemoteManagementService.get("unit-1", "last_goformId")));
    }

    @Test
    public void routerOfflineReportsFailure() throws Exception {
        AppBackend.getInstance(app).deviceState.getValue().currentDevice = new LocalDevice();
        // commit rather than apply writes the new router address synchronously, so getRunningState
        // reads it and must end in onFailure.
        app.getSharedPreferences("linkpro_preferences", android.content.Context.MODE_PRIVATE).edit()
                .putString("MC7010IP", "127.0.0.1:1").commit();
        AtomicReference<Boolean> failed = new AtomicReference<>();
        DeviceManagerEntry.getInstance(app).getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
            @Override
            public void onSuccess(RouterRunningStateInfo info) {
                failed.set(false);
            }

            @Override
            public void onFailure() {
                failed.set(true);
            }
        });
        waitUntil(() -> failed.get() != null);
        assertTrue(failed.get());
    }

    @Test
    public void refusedLoginIsReportedAsNotLoggedIn() {
        // As on the login screen, the router's web config (its password form) is in first.
        waitUntil(() -> !DeviceManagerImplement.getWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256").isEmpty());
        AtomicReference<Object> reply = new AtomicReference<>();
        // The raw Callback lets onSuccess take any Object. onFailure stores FALSE, which then
        // fails the instanceof check instead of hanging the wait.
        DeviceManagerEntry.getInstance(app).loginOduLocal(new DeviceManagerEntry.Callback() {
            @Override
            public void onSuccess(Object result) {
                reply.set(result);
            }

            @Override
            public void onFailure() {
                reply.set(Boolean.FALSE);
            }
        }, "wrong-password", false);
        waitUntil(() -> reply.get() != null);
        // The stand-in refuses any password but "admin" with result 3, as the router does.
        assertTrue(reply.get() instanceof com.talletia.ztelink.bean.device.LoginResult);
        assertEquals(3, ((com.talletia.ztelink.bean.device.LoginResult) reply.get()).getResult());
    }
}
