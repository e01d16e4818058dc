/*
 * Holds one conversation row for the session list. The display data is fixed in the constructor;
 * editMode and checked are the only mutable fields, and the session screen flips them for delete
 * mode.
 */
package com.talletia.linkpro.message;

/**
 * One row of the session list: the newest message of a conversation with its counts. names[0] is
 * the phonebook name ("" when the number is unknown) and names[1] the number.
 */
public class SessionItem {
    private final String number;
    /**
     * Built once from the name and the number; getNames hands out this array itself.
     */
    private final String[] names;
    private final String content;
    private final String time;
    private final int unreadCount;
    /**
     * The number of messages in the conversation, counted when the row was built.
     */
    private final int totalCount;
    private final boolean draft;
    private final boolean outgoing;
    private final boolean failed;
    /**
     * 1 while the session screen is in delete mode, 0 otherwise.
     */
    private int editMode;
    /**
     * Starts false; the session screen sets it on a tap or a long press and clears it whenever
     * delete mode starts or ends.
     */
    private boolean checked;

    public SessionItem(String number, String name, String content, String time, int unreadCount, int totalCount,
                       boolean draft, boolean outgoing, boolean failed) {
        this.number = number;
        this.names = new String[]{name, number};
        this.content = content;
        this.time = time;
        this.unreadCount = unreadCount;
        this.totalCount = totalCount;
        this.draft = draft;
        this.outgoing = outgoing;
        this.failed = failed;
    }

    public String getNumber() {
        return number;
    }

    public String[] getNames() {
        return names;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isDraft() {
        return draft;
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    public boolean isFailed() {
        return failed;
    }

    public int getEditMode() {
        return editMode;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
