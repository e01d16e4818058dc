/*
 * The SIM card's PIN rules for the router stand-in (RouterStandIn), not the router's firmware:
 * the set commands ENTER_PIN, ENTER_PUK, ENABLE_PIN (with OldPinNumber, and NewPinNumber to change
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
 * Every other request goes on to RouterStandIn unchanged.
 *
 *   RouterStandIn.start(); SimPinForms.install();
 */
package stubs.router;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SimPinForms {
    private static final String SET_PATH = "/goform/goform_set_cmd_process";
    private static final String DEFAULT_PIN = "1234";
    private static final String DEFAULT_PUK = "12345678";

    private SimPinForms() {
    }

    /** Puts the SIM rules in front of RouterStandIn's set commands (both of its servers). */
    public static synchronized void install() throws Exception {
        for (String name : new String[]{"server", "httpsServer"}) {
            Field field = RouterStandIn.class.getDeclaredField(name);
            field.setAccessible(true);
            HttpServer server = (HttpServer) field.get(null);
            try {
                server.createContext(SET_PATH, SimPinForms::handle);
            } catch (IllegalArgumentException alreadyInstalled) {
                // the context is there from an earlier install
            }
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
            default:
                reply = standInSet(params);
                break;
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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
        int left = number("puknumber", 10);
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

    /** A right PIN restores the three attempts; a wrong one spends one, the last locks the SIM. */
    private static boolean checkPin(String pin) {
        int left = number("pinnumber", 3);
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

    private static int number(String key, int fallback) {
        try {
            return Integer.parseInt(String.valueOf(RouterStandIn.get(key)));
        } catch (NumberFormatException e) {
            return fallback;
        }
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

    private static Object standInSet(Map<String, String> params) throws IOException {
        try {
            Method set = RouterStandIn.class.getDeclaredMethod("set", Map.class);
            set.setAccessible(true);
            return set.invoke(null, params);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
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
