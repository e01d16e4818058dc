package app.common.core.data.account;

/**
 * Sign-in state of the cloud account as the account screen shows it.
 */
public class LoginState {
    public boolean loggedIn;
    public String userName;
    public boolean remoteSupported;

    public LoginState(boolean loggedIn, String userName, boolean remoteSupported) {
        this.loggedIn = loggedIn;
        this.userName = userName;
        this.remoteSupported = remoteSupported;
    }
}
