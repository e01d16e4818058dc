/*
 * An empty BeanBase subtype with no fields or methods of its own.
 */
package com.talletia.ztelink.reserved.ahal.bean.apstation;

import com.talletia.ztelink.reserved.ahal.bean.BeanBase;

public class ApStationBasicData extends BeanBase {
}
