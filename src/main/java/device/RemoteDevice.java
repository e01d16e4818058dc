package device;

public class RemoteDevice extends DeviceInfo {
}
