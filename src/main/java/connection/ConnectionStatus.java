package connection;

import model.AccountState;

/**
 * The login state the app shows: the cloud account and the login on the local router.
 */
public class ConnectionStatus {
    public AccountState account = new AccountState();
    public LoginInfo loginInfo = new LoginInfo();
    public Flag remoteSupport = new Flag();

    /**
     * The login on the local router. The router counts the attempts left and, once they are used
     * up, the time the login stays locked.
     */
    public static class LoginInfo {
        public boolean loggedIn;
        public boolean required;
        public int leftTimes = -1;
        public int lockedTime = -1;
    }

    public static class Flag {
        public boolean enabled;
    }
}
