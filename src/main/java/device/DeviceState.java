package device;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices the app knows of: the local router (and its outdoor unit), the devices bound to
 * the account, and the one currently managed.
 */
public class DeviceState {
    public DeviceInfo currentDevice;
    public LocalDevice localDevice;
    public LocalDevice localOduDevice;
    public List<RemoteDevice> remoteDevices = new ArrayList<>();
}
