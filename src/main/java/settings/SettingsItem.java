package settings;

public class SettingsItem {
}
