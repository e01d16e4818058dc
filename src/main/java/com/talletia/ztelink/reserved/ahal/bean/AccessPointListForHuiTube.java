/*
 * Declares no fields, so BeanBase yields an empty key list.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class AccessPointListForHuiTube extends BeanBase {

}
