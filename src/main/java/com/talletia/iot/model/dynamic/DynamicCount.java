/*
 * A serializable pair of read and unread counts with accessors and a toString for logging.
 */
package com.talletia.iot.model.dynamic;

import java.io.Serializable;

public class DynamicCount implements Serializable {
    protected int read;
    protected int unread;

    public int getRead() {
        return read;
    }

    public int getUnread() {
        return unread;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    @Override
    public String toString() {
        return "DynamicCount{" +
                "read=" + read +
                ", unread=" + unread +
                '}';
    }        
}
