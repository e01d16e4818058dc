/*
 * Parses a Wi-Fi QR payload of the form WIFI:S:name;T:type;P:secret;H:true;; into public fields.
 * The constructor parses immediately. parse checks the prefix, strips it, splits the rest on
 * unescaped semicolons and applies each field. Any unrecognized field clears ssid, password and
 * security, which makes hasContent report false. Fields left unset keep their empty defaults.
 */
package com.talletia.linkpro.ui.wifi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WifiQrPayload {
    public Context context;
    public String ssid = "";
    public String password = "";
    public String security = "";
    public boolean hidden = false;

    /**
     * hidden is ignored here, so a payload carrying only H: counts as empty.
     */
    public boolean hasContent() {
        return !ssid.isEmpty()
                || !password.isEmpty()
                || !security.isEmpty();
    }

    public WifiQrPayload(Context context, String payload) {
        this.context = context;
        parse(payload);
    }

    public final void parse(String payload) {
        // Both accepted prefixes are five characters long, which is what stripPrefix relies on.
        // Any other text leaves every field at its default.
        if (!payload.startsWith("WIFI:")&&!payload.startsWith("WiFi:")) {
            return;
        }

        String[] fields = splitFields(stripPrefix(payload));
        for (String field : fields) {
            // Parsing stops at the first bad field. hidden is not reset, and it may already have
            // been set by an earlier H: field.
            if (!parseField(field)) {
                ssid = "";
                password = "";
                security = "";
                break;
            }
        }
    }

    public final String[] splitFields(String data) {
        // Splits on unescaped semicolons and removes the backslash from escaped characters.
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            // A backslash before a character makes it literal. For example, S:a\;b yields the
            // field S:a;b. A backslash that ends the string is kept as is.
            if (c == '\\' && i + 1 < data.length()) {
                cur.append(data.charAt(++i));
            } else if (c == ';') {
                out.add(cur.toString());
                cur.setLength(0);
            } else {
                cur.append(c);
            }
        }
        out.add(cur.toString());
        // Trailing empty fields are dropped, so S:Home;; yields only ["S:Home"]. An empty field in
        // the middle survives and later fails parseField.
        while (!out.isEmpty() && out.get(out.size() - 1).isEmpty()) {
            out.remove(out.size() - 1);
        }
        return out.toArray(new String[0]);
    }

    public final String stripPrefix(String payload) {
        return payload.substring(5);
    }

    public final boolean parseField(String field) {
        if (field.startsWith("T:")) {
            security = field.substring(2);
            return true;
        }
        if (field.startsWith("P:")) {
            password = field.substring(2);
            return true;
        }
        if (field.startsWith("S:")) {
            ssid = field.substring(2);
            return true;
        }
        if (field.startsWith("H:")) {
            // Boolean.parseBoolean is true only for "true", ignoring case. Any other value gives
            // false.
            hidden = Boolean.parseBoolean(field.substring(2));
            return true;
        }
        return false;
    }
}
