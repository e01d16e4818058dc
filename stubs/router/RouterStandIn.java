/*
 * A plain stand-in for the router device, not the router's firmware: a small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver) that answers the goform commands the ztelink SDK sends.
 *
 *   GET  /goform/goform_get_cmd_process?cmd=a,b,c&multi_data=1  -> {"a":..,"b":..,"c":..}
 *   POST /goform/goform_set_cmd_process  goformId=X&k=v...       -> {"result":"success"}
 *   GET  /config.json                                            -> the web UI config
 *
 * A set command keeps what it writes (each parameter under its own name, plus the get keys some
 * forms write to, e.g. SET_WIFI_SSID1_SETTINGS ssid -> SSID1, and the WAN mode opms_wan_mode
 * that OPERATION_MODE and the WAN_GATEWAYMODE_* forms set; the mesh WPS start startWps_CAP
 * deploys the mesh: mesh_deploying_status and wifi_mesh_deployed "1"), and get commands return it.
 * wifi_station_mac_time reports each Wi-Fi client of station_list by MAC: seconds since it joined.
 * EDIT_HOSTNAME renames the client in station_list and lan_station_list; SIGNAL_QUALITY_RECORD_ADD
 * keeps the record as signal_detect_record_<index> ("date($)location($)quality"), _DEL and _CLEAR
 * remove it (the later ones move up) or all of them.
 * Keys never written answer "". LOGIN takes the admin password "admin" (base64, SHA-256 of the
 * base64 or the LD form, as the SDK sends them) and answers {"result":"0"}, any other {"result":"3"}
 * (psw_fail_num_str counts the tries left).
 * The SMS list (sms_data_total) and the phonebook (pbm_data_total) are kept as lists, their texts
 * in UCS-2 hex as the router keeps them.
 * Its indicator light (LED_STATE, "0x0" lit, "0x1" off) follows the Indicate light tool's setting:
 * off during the night hours it keeps (night_mode_switch "1", night_mode_start_time to _end_time).
 * The stand-in says it does not use red encryption (IS_SUPPORT_RED_ENCRYPT "false").
 * It plays a router that holds its own modem and SIM: it reports the SIM's IMSI (sim_imsi) and
 * no IMEI, which the app reads as the unit with the modem (isOdu: a non-zero sim_imsi with no
 * outdoor unit found), so the home shows data usage and the tools offer messages, signal settings
 * and diagnostics. The app also asks its outdoor-unit address, which here is this stand-in too; it
 * takes a reply there for a separate outdoor unit only with a non-zero imei, so an imei would make
 * this one router found twice (which object becomes current then depends on which reply comes
 * first). put("sim_imsi", "") makes it play an indoor unit (no modem), a router with mesh (the web
 * config's WIFI_MESH_SUPPORT); put("imei", ...) makes the outdoor-unit address answer with an
 * outdoor unit.
 * Setting the guest Wi-Fi's time limit (GuestSSIDActiveTime, hours) starts it: queryWiFiGuestLeftTime
 * then answers the whole limit in seconds (wiFiGuestLeftTime).
 * A firmware check (IF_UPGRADE, select_op "check") makes it report checking (dm_update_status
 * UPDATE_CHECK_CHECKING) until the check's result is kept; an offered package's version and
 * description are read as versionCode and versionDescription.
 * Its Wi-Fi can optimise its channel (wifi_attr_support_ap_scan "1"; optimizeWiFiChannelManually
 * answers success) and the 2.4 GHz channel is automatic (SelectedChannel "0", read through
 * wifi_settings and written by selectWiFiChannelManually).
 * It is dual-band: it reports Wi-Fi NV API version 2.0 (wifi_nv_api_version), so the app reads its
 * Wi-Fi through the multi-chip API: queryAccessPointInfo lists chip 0 (2.4 GHz) and chip 1 (5 GHz),
 * each with its main (access point 0) and guest (1) network, queryWiFiChipAdvancedInfo and
 * queryWiFiChipCapacity each chip; the forms with an AccessPointIndex (setAccessPointInfo and the
 * rest) and setWiFiChipAdvancedInfo keep what they write on their chip. Chip 0 keeps the keys of the
 * web 6.0 fields (SSID1, m_SSID, ...), chip 1 the same keys with "_5G" (SSID1_5G, m_SSID_5G, ...).
 * That API's coverage, WPS and MAC filter forms (setWiFiCoverage, startWps,
 * setDeviceAccessControlList and their queries) keep and read the values of the web 6.0 ones.
 * put("wifi_nv_api_version", "1.0") makes it a single-chip router.
 * The initial setup (WEB_WIFI_PASSWORD_INIT_SET) sets SSID1, WPAPSK1 and the admin password (its
 * SHA-256) and marks setup done (web_wifi_password_init_flag "1").
 * Its model is model_name (default STANDIN-R1, also the web config's DEVICE_MODEL); put("model_name", m)
 * tells it another, which the app reads on its next refresh. The web config offers SIP ALG
 * (IS_SUPPORT_SIP_ALG). Mobile data off and on (DISCONNECT_NETWORK, CONNECT_NETWORK) takes the PPP
 * link down and up (ppp_status). It reports the APN limits (apn_attr_max_apn_size 10 and the rest).
 * It keeps each day's traffic (daily_flow_information_within31_list_get): today's is what its
 * connection's counters report (realtime_rx_bytes, realtime_tx_bytes, realtime_time); a list put() is
 * answered as put.
 * Its serial number (fsn_no_get) is what the account's bind names an indoor unit by; the web config
 * offers remote management (IS_SUPPORT_REMOTE) and a Wi-Fi that can be switched off
 * (WIFI_SWITCH_SUPPORT).
 * Its WAN cable link is up (stand_in_cable_link "up"; "down" unplugs it): wanLinks says what the
 * router reports of it for the WAN mode it holds, one link or, as a dual WAN, both.
 *
 * Like the router it answers both http and https (a self-signed certificate made with the JDK's
 * keytool at start) on one port: the first byte of a connection tells TLS from plain HTTP.
 *
 * Start it and point the app at it (in a test or the start command):
 *   int port = stubs.router.RouterStandIn.start();           // picks a free port
 *   context.getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE).edit()
 *       .putString("MC7010IP", "127.0.0.1:" + port).commit();
 * That one preference is the router address: WifiManagerUtil.getGatewayAddr returns it before the
 * Wi-Fi gateway, and the outdoor-unit path of HttpHelper reads it too. RouterStandIn.reset()
 * restores the defaults; RouterStandIn.put(key, value) sets a value a test needs, replyNext(body)
 * makes the next command's reply. `main` runs it alone and prints the port. start() starts it once
 * (later calls give the same port); src/test/java/com/talletia/ztelink/RouterTestBase sets up the
 * SDK against it the way the app does.
 */
