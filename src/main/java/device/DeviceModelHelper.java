package device;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Model-specific choices of the router's web interface. The model names of the indoor (IDU) and
 * outdoor (ODU) unit are stored once the device info is read; a check called with an empty model
 * tests the stored IDU model. Models named in no list take the standard forms.
 */
public class DeviceModelHelper {
    private static String iduModelName = "";
    private static String oduModelName = "";

    private static final Set<String> SHA256_MODELS = new HashSet<>();
    private static final Set<String> ALL_BANDS_AP_MODELS = new HashSet<>();
    private static final Set<String> WEB_WAKE_SLEEP_NV_MODELS = new HashSet<>();
    private static final Set<String> CAP_WPS_MODELS = new HashSet<>();
    private static final Set<String> SSID_SETTINGS_FORM_MODELS = new HashSet<>();

    public static void setIduModelName(String name) {
        iduModelName = name == null ? "" : name;
    }

    public static void setOduModelName(String name) {
        oduModelName = name == null ? "" : name;
    }

    public static String getOduModelName() {
        return oduModelName;
    }

    private static boolean inList(Set<String> models, String model) {
        String name = TextUtils.isEmpty(model) ? iduModelName : model;
        return !TextUtils.isEmpty(name) && models.contains(name);
    }

    /** Login sends the password hashed with SHA-256 although the router does not say so. */
    public static boolean isSha256Model(String model) {
        return inList(SHA256_MODELS, model);
    }

    /** The access points of both bands are set with one form. */
    public static boolean isSupported(String model) {
        return inList(ALL_BANDS_AP_MODELS, model);
    }

    /** Sleep and wake-up times are kept in the web interface's own NV items. */
    public static boolean useWebWakeSleepNv(String model) {
        return inList(WEB_WAKE_SLEEP_NV_MODELS, model);
    }

    /** WPS is set with the CAP form. */
    public static boolean useCapWps(String model) {
        return inList(CAP_WPS_MODELS, model);
    }

    /** SSIDs are set with the SSID-settings forms. */
    public static boolean useSsidSettingsForm(String model) {
        return inList(SSID_SETTINGS_FORM_MODELS, model);
    }
}
