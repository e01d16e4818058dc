package com.talletia.iot.entity;

/**
 * The signed-in account as the auth server returns it on login; cached as JSON by APICommon.
 */
public class User {
    private String user;
    private String nickname;
    private String token;
    private String region;

    public String getUser() {
        return user;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRegion() {
        return region;
    }
}
