/*
 * Env supplies the auth and IoT server base URLs. ProductEnv and TestEnv are fixed instances with
 * the same auth URL but different IoT paths.
 */
package com.talletia.iot.impl;

public class Config {
    public interface Env {
        String getAuthServer();

        String getIotServer();
    }

    /**
     * This is a public, non-final static field, so callers can replace it.
     */
    public static Env ProductEnv = new Env() {
        /**
         * 产品环境
         */
        public String AUTH_SERVER = "https://api.example/ums/";

        @Override
        public String getAuthServer() {
            return AUTH_SERVER;
        }

        @Override
        public String getIotServer() {
            return "https://api.example/app/";
        }
    };

    public static Env TestEnv = new Env() {
        /**
         * 开发调试环境
         */
        public String AUTH_SERVER =   "https://api.example/ums/";

        @Override
        public String getAuthServer() {
            return AUTH_SERVER;
        }

        @Override
        public String getIotServer() {
            // Only this IoT path differs from ProductEnv.
            return "https://api.example/app_test/";
        }
    };

}
