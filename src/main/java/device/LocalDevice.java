/*
 * Adds the local router's own fields to DeviceInfo. All fields are public and written directly.
 * Strings start as "", flags as false, and productType as null.
 */
package device;

import com.talletia.ztelink.bean.device.data.ProductType;

/**
 * The router on the LAN, managed through the ztelink SDK.
 */
public class LocalDevice extends DeviceInfo {
    /**
     * A separate field from features.alias in DeviceFeatures; setting one does not change the
     * other.
     */
    public String alias = "";
    public String displayName = "";
    public String ssid = "";
    public String wifiSsid = "";
    public String imsi = "";
    public String esn = "";
    public String identifier = "";
    public String imeiMeshId = "";
    public String manufacturer = "";
    public String moduleType = "";
    public String productVersion = "";
    public String crVersion = "";
    /**
     * Separate from the inherited mac and macAddress; nothing here keeps them equal.
     */
    public String mMacaddress = "";
    public String loginKey = "";
    public String altLoginKey = "";
    public String preferredKey = "";
    public String serialnum = "";
    public boolean aliasDisabled;
    public boolean bound;
    public boolean supportBind;
    public boolean supportBandSteer;
    public boolean ignorePreferredKey;
    public boolean ledHidden;
    public boolean loaded;
    public boolean loginOk;
    public boolean modifyPasswordFlag;
    public boolean multiWanEnabled;
    public boolean preferName;
    public boolean roamEnabled;
    public boolean useAlternate;
    public String peerId = "";
    public String bandSteerValue = "";
    /**
     * Defaults to false, while features.available defaults to true. They are separate fields and
     * can disagree.
     */
    public boolean available;
    public ProductType productType;
    public String customName = "";
    public String alternateId = "";
    public String mDefaultName = "";
    public boolean restricted;
    /**
     * needLogin, needsLogin and mNeedLogin are three independent flags that this class does not
     * keep in step.
     */
    public boolean needLogin;
    public boolean needsLogin;
    public boolean mNeedLogin;
    public boolean isAuthenticated;
    public boolean nameSaved;
    public boolean initialized;
    public String address = "";
}
