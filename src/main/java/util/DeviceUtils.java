package util;

import android.content.Context;

import com.talletia.linkpro.backend.AppBackend;

import device.DeviceState;
import device.RemoteDevice;

public class DeviceUtils {
    /**
     * True when the device currently managed is one reached through the remote-management service.
     */
    public static boolean isTypeOfCurrentManagedDeviceRemote(Context context) {
        DeviceState state = AppBackend.getInstance(context).deviceState.getValue();
        return state != null && state.currentDevice instanceof RemoteDevice;
    }
}
