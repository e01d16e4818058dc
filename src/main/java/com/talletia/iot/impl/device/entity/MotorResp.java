/*
 * Generic response envelope. code stays -1 and errMsg stays empty until the decoder fills them;
 * toString is what the error logs print.
 */
package com.talletia.iot.impl.device.entity;

public class MotorResp<T> {

    public int code = -1;
    public T data;
    public String errMsg = "";

    @Override
    public String toString() {
        return "MotorResp{" +
                "code=" + code +
                ", data=" + data +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }

}
