package com.talletia.ztelink.reserved.ahal.bean;

public class ApStationSwitch extends BeanBase {

}
