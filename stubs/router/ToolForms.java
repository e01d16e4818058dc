/*
 * Router rules that a plain store of values cannot answer, for the router stand-in
 * (RouterStandIn), not the router's firmware: the SIM card's PIN and the APN profiles.
 *
 * SIM: the set commands ENTER_PIN, ENTER_PUK, ENABLE_PIN (with OldPinNumber, and NewPinNumber to change
 * the PIN) and DISABLE_PIN are checked against the SIM's PIN (1234) and PUK (12345678).
 *
 *   right PIN  -> {"result":"success"}; pinnumber back to 3, PIN lock on/off (pin_status),
 *                 a waiting SIM (modem_main_state modem_waitpin) becomes modem_init_complete
 *   wrong PIN  -> {"result":"failure"}; pinnumber one less, at 0 the SIM waits for the PUK
 *                 (modem_waitpuk)
 *   ENTER_PUK  -> right PUK: the new PIN (PinNumber) is the SIM's PIN, pinnumber 3, puknumber 10;
 *                 wrong PUK: puknumber one less
 * The values live in RouterStandIn's store, so get commands (pinnumber, puknumber, pin_status,
 * modem_main_state and their sim_ forms) read them and RouterStandIn.reset() restores them.
 *
 * APN: APN_PROC_EX with apn_action save keeps the profile in slot index as the router does,
 * APN_configN "name($)apn($)auth($)user($)password($)pdp" and ipv6_APN_configN; delete empties
 * the slot and moves the later ones up; set_default makes the slot the current one (Current_index,
 * apn_mode manual, m_profile_name, wan_apn, pdp_type); no action with apn_mode auto goes back to
 * the automatic APN.
 *
 * Web UI config: /config.json answers RouterStandIn's config, the network modes the router offers
 * (AUTO_MODES: automatic, 4G only, 3G only) and each value a test stores under "config.KEY"
 * (e.g. config.AUTO_MODES).
 *
 * Every other request goes on to RouterStandIn unchanged.
 *
 *   RouterStandIn.start(); ToolForms.install();   (before the app's start: it reads the config once)
 */
