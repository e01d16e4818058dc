/*
 * Describes one picked media item: file path, content Uri, type string, size, display name and
 * duration, plus a check flag for selection. The constructor fills every field except check, which
 * starts false, and only setCheck changes it afterward. Every other field also has a setter, so an
 * item can be corrected after creation.
 */
package com.talletia.ztelink.bean.oss;

import android.net.Uri;
import com.talletia.ztelink.bean.BeanBase;

public class SelectPhotoBean extends BeanBase {
    private String path = "";
    /**
     * Has no default, so it is null whenever the constructor is given a null Uri.
     */
    private Uri contentUri;
    private String type = "";
    private long size;
    private String displayName = "";
    private long duration;
    /**
     * Not a constructor argument, so every new item starts unchecked.
     */
    private boolean check;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public void setContentUri(Uri contentUri) {
        this.contentUri = contentUri;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * The empty-string initializers run first and are then overwritten here, so a null path, type
     * or name argument leaves that field null despite its default.
     */
    public SelectPhotoBean(String path, Uri contentUri, String type, long size, String displayName,
                           long duration) {
        this.path = path;
        this.contentUri = contentUri;
        this.type = type;
        this.size = size;
        this.displayName = displayName;
        this.duration = duration;
    }
}
