package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class WifiSpeedStatus extends BeanBase {

}
