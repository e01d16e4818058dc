/*
 * Resolves a device icon from a manufacturer name or, failing that, from a MAC address. The
 * constructor loads a prefix-to-manufacturer table from a raw key=value resource, then fills a
 * table that maps uppercase name fragments to drawable ids. getDeviceImage takes the given name or
 * looks one up by MAC prefix and uppercases it. It then finds a fragment contained in that name
 * and returns the fragment's icon, or device_unknown when nothing matches.
 */
package com.talletia.linkpro.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talletia.linkpro.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Map;

public class MacManufactureUtil {

    /**
     * Keys are compared with the uppercase, colon-free first six characters of a MAC, so the
     * resource's keys must be written in that form to match.
     */
    public Hashtable<String, String> manufacturerByMac;
    public Map<String, Integer> iconByManufacturer;

    public MacManufactureUtil(Context context) {
        manufacturerByMac = new Hashtable<>();
        iconByManufacturer = new Hashtable<>();
        InputStream is = context.getResources().openRawResource(R.raw.mac_manufacturer);
        BufferedReader bf = new BufferedReader(new InputStreamReader(is));
        String line;
        try {
            while((line=bf.readLine())!=null) {
                // Only the text before the first '=' and the text between the first and second '='
                // are used; each line needs an '=' for index 1 to exist.
                String[] keyValues = line.split("=");
                manufacturerByMac.put(keyValues[0], keyValues[1]);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        initManufacturerIcons();
    }

    public int getDeviceImage(String manufacturer, String mac) {
        Log.d("MacManufactureUtil", "getDeviceImageByManufactureOrMac manufacture = " + manufacturer);
        String manufacturerText;
        if (!TextUtils.isEmpty(manufacturer)) {
            manufacturerText = manufacturer.toUpperCase();
        } else {
            // An empty result from the MAC lookup contains no key and so ends as device_unknown.
            manufacturerText = getManufacturerByMac(mac).toUpperCase();
        }
        // Example: "Apple Inc." becomes "APPLE INC.", which contains "APPLE", giving device_apple.
        String manufacturerKey = findManufacturerKey(manufacturerText);
        Integer icon = iconByManufacturer.get(manufacturerKey);
        return icon == null ? R.drawable.device_unknown : icon;
    }

    public String getManufacturerByMac(String mac) {
        Log.d("MacManufactureUtil", "getManufactureByMac mac  " + mac);
        String manufacturer = "";
        if (mac == null) {
            return manufacturer;
        }
        // 17 is the length of a colon-separated MAC such as "aa:bb:cc:dd:ee:ff", which the next
        // line reduces to "AABBCC".
        if (mac.length() < 17) {
            return manufacturer;
        }
        String macStart = mac.toUpperCase().replace(":", "").substring(0, 6);
        String macValue = manufacturerByMac.get(macStart);
        if (macValue != null) {
            manufacturer = macValue;
        }
        return manufacturer;
    }

    /**
     * Returns a key that is a substring of the uppercase text, or "" if none. Hashtable key order
     * is unspecified, so text holding two keys, such as "HUAWEI HONOR", may match either. The
     * argument must not be null.
     */
    public final String findManufacturerKey(String manufacturer) {
        String ret = "";
        for (String key : iconByManufacturer.keySet()) {
            if (manufacturer.contains(key)) {
                ret = key;
                break;
            }
        }
        return ret;
    }

    /**
     * Keys are uppercase because callers uppercase the text before matching; aliases such as
     * IPHONE or BBK share another brand's drawable.
     */
    public final void initManufacturerIcons() {
        iconByManufacturer.put("APPLE", R.drawable.device_apple);
        iconByManufacturer.put("IPHONE", R.drawable.device_apple);
        iconByManufacturer.put("IPAD", R.drawable.device_apple);
        iconByManufacturer.put("HUAWEI", R.drawable.device_huawei);
        iconByManufacturer.put("XIAOMI", R.drawable.device_xiaomi);
        iconByManufacturer.put("SAMSUNG", R.drawable.device_samsung);
        iconByManufacturer.put("LENOVO", R.drawable.device_lenovo);
        iconByManufacturer.put("OPPO", R.drawable.device_oppo);
        iconByManufacturer.put("VIVO", R.drawable.device_vivo);
        iconByManufacturer.put("BBK", R.drawable.device_vivo);
        iconByManufacturer.put("MEIZU", R.drawable.device_meizu);
        iconByManufacturer.put("HTC", R.drawable.device_htc);
        iconByManufacturer.put("ZTE", R.drawable.device_zte);
        iconByManufacturer.put("ZHONGXING", R.drawable.device_zte);
        iconByManufacturer.put("COOLPAD", R.drawable.device_coolpad);
        iconByManufacturer.put("MOTOROLA", R.drawable.device_moto);
        iconByManufacturer.put("BLACKBERRY", R.drawable.device_blackberry);
        iconByManufacturer.put("LG", R.drawable.device_lg);
        iconByManufacturer.put("HONOR", R.drawable.device_honor);
        iconByManufacturer.put("NUBIA", R.drawable.device_nubia);
        iconByManufacturer.put("ONEPLUS", R.drawable.device_oneplus);
        iconByManufacturer.put("REALME", R.drawable.device_realme);
    }
}