package stubs.router;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class RouterStandIn {
    private static HttpServer server;
    private static HttpsServer httpsServer;
    private static ServerSocket front;
    private static final Map<String, Object> values = new ConcurrentHashMap<>();
    /** When each client joined (its MAC -> the stand-in's clock, ms). */
    private static final Map<String, Long> joined = new ConcurrentHashMap<>();
    /** Each day's traffic: its date -> received and sent bytes and connected seconds. */
    private static final java.util.TreeMap<java.time.LocalDate, long[]> days = new java.util.TreeMap<>();
    private static final List<Map<String, String>> messages = new ArrayList<>();
    private static final List<Map<String, String>> contacts = new ArrayList<>();
    private static String adminPassword;
    private static String adminSha;
    private static int nextSmsId;
    private static final Gson gson = new Gson();
    private static volatile String nextReply;

    /** Set commands whose parameters land under other get keys: goformId -> param, key pairs. */
    private static final Map<String, String[]> ALIASES = new LinkedHashMap<>();
    static {
        ALIASES.put("SET_WIFI_SSID1_SETTINGS", new String[]{"ssid", "SSID1", "passphrase", "WPAPSK1",
                "passphrase", "WPAPSK1_encode", "security_mode", "AuthMode", "broadcastSsidEnabled", "HideSSID"});
        ALIASES.put("SET_WIFI_SSID2_SETTINGS", new String[]{"m_WPAPSK1", "m_WPAPSK1_encode"});
        // the multi-chip Wi-Fi API's forms for the keys the web 6.0 fields read
        ALIASES.put("setWiFiCoverage", new String[]{"WiFiCoverage", "wifi_coverage"});
        ALIASES.put("startWps", new String[]{"WpsPin", "wps_pin", "WpsMode", "wps_mode"});
        ALIASES.put("setDeviceAccessControlList", new String[]{"AclMode", "ACL_mode", "BlackMacList", "wifi_mac_black_list",
                "BlackNameList", "wifi_hostname_black_list", "WhiteMacList", "wifi_mac_white_list"});
        ALIASES.put("switchWiFiModule", new String[]{"SwitchOption", "wifi_onoff_state"});
        ALIASES.put("CONNECT_NETWORK", new String[]{});
        ALIASES.put("SET_BEARER_PREFERENCE", new String[]{"BearerPreference", "net_select"});
        ALIASES.put("OPERATION_MODE", new String[]{"opMode", "opms_wan_mode"});
        ALIASES.put("WAN_GATEWAYMODE_STATIC", new String[]{"WAN_MODE", "opms_wan_mode"});
        ALIASES.put("WEB_WIFI_PASSWORD_INIT_SET", new String[]{"SSID", "SSID1", "wifi_password", "WPAPSK1",
                "wifi_password", "WPAPSK1_encode"});
    }

    /** Set commands that put the router in a fixed state: goformId -> key, value pairs. */
    private static final Map<String, String[]> STATES = new LinkedHashMap<>();
    static {
        STATES.put("WAN_GATEWAYMODE_DHCP", new String[]{"opms_wan_mode", "DHCP"});
        STATES.put("WAN_GATEWAYMODE_PPPOE", new String[]{"opms_wan_mode", "PPPOE"});
        // the mesh WPS start: the satellite joins at once and the mesh is deployed
        STATES.put("startWps_CAP", new String[]{"mesh_deploying_status", "1", "wifi_mesh_deployed", "1"});
        // mobile data off and on again: the PPP link follows
        STATES.put("DISCONNECT_NETWORK", new String[]{"ppp_status", "ppp_disconnected"});
        STATES.put("CONNECT_NETWORK", new String[]{"ppp_status", "ppp_connected"});
    }

    /**
     * The multi-chip Wi-Fi API (queryAccessPointInfo and the forms with an AccessPointIndex): each
     * field of access point 0 (the main network) and 1 (the guest network, the m_ keys) is kept
     * under the key of the web 6.0 fields, chip 1 (5 GHz) under the key with "_5G".
     */
    private static final String[] MAIN_AP = {"SSID", "SSID1", "Password", "WPAPSK1", "Password", "WPAPSK1_encode",
        "AuthMode", "AuthMode", "EncrypType", "EncrypType", "ApBroadcastDisabled", "HideSSID",
        "ApIsolate", "NoForwarding", "ApMaxStationNumber", "MAX_Access_num", "AccessPointSwitchStatus", "ssid_enable",
        "QrImageUrl", "QrImageUrl"};
    private static final String[] GUEST_AP = {"SSID", "m_SSID", "Password", "m_WPAPSK1", "Password", "m_WPAPSK1_encode",
        "AuthMode", "m_AuthMode", "EncrypType", "m_EncrypType", "ApBroadcastDisabled", "m_HideSSID",
        "ApIsolate", "m_NoForwarding", "ApMaxStationNumber", "m_MAX_Access_num", "AccessPointSwitchStatus", "m_ssid_enable",
        "QrImageUrl", "QrImageUrl", "GuestSSIDActiveTime", "GuestSSIDActiveTime"};
    /** Each chip's radio (queryWiFiChipAdvancedInfo, setWiFiChipAdvancedInfo) and capacity. */
    private static final String[] CHIP_INFO = {"CountryCode", "CountryCode", "WirelessMode", "HT_MCS",
        "Band", "wifi_band", "BandWidth", "wifi_11n_cap", "Channel", "SelectedChannel"};
    private static final Map<String, String[][]> CHIP_LISTS = new LinkedHashMap<>();
    static {
        CHIP_LISTS.put("queryAccessPointInfo", new String[][]{MAIN_AP, GUEST_AP});
        CHIP_LISTS.put("queryWiFiChipAdvancedInfo", new String[][]{CHIP_INFO});
        CHIP_LISTS.put("queryWiFiChipCapacity", new String[][]{{"MaxStationNumber", "MaxStationNumber",
            "SupportedMaxApCount", "SupportedMaxApCount"}});
    }

    /** Get commands that stand for a group of keys, answered with those keys. */
    private static final Map<String, String[]> GROUPS = new LinkedHashMap<>();
    static {
        GROUPS.put("sms_capacity_info", new String[]{"sms_nv_total", "sms_sim_total", "sms_nvused_total",
                "sms_simused_total", "sms_nv_rev_total", "sms_nv_send_total", "sms_nv_draftbox_total"});
        GROUPS.put("sms_cmd_status_info", new String[]{"sms_cmd_status_result"});
        GROUPS.put("queryWiFiGuestLeftTime", new String[]{"wiFiGuestLeftTime"});
        GROUPS.put("GetUpgAutoSetting", new String[]{"UpgMode", "UpgIntervalDay", "UpgRoamPermission"});
        GROUPS.put("pbm_capacity_info", new String[]{"pbm_dev_max_record_num", "pbm_dev_used_record_num",
                "pbm_sim_max_record_num", "pbm_sim_used_record_num"});
        GROUPS.put("wifi_settings", new String[]{"SelectedChannel"});
        GROUPS.put("queryDeviceAccessControlList", new String[]{"ACL_mode", "wifi_mac_black_list",
                "wifi_hostname_black_list", "wifi_mac_white_list"});
        GROUPS.put("queryWiFiModuleCapacity", new String[]{"WiFiChipCount", "IsSupportInternetWiFi",
                "SupportedAccessControlMode"});
    }

    /** Get keys of the multi-chip Wi-Fi API that read a value kept under another key. */
    private static final Map<String, String> READS = new LinkedHashMap<>();
    static {
        READS.put("queryWiFiCoverage", "wifi_coverage");
        READS.put("queryWpsStatus", "WscModeOption");
    }

    private RouterStandIn() {
    }

    /** Starts the stand-in once on 127.0.0.1 with a free port and returns the port. */
    public static synchronized int start() throws Exception {
        if (front == null) {
            reset();
            InetAddress loopback = InetAddress.getLoopbackAddress();
            server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            server.createContext("/", RouterStandIn::handle);
            server.start();
            httpsServer = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(selfSignedContext()));
            httpsServer.createContext("/", RouterStandIn::handle);
            httpsServer.start();
            front = new ServerSocket(0, 50, loopback);
            Thread acceptor = new Thread(RouterStandIn::accept, "router-stand-in");
            acceptor.setDaemon(true);
            acceptor.start();
        }
        return front.getLocalPort();
    }

    /** A key pair and self-signed certificate for 127.0.0.1, made by keytool in a temporary file. */
    private static SSLContext selfSignedContext() throws Exception {
        File dir = java.nio.file.Files.createTempDirectory("router-stand-in").toFile();
        File file = new File(dir, "router.p12");
        char[] password = "standin".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "router", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=127.0.0.1", "-storetype", "PKCS12", "-keystore", file.getPath(),
                "-storepass", "standin", "-keypass", "standin").redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        // Under Robolectric the JDK's own TLS can't start (Conscrypt, the first provider there,
        // refuses some of its curves), so Conscrypt does the TLS where it is present.
        SSLContext context = java.security.Security.getProvider("Conscrypt") != null
                ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        file.delete();
        dir.delete();
        return context;
    }

    /** Hands each connection to the https or the http server, by its first byte (0x16: TLS). */
    private static void accept() {
        while (true) {
            try {
                Socket client = front.accept();
                Thread pipe = new Thread(() -> route(client), "router-stand-in-conn");
                pipe.setDaemon(true);
                pipe.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void route(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            int first = in.read();
            if (first < 0) {
                return;
            }
            int port = first == 0x16 ? httpsServer.getAddress().getPort() : server.getAddress().getPort();
            try (Socket backend = new Socket(InetAddress.getLoopbackAddress(), port)) {
                OutputStream toBackend = backend.getOutputStream();
                toBackend.write(first);
                Thread up = new Thread(() -> {
                    copy(in, toBackend);
                    // the client hung up: the server is told so, else it waits on the rest of a
                    // request (a TLS handshake) that never comes, and its one thread serves no one
                    try {
                        backend.shutdownOutput();
                    } catch (IOException e) {
                        // closed already
                    }
                }, "router-stand-in-up");
                up.setDaemon(true);
                up.start();
                copy(backend.getInputStream(), c.getOutputStream());
            }
        } catch (IOException e) {
            // the client or the server closed the connection
        }
    }

    private static void copy(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // closed
        }
    }

    /**
     * The hook for ToolForms beside it (the SIM and APN rules): its handler for path on both
     * servers, in place of one added for the path before (the servers would keep both, the first
     * answering). webConfig() and set(params) are open to it.
     */
    static synchronized void addHandler(String path, com.sun.net.httpserver.HttpHandler handler) {
        for (HttpServer s : new HttpServer[]{server, httpsServer}) {
            try {
                s.removeContext(path);
            } catch (IllegalArgumentException notHandledYet) {
                // the path's first handler
            }
            s.createContext(path, handler);
        }
    }

    public static void put(String key, Object value) {
        values.put(key, value);
    }

    public static Object get(String key) {
        return values.get(key);
    }

    /** The next goform command is answered with this body as it is (a broken or odd reply). */
    public static void replyNext(String body) {
        nextReply = body;
    }

    public static synchronized List<Map<String, String>> messages() {
        return messages;
    }

    /**
     * Back to the defaults: a logged-out LTE router (an indoor unit) with a main and a guest
     * Wi-Fi, a phone on the Wi-Fi and a laptop on the LAN, two messages and one contact.
     */
    public static synchronized void reset() {
        values.clear();
        joined.clear();
        days.clear();
        messages.clear();
        nextReply = null;
        contacts.clear();
        adminPassword = "admin";
        adminSha = sha256(adminPassword).toUpperCase();
        nextSmsId = 1;
        String[] defaults = {
            "web_api_version", "6.0",
            "loginfo", "", "psw_fail_num_str", "5", "login_lock_time", "0",
            "web_attr_if_support_sha256", "2",
            "LD", "A1B2C3D4E5F60718293A4B5C6D7E8F90",
            "RD", "5F4DCC3B5AA765D61D8327DEB882CF99",
            "cr_version", "CR_V1.0", "wa_inner_version", "WA_INNER_V1.0", "wa_version", "WA_V1.0",
            "web_token_encode_type", "1",
            "manufacturer", "Stand-in", "model_name", "STANDIN-R1", "product_type", "CPE",
            "hardware_version", "HW1.0", "imei", "", "sim_imsi", "001010000000001", "fsn_no_get", "SN0000000001",
            "msisdn", "13800000000", "sim_msisdn", "13800000000", "mac_address", "00:11:22:33:44:55",
            "lan_ipaddr", "192.0.2.1", "wan_ipaddr", "10.0.0.2", "ipv6_wan_ipaddr", "",
            "network_provider", "Stand-in Mobile", "network_type", "LTE", "rssi", "-70", "rscp", "",
            "lte_rsrp", "-90", "Z5g_rsrp", "", "signalbar", "4",
            "ppp_status", "ppp_connected", "modem_main_state", "modem_init_complete",
            "mc_modem_main_state", "modem_init_complete", "pin_status", "0", "sim_pin_status", "0",
            "pinnumber", "3", "sim_pinnumber", "3", "puknumber", "10",
            "opms_wan_mode", "PPP", "systime_mode", "auto",
            "mobile_data_switch", "on", "ConnectionMode", "auto_dial", "data_switch_state", "1", "dial_mode", "auto_dial",
            "roam_setting_option", "off", "dial_roam_setting_option", "off",
            "realtime_tx_bytes", "1024", "realtime_rx_bytes", "4096", "realtime_time", "60",
            "monthly_tx_bytes", "1048576", "monthly_rx_bytes", "4194304", "monthly_time", "3600",
            "total_tx_bytes", "1048576", "total_rx_bytes", "4194304", "total_time", "3600",
            "SSID1", "StandIn-WiFi", "WPAPSK1", b64("12345678"), "WPAPSK1_encode", b64("12345678"),
            "AuthMode", "WPA2PSK", "EncrypType", "AES", "HideSSID", "0", "MAX_Access_num", "12", "NoForwarding", "0",
            "web_support_wifi_pwd_encode_save", "0", "wifi_attr_support_multi_ssid", "1",
            "wifi_attr_support_qr_code", "0", "m_HideSSID", "0", "m_NoForwarding", "0", "m_EncrypType", "AES",
            "m_WPAPSK1_encode", b64("guest1234"),
            "wifi_onoff_state", "1", "wifi_band", "b", "wifi_11n_cap", "1", "CountryCode", "CN",
            "m_SSID", "StandIn-Guest", "m_WPAPSK1", b64("guest1234"), "m_AuthMode", "WPA2PSK",
            "m_ssid_enable", "0", "m_MAX_Access_num", "8", "wiFiGuestLeftTime", "0",
            // dual-band: the multi-chip Wi-Fi API, chip 1 (5 GHz) beside chip 0 (2.4 GHz)
            "wifi_nv_api_version", "2.0", "WiFiChipCount", "2", "IsSupportInternetWiFi", "1",
            "SupportedAccessControlMode", "2", "MaxStationNumber", "32", "SupportedMaxApCount", "2",
            "ssid_enable", "1", "HT_MCS", "4", "QrImageUrl", "",
            "SSID1_5G", "StandIn-WiFi-5G", "WPAPSK1_5G", b64("12345678"), "WPAPSK1_encode_5G", b64("12345678"),
            "AuthMode_5G", "WPA2PSK", "EncrypType_5G", "AES", "HideSSID_5G", "0", "NoForwarding_5G", "0",
            "MAX_Access_num_5G", "12", "ssid_enable_5G", "1",
            "m_SSID_5G", "StandIn-Guest-5G", "m_WPAPSK1_5G", b64("guest1234"), "m_WPAPSK1_encode_5G", b64("guest1234"),
            "m_AuthMode_5G", "WPA2PSK", "m_EncrypType_5G", "AES", "m_HideSSID_5G", "0", "m_NoForwarding_5G", "0",
            "m_MAX_Access_num_5G", "8", "m_ssid_enable_5G", "0", "wifi_attr_chip2_support_ssid_num", "2",
            "wifi_band_5G", "a", "HT_MCS_5G", "6", "wifi_11n_cap_5G", "2",
            "sms_received_flag", "0", "sts_received_flag", "0", "sms_unread_num", "1",
            "sms_nv_total", "100", "sms_sim_total", "20", "sms_nvused_total", "2", "sms_simused_total", "0",
            "sms_nv_rev_total", "1", "sms_nv_send_total", "1", "sms_nv_draftbox_total", "0",
            "sms_cmd_status_result", "3", "zte_wms_number_encode", "0",
            "pbm_init_flag", "6", "pbm_dev_max_record_num", "500", "pbm_dev_used_record_num", "1",
            "ussd_write_flag", "16", "ussd_data", "",
            "net_select", "NETWORK_auto", "net_select_mode", "auto_select", "m_netselect_status", "",
            "m_netselect_contents", "2,Stand-in Mobile,46099,7;1,Other Net,46098,0",
            "web_wifi_password_init_flag", "0", "IS_SUPPORT_RED_ENCRYPT", "false",
            "UpgMode", "1", "UpgIntervalDay", "7", "UpgRoamPermission", "0",
            "wifi_attr_support_ap_scan", "1", "wifi_2g_acs_time", "", "SelectedChannel", "0",
            "apn_attr_max_apn_size", "10", "apn_attr_default_apn_size", "1", "apn_profile_name_max_length", "32",
            "pppd_attr_ipv6_support", "ipv4v6", "apn_attr_forbidden_auto_apn", "0",
            // the WAN ports' cable link and what each port gets over it (reported by wanLinks)
            "stand_in_cable_link", "up",
            "mwan_wanlan1_link_mode", "DHCP", "mwan_wanlan1_wan_ipaddr", "198.51.100.23",
            "mwan_wanlan1_ipv6_wan_ipaddr", "2001:db8:100::23",
            "mwan_wanlan1_linkdown_speed", "655360", "mwan_wanlan1_linkup_speed", "262144",
            "mwan_wanlan2_link_mode", "DHCP", "mwan_wanlan2_wan_ipaddr", "203.0.113.45",
            "mwan_wanlan2_ipv6_wan_ipaddr", "2001:db8:113::45",
            "mwan_wanlan2_linkdown_speed", "1310720", "mwan_wanlan2_linkup_speed", "131072",
        };
        for (int i = 0; i < defaults.length; i += 2) {
            values.put(defaults[i], defaults[i + 1]);
        }
        values.put("station_list", Arrays.asList(station("AA:BB:CC:00:11:22", "Phone", "192.0.2.10", "0")));
        values.put("lan_station_list", Arrays.asList(station("AA:BB:CC:00:11:33", "Laptop", "192.0.2.11", "")));
        addSms("10086", ucs2("Welcome to the stand-in network"), "1", "26,01,02,10,00,00,+8");
        addSms("10010", ucs2("Your data plan is active"), "0", "26,01,01,09,30,00,+8");
        Map<String, String> contact = new LinkedHashMap<>();
        contact.put("pbm_id", "1");
        contact.put("pbm_location", "0");
        contact.put("pbm_name", ucs2("Stand-in Support"));
        contact.put("pbm_number", "10086");
        contact.put("pbm_group", "common");
        contacts.add(contact);
    }

    /** One client connected to the router (by Wi-Fi when it has an SSID index). */
    private static Map<String, String> station(String mac, String hostname, String ip, String ssidIndex) {
        Map<String, String> station = new LinkedHashMap<>();
        station.put("mac_addr", mac);
        station.put("hostname", hostname);
        station.put("ip_addr", ip);
        station.put("addr_type", "DHCP");
        station.put("ssid_index", ssidIndex);
        station.put("connect_time", "600");
        joined.put(mac, System.currentTimeMillis() - 600_000L); // it joined connect_time ago
        return station;
    }

    /** The web UI config the SDK reads from /config.json (its getWebConfigValue keys). */
    static Map<String, String> webConfig() {
        Map<String, String> config = new LinkedHashMap<>();
        config.put("DEVICE_MODEL", String.valueOf(values.get("model_name")));
        config.put("WEB_ATTR_IF_SUPPORT_SHA256", String.valueOf(values.get("web_attr_if_support_sha256")));
        config.put("IS_SUPPORT_RED_ENCRYPT", String.valueOf(values.get("IS_SUPPORT_RED_ENCRYPT")));
        config.put("USE_NEW_NV", "false");
        config.put("IS_SUPPORT_USERNAME", "false");
        config.put("IS_SUPPORT_MULIT_USER", "false");
        config.put("HAS_WIFI", "true");
        // its Wi-Fi can be switched off (switchWiFiModule): read at the outdoor unit's address,
        // this Wi-Fi router's config is then no outdoor unit's (the SDK's getOduWebConfigValue)
        config.put("WIFI_SWITCH_SUPPORT", "true");
        config.put("HAS_SMS", "true");
        config.put("HAS_PHONEBOOK", "true");
        config.put("DEVICE_MODEL", String.valueOf(values.get("model_name")));
        config.put("IS_SUPPORT_SIP_ALG", "true");
        config.put("MAX_STATION_NUMBER", "32");
        if ("2.0".equals(values.get("wifi_nv_api_version"))) {
            // dual-band: the 5 GHz chip's own client limit and channel plan per country
            config.put("MAX_STATION_NUMBER_5G", "16");
            config.put("countryCode_5g", "[{\"codes\":[\"CN\"],\"channels\":[149,153,157,161,165]}]");
        }
        config.put("OPERATE_MODE", "[\"PPP\",\"AUTO\",\"PPPOE\"]");
        config.put("IS_SUPPORT_REMOTE", "true");
        // the indoor unit (no SIM of its own) is a router with mesh
        config.put("WIFI_MESH_SUPPORT", String.valueOf("".equals(values.get("sim_imsi"))));
        return config;
    }

    private static synchronized void addSms(String number, String content, String tag, String date) {
        Map<String, String> sms = new LinkedHashMap<>();
        sms.put("id", String.valueOf(nextSmsId++));
        sms.put("number", number);
        sms.put("content", content);
        sms.put("tag", tag);
        sms.put("date", date);
        sms.put("draft_group_id", "");
        sms.put("received_all_concat_sms", "1");
        sms.put("concat_sms_total", "0");
        sms.put("concat_sms_received", "0");
        sms.put("sms_class", "4");
        messages.add(sms);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            params.putAll(parse(readBody(exchange.getRequestBody())));
        }
        Object reply;
        String raw = nextReply;
        if (raw != null && path.contains("/goform/")) {
            nextReply = null;
            send(exchange, 200, raw);
            return;
        }
        if (path.endsWith("/config.json")) {
            reply = webConfig();
        } else if (path.endsWith("goform_get_cmd_process")) {
            reply = get(params);
        } else if (path.endsWith("goform_set_cmd_process")) {
            reply = set(params);
        } else {
            send(exchange, 404, "{}");
            return;
        }
        send(exchange, 200, gson.toJson(reply));
    }

    private static synchronized Object get(Map<String, String> params) {
        String cmd = params.getOrDefault("cmd", "");
        Map<String, Object> reply = new LinkedHashMap<>();
        if ("sms_data_total".equals(cmd)) {
            List<Map<String, String>> list = new ArrayList<>();
            String tags = params.get("tags");
            for (Map<String, String> sms : messages) {
                if (tags == null || "10".equals(tags) || tags.equals(sms.get("tag"))) {
                    list.add(sms);
                }
            }
            reply.put("messages", list);
            return reply;
        }
        if ("wifi_station_mac_time".equals(cmd)) {
            // each Wi-Fi client's seconds since it joined, under its MAC (one not seen before joins now)
            Map<String, String> times = new LinkedHashMap<>();
            for (Map<String, String> station : (List<Map<String, String>>) values.get("station_list")) {
                long since = joined.computeIfAbsent(station.get("mac_addr"), mac -> System.currentTimeMillis());
                times.put(station.get("mac_addr"), String.valueOf((System.currentTimeMillis() - since) / 1000));
            }
            reply.put(cmd, times);
            return reply;
        }
        if ("pbm_data_total".equals(cmd)) {
            reply.put("pbm_data", new ArrayList<>(contacts));
            return reply;
        }
        if (CHIP_LISTS.containsKey(cmd)) {
            // one entry per chip (and access point), in a list under ResponseList
            List<Map<String, Object>> list = new ArrayList<>();
            for (int chip = 0; chip < 2; chip++) {
                for (int ap = 0; ap < CHIP_LISTS.get(cmd).length; ap++) {
                    String[] fields = CHIP_LISTS.get(cmd)[ap];
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("ChipIndex", chip);
                    entry.put("AccessPointIndex", ap);
                    for (int i = 0; i + 1 < fields.length; i += 2) {
                        // chip 1 keeps its own value under the key with "_5G"; else it shares chip 0's
                        Object value = values.get(chip == 1 && values.containsKey(fields[i + 1] + "_5G")
                                ? fields[i + 1] + "_5G" : fields[i + 1]);
                        entry.put(fields[i], value == null ? "" : value);
                    }
                    list.add(entry);
                }
            }
            reply.put("ResponseList", list);
            return reply;
        }
        if (GROUPS.containsKey(cmd)) {
            for (String key : GROUPS.get(cmd)) {
                Object value = values.get(key);
                reply.put(key, value == null ? "" : value);
            }
            return reply;
        }
        Map<String, Object> wan = wanLinks();
        for (String key : cmd.split(",")) {
            if (!key.isEmpty()) {
                Object value = "LED_STATE".equals(key) ? ledState()
                        : "daily_flow_information_within31_list_get".equals(key) && !values.containsKey(key) ? dailyFlow()
                        : wan.containsKey(key) ? wan.get(key) : values.get(READS.getOrDefault(key, key));
                reply.put(key, value == null ? "" : value);
            }
        }
        return reply;
    }

    /**
     * The traffic of the last 31 days it kept, newest first (daily_flow_information_within31_list_get):
     * the text of a JSON array of days, each {id, year, month, day, rx_bytes, tx_bytes, time}, month
     * counted from 0 as the app compares it with Calendar.MONTH. Today's is the traffic of the
     * connection it reports (realtime_rx_bytes, realtime_tx_bytes, realtime_time), which came up
     * today; the days before keep what they had.
     */
    private static String dailyFlow() {
        java.time.LocalDate today = java.time.LocalDate.now();
        days.put(today, new long[]{Long.parseLong(String.valueOf(values.get("realtime_rx_bytes"))),
            Long.parseLong(String.valueOf(values.get("realtime_tx_bytes"))), Long.parseLong(String.valueOf(values.get("realtime_time")))});
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<java.time.LocalDate, long[]> day : days.descendingMap().headMap(today.minusDays(31)).entrySet()) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", list.size() + 1);
            entry.put("year", day.getKey().getYear());
            entry.put("month", day.getKey().getMonthValue() - 1);
            entry.put("day", day.getKey().getDayOfMonth());
            entry.put("rx_bytes", day.getValue()[0]);
            entry.put("tx_bytes", day.getValue()[1]);
            entry.put("time", day.getValue()[2]);
            list.add(entry);
        }
        return gson.toJson(list);
    }

    /**
     * Its indicator light as the Indicate light tool left it: lit ("0x0"), or off ("0x1") from
     * night_mode_start_time to night_mode_end_time on its own clock while night_mode_switch is "1"
     * (the led_night_mode_ keys where the web config's USE_NEW_NV is "true", see ToolForms).
     */
    private static String ledState() {
        String nv = "true".equals(values.get("config.USE_NEW_NV")) ? "led_night_mode_" : "night_mode_";
        if (!"1".equals(values.get(nv + "switch"))) {
            return "0x0";
        }
        String now = java.time.LocalTime.now().toString().substring(0, 5);
        String start = String.valueOf(values.get(nv + "start_time"));
        String end = String.valueOf(values.get(nv + "end_time"));
        // hours that pass midnight (22:00 to 07:00) are off before the end or from the start
        boolean off = start.compareTo(end) <= 0 ? now.compareTo(start) >= 0 && now.compareTo(end) < 0
                : now.compareTo(start) >= 0 || now.compareTo(end) < 0;
        return off ? "0x1" : "0x0";
    }

    /**
     * The WAN link values the router reports for the WAN mode it holds (opms_wan_mode) and its cable
     * link (stand_in_cable_link "up" or "down"). The status of the link the mode runs over the cable
     * (DHCP dhcp_wan_status, STATIC static_wan_status, PPPOE pppoe_status) follows the cable, the
     * others read down; with it up, the WAN address and traffic are those of WAN port 1. Auto runs
     * DHCP over the cable when it is up, else the mobile link (opms_wan_auto_mode). A dual WAN
     * (MULTIWAN) reports both ports (mwan_wanlan1_, mwan_wanlan2_: link_ok or port_out, link mode,
     * speeds, addresses), which no other mode reports.
     */
    private static Map<String, Object> wanLinks() {
        Map<String, Object> wan = new LinkedHashMap<>();
        String mode = String.valueOf(values.get("opms_wan_mode"));
        boolean up = "up".equals(values.get("stand_in_cable_link"));
        if ("AUTO".equals(mode)) {
            wan.put("opms_wan_auto_mode", up ? "AUTO_DHCP" : "AUTO_LTE_GATEWAY");
        }
        // the cable link's status, of the one the mode runs over the cable (the others are down)
        String status = "DHCP".equals(mode) || "AUTO".equals(mode) ? "dhcp_wan_status"
                : "STATIC".equals(mode) ? "static_wan_status" : "PPPOE".equals(mode) ? "pppoe_status" : null;
        wan.put("dhcp_wan_status", up && "dhcp_wan_status".equals(status) ? "1" : "0");
        wan.put("static_wan_status", up && "static_wan_status".equals(status) ? "1" : "0");
        // a PPPoE link also stays down once cut (WAN_GATEWAYMODE_PPPOE action_link "disconnect")
        wan.put("pppoe_status", up && "pppoe_status".equals(status) && !"disconnect".equals(values.get("action_link"))
                ? "ppp_connected" : "ppp_disconnected");
        if (status != null && up) {
            wan.put("wan_ipaddr", values.get("STATIC".equals(mode) ? "static_wan_ipaddr" : "mwan_wanlan1_wan_ipaddr"));
            wan.put("ipv6_wan_ipaddr", "STATIC".equals(mode) ? "" : values.get("mwan_wanlan1_ipv6_wan_ipaddr"));
            wan.put("realtime_rx_thrpt", values.get("mwan_wanlan1_linkdown_speed"));
            wan.put("realtime_tx_thrpt", values.get("mwan_wanlan1_linkup_speed"));
        }
        boolean dual = "MULTIWAN".equals(mode);
        for (String port : new String[]{"mwan_wanlan1_", "mwan_wanlan2_"}) {
            wan.put(port + "link_state", !dual ? "" : up ? "link_ok" : "port_out");
            for (String key : new String[]{"link_mode", "wan_ipaddr", "ipv6_wan_ipaddr", "linkup_speed", "linkdown_speed"}) {
                if (!dual || !up && !key.equals("link_mode")) {
                    wan.put(port + key, "");
                }
            }
        }
        return wan;
    }

    static synchronized Object set(Map<String, String> params) {
        String goformId = params.getOrDefault("goformId", "");
        Map<String, Object> reply = new LinkedHashMap<>();
        switch (goformId) {
            case "LOGIN":
            case "LOGIN_MULTI_USER": {
                boolean ok = acceptedPasswords().contains(params.get("password"));
                values.put("loginfo", ok ? "ok" : "");
                int triesLeft = Integer.parseInt(String.valueOf(values.get("psw_fail_num_str")));
                values.put("psw_fail_num_str", String.valueOf(ok ? 5 : Math.max(0, triesLeft - 1)));
                reply.put("result", ok ? "0" : "3");
                return reply;
            }
            case "LOGOUT":
                values.put("loginfo", "");
                reply.put("result", "success");
                return reply;
            case "CHANGE_PASSWORD":
            case "CHANGE_PASSWORD_MULTI_USER": {
                String oldPassword = params.getOrDefault("oldPassword", "");
                String newPassword = params.getOrDefault("newPassword", "");
                boolean ok = oldPassword.equalsIgnoreCase(adminSha) || (adminPassword != null
                        && (oldPassword.equals(b64(adminPassword)) || oldPassword.equalsIgnoreCase(sha256(b64(adminPassword)))));
                if (ok) {
                    if (newPassword.matches("[0-9A-Fa-f]{64}")) {
                        // the SHA-256 form: only the hash is known from now on
                        adminSha = newPassword.toUpperCase();
                        adminPassword = null;
                    } else {
                        adminPassword = decodePassword(newPassword);
                        adminSha = sha256(adminPassword).toUpperCase();
                    }
                }
                reply.put("result", ok ? "success" : "failure");
                return reply;
            }
            case "WEB_WIFI_PASSWORD_INIT_SET":
                // the initial setup: the new admin password comes as its SHA-256, and setup is done
                adminSha = params.getOrDefault("web_password", "").toUpperCase();
                adminPassword = null;
                values.put("web_wifi_password_init_flag", "1");
                break;
            case "SEND_SMS":
                for (String number : params.getOrDefault("Number", "").split(";")) {
                    if (!number.isEmpty()) {
                        addSms(number, params.getOrDefault("MessageBody", ""), "2", params.getOrDefault("sms_time", ""));
                    }
                }
                values.put("sms_cmd_status_result", "3");
                reply.put("result", "success");
                return reply;
            case "SAVE_SMS":
                addSms(params.getOrDefault("SMSNumber", ""), params.getOrDefault("SMSMessage", ""), "4",
                        params.getOrDefault("sms_time", ""));
                reply.put("result", "success");
                return reply;
            case "DELETE_SMS": {
                List<String> ids = Arrays.asList(params.getOrDefault("msg_id", "").split(";"));
                messages.removeIf(sms -> ids.contains(sms.get("id")));
                values.put("sms_cmd_status_result", "3");
                reply.put("result", "success");
                return reply;
            }
            case "SET_MSG_READ": {
                List<String> ids = Arrays.asList(params.getOrDefault("msg_id", "").split(";"));
                for (Map<String, String> sms : messages) {
                    if (ids.contains(sms.get("id"))) {
                        sms.put("tag", "0");
                    }
                }
                reply.put("result", "success");
                return reply;
            }
            case "EDIT_HOSTNAME":
                // the client keeps the name given, in the client lists the app reads again
                for (String list : new String[]{"station_list", "lan_station_list"}) {
                    for (Map<String, String> station : (List<Map<String, String>>) values.get(list)) {
                        if (station.get("mac_addr").equalsIgnoreCase(params.getOrDefault("mac", ""))) {
                            station.put("hostname", params.get("hostname"));
                        }
                    }
                }
                break;
            case "SIGNAL_QUALITY_RECORD_ADD":
                values.put("signal_detect_record_" + params.get("index"), params.get("date") + "($)"
                        + params.get("location") + "($)" + params.get("quality"));
                break;
            case "SIGNAL_QUALITY_RECORD_DEL":
            case "SIGNAL_QUALITY_RECORD_CLEAR":
                // a deleted record's place is taken by the later ones; clear deletes them all
                for (int i = "SIGNAL_QUALITY_RECORD_DEL".equals(goformId) ? Integer.parseInt(params.get("index")) : 0; i < 10; i++) {
                    Object next = "SIGNAL_QUALITY_RECORD_DEL".equals(goformId) ? values.get("signal_detect_record_" + (i + 1)) : null;
                    values.put("signal_detect_record_" + i, next == null ? "" : next);
                }
                reply.put("result", "success");
                return reply;
            case "":
                reply.put("result", "failure");
                return reply;
            default:
                break;
        }
        // an access point's or a chip's fields are kept on their chip (below), not under their own names
        String[] chipFields = params.containsKey("AccessPointIndex")
                ? ("1".equals(params.get("AccessPointIndex")) ? GUEST_AP : MAIN_AP)
                : "setWiFiChipAdvancedInfo".equals(goformId) ? CHIP_INFO : null;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            if (!key.equals("goformId") && !key.equals("AD") && !key.equals("isTest")
                    && (chipFields == null || !Arrays.asList(chipFields).contains(key))) {
                values.put(key, entry.getValue());
            }
        }
        // ChipIndex 1 is the 5 GHz chip; 9 is both chips, the 5 GHz fields sent with "_5G"
        String chip = params.get("ChipIndex");
        for (int i = 0; chipFields != null && i + 1 < chipFields.length; i += 2) {
            if (params.containsKey(chipFields[i])) {
                values.put("1".equals(chip) ? chipFields[i + 1] + "_5G" : chipFields[i + 1], params.get(chipFields[i]));
            }
            if ("9".equals(chip) && (params.containsKey(chipFields[i] + "_5G") || params.containsKey(chipFields[i]))) {
                // a field sent once for both chips sets both
                values.put(chipFields[i + 1] + "_5G", params.getOrDefault(chipFields[i] + "_5G", params.get(chipFields[i])));
            }
        }
        String[] alias = ALIASES.get(goformId);
        if (alias != null) {
            for (int i = 0; i + 1 < alias.length; i += 2) {
                if (params.containsKey(alias[i])) {
                    values.put(alias[i + 1], params.get(alias[i]));
                }
            }
        }
        String[] state = STATES.get(goformId);
        for (int i = 0; state != null && i + 1 < state.length; i += 2) {
            values.put(state[i], state[i + 1]);
        }
        // The guest network's time limit (hours, 0 for none) starts with its setting: the seconds left.
        if (params.containsKey("GuestSSIDActiveTime")) {
            values.put("wiFiGuestLeftTime", String.valueOf(Integer.parseInt(params.get("GuestSSIDActiveTime")) * 3600));
        }
        // A firmware check (IF_UPGRADE with select_op check) starts: the router reports it is checking
        // until its check ends (dm_update_status then says what it found).
        if ("IF_UPGRADE".equals(goformId) && "check".equals(params.get("select_op"))) {
            values.put("dm_update_status", "UPDATE_CHECK_CHECKING");
        }
        reply.put("result", "success");
        return reply;
    }

    /** The forms the SDK sends the password in: the LD form, base64 and SHA-256 of base64. */
    private static List<String> acceptedPasswords() {
        List<String> forms = new ArrayList<>();
        forms.add(sha256(adminSha + values.get("LD")).toUpperCase());
        if (adminPassword != null) {
            forms.add(b64(adminPassword));
            forms.add(sha256(b64(adminPassword)).toUpperCase());
        }
        return forms;
    }

    private static String decodePassword(String sent) {
        try {
            return new String(Base64.getDecoder().decode(sent), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return sent;
        }
    }

    /** Text as the router keeps it: UCS-2, four hex digits a character. */
    public static String ucs2(String text) {
        StringBuilder hex = new StringBuilder();
        for (char c : text.toCharArray()) {
            hex.append(String.format("%04X", (int) c));
        }
        return hex.toString();
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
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

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println("router stand-in on 127.0.0.1:" + start());
        Thread.currentThread().join();
    }
}
