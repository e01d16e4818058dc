/*
 * An empty bean with no fields, so BeanBase yields no query keys.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class CalibrateUnit extends BeanBase {

}
