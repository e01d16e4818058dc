/*
 * Holds a manager name, a method name and an array of parameter classes. These are set either all
 * at once by the public constructor or step by step through the nested Builder. The fields are
 * read-only from outside, since the setters are private and only Builder calls them.
 */
package com.talletia.ztelink.reserved.common;

public class MethodData {
    private String baseManager;
    private String methodName;
    private Class<?>[] params;

    /**
     * Only Builder uses this constructor; methodName starts empty while baseManager and params
     * start null, which build() checks.
     */
    private MethodData() {
        methodName = "";
        baseManager = null;
        params = null;
    }

    public MethodData(
        String baseManager,
        String methodName,
        Class<?>... params
    ) {
        this.baseManager = baseManager;
        this.methodName = methodName;
        this.params = params;
    }

    private void setBaseManager(String baseManager) {
        this.baseManager = baseManager;
    }

    private void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    private void setParams(Class<?>[] params) {
        this.params = params;
    }

    public String getBaseManager() {
        return baseManager;
    }

    public String getMethodName() {
        return methodName;
    }

    public Class<?>[] getParams() {
        return params;
    }

    public static class Builder {
        private MethodData methodData;

        public Builder() {
            methodData = new MethodData();
        }

        public MethodData build() {
            // build returns null unless both params and baseManager were set, and an unset
            // methodName stays "". Each call returns the same object, so later setter calls change
            // a MethodData that was already built.
            if (methodData.params == null || methodData.baseManager == null) {
                return null;
            }
            return methodData;
        }

        public Builder setBaseManager(String baseManager) {
            methodData.setBaseManager(baseManager);
            return this;
        }

        public Builder setMethodName(String methodName) {
            methodData.setMethodName(methodName);
            return this;
        }

        /**
         * Calling setParams() with no arguments stores an empty array, not null, so build()
         * accepts it.
         */
        public Builder setParams(Class<?>... params) {
            methodData.setParams(params);
            return this;
        }
    }
}
