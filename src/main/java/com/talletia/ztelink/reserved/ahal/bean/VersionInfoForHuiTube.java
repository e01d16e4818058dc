/*
 * An empty BeanBase subtype with no fields or methods of its own.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class VersionInfoForHuiTube extends BeanBase {

}
