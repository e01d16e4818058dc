package settings;

import java.util.function.Supplier;

/**
 * One row of a settings list: a title, and what the row shows and does, each given as a function
 * read when the row is bound (so a rebind shows the current state). A row with a switch listener
 * shows a switch; a row without a click action does nothing when tapped.
 */
public class SettingsItem {
    public String key;
    public Integer icon;
    public String title;
    public SwitchListener switchListener;
    public Runnable clickAction;
    public Supplier<Boolean> checked;
    public Supplier<Boolean> enabled;
    public Supplier<String> summary;

    public SettingsItem(String key, Integer icon, String title, SwitchListener switchListener,
                        Runnable clickAction, Supplier<Boolean> checked, Supplier<Boolean> enabled,
                        Supplier<String> summary) {
        this.key = key;
        this.icon = icon;
        this.title = title;
        this.switchListener = switchListener;
        this.clickAction = clickAction;
        this.checked = checked;
        this.enabled = enabled;
        this.summary = summary;
    }

    public boolean isChecked() {
        return checked != null && Boolean.TRUE.equals(checked.get());
    }

    /** Rows are enabled unless their enabled function says otherwise. */
    public boolean isEnabled() {
        return enabled == null || Boolean.TRUE.equals(enabled.get());
    }

    public String getSummary() {
        return summary == null ? null : summary.get();
    }

    public interface SwitchListener {
        void onCheckedChanged(boolean checked);
    }
}
