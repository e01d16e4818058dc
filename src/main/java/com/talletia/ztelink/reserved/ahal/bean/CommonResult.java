/*
 * Wraps a response that is either "success", "failure" or a numeric code, and reads it as a
 * boolean or an int.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class CommonResult extends BeanBase {

    public static final String RESULT_FAILURE = "failure";

    public static final String RESULT_SUCCESS = "success";

    private String result = "";

    /**
     * 针对"success"和"failure"字符串返回值的回应
     */
    public CommonResult(String msg){
        result = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public CommonResult(){}

    public boolean isSuccess(){
        if(RESULT_SUCCESS.equals(result)) {
            return true;
        }
        return false;
    }

    /**
     * Maps "failure" to 1, "success" to 0 and numeric text to its value, e.g. "3" to 3; anything
     * else, including the empty default, logs the parse error and returns 1.
     */
    public int getIntValue(){
        if(RESULT_FAILURE.equals(result)) {
            return 1;
        }else if(RESULT_SUCCESS.equals(result)){
            return 0;
        }
        int code = 1;
        try {
            code =  Integer.valueOf(result);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return code;
    }
}
