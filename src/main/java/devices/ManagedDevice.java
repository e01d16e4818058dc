package devices;

public class ManagedDevice {
}
