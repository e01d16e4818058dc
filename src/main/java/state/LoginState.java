package state;

public class LoginState {
}
