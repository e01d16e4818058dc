package com.talletia.ztelink.reserved.ahal.bean;

public class CpeOpMode extends BeanBase {

}
