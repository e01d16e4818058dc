package device;

public class DeviceModelHelper {
}
