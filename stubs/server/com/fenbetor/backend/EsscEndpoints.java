// Part of the backend stand-in (see Backend): the endpoints of the social-security card (module_essc, ylzessc).
// It keeps each person's e-social-security card (by ID number, aac002) once the card page reports
// it issued, issues the signs that open that page, and answers the sign status and sign number.
// The older wrapper (ylzessc) speaks plain JSON on its own prefix, essc-service/api/.
package com.fenbetor.backend;

import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class EsscEndpoints {
    static final String OLD_PREFIX = "essc-service/api/essc/";

    /** A person's card as the card page reported it. */
    static final class Card {
        String aac002, aac003, signNo, signLevel, aab301, regionName, signSeq, validDate, signDate, channelNo;
    }

    /** The cards by ID number. */
    static final Map<String, Card> cards = new ConcurrentHashMap<>();
    private static final byte[] SECRET = new byte[32];

    static {
        new SecureRandom().nextBytes(SECRET);
    }

    private EsscEndpoints() {
    }

    static void register(Backend backend) {
        Api api = backend.api;
        backend.onReset(cards::clear);
        // the current app (module_essc)
        api.post("app/essc/validateEsscSign", call -> {
            Card card = cards.get(call.need("aac002"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("signFlag", card == null ? "0" : "1");
            data.put("signNo", card == null ? "" : card.signNo);
            return data;
        });
        Endpoint signature = call -> Map.of("signature", sign(call.params, call.str("appId")));
        api.post("app/essc/getEsscSignature", signature);
        api.post("app/essc/getRetrySignature", signature);
        api.post("app/essc/getIndepSignature", signature);
        api.post("app/essc/updateRealPersonAuth", call -> {
            Store.User user = call.user();
            String aac002 = call.need("aac002");
            String aac003 = call.need("aac003");
            if (!user.aac002.isEmpty() && !(user.aac002.equalsIgnoreCase(aac002) && user.aac003.equals(aac003))) {
                throw new ApiError(-1, "姓名或身份证号与实名信息不符");
            }
            user.aac002 = aac002;
            user.aac003 = aac003;
            user.authLevel = "2";
            user.aac058 = "01";
            return Map.of("authLevel", user.authLevel);
        });

        // the older wrapper (ylzessc): plain JSON bodies or query strings, replies {code, msg, data}
        api.raw(OLD_PREFIX, (exchange, body) -> {
            Map<String, Object> params = new LinkedHashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                params.putAll(Api.GSON.<Map<String, Object>>fromJson(text, new TypeToken<Map<String, Object>>() {}.getType()));
            }
            Call call = new Call(exchange.getRequestURI().getPath(), params, Map.of(), backend);
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                reply.put("data", old(exchange.getRequestURI().getPath().substring(OLD_PREFIX.length() + 1), call, backend.store));
                reply.put("code", 0);
                reply.put("msg", "成功");
            } catch (ApiError e) {
                reply.put("code", e.code);
                reply.put("msg", e.getMessage());
            }
            Api.send(exchange, 200, "application/json;charset=utf-8", Api.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static Object old(String action, Call call, Store store) {
        if (!action.equals("unBind")) call.need("accessKey");
        switch (action) {
            case "getSign":
                call.need("aac003");
                return Map.of("sign", sign(call.params, call.str("accessKey")));
            case "queryEsscSignNo": {
                Card card = cards.get(call.need("aac002"));
                return card == null ? "" : card.signNo;
            }
            case "bind": {
                Card card = new Card();
                card.aac002 = call.need("aac002");
                card.aac003 = call.need("aac003");
                card.signNo = call.need("signNo");
                card.signLevel = call.str("signLevel");
                card.aab301 = call.str("aab301");
                card.regionName = call.str("regionName");
                card.signSeq = call.str("signSeq");
                card.validDate = call.str("validDate");
                card.signDate = call.str("signDate");
                card.channelNo = call.str("channelNo");
                cards.put(card.aac002, card);
                mark(store, card.aac002, "1", card.signNo);
                return null;
            }
            case "unBind": {
                String signNo = call.need("signNo");
                Card card = cards.values().stream().filter(c -> c.signNo.equals(signNo)).findFirst()
                        .orElseThrow(() -> new ApiError(-1, "没有该签发号的电子社保卡"));
                cards.remove(card.aac002);
                mark(store, card.aac002, "0", "");
                return null;
            }
            default:
                throw new ApiError(404, "no endpoint " + action);
        }
    }

    /** Mirrors a card's state into the accounts of that ID number. */
    private static void mark(Store store, String aac002, String signFlag, String signNo) {
        for (Store.User user : store.users.values()) {
            if (user.aac002.equalsIgnoreCase(aac002)) {
                user.signFlag = signFlag;
                user.signNo = signNo;
            }
        }
    }

    /**
     * A sign that opens the card page for the person of the request: the person, the card's sign
     * number when one is issued, the QR code to confirm if any, a time and an HMAC over them.
     */
    static String sign(Map<String, Object> params, String channelNo) {
        String aac002 = String.valueOf(params.getOrDefault("aac002", ""));
        Card card = cards.get(aac002);
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("aac002", aac002);
        fields.put("aac003", String.valueOf(params.getOrDefault("aac003", "")));
        fields.put("aab301", String.valueOf(params.getOrDefault("aab301", card == null ? "" : card.aab301)));
        fields.put("channelNo", channelNo == null ? "" : channelNo);
        fields.put("signNo", card == null ? "" : card.signNo);
        if (params.get("qrCode") != null) fields.put("qrCode", String.valueOf(params.get("qrCode")));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            byte[] hmac = mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
            return text + "&sign=" + Base64.getUrlEncoder().withoutPadding().encodeToString(hmac);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        return java.net.URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
