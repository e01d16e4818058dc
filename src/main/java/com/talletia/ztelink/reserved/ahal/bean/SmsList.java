/*
 * Holds the messages as a list of SmsItem objects, each a plain record of string fields.
 * getMessages hands out the live list itself, so a caller that adds or clears entries changes this
 * object's state.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to sms_data_total: {"messages":[{"id":..,"number":..,"content":..,"tag":..,"date":..},..]},
 * the content in UCS-2 hex.
 */
public class SmsList extends BeanBase {
    /**
     * Starts as an empty ArrayList, so getMessages returns an empty list rather than null when no
     * messages were set.
     */
    private List<SmsItem> messages = new ArrayList<>();

    public List<SmsItem> getMessages() {
        return messages;
    }

    /**
     * Static nested, so an SmsItem can be built without an SmsList instance; its six fields start
     * empty and are read and written only through accessors.
     */
    public static class SmsItem {
        private String id = "";
        private String number = "";
        /**
         * Stored as given; nothing in this class decodes it.
         */
        private String content = "";
        private String tag = "";
        private String date = "";
        private String draft_group_id = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDraft_group_id() {
            return draft_group_id;
        }

        public void setDraft_group_id(String draft_group_id) {
            this.draft_group_id = draft_group_id;
        }
    }
}
