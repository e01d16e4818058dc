package com.talletia.ztelink.reserved.ahal.bean;

public class NetworkType extends BeanBase {

}
