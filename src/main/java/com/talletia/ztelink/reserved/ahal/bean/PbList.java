package com.talletia.ztelink.reserved.ahal.bean;

public class PbList extends BeanBase {
    private String pbm_data_total = "";

    public String getPbm_data_total() {
        return pbm_data_total;
    }

    public void setPbm_data_total(String pbm_data_total) {
        this.pbm_data_total = pbm_data_total;
    }
}
