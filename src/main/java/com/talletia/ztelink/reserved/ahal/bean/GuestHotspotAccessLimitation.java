/*
 * Declares a BeanBase subclass with no state or methods of its own.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class GuestHotspotAccessLimitation extends BeanBase {

}
