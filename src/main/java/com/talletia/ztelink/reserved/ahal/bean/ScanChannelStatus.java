/*
 * Declares a bean type that adds nothing to what BeanBase supplies.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class ScanChannelStatus extends BeanBase {

}
