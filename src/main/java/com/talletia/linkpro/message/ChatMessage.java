/*
 * Message data that does not change, plus three flags the list sets: date divider, delete mode and
 * checked. parseRouterDate turns the router's date text into epoch millis, and getTime and
 * getDividerTime format those millis for the bubble and the divider. isSendMsg treats types 2, 3
 * and 5 as outgoing.
 */
package com.talletia.linkpro.message;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One bubble of a conversation. The type is the message's tag on the router: 0 read and 1 unread
 * (received), 2 sent, 3 failed to send, 5 draft or waiting to be sent. A new message not yet
 * stored on the router has id -1.
 */
public class ChatMessage {
    private final long id;
    private final String number;
    private final String content;
    private final int type;
    private final long date;
    private boolean timeDividerShown;
    private boolean deleteMode;
    private boolean checked;

    public ChatMessage(long id, String number, String content, int type, long date) {
        this.id = id;
        this.number = number;
        // Null content is stored as empty text, so getContent never returns null.
        this.content = content == null ? "" : content;
        this.type = type;
        this.date = date;
    }

    /**
     * The router writes dates as "yy,MM,dd,HH,mm,ss,+zone" (zone in hours; ';' also separates).
     * Anything else gives 0.
     */
    public static long parseRouterDate(String date) {
        // For example, a year field of 07 becomes 2007, and a month field of 01 becomes Calendar
        // month 0.
        try {
            String[] parts = date.split("[,;]");
            // The zone comes from the seventh field; "+8" gives "GMT+8". If the field is missing,
            // GMT+0 is used.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT" + (parts.length > 6 ? parts[6].trim() : "+0")));
            // Clearing sets milliseconds and unset fields to zero instead of the values of the
            // current time.
            calendar.clear();
            // Two-digit years are offset into the 2000s. Calendar months start at 0, so 1 is
            // subtracted.
            calendar.set(2000 + Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1,
                    Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()), Integer.parseInt(parts[4].trim()),
                    Integer.parseInt(parts[5].trim()));
            return calendar.getTimeInMillis();
        } catch (RuntimeException e) {
            // Any parse failure gives 0: null input, fewer than six fields or a non-numeric field.
            // Such messages sort ahead of dated ones when ordered by date.
            return 0;
        }
    }

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public long getDate() {
        return date;
    }

    public boolean isNewMessage() {
        // Only locally created messages have a negative id, since stored ones carry their router
        // id.
        return id < 0;
    }

    public boolean isSendMsg() {
        return type == 2 || type == 3 || type == 5;
    }

    public String getTime() {
        // A new formatter on each call, in the device locale and time zone.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(date));
    }

    public String getDividerTime(Context context) {
        // The divider text has date and year but no time, so comparing these strings finds where
        // the day changes.
        return DateUtils.formatDateTime(context, date, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    public boolean isTimeDividerShown() {
        return timeDividerShown;
    }

    public void setTimeDividerShown(boolean timeDividerShown) {
        this.timeDividerShown = timeDividerShown;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
