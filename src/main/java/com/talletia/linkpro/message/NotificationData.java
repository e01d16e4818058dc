package com.talletia.linkpro.message;

/**
 * What a new-message notification shows: who sent it (number and phonebook name), the text, the
 * notification title, and the message's id and date.
 */
public class NotificationData {
    public final String number;
    public final String name;
    public final String text;
    public final String title;
    public final long id;
    public final String date;

    public NotificationData(String number, String name, String text, String title, long id, String date) {
        this.number = number;
        this.name = name;
        this.text = text;
        this.title = title;
        this.id = id;
        this.date = date;
    }
}
