/*
 * Declares no fields, so BeanBase reports no keys and a count of 0.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class CheckFileResult extends BeanBase {

}
