/*
 * Declares a bean type that adds no fields or methods to BeanBase.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class ScanChannelResult extends BeanBase {

}
