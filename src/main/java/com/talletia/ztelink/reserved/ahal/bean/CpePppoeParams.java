package com.talletia.ztelink.reserved.ahal.bean;

public class CpePppoeParams extends BeanBase {

}
