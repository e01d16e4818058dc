package prefs;

public class PreferenceUtil {
}