package stubs.router;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ToolForms {
    private static final String SET_PATH = "/goform/goform_set_cmd_process";
    private static final String CONFIG_PATH = "/config.json";
    private static final String DEFAULT_PIN = "1234";
    private static final String DEFAULT_PUK = "12345678";
    /** The network modes the router offers unless a test stores config.AUTO_MODES. */
    private static final String DEFAULT_MODES = "[{\"name\":\"Automatic\",\"value\":\"NETWORK_auto\"},"
            + "{\"name\":\"4G Only\",\"value\":\"Only_LTE\"},{\"name\":\"3G Only\",\"value\":\"Only_WCDMA\"}]";

    private ToolForms() {
    }

    /** Puts the SIM rules in front of RouterStandIn's set commands (both of its servers). */
    public static synchronized void install() {
        RouterStandIn.addHandler(SET_PATH, ToolForms::handle);
        RouterStandIn.addHandler(CONFIG_PATH, ToolForms::config);
    }

    private static void config(HttpExchange exchange) throws IOException {
        Map<String, Object> config = new LinkedHashMap<>(RouterStandIn.webConfig());
        config.put("AUTO_MODES", DEFAULT_MODES);
        for (String key : new String[]{"AUTO_MODES", "NOT_SUPPORT_MANUAL_APN", "USE_NEW_NV"}) {
            Object value = RouterStandIn.get("config." + key);
            if (value != null) {
                config.put(key, value);
            }
        }
        send(exchange, config);
    }

    private static void send(HttpExchange exchange, Object reply) throws IOException {
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(readBody(exchange.getRequestBody())));
        Object reply;
        switch (params.getOrDefault("goformId", "")) {
            case "ENTER_PIN":
                reply = result(enterPin(params.get("PinNumber")));
                break;
            case "ENABLE_PIN":
                reply = result(enablePin(params.get("OldPinNumber"), params.get("NewPinNumber")));
                break;
            case "DISABLE_PIN":
                reply = result(disablePin(params.get("OldPinNumber")));
                break;
            case "ENTER_PUK":
                reply = result(enterPuk(params.get("PUKNumber"), params.get("PinNumber")));
                break;
            case "APN_PROC_EX":
                reply = result(apn(params));
                break;
            default:
                reply = RouterStandIn.set(params);
                break;
        }
        send(exchange, reply);
    }

    private static synchronized boolean enterPin(String pin) {
        if (!"modem_waitpin".equals(RouterStandIn.get("modem_main_state"))) {
            return false;
        }
        if (!checkPin(pin)) {
            return false;
        }
        setState("modem_main_state", "modem_init_complete");
        return true;
    }

    private static synchronized boolean enablePin(String oldPin, String newPin) {
        if (!checkPin(oldPin)) {
            return false;
        }
        if (newPin != null && !newPin.isEmpty()) {
            RouterStandIn.put("stand_in_sim_pin", newPin);
        } else {
            setState("pin_status", "1");
        }
        return true;
    }

    private static synchronized boolean disablePin(String pin) {
        if (!checkPin(pin)) {
            return false;
        }
        setState("pin_status", "0");
        return true;
    }

    private static synchronized boolean enterPuk(String puk, String newPin) {
        int left = stored("puknumber", 10);
        Object savedPuk = RouterStandIn.get("stand_in_sim_puk");
        if (left <= 0 || !(savedPuk == null ? DEFAULT_PUK : savedPuk).equals(puk)) {
            setState("puknumber", String.valueOf(Math.max(left - 1, 0)));
            return false;
        }
        RouterStandIn.put("stand_in_sim_pin", newPin);
        setState("puknumber", "10");
        setState("pinnumber", "3");
        setState("modem_main_state", "modem_init_complete");
        return true;
    }

    private static synchronized boolean apn(Map<String, String> p) {
        String action = p.getOrDefault("apn_action", "");
        int index = number((Object) p.get("index"), -1);
        switch (action) {
            case "save": {
                if (index < 0 || index > 19) {
                    return false;
                }
                String pdp = first(p, "pdp_type", "apn_pdp_type");
                RouterStandIn.put("APN_config" + index, String.join("($)", p.getOrDefault("profile_name", ""),
                        first(p, "wan_apn", "apn_wan_apn"), first(p, "ppp_auth_mode", "apn_ppp_auth_mode"),
                        first(p, "ppp_username", "apn_ppp_username"), first(p, "ppp_passwd", "apn_ppp_passwd"), pdp));
                RouterStandIn.put("ipv6_APN_config" + index, String.join("($)", p.getOrDefault("profile_name", ""),
                        first(p, "ipv6_wan_apn", "apn_ipv6_wan_apn"), first(p, "ipv6_ppp_auth_mode", "apn_ipv6_ppp_auth_mode"),
                        first(p, "ipv6_ppp_username", "apn_ipv6_ppp_username"), first(p, "ipv6_ppp_passwd", "apn_ipv6_ppp_passwd"), pdp));
                return true;
            }
            case "delete": {
                if (index < 0 || index > 19 || isEmpty(RouterStandIn.get("APN_config" + index))) {
                    return false;
                }
                for (int i = index; i < 19; i++) {
                    RouterStandIn.put("APN_config" + i, value("APN_config" + (i + 1)));
                    RouterStandIn.put("ipv6_APN_config" + i, value("ipv6_APN_config" + (i + 1)));
                }
                RouterStandIn.put("APN_config19", "");
                RouterStandIn.put("ipv6_APN_config19", "");
                int current = number(RouterStandIn.get("Current_index"), -1);
                if (current > index) {
                    RouterStandIn.put("Current_index", String.valueOf(current - 1));
                }
                return true;
            }
            case "set_default": {
                String config = value("APN_config" + index);
                if (config.isEmpty()) {
                    return false;
                }
                String[] f = (config + "($)($)($)($)($)").split("\\(\\$\\)", -1);
                RouterStandIn.put("Current_index", String.valueOf(index));
                RouterStandIn.put("apn_mode", "manual");
                RouterStandIn.put("m_profile_name", f[0]);
                RouterStandIn.put("wan_apn", f[1]);
                RouterStandIn.put("pdp_type", f[5]);
                return true;
            }
            default:
                RouterStandIn.put("apn_mode", p.getOrDefault("apn_mode", "auto"));
                return true;
        }
    }

    private static String first(Map<String, String> p, String key, String newNvKey) {
        return p.containsKey(key) ? p.get(key) : p.getOrDefault(newNvKey, "");
    }

    private static String value(String key) {
        Object value = RouterStandIn.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static boolean isEmpty(Object value) {
        return value == null || String.valueOf(value).isEmpty();
    }

    private static int number(Object value, int fallback) {
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A right PIN restores the three attempts; a wrong one spends one, the last locks the SIM. */
    private static boolean checkPin(String pin) {
        int left = stored("pinnumber", 3);
        Object savedPin = RouterStandIn.get("stand_in_sim_pin");
        if (left > 0 && (savedPin == null ? DEFAULT_PIN : savedPin).equals(pin)) {
            setState("pinnumber", "3");
            return true;
        }
        left = Math.max(left - 1, 0);
        setState("pinnumber", String.valueOf(left));
        if (left == 0) {
            setState("modem_main_state", "modem_waitpuk");
        }
        return false;
    }

    private static int stored(String key, int fallback) {
        return number(RouterStandIn.get(key), fallback);
    }

    /** Each SIM value is kept under its key and its sim_ form (the new-NV web UI reads those). */
    private static void setState(String key, String value) {
        RouterStandIn.put(key, value);
        RouterStandIn.put("sim_" + key, value);
        if (key.equals("modem_main_state")) {
            RouterStandIn.put("mc_modem_main_state", value);
        }
    }

    private static Map<String, String> result(boolean success) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("result", success ? "success" : "failure");
        return reply;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
