/*
 * Declares a bean type that adds no fields of its own to BeanBase.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SDCardFileInfoList extends BeanBase {

}
