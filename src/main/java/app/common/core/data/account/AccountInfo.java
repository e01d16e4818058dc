package app.common.core.data.account;

/**
 * The signed-in cloud account: the name shown and its sign-in state.
 */
public class AccountInfo {
    public String name;
    public LoginState loginState;

    public AccountInfo(String name, LoginState loginState) {
        this.name = name;
        this.loginState = loginState;
    }
}
