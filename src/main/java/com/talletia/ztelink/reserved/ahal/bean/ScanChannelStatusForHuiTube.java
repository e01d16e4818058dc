/*
 * Declares an empty bean type; any member it has comes from BeanBase.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class ScanChannelStatusForHuiTube extends BeanBase {

}
