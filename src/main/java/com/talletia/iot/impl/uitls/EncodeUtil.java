/*
 * Converts strings to and from a compact text form: zip encodes as UTF-8, gzips and
 * Base64-encodes, and unZip reverses each step. SPHelper stores its string values through this
 * pair.
 */
package com.talletia.iot.impl.uitls;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class EncodeUtil {
    public static String unZip(String data) {
        byte[] temp = Base64.decode(data, Base64.DEFAULT);
        byte[] b = new byte[1024];
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(temp);
            GZIPInputStream gzip = new GZIPInputStream(in);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads the inflated data in 1024-byte chunks until read returns -1 at the end of the
            // stream.
            while (true) {
                int count = gzip.read(b, 0, 1024);
                if (count == -1)
                    break;
                else
                    out.write(b, 0, count);
            }
            temp = out.toByteArray();
            out.flush();
            out.close();
            gzip.close();
            in.close();
            return new String(temp, "utf8");
        } catch (Exception e) {
            Log.e("[IoT]", "zip e:" + e);
            e.printStackTrace();
        }
        return "";
    }

    public static String zip(String data) {
        byte[] temp = null;
        byte[] input = null;
        try {
            input = data.getBytes("utf8");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(input);
            // finish writes the remaining compressed data and the gzip trailer before the bytes
            // are taken.
            gzip.finish();
            gzip.close();
            temp = out.toByteArray();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("[IoT]", "zip e:" + e);
        }
        // Base64.DEFAULT inserts line breaks, which the decode in unZip accepts because it uses
        // the same flag.
        return Base64.encodeToString(temp, Base64.DEFAULT);
    }
}
