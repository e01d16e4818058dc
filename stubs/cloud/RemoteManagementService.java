/*
 * RemoteManagementService: a plain stand-in for the cloud's remote-management service, not the
 * real service. The app's remote requests (app.remote: RemoteHttpHelper, HotspotApi,
 * DeviceRequests, DataUsageRemoteApi, Tr069Queries) are goform commands relayed to a bound device,
 * sent to the service's base address with the account token in the "Token" header and the device
 * (unit) id in the "unitId" header:
 *
 *   GET  /goform/goform_get_cmd_process?cmd=a,b,c&multi_data=1  -> {"a":..,"b":..,"c":..}
 *   POST /goform/goform_set_cmd_process  goformId=X&k=v...       -> {"result":"success"}
 *
 * Each unit keeps what set commands write (every parameter under its own name, and the goformId
 * under "last_goformId"; SET_NODE's values, Node=a;b Value=x;y, under their node names); get
 * commands return it, "" for keys never written (a value kept as the text of a JSON array, a list
 * such as station_list, is answered as that array; hostNameList is answered under "devices"). The
 * state reads of the unit's nodes
 * (cmd=tr069Node&node=a,b,c, -> {"a":..,"b":..,"c":..}) answer each node with the value kept under
 * its name, or the one kept under the goform key the app writes it with (NODES; a goform write drops
 * the value kept under the node's name, so what the unit was told last answers). A request without a
 * token answers HTTP 401. A unit marked offline answers {"result":"offline"}, which the app reads as
 * the device being unreachable.
 *
 * Start it with the cloud stand-in and point the app at it:
 *   String base = RemoteManagementService.start();   // CloudServer's base address, no trailing "/"
 *   context.getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE).edit()
 *       .putString("REMOTE_SERVER_URL", base).commit();
 * Binding units to the account (token), which the service itself answers, not the unit:
 *   POST goformId=set_bind_unit imei=.. (or set_bind_unit_sn sn=..) macaddress, devicemodel,
 *        devicename, devicetype                                     -> {"state":"200"}
 *   GET  cmd=get_bind_unit -> [{"sn","imei","deviceModel","deviceName","macAddress","devicetype"}]
 *   GET  cmd=is_binding imei=.. (or sn=..)                          -> {"binding":"1"|"0","id":..}
 *   POST goformId=del_bind_unit / del_bind_unit_sn                  -> {"result":"success"}
 *   POST goformId=update_bind_unit / update_bind_unit_sn newdevicename -> {"result":"success"}
 * A unit is known by the identity it was bound with (its unit id); the list reports that identity
 * as "sn" (and as "imei" when bound by IMEI).
 * RemoteManagementService.put(unit, key, value) sets a value a test needs, setOffline(unit, true)
 * takes a unit off line, reset() forgets everything.
 */
