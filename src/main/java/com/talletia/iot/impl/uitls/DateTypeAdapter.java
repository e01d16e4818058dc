/*
 * Gson adapter that writes a Date as a "yyyy-MM-dd HH:mm:ss" string in UTC and reads such strings
 * back as UTC, with JSON null mapping to null both ways.
 */
package com.talletia.iot.impl.uitls;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateTypeAdapter extends TypeAdapter<Date> {
    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // Fixing UTC makes the same instant give the same text on every device, whatever its zone.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        out.value(formatter.format(value));
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String date = in.nextString();
        Date res = null;
        try {
            // Appending "+0000" and parsing with Z pins the text to UTC, matching write; text that
            // does not fit the pattern yields null after the stack trace.
            res = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ")
                    .parse(date + "+0000");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }
}
