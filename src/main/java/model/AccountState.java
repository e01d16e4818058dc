package model;

public class AccountState {
}
