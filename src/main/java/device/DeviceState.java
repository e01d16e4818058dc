package device;

public class DeviceState {
}
