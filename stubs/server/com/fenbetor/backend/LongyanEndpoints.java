// Part of the backend stand-in (see Backend): the API of the older generation (com.fenbetor.longyan),
// under the prefix longyan/. Its ServerApi posts forms and carries the session in the header
// sessionId; each reply is {"status": 1 (0: no valid session), "code": 1 on success, "message",
// "data"}. Accounts are the shared Store's (aac002 = ID card, aaz500 = social-security card);
// people may register only as the social-security records (seed longyan-persons.json) know them.
package com.fenbetor.backend;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class LongyanEndpoints {
    static final String PREFIX = "longyan/";
    /** Failed logins that lock an ID card, and for how long. */
    static final int MAX_FAILURES = 7;
    static final long LOCK_MILLIS = 24 * 60 * 60 * 1000L;
    /** How long a passed card-information check allows a password reset. */
    static final long CHECK_MILLIS = 10 * 60 * 1000L;

    /** A reply other than plain success: its code, message and data (thrown by a handler). */
    static final class Reply extends RuntimeException {
        final int code;
        final Object data;

        Reply(int code, String message) {
            this(code, message, null);
        }

        Reply(int code, String message, Object data) {
            super(message, null, false, false);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its form parameters and the account of its session, if any. */
    final class Req {
        final Map<String, String> params;
        final Store.User user;
        final String host;

        Req(Map<String, String> params, Store.User user, String host) {
            this.params = params;
            this.user = user;
            this.host = host;
        }

        String need(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new Reply(-1, name + "不能为空");
            return v;
        }

        Store.User session() {
            if (user == null) throw new Reply(SESSION_EXPIRED, "登录已失效，请重新登录");
            return user;
        }
    }

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final int SESSION_EXPIRED = Integer.MIN_VALUE;

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<Map<String, Object>> persons = Api.seed("longyan-persons.json");
    private final List<Map<String, Object>> versions = Api.seed("longyan-versions.json");
    // the state besides the accounts: login failures per ID card, pay-password digests, passed
    // card checks, face matches and the credentials of the face-check app, notices per account
    private final Map<String, long[]> failures = new ConcurrentHashMap<>();
    private final Map<String, String> payPasswords = new ConcurrentHashMap<>();
    private final Map<String, Long> cardChecks = new ConcurrentHashMap<>();
    private final Map<String, String> faceMatches = new ConcurrentHashMap<>();
    private final Map<String, String> faceCredentials = new ConcurrentHashMap<>();
    private final Map<String, String> photos = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> notices = new ConcurrentHashMap<>();

    private LongyanEndpoints(Backend backend) {
        this.store = backend.store;
    }

    static void register(Backend backend) {
        LongyanEndpoints endpoints = new LongyanEndpoints(backend);
        endpoints.define();
        backend.onReset(endpoints::reset);
        backend.api.raw(PREFIX, endpoints::serve);
        LongyanServiceEndpoints.register(backend, endpoints.handlers, id -> endpoints.payPasswords.getOrDefault(id, initialPayPassword()));
    }

    private void reset() {
        failures.clear();
        payPasswords.clear();
        cardChecks.clear();
        faceMatches.clear();
        faceCredentials.clear();
        photos.clear();
        notices.clear();
    }

    private void define() {
        handlers.put("login", this::login);
        handlers.put("logout", r -> {
            store.revokeToken(r.params.get("sessionId"));
            return null;
        });
        handlers.put("register", this::register);
        handlers.put("queryForgetPwdTel", r -> Map.of("telephone", account(r.need("idCard")).aac167));
        handlers.put("checkSiInfo", r -> {
            Store.User user = account(r.need("idCard"));
            if (!user.aac003.equals(r.need("name")) || !user.aaz500.equals(r.need("socialCard"))) {
                throw new Reply(0, "姓名或社保卡号不正确");
            }
            cardChecks.put(user.aac002, System.currentTimeMillis() + CHECK_MILLIS);
            return null;
        });
        handlers.put("sendPwdCaptcha", r -> {
            String telephone = r.need("telephone");
            if (store.findUser(u -> telephone.equals(u.aac167)) == null) throw new Reply(0, "该手机号未绑定账号");
            store.sendSms(telephone, "longyan-pwd");
            throw new Reply(1, "验证码已发送");
        });
        handlers.put("resetPwd", r -> {
            Store.User user = account(r.need("idCard"));
            if (!store.checkSms(user.aac167, "longyan-pwd", r.need("code"))) throw new Reply(0, "验证码错误或已过期");
            return setPassword(user, r.need("password"));
        });
        handlers.put("resetPwdOther", r -> {
            Store.User user = account(r.need("idCard"));
            String match = r.params.getOrDefault("matchlogid", "");
            boolean byFace = !match.isEmpty() && user.aac002.equals(faceMatches.remove(match));
            Long checked = cardChecks.remove(user.aac002);
            if (!byFace && (checked == null || checked < System.currentTimeMillis())) {
                throw new Reply(0, "身份验证已失效，请重新验证");
            }
            return setPassword(user, r.need("password"));
        });
        handlers.put("changePassword", r -> {
            Store.User user = r.session();
            if (!user.aac002.equals(r.need("idCard"))) throw new Reply(0, "身份证号与登录账号不符");
            if (!user.password.equals(r.need("oldPassword"))) throw new Reply(0, "原密码错误");
            return setPassword(user, r.need("newPassword"));
        });
        handlers.put("modifyPayPwd", this::modifyPayPwd);
        handlers.put("queryQrCodeList", this::queryQrCodeList);
        handlers.put("getLastVersion", r -> {
            Map<String, Object> last = versions.get(versions.size() - 1);
            return Map.of("lastVersion", Map.of("version", last.get("version"), "description", last.get("description"),
                    "url", "http://" + r.host + "/" + PREFIX + "download/lyrs-" + last.get("version") + ".apk"));
        });
        handlers.put("getAuthenticatePhoto", r -> Map.of("photo", Map.of("aac201", photos.getOrDefault(r.session().aac002, ""))));
        handlers.put("getAuthenticateInitParams", r -> {
            r.session();
            String password = UUID.randomUUID().toString();
            faceCredentials.put("bios", password);
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("aliveCount", "2");
            params.put("aliveOnceTime", "5");
            params.put("aliveSuccess", "1");
            params.put("misCount", "3");
            params.put("aliveTime", "10000");
            params.put("accept", "0.8");
            params.put("url", "http://" + r.host + "/" + PREFIX + "face/");
            params.put("username", "bios");
            params.put("password", password);
            return params;
        });
        handlers.put("face/match", r -> {
            if (!r.need("password").equals(faceCredentials.get(r.need("loginname")))) throw new Reply(0, "认证服务账号错误");
            String cardno = r.need("cardno");
            account(cardno);
            String id = UUID.randomUUID().toString().replace("-", "");
            faceMatches.put(id, cardno);
            if (r.params.containsKey("photo")) photos.put(cardno, r.params.get("photo"));
            return Map.of("matchlogid", id);
        });
        handlers.put("getMessages", r -> {
            List<Map<String, Object>> page = page(noticesOf(r.session()), r);
            List<Map<String, Object>> msgs = new ArrayList<>();
            for (Map<String, Object> notice : page) {
                msgs.add(Map.of("content", notice.get("content"), "isReaded", notice.get("isReaded"), "createTime", notice.get("createTime")));
                notice.put("isReaded", "1");
            }
            return Map.of("msgs", msgs);
        });
        handlers.put("getPushReports", r -> {
            Store.User user = r.session();
            if (!user.aac002.equals(r.need("idCard"))) throw new Reply(0, "身份证号与登录账号不符");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> notice : page(noticesOf(user), r)) {
                list.add(Map.of("head", notice.get("title"), "message1", notice.get("content"),
                        "message2", "时间：" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date((Long) notice.get("createTime")))));
            }
            return Map.of("list", Api.GSON.toJson(list));
        });
        // The app appends "?code=" and the scanned code (the personId asked with) to the address,
        // so the address keeps its own parts in its path.
        handlers.put("getLyAuth", r -> {
            Store.User user = r.session();
            r.need("personId");
            String url = "http://" + r.host + "/" + PREFIX + "h5/esign/" + r.need("signNo") + "/" + store.issueToken(user);
            throw new Reply(100, "成功", Map.of("url", url));
        });
    }

    private Object login(Req r) {
        String idCard = r.need("idCard");
        String password = r.need("password");
        long now = System.currentTimeMillis();
        long[] failed = failures.computeIfAbsent(idCard, k -> new long[2]);
        if (failed[1] > now) throw new Reply(0, "当前账号已被锁定，请24小时后再试");
        Store.User user = store.findUser(u -> idCard.equals(u.aac002));
        if (user == null || !user.password.equals(password)) {
            if (++failed[0] >= MAX_FAILURES) {
                failed[0] = 0;
                failed[1] = now + LOCK_MILLIS;
            }
            throw new Reply(0, "身份证号或密码错误");
        }
        failures.remove(idCard);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("idCard", user.aac002);
        info.put("username", user.username);
        info.put("realname", user.aac003);
        info.put("socialCard", user.aaz500);
        info.put("telephone", user.aac167);
        info.put("isAuthenticate", photos.containsKey(user.aac002));
        return Map.of("sessionId", store.issueToken(user), "user", info);
    }

    private Object register(Req r) {
        String idCard = r.need("idCard");
        Map<String, Object> person = null;
        for (Map<String, Object> p : persons) if (idCard.equals(p.get("aac002"))) person = p;
        if (person == null || !person.get("aac003").equals(r.need("name")) || !person.get("aaz500").equals(r.need("socialCard"))) {
            throw new Reply(0, "身份信息与社保记录不符");
        }
        if (store.findUser(u -> idCard.equals(u.aac002)) != null) throw new Reply(0, "该身份证号已注册");
        Store.User user = new Store.User();
        user.username = idCard;
        user.aac002 = idCard;
        user.aac003 = (String) person.get("aac003");
        user.aaz500 = (String) person.get("aaz500");
        user.aac167 = (String) person.get("aae005");
        user.password = r.need("password");
        store.addUser(user);
        notify(user, "注册成功", "欢迎使用龙岩一卡通，您的账号已注册成功。");
        throw new Reply(1, "注册成功");
    }

    private Object setPassword(Store.User user, String password) {
        user.password = password;
        failures.remove(user.aac002);
        notify(user, "密码变更", "您的登录密码已修改，如非本人操作请及时联系客服。");
        throw new Reply(1, "密码修改成功");
    }

    private Object modifyPayPwd(Req r) throws NoSuchAlgorithmException {
        Store.User user = r.session();
        String current = payPasswords.computeIfAbsent(user.userId, k -> initialPayPassword());
        Map<String, Object> result = new LinkedHashMap<>();
        if (!r.need("newPassword").equals(r.need("newPasswordAgain"))) {
            result.put("code", "0");
            result.put("errmsg", "两次输入的支付密码不一致");
        } else if (!current.equals(r.need("oldPassword"))) {
            result.put("code", "0");
            result.put("errmsg", "原社保卡密码错误");
        } else {
            payPasswords.put(user.userId, r.need("newPassword"));
            notify(user, "社保卡密码变更", "您的社保卡密码已修改。");
            result.put("code", "1");
            result.put("errmsg", "");
        }
        return result;
    }

    /** The digest of the initial pay password 000000 as the app sends it: SHA-256 hex, twice. */
    private static String initialPayPassword() {
        return sha256(sha256("000000"));
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reply of the e-card service: its own shape, with a web token for the card pages. */
    private Object queryQrCodeList(Req r) {
        Store.User user = r.session();
        List<Object> codes = new ArrayList<>();
        for (Map<String, Object> p : persons) if (user.aac002.equals(p.get("aac002"))) codes.addAll((List<?>) p.get("qrCodes"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("resultCode", "1");
        reply.put("resultMsg", "成功");
        reply.put("resultBody", Map.of("token", store.issueToken(user)));
        reply.put("data", Api.GSON.toJson(codes));
        return new RawReply(reply);
    }

    private record RawReply(Map<String, Object> body) {
    }

    private Store.User account(String idCard) {
        Store.User user = store.findUser(u -> idCard.equals(u.aac002));
        if (user == null) throw new Reply(0, "该身份证号未注册");
        return user;
    }

    private void notify(Store.User user, String title, String content) {
        Map<String, Object> notice = new HashMap<>();
        notice.put("title", title);
        notice.put("content", content);
        notice.put("isReaded", "0");
        notice.put("createTime", System.currentTimeMillis());
        noticesOf(user).add(0, notice);
    }

    private List<Map<String, Object>> noticesOf(Store.User user) {
        return notices.computeIfAbsent(user.userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Req r) {
        int size = Integer.parseInt(r.need("pageSize"));
        int from = (Integer.parseInt(r.need("pageNum")) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private void serve(HttpExchange exchange, byte[] body) throws Exception {
        String path = exchange.getRequestURI().getPath().substring(1 + PREFIX.length());
        if (path.startsWith("download/")) {
            download(exchange, path);
            return;
        }
        Handler handler = handlers.get(path);
        if (handler == null) {
            Api.send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = form(new String(body, StandardCharsets.UTF_8));
        String session = exchange.getRequestHeaders().getFirst("sessionId");
        params.put("sessionId", session == null ? "" : session);
        Req req = new Req(params, store.userByToken(session), exchange.getRequestHeaders().getFirst("Host"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 1);
        try {
            Object data = handler.handle(req);
            if (data instanceof RawReply raw) {
                reply = raw.body();
            } else {
                reply.put("code", 1);
                reply.put("message", "成功");
                reply.put("data", data);
            }
        } catch (Reply other) {
            reply.put("status", other.code == SESSION_EXPIRED ? 0 : 1);
            reply.put("code", other.code == SESSION_EXPIRED ? 0 : other.code);
            reply.put("message", other.getMessage());
            reply.put("data", other.data);
        }
        Api.send(exchange, 200, "application/json;charset=utf-8", Api.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** The app's update package: the release's size in bytes. */
    private void download(HttpExchange exchange, String path) throws Exception {
        for (Map<String, Object> v : versions) {
            if (path.equals("download/lyrs-" + v.get("version") + ".apk")) {
                // The package body is random bytes of the seeded release's size, so it is not an
                // installable Android package, unlike a real app-update download, which serves the
                // release's actual package file.
                byte[] apk = new byte[((Number) v.get("size")).intValue()];
                random.nextBytes(apk);
                Api.send(exchange, 200, "application/vnd.android.package-archive", apk);
                return;
            }
        }
        Api.send(exchange, 404, "text/plain", new byte[0]);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
