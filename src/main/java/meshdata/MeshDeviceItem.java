package meshdata;

public class MeshDeviceItem implements java.io.Serializable {
}
