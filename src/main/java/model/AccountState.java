package model;

/**
 * The cloud account part of the connection status: whether a user is signed in, and who.
 */
public class AccountState {
    public boolean loggedIn;
    public String nickname = "";
    public String token = "";
    public String userName = "";
}
