/*
 * Request body holding user, password and nickname for signup; its package-private fields are set
 * only by the constructor.
 */
package com.talletia.iot.impl.auth.entity;

/**
 * 注册用户的请求体
 */

public class SignupReq {
    String user;
    String pwd;
    String nickname;
    public SignupReq(String user, String pwd, String nickname) {
        this.user = user;
        this.pwd = pwd;
        this.nickname = nickname;
    }
}
