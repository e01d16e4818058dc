/*
 * An empty BeanBase subtype that adds no fields or methods of its own.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SmsNumberEncodeType extends BeanBase {

}