package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteManagementService implements HttpHandler {
    private static final Map<String, Map<String, String>> UNITS = new ConcurrentHashMap<>();
    private static final Set<String> OFFLINE = ConcurrentHashMap.newKeySet();
    /** Bound units per account token: unit id -> the list entry. */
    private static final Map<String, Map<String, Map<String, String>>> BOUND = new ConcurrentHashMap<>();
    /** Nodes that the app writes with goform commands, not SET_NODE: node -> the goform key. */
    private static final Map<String, String> NODES = Map.of(
            "Device.LEDS.NightMode.Enable", "night_mode_switch",
            "Device.LEDS.NightMode.StartTime", "night_mode_start_time",
            "Device.LEDS.NightMode.EndTime", "night_mode_end_time",
            "Device.SLEEP.web_sleep_time", "closeTime",
            "Device.SLEEP.web_wake_time", "openTime",
            "Device.SLEEP.web_sleep_switch", "openEnable");
    /** Starts the cloud stand-in with this service on it; returns the base address to set. */
    public static String start() throws IOException {
        String base = CloudServer.start();
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    public static void put(String unit, String key, String value) {
        unitValues(unit).put(key, value);
    }

    public static String get(String unit, String key) {
        String value = unitValues(unit).get(key);
        return value == null ? "" : value;
    }

    public static void setOffline(String unit, boolean offline) {
        if (offline) {
            OFFLINE.add(key(unit));
        } else {
            OFFLINE.remove(key(unit));
        }
    }

    public static void reset() {
        UNITS.clear();
        OFFLINE.clear();
        BOUND.clear();
    }

    private static String key(String unit) {
        return unit == null ? "" : unit;
    }

    private static Map<String, String> unitValues(String unit) {
        return UNITS.computeIfAbsent(key(unit), u -> new ConcurrentHashMap<>());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("Token");
        if (token == null || token.isEmpty()) {
            send(exchange, 401, "{\"result\":\"failure\"}");
            return;
        }
        String unit = exchange.getRequestHeaders().getFirst("unitId");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(CloudServer.readBody(exchange)));
        }
        if (bindCommand(exchange, token, params)) {
            return;
        }
        if (OFFLINE.contains(key(unit))) {
            send(exchange, 200, "{\"result\":\"offline\"}");
            return;
        }
        Map<String, String> values = unitValues(unit);
        if (path.endsWith("/goform_set_cmd_process")) {
            NODES.forEach((node, name) -> { if (params.containsKey(name)) values.remove(node); });
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if ("goformId".equals(entry.getKey())) {
                    values.put("last_goformId", entry.getValue());
                } else {
                    values.put(entry.getKey(), entry.getValue());
                }
            }
            if ("SET_NODE".equals(params.get("goformId"))) {
                String[] nodes = params.getOrDefault("Node", "").split(";");
                String[] nodeValues = params.getOrDefault("Value", "").split(";", -1);
                for (int i = 0; i < nodes.length && i < nodeValues.length; i++) {
                    values.put(nodes[i], nodeValues[i]);
                }
            }
            send(exchange, 200, "{\"result\":\"success\"}");
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        String cmd = params.get("cmd");
        if ("tr069Node".equals(cmd)) {
            for (String node : params.getOrDefault("node", "").split(",")) {
                String value = values.containsKey(node) ? values.get(node) : values.get(NODES.getOrDefault(node, node));
                reply.put(node, value == null ? "" : value);
            }
        } else if (cmd != null) {
            for (String name : cmd.split(",")) {
                if (!name.isEmpty()) {
                    String value = values.get(name);
                    reply.put("hostNameList".equals(name) ? "devices" : name, value == null ? ""
                            : value.startsWith("[") ? JsonParser.parseString(value) : value);
                }
            }
        }
        send(exchange, 200, new Gson().toJson(reply));
    }

    /** Answers the account's bind commands; false for any other command. */
    private static boolean bindCommand(HttpExchange exchange, String token, Map<String, String> params)
            throws IOException {
        String goformId = params.get("goformId");
        String cmd = params.get("cmd");
        Map<String, Map<String, String>> bound = BOUND.computeIfAbsent(token, t -> new ConcurrentHashMap<>());
        String id = key(params.containsKey("imei") ? params.get("imei") : params.get("sn"));
        if ("set_bind_unit".equals(goformId) || "set_bind_unit_sn".equals(goformId)) {
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("sn", id);
            entry.put("imei", params.containsKey("imei") ? id : "");
            entry.put("deviceModel", params.getOrDefault("devicemodel", ""));
            entry.put("deviceName", params.getOrDefault("devicename", ""));
            entry.put("macAddress", params.getOrDefault("macaddress", ""));
            entry.put("devicetype", params.getOrDefault("devicetype", ""));
            bound.put(id, entry);
            send(exchange, 200, "{\"state\":\"200\"}");
        } else if ("update_bind_unit".equals(goformId) || "update_bind_unit_sn".equals(goformId)) {
            Map<String, String> entry = bound.get(id);
            if (entry != null) {
                entry.put("deviceName", params.getOrDefault("newdevicename", ""));
            }
            send(exchange, 200, "{\"result\":\"success\"}");
        } else if ("del_bind_unit".equals(goformId) || "del_bind_unit_sn".equals(goformId)) {
            bound.remove(id);
            send(exchange, 200, "{\"result\":\"success\"}");
        } else if ("get_bind_unit".equals(cmd)) {
            send(exchange, 200, new Gson().toJson(bound.values()));
        } else if ("is_binding".equals(cmd)) {
            Map<String, String> reply = new LinkedHashMap<>();
            reply.put("binding", bound.containsKey(id) ? "1" : "0");
            reply.put("id", id);
            send(exchange, 200, new Gson().toJson(reply));
        } else {
            return false;
        }
        return true;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
