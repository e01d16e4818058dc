package com.talletia.iot;

/**
 * FileFunc: 通用的回调接口. 在数据请求成功或者失败的情况下回调
 */

public interface IGeneralListener<T> {
    void onSuccess(T t);                //object 里面放返回的数据

    /**
     * code is taken from the calling API's constants, e.g. IAuthAPI.AUTH_NO_USER = 1101.
     */
    void onError(int code, String msg);  // 请在每个api 接口定义的地方查询返回的 code 的错误信息
}
