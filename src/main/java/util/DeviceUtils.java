package util;

public class DeviceUtils {
}
