package meshdata;

import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;

import java.util.List;

/**
 * What the mesh screens keep for the session between two reads of the mesh topology: nodes being
 * removed, and clients renamed or disconnected meanwhile.
 */
public class MeshSessionCache {
    public static List<MeshDeviceItem> removedDevices;
    public static boolean pendingRemoval;
    public static List<ClientDeviceInfo> renamedClients;
    public static List<ClientDeviceInfo> disconnectedClients;
}
