package device;

import java.io.Serializable;

/**
 * The feature flags of a managed device, read from the device's configuration (local) or from the
 * remote-management service (remote). The capability and settings groups that callers reach
 * through a device (capability, settings, remoteCapability ...) are of this type too.
 */
public class DeviceFeatures implements Serializable {
    public String alias = "";
    public String productType = "";
    public boolean newZtelinkProSupported;
    public boolean guestWifiSupported;
    public boolean remoteSupported;
    public boolean kddi;
    public boolean lteEnabled;
    public boolean bandSteerSupported;
    public boolean parentControlEnabled;
    public boolean noDataManagement;
    public boolean supportMultiUser;
    public boolean multiUserEnabled;
    public boolean supportNewTimedRestart;
    public boolean dataWarningDisabled;
    public boolean mSupportWpa3;
    public boolean mUseWebFeature;
    public boolean mSupportWpa3AndExtend;
    public boolean autoRestartSupported;
    // No bound unit's list names it: true, as the local loaders take a flag the router doesn't
    // report, so the unit's own "-1" for LED night mode decides
    public boolean indicateLightSupported = true;
    public boolean meshSupported;
    public boolean messageSupported;
    public boolean poeEnabled;
    public boolean sharedEnabled;
    // No router value names it: the tools list offers signal settings unless its model checks say otherwise
    public boolean signalSettingsSupported = true;
    public boolean sleepWakeUfiSupported;
    public int guestMaxConnections;
    public int max24GConnection;
    public int max5GConnection;
    // state groups reached through a device (config, connection, profile, details, productInfo)
    public String name = "";
    public boolean enabled;
    public boolean online;
    public String deviceModel = "";
    public String deviceType = "";
    public boolean includeMobile;
    public boolean hasUserImprovement;
    public boolean newNv;
    public boolean notSupportAutoApn;
    public boolean supportOPmodeSetting;
    public boolean supportSuggestedPosition;
    // As indicateLightSupported: a bound unit's own "-1" for its sleep switch decides
    public boolean supportTSW = true;
    // Nothing in the app clears it: a local device is available to manage unless told otherwise
    public boolean available = true;
}
