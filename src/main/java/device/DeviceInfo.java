package device;

public class DeviceInfo implements java.io.Serializable {
}
