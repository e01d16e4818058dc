package meshdata;

public class MeshSessionCache {
}
