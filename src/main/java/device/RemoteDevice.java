package device;

/**
 * A device bound to the cloud account, managed through the remote-management service.
 */
public class RemoteDevice extends DeviceInfo {
    public String region = "";
    public String meshId = "";
    public String deviceModel = "";
    public boolean wanOnly;
    public boolean restricted;
    public boolean meshDevice;
    public boolean secondary;
    public boolean usesMacId;
    public boolean markedByEsn;
    public boolean odu;
    public int maxConnection;
    public DeviceStatus state = new DeviceStatus();
    public DeviceStatus status = state;

    /**
     * The device's state as the remote-management service reports it.
     */
    public static class DeviceStatus implements java.io.Serializable {
        public boolean offline;
        public boolean needsUpdate;
    }
}
