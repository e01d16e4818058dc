/*
 * Maps raw modem strings to display text: network type names to a generation label, and PLMN codes
 * or SPN text to localized operator names.
 */
package app.logging;

import android.content.Context;
import android.text.TextUtils;

import com.talletia.linkpro.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NetworkOperatorUtils {

    /**
     * The code lists are checked in declaration order, and "46004" appears in both cmccPlmns and
     * telecomPlmns, so it always resolves through cmccPlmns.
     */
    public static final List<String> cmccPlmns = Arrays.asList("46000", "46002", "46004", "46007", "46008");
    public static final List<String> unicomPlmns = Arrays.asList("46001", "46006", "46009", "45407");
    public static final List<String> telecomPlmns = Arrays.asList("46004","46005", "46011", "46012", "460059","45502","45507");
    public static final List<String> broadnetPlmns = Arrays.asList("46013", "46015");

    public static final List<String> gsmNetworkTypes = Arrays.asList("GSM", "GPRS", "EDGE", "CDMA");
    public static final List<String> umtsNetworkTypes = Arrays.asList("HSDPA", "HSUPA", "HSPA", "UMTS", "HSPA+", "DC-HSPA+", "TDSCDMA", "CDMA2000", "EVDO", "EVDO_EHRPD", "CDMA_EVDO", "DC", "DC-HSPA");
    public static final List<String> lteNetworkTypes = Collections.singletonList("LTE");
    public static final List<String> lteAdvancedTypes = Collections.singletonList("LTE+");
    public static final List<String> nrNetworkTypes = Arrays.asList("EN-DC", "LTE_NSA", "SA");

    // Unknown network types are returned unchanged
    public static String getNetworkGeneration(Context context, String networkType) {
        String upperType = networkType.toUpperCase();
        String generation = networkType;
        if (nrNetworkTypes.contains(upperType)) {
            generation = "5G";
        } else if (gsmNetworkTypes.contains(upperType)) {
            generation = "2G";
        } else if (umtsNetworkTypes.contains(upperType)) {
            generation = "3G";
        } else if (lteNetworkTypes.contains(upperType)) {
            generation = "4G";
        } else if (lteAdvancedTypes.contains(upperType)) {
            generation = "4G+";
        } else if (upperType.contains("LIMITED_SERVICE") || upperType.contains("LIMITED SERVICE") || upperType.isEmpty() ) {
            generation = context.getString(R.string.no_service);
        } else if (upperType.contains("NO_SERVICE") || upperType.contains("NO SERVICE")) {
            generation = context.getString(R.string.no_service);
        }
        return generation;
    }

    public static String getOperatorName(Context context, String plmnNumber, String spn ) {
        // Both arguments must be non-empty, or the result is an empty string.
        if (TextUtils.isEmpty(plmnNumber) || TextUtils.isEmpty(spn)) {
            return "";
        }

        // Substring matches on either text win over the code lists below. The "CT" test matches
        // any text containing those two capitals, such as an SPN of "CTX".
        if (plmnNumber.contains("CMCC") || plmnNumber.contains("China Mobile") || spn.contains("China Mobile") || spn.contains("CMCC")) {
            return context.getString(R.string.service_provider_cmcc);
        }

        if (plmnNumber.contains("CT") || plmnNumber.contains("China Telecom") || spn.contains("China Telecom") || spn.contains("CT")) {
            return context.getString(R.string.service_provider_ctelecom);
        }

        if (plmnNumber.contains("China Unicom") || plmnNumber.contains("UNICOM") || spn.contains("UNICOM") || spn.contains("China Unicom")) {
            return context.getString(R.string.service_provider_cunicom);
        }
        
        if (plmnNumber.contains("Broadnet") || spn.contains("Broadnet")) {
            return context.getString(R.string.service_provider_broadnet);
        }

        if (cmccPlmns.contains(plmnNumber)) {
            return context.getString(R.string.service_provider_cmcc);
        } else if (unicomPlmns.contains(plmnNumber)) {
            return context.getString(R.string.service_provider_cunicom);
        } else if (telecomPlmns.contains(plmnNumber)) {
            return context.getString(R.string.service_provider_ctelecom);
        } else if (broadnetPlmns.contains(plmnNumber)) {
             // For "46013" under a language ending in "zh", an SPN that lacks the localized
             // broadnet name is shown with the cmcc string.
             if ("46013".equals(plmnNumber)) {
                 String language = context.getResources().getConfiguration().locale.getLanguage();
                 if (null != language && language.endsWith("zh") && !spn.contains(context.getString(R.string.service_provider_broadnet))) {
                     return context.getString(R.string.service_provider_cmcc);
                 }
                 return context.getString(R.string.service_provider_broadnet);
             } else {
                 return context.getString(R.string.service_provider_broadnet);
             }
        }
        // Returned for any code that is in none of the lists.
        return "";
    }
}
