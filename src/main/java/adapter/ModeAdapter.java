package adapter;

/**
 * The mobile mode list's adapter that AutoModeFragment keeps a field for; nothing of it is used.
 */
public class ModeAdapter {
}
