package device;

public class LocalDevice extends DeviceInfo {
}
