/*
 * AccountService: the account endpoints of the cloud stand-in (see CloudServer), mounted at
 * /ums/. A plain stand-in for the cloud account service that com.talletia.iot's AuthAPIImpl
 * talks to: it keeps accounts in memory, so a sign-up can then log in and a changed or reset
 * password is the one that works. Answers are AuthResp JSON: {"code":0,"msg":"","data":...};
 * errors carry IAuthAPI's codes (1101 no user, 1102 user exists, 1103 wrong password, 1104 wrong
 * code, 1105 invalid token). Codes it "sends" (register_code, user/forgot_pwd) are kept for
 * tests: AccountService.codeFor(user).
 */
package stubs.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountService implements HttpHandler {
    static final int ARGUMENT = 2, NO_USER = 1101, HAS_USER = 1102, INVALID_PASSWORD = 1103, INVALID_CODE = 1104,
            INVALID_TOKEN = 1105;

    static class Account {
        String user, nickname, region, encPwd, token;

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("user", user);
            o.addProperty("nickname", nickname);
            o.addProperty("region", region);
            o.addProperty("token", token);
            return o;
        }
    }

    private static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    /** The last verification code issued to this user, or null. */
    public static String codeFor(String user) {
        return codes.get(user);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
        String token = ex.getRequestHeaders().getFirst("token");
        if ("icon2".equals(path)) {
            CloudServer.readBody(ex);
            Account a = byToken(token);
            answer(ex, a == null ? INVALID_TOKEN : 0, a == null ? null : CloudServer.authUrl() + "icon/" + a.user + ".jpg");
            return;
        }
        JsonObject req = CloudServer.readJson(ex);
        String user = str(req, "user");
        synchronized (accounts) {
            Account a = user != null ? accounts.get(user) : null;
            if (user == null && (path.equals("register_code") || path.equals("register"))) {
                answer(ex, ARGUMENT, null);
                return;
            }
            switch (path) {
                case "register_code":
                    codes.put(user, issueCode());
                    answer(ex, 0, null);
                    return;
                case "register":
                    if (a != null) {
                        answer(ex, HAS_USER, null);
                    } else if (str(req, "code") != null && !str(req, "code").equals(codes.get(user))) {
                        answer(ex, INVALID_CODE, null);
                    } else {
                        a = new Account();
                        a.user = user;
                        a.nickname = str(req, "nickname");
                        a.region = str(req, "region");
                        a.encPwd = str(req, "encPwd");
                        a.token = UUID.randomUUID().toString();
                        accounts.put(user, a);
                        codes.remove(user);
                        answer(ex, 0, a.toJson());
                    }
                    return;
                case "login":
                    if (a == null) {
                        answer(ex, NO_USER, null);
                    } else if (!a.encPwd.equals(str(req, "encPwd"))) {
                        answer(ex, INVALID_PASSWORD, null);
                    } else {
                        a.token = UUID.randomUUID().toString();
                        answer(ex, 0, a.toJson());
                    }
                    return;
                case "token_login":
                    a = byToken(token);
                    if (a == null) {
                        answer(ex, INVALID_TOKEN, null);
                    } else {
                        a.token = UUID.randomUUID().toString();
                        answer(ex, 0, a.token);
                    }
                    return;
                case "user/pwd":
                    if (a == null) {
                        answer(ex, NO_USER, null);
                    } else if (byToken(token) != a) {
                        answer(ex, INVALID_TOKEN, null);
                    } else if (!a.encPwd.equals(str(req, "encPwd"))) {
                        answer(ex, INVALID_PASSWORD, null);
                    } else {
                        a.encPwd = str(req, "newEncPwd");
                        a.token = UUID.randomUUID().toString();
                        answer(ex, 0, a.token);
                    }
                    return;
                case "user":
                    a = byToken(str(req, "token"));
                    if (a == null) {
                        answer(ex, INVALID_TOKEN, null);
                    } else {
                        if (req.has("nickname")) a.nickname = str(req, "nickname");
                        if (req.has("region")) a.region = str(req, "region");
                        answer(ex, 0, null);
                    }
                    return;
                case "unregister":
                    a = byToken(str(req, "token"));
                    if (a == null) {
                        answer(ex, INVALID_TOKEN, null);
                    } else {
                        accounts.remove(a.user);
                        answer(ex, 0, null);
                    }
                    return;
                case "user/forgot_pwd":
                    if (a == null) {
                        answer(ex, NO_USER, null);
                    } else {
                        codes.put(user, issueCode());
                        answer(ex, 0, null);
                    }
                    return;
                case "user/reset_pwd":
                    if (a == null) {
                        answer(ex, NO_USER, null);
                    } else if (str(req, "code") == null || !str(req, "code").equals(codes.get(user))) {
                        answer(ex, INVALID_CODE, null);
                    } else {
                        a.encPwd = str(req, "encPwd");
                        codes.remove(user);
                        answer(ex, 0, null);
                    }
                    return;
                default:
                    CloudServer.reply(ex, 404, new JsonObject());
            }
        }
    }

    private static Account byToken(String token) {
        if (token == null) return null;
        for (Account a : accounts.values()) {
            if (token.equals(a.token)) return a;
        }
        return null;
    }

    private static String issueCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void answer(HttpExchange ex, int code, Object data) throws IOException {
        JsonObject resp = new JsonObject();
        resp.addProperty("code", code);
        resp.addProperty("msg", code == 0 ? "" : "error " + code);
        if (data instanceof JsonElement) {
            resp.add("data", (JsonElement) data);
        } else if (data != null) {
            resp.addProperty("data", data.toString());
        }
        CloudServer.reply(ex, 200, resp);
    }
}
