/*
 * Records one file transfer: its identity (name, subtitle, size, start time, direction type),
 * progress, a numeric state, a retry budget and a speed string derived from start and end times.
 * equals and hashCode use name, subtitle, size, start time and type. isSameFile drops start time
 * and type to match the same file across transfers. The class is Serializable, and only the
 * transient icon is skipped.
 */
package com.talletia.linkpro.fileshare;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.talletia.linkpro.compatible.GlobalBroadcastHandler;

import java.io.Serializable;

public class FileShareItem implements Cloneable, Serializable {
    public String name = null;
    public String subtitle = "";
    public boolean completed = false;
    public boolean paused = false;
    public String mimeType = null;
    public String path = null;
    public long transferredBytes = 0;
    /**
     * -1 until a size is supplied by a constructor or setFileSize.
     */
    public long fileSize = -1;
    /**
     * -2 until setState or setStateAndNotify is called.
     */
    public int state = -2;
    public int type = -1;
    /**
     * Counted down by consumeRetry and restored to 10 by resetRetry.
     */
    public int retryCount = 10;
    public long created = 0;
    public long modified = 0;
    public long startTime = 0;
    public long endTime = -1;
    public String speed = "";
    /**
     * Transient, so it is null after deserialization.
     */
    public transient Drawable icon = null;
    public int kind = -1;

    public String[] imageExtensions = {"png", "bmp", "gif", "jpg", "jpeg", "ico", ".mp4"};

    /**
     * True only for states 3, 4, 5, 6 and 9; every other code, including 0 and 1, gives false.
     */
    public static boolean isActiveState(int state) {
        return state == 3
                || state == 4
                || state == 5
                || state == 9
                || state == 6;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Only state 1 triggers GlobalBroadcastHandler.reopenFileShareHistory; every other state is
     * just stored.
     */
    public void setStateAndNotify(int state, Context context) {
        this.state = state;
        if (state == 1) {
            GlobalBroadcastHandler.reopenFileShareHistory(context);
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Speed is recomputed here, so startTime and fileSize must be set before the end time.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        computeSpeed();
    }

    public void setFileSize(long size) {
        fileSize = size;
    }

    /**
     * Keeps the previous string when either time is 0 or the span is not positive. Otherwise bytes
     * per millisecond times 1000 gives bytes per second, which is then divided by 1034 and by
     * 1024. For example, 10,588,160 bytes over 10,000 ms gives 1,058,816 bytes/s, then 1024, then
     * 1.0, stored as "1.0".
     */
    public String computeSpeed() {
        if (endTime == 0 || startTime == 0) {
            return speed;
        }

        long dt = endTime - startTime;
        if (dt <= 0) {
            return speed;
        }
        double v = (double) fileSize / dt * 1000 / 1034 / 1024;
        speed = String.valueOf(v);
        return speed;
    }

    public int getType() {
        return type;
    }

    /**
     * super.clone copies fields shallowly, so the clone shares the String and Drawable references.
     * The class implements Cloneable, so the null branch is not reached.
     */
    @Override
    public Object clone() {
        try {
            return (FileShareItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The getClass check makes a subclass instance never equal to a base instance. A null name or
     * subtitle compares as "".
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        FileShareItem item = (FileShareItem) obj;
        if (item.getStartTime() == startTime
                && item.getName().equals(getName())
                && item.getFileSize() == fileSize
                && item.getExtra().equals(getExtra())
                && item.getType() == type) {
            return true;
        } else {
            return false;
        }
    }

    public String getExtra() {
        if (subtitle != null) {
            return subtitle;
        } else {
            return "";
        }
    }

    public String getName() {
        if (name != null) {
            return name;
        } else {
            return "";
        }
    }

    /**
     * Hashes the same five fields that equals compares, so equal items hash alike. Each long is
     * folded to an int the way Long.hashCode does.
     */
    @Override
    public int hashCode() {
        return getName().hashCode()
                + getExtra().hashCode()
                + (int) (startTime ^ (startTime >>> 32)) * 37
                + (int) (fileSize ^ (fileSize >>> 32)) * 31
                + type;
    }

    public FileShareItem() {}

    /**
     * The subtitle may be null here; getExtra maps that to "".
     */
    public FileShareItem(String name, String subtitle, long fileSize) {
        this.name = name;
        this.subtitle = subtitle;
        this.fileSize = fileSize;
    }

    public FileShareItem(String name, long fileSize) {
        this.name = name;
        this.fileSize = fileSize;
        this.subtitle = "";
    }

    public FileShareItem(String name, String subtitle, long fileSize, int kind) {
        this.name = name;
        this.subtitle = subtitle;
        this.fileSize = fileSize;
        this.kind = kind;
    }

    /**
     * Returns the count before the decrement: the first call returns 10 and leaves 9, and further
     * calls can go below zero.
     */
    public int consumeRetry() {
        return retryCount--;
    }

    public long getTransferredBytes() {
        return transferredBytes;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getState() {
        return state;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Ignores startTime and type, so the same file in a later or opposite transfer matches here
     * while equals says false.
     */
    public boolean isSameFile(FileShareItem o) {
        if (o.getName().equals(getName()) && o.getFileSize() == fileSize && o.getExtra().equals(getExtra())) {
            return true;
        }
        return false;
    }

    /**
     * Kind 2 counts as completed whatever the flag says.
     */
    public boolean isCompleted() {
        return kind == 2 || completed;
    }

    public void resetRetry() {
        retryCount = 10;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public void setTransferredBytes(long transferredBytes) {
        this.transferredBytes = transferredBytes;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        // Tab-separated fields; null name, mimeType or path print as "null".
        return startTime
                + "\t"
                + name
                + "\t"
                + type
                + "\t"
                + mimeType
                + "\t"
                + path
                + "\t"
                + state
                + "\t"
                + fileSize
                + "\t"
                + speed
                + "\t"
                + kind;
    }
}
