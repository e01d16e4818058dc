package device;

public class DeviceFeatures implements java.io.Serializable {
}
