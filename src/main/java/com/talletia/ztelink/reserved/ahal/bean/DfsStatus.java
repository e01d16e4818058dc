/*
 * Declares a BeanBase subclass with no fields or methods of its own.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class DfsStatus extends BeanBase {

}
