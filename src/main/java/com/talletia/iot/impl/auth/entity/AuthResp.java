/*
 * Envelope into which Gson decodes every auth reply. code defaults to -1 so that a reply without a
 * code never passes the 0/200 success check.
 */
package com.talletia.iot.impl.auth.entity;

public class AuthResp<T> {
        public int code = -1;
        public int errCode;
        public T data;
        public String msg = "";
        public String errMsg = "";

        @Override
        public String toString() {
                return "AuthResp{" +
                        "code=" + code +
                        ", errCode=" + errCode +
                        ", data=" + data +
                        ", msg=" + msg +
                        ", errMsg='" + errMsg + '\'' +
                        '}';
        }
}
