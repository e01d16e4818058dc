/*
 * Models the phonebook reply as a list of PbItem entries, each holding four text fields.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to pbm_data_total: {"pbm_data":[{"pbm_id":..,"pbm_name":..,"pbm_number":..,"pbm_group":..},..]},
 * the name in UCS-2 hex.
 */
public class PbList extends BeanBase {
    /**
     * Starts as an empty list and has no setter here, so it changes only through the list that
     * getPbm_data returns.
     */
    private List<PbItem> pbm_data = new ArrayList<>();

    /**
     * Returns the stored list and not a copy, so adding or removing entries changes this object.
     */
    public List<PbItem> getPbm_data() {
        return pbm_data;
    }

    /**
     * As a static nested class, an item can be built without a PbList. Every field starts as empty
     * text, and the name stays encoded because nothing here decodes it.
     */
    public static class PbItem {
        private String pbm_id = "";
        private String pbm_name = "";
        private String pbm_number = "";
        private String pbm_group = "";

        public String getPbm_id() {
            return pbm_id;
        }

        public void setPbm_id(String pbm_id) {
            this.pbm_id = pbm_id;
        }

        public String getPbm_name() {
            return pbm_name;
        }

        public void setPbm_name(String pbm_name) {
            this.pbm_name = pbm_name;
        }

        public String getPbm_number() {
            return pbm_number;
        }

        public void setPbm_number(String pbm_number) {
            this.pbm_number = pbm_number;
        }

        public String getPbm_group() {
            return pbm_group;
        }

        public void setPbm_group(String pbm_group) {
            this.pbm_group = pbm_group;
        }
    }
}
