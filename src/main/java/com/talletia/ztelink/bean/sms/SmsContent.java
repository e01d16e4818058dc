/*
 * Holds one SMS message: its id, number, content, date, draft group id and tag. The text fields
 * default to empty, draftGroupId to null and the tag to READ. The tag arrives as the router's
 * integer and fromIntValue turns it into an SmsTag.
 */
package com.talletia.ztelink.bean.sms;

import com.talletia.ztelink.bean.BeanBase;

public class SmsContent extends BeanBase {
    private long id;
    private String number = "";
    private String content = "";
    private String date = "";
    private String draftGroupId;
    private SmsTag tag = SmsTag.READ;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDraftGroupId() {
        return draftGroupId;
    }

    public void setDraftGroupId(String draftGroupId) {
        this.draftGroupId = draftGroupId;
    }

    public SmsTag getTag() {
        return tag;
    }

    /**
     * Any number outside 0 to 4 becomes READ, so 7 or -1 both read as a read message.
     */
    public void setTag(int tag) {
        this.tag = SmsTag.fromIntValue(tag);
    }

    /**
     * The router's tag numbers: 0 read, 1 unread, 2 sent, 3 send failed, 4 draft.
     */
    public enum SmsTag {
        /**
         * Declaration order is the router's numbering, because fromIntValue indexes values() and
         * getIntValue returns ordinal(); reordering the constants changes both mappings.
         */
        READ, UNREAD, SENT, SEND_FAILED, DRAFT_USER_SAVED;

        public static SmsTag fromIntValue(int value) {
            return value >= 0 && value < values().length ? values()[value] : READ;
        }

        /**
         * A null tag maps to 0, the same number as READ.
         */
        public static int getIntValue(SmsTag tag) {
            return tag == null ? 0 : tag.ordinal();
        }
    }
}
