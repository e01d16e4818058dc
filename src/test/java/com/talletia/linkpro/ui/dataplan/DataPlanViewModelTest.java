/*
 * Checks how DataPlanViewModel turns the backend's DataPlanInfo into DataPlanSettings, and how it
 * sends a time limit to a remote unit. Each test stores its DataPlanInfo in AppBackend before it
 * builds the view model. The second test then reads back what RemoteManagementService recorded
 * under the unit's id.
 */
package com.talletia.linkpro.ui.dataplan;

import static org.junit.Assert.assertEquals;

import com.talletia.linkpro.CoreTestBase;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanSettings;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;

import org.junit.Test;

import device.RemoteDevice;
import stubs.cloud.RemoteManagementService;

/** The data plan's settings units: megabytes for a data limit, hours for a time limit. */
public class DataPlanViewModelTest extends CoreTestBase {

    /**
     * The info goes on the shared backend first and the view model is built after it, so each
     * model made here starts from that info.
     */
    private DataPlanViewModel model(DataPlanInfo info) {
        AppBackend.getInstance(app).dataPlanInfo.setValue(info);
        return new DataPlanViewModel(app);
    }

    @Test
    public void settingsCarryTheLimitInMegabytesOrHours() {
        DataPlanInfo info = new DataPlanInfo();
        info.mTrafficLimitSwitch = true;
        info.mTrafficLimitSize = 53687091200L;   // 50 GB
        info.mTrafficLimitAlertPercent = 80;
        info.mClearData = 5;
        DataPlanSettings data = model(info).createSettings();
        // 53687091200 bytes divided by 1024 × 1024 gives 51200 megabytes. The 0.001 delta allows
        // for float rounding.
        assertEquals(51200f, data.mTrafficLimitSize, 0.001f);
        assertEquals(80, data.mTrafficAlertPercent);
        assertEquals(5, data.mTrafficClearDate);

        // The same info is reused with the unit switched to TIME, so the size now reads as
        // seconds: 7200 / 3600 = 2 hours.
        info.mDataVolumeLimitUnit = RouterRunningStateInfo.TrafficLimitType.TIME;
        info.mTrafficLimitSize = 7200;          // seconds
        assertEquals(2f, model(info).createSettings().mTrafficLimitSize, 0.001f);
    }

    @Test
    public void aTimeLimitOfOneAndAHalfHoursReachesTheUnitWhole() {
        AppBackend backend = AppBackend.getInstance(app);
        backend.loginState.getValue().account.token = "token-1";
        RemoteDevice unit = new RemoteDevice();
        unit.deviceId = "unit-1";
        DataPlanViewModel model = model(new DataPlanInfo());
        // The unit becomes the current device after the model is built and before
        // updateTrafficLimit runs. The request is then expected under "unit-1".
        backend.deviceState.getValue().currentDevice = unit;
        // 5400 seconds is one and a half hours. The unit must receive the whole number 5400, not a
        // rounded or fractional hour count.
        model.updateTrafficLimit(RouterRunningStateInfo.TrafficLimitType.TIME, 5400, 0);
        // The goform id is waited on first so that the "time" field is read only after the request
        // has been recorded.
        waitUntil(() -> "FLOW_CALIBRATION_MANUAL".equals(RemoteManagementService.get("unit-1", "last_goformId")));
        assertEquals("5400", RemoteManagementService.get("unit-1", "time"));
    }
}
