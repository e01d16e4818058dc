package com.talletia.iot;

import com.talletia.iot.entity.User;

import java.io.File;

/**
 * These codes are the ones passed to IGeneralListener.onError. Every method except getUser returns
 * its result through the listener, not a return value.
 */
public interface IAuthAPI {
    /**
     * -1 is the only negative code here, which keeps network failures apart from every other code.
     */
    int NETWORK_ERROR = -1;     // 网络异常
    int CODE_SUCCESS = 0;       // 成功
    int CODE_EXCEPTION = 1;     // 异常
    /**
     * The general backend error sits below the auth range, which starts at 1100.
     */
    int SERVER_ERROR = 1000;    // 后台错误
    int CODE_ARGUMENT = 2;      // 参数错误
    /**
     * Auth codes are AUTH_BASE plus an offset, e.g. 1101 = base + 1 up to 1114 = base + 14. New
     * codes go above 1114 to avoid clashes.
     */
    int AUTH_BASE = 1100;
    /**
     * This has the same value, 1100, as AUTH_BASE, so a generic auth failure and the start of the
     * range are one code.
     */
    int AUTH_FAIL = AUTH_BASE;  //失败
    int AUTH_NO_USER = 1101;    //用户不存在
    int AUTH_HAS_USER = 1102;   //用户已存在
    int AUTH_INVALID_PASSWORD = 1103;   //密码错误
    int AUTH_INVALID_CODE = 1104;       //验证码错误
    int AUTH_INVALID_TOKEN = 1105;      // 无效令牌
    int AUTH_EXPIRED_TOKEN = 1106;      //令牌已过期
    int AUTH_NO_EMAIL = 1107;           //邮箱地址为空
    int AUTH_NOT_CONFIRMED = 1108;      //用户还没有激活
    int AUTH_CONFIRMED = 1109;          //用户以及被激活
    int AUTH_EXPIRED_CODE = 1110;       //验证码过期
    int AUTH_INVALID_PHONE = 1111;      //电话格式错误
    int AUTH_INVALID_USER = 1112;       //无效用户
    int AUTH_LOCKING_USER = 1113;       //用户被锁定
    int AUTH_LOCK_USER = 1114;          //用户锁定

    /**
     * 获取当前用户信息
     *
     * @return
     */
    public User getUser();

    /**
     * 登陆
     * <p>
     * 登陆失败时有如下原因：
     * AUTH_NO_USER 用户不存在
     * AUTH_INVALID_PASSWORD   密码错误
     *
     * @param user
     * @param psw
     * @param listener
     */
    void signin(String user, String psw, IGeneralListener<User> listener);

    /**
     * 退出登录
     */
    void signout();

    /**
     * 自动登录，使用token验证
     *
     * @param listener
     */
    void tokenLogin(IGeneralListener<Boolean> listener);


    /**
     * 使用用户名手机号进行注册，密码使用  SHA256 再做一次hash，发送过来
     *
     * @param user
     * @param psw
     * @param num
     * @param listener
     */
    void signup(String user, String psw, String num, IGeneralListener<Boolean> listener);

    /**
     * 使用手机号进行注册，密码使用  SHA256 再做一次hash，发送过来
     *
     * @param phone
     * @param psw
     * @param num
     * @param listener
     */
    void signup(String phone, String psw, String num, String name, IGeneralListener<Boolean> listener);

    /**
     * 使用手机号进行注册，返回注册后的用户
     *
     * @param phone
     * @param psw
     * @param num
     * @param name
     * @param listener
     */
    void signupForMobile(String phone, String psw, String num, String name, IGeneralListener<User> listener);

    /**
     * 使用手机号和email进行注册，返回注册后的用户
     *
     * @param phone
     * @param psw
     * @param num
     * @param name
     * @param email
     * @param listener
     */
    void signupForMobile(String phone, String psw, String num, String name, String email, IGeneralListener<User> listener);

    /**
     * 删除账号
     *
     * @param listener
     */
    void deleteAccount(IGeneralListener<Void> listener);

    /**
     * 更新用户
     *
     * @param user
     * @param listener
     */
    public void updateUser(User user, IGeneralListener<Void> listener);

    /**
     * 请求注册验证码
     *
     * @param user
     * @param listener
     */
    void requestRegisterCode(String user, IGeneralListener<Void> listener);

    /**
     * 登陆后修改密码，密码使用  SHA256 再做一次hash，发送过来
     *
     * @param origPsw
     * @param newPsw
     * @param listener
     */
    void updatePassword(String origPsw, String newPsw, IGeneralListener<User> listener);

    /**
     * 忘记密码
     *
     * @param user
     * @param listener
     */
    void forgetPassword(String user, IGeneralListener<Void> listener);

    /**
     * 重置密码， 密码使用  SHA256 再做一次hash，发送过来
     *
     * @param user
     * @param code
     * @param psw
     * @param listener
     */
    void resetPassword(String user, String code, String psw, IGeneralListener<Void> listener);

    /**
     * 上传用户头像
     *
     * @param file
     * @param userId
     * @param listener
     */
    void uploadUserIcon(File file, String userId, IGeneralListener<String> listener);


    /**
     * 上传车辆头像
     * @param file
     * @param vehicleId
     * @param user
     * @param listener
     */
    void uploadVehicleIcon(File file, String vehicleId,String user, IGeneralListener<String> listener);
}
