package devices;

public class ManagedDevicesInfo {
}
