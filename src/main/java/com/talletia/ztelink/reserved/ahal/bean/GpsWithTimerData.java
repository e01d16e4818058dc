/*
 * Declares a BeanBase subclass that adds no fields or methods.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class GpsWithTimerData extends BeanBase {

}
