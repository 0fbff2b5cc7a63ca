// Part of the backend stand-in (see Backend): the endpoints of services (module_service): the
// service menus, the certificates and their dynamic codes, the talent card's rights and scenes, the
// welfare confirmations between a verifier and a card holder, and the usage records they leave.
// Menus, certificate holders and scenes come from seed/service.json.
package com.fenbetor.backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the service screens' requests from the seed records and from in-memory state that the
 * backend's reset clears. A certificate query issues a new 18-digit code that is valid for
 * CODE_MILLIS and replaces that holder's previous code for the same type. A verifier either scans
 * such a code, which must belong to a type "9" certificate, or enters the ID number from a
 * physical card; scanResult then creates one Entry for each activity that the card level may use,
 * giving it an id taken from the current size of entries. sendToConfirm confirms a physical card
 * at once; otherwise the entry waits for the holder's userVerify answer, and queryHasVerify marks
 * it "99" once CONFIRM_MILLIS has passed without an answer. confirm counts one use against the
 * activity's total and puts a usage record at the front of records, which queryRecords filters by
 * month or year. The handlers that read or change this shared state are synchronized on the
 * instance.
 */
final class ServiceEndpoints {
    /** How long a certificate's dynamic code stays valid. */
    static final long CODE_MILLIS = 60_000L;
    /** How long a card holder has to answer a welfare confirmation. */
    static final long CONFIRM_MILLIS = 60_000L;

    /** A code shown on a certificate screen; only the latest code of a certificate is valid. */
    private static final class Code {
        final Map<String, Object> certificate;
        final long expires;

        Code(Map<String, Object> certificate, long expires) {
            this.certificate = certificate;
            this.expires = expires;
        }
    }

    /** One right offered to a card holder at a verifier's scan (its id is the app's aaz933). */
    private static final class Entry {
        final String id;
        final Map<String, Object> holder;
        final Map<String, Object> scene;
        final Map<String, Object> activity;
        final String verifier;
        final boolean realCard;
        String useFlag = "0";
        long asked;

        Entry(String id, Map<String, Object> holder, Map<String, Object> scene, Map<String, Object> activity,
              String verifier, boolean realCard) {
            this.id = id;
            this.holder = holder;
            this.scene = scene;
            this.activity = activity;
            this.verifier = verifier;
            this.realCard = realCard;
        }
    }

    private final List<Map<String, Object>> seed = Api.seed("service.json");
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> latestCode = new HashMap<>();
    private final Map<String, Entry> entries = new HashMap<>();
    private final Map<String, Entry> pendingByHolder = new HashMap<>();
    private final Map<String, Integer> used = new HashMap<>();
    private final List<Map<String, Object>> records = new ArrayList<>();

    private ServiceEndpoints() {
    }

    static void register(Backend backend) {
        ServiceEndpoints s = new ServiceEndpoints();
        backend.onReset(s::reset);
        Api api = backend.api;
        api.post("app/service/catalog/queryService", c -> s.groups());
        api.post("app/service/catalog/queryHotService", c -> s.hotServices());
        api.post("app/service/queryCertificate", s::queryCertificate);
        api.post("app/service/queryApplicationScenario", s::queryApplicationScenario);
        api.post("app/service/queryActivityInfos", s::queryActivityInfos);
        api.post("app/service/recordPurMouTalentUserInfo", s::recordPurMouTalentUserInfo);
        api.post("app/service/verifyRealCard", s::verifyRealCard);
        api.post("app/service/sendToConfirm", s::sendToConfirm);
        api.post("app/service/queryHasVerify", s::queryHasVerify);
        api.post("app/service/userVerify", s::userVerify);
        api.post("app/service/chargeConfirm", s::chargeConfirm);
        api.post("app/service/queryPurMouTalentActivityRecord", s::queryRecords);
    }

    private synchronized void reset() {
        codes.clear();
        latestCode.clear();
        entries.clear();
        pendingByHolder.clear();
        used.clear();
        records.clear();
    }

    private List<Map<String, Object>> kind(String kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : seed) if (kind.equals(m.get("kind"))) list.add(m);
        return list;
    }

    private List<Map<String, Object>> groups() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : kind("group")) list.add(map("title", g.get("title"), "items", g.get("items")));
        return list;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> hotServices() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : kind("group")) {
            for (Map<String, Object> item : (List<Map<String, Object>>) g.get("items")) {
                if ("1".equals(item.get("hot"))) list.add(item);
            }
        }
        return list;
    }

    private Map<String, Object> certificate(String aac002, String type) {
        for (Map<String, Object> c : kind("certificate")) {
            if (c.get("aac002").equals(aac002) && c.get("type").equals(type)) return c;
        }
        return null;
    }

    /** The logged-in user's certificate of a type, with a new dynamic code that replaces the last one. */
    private synchronized Object queryCertificate(Call call) {
        Store.User user = call.user();
        String type = call.need("type");
        Map<String, Object> cert = certificate(user.aac002, type);
        if (cert == null) {
            return teacher("", type, "1", "", "", "暂无该证书信息", "");
        }
        String code = String.format("%018d", (random.nextLong() & Long.MAX_VALUE) % 1_000_000_000_000_000_000L);
        String old = latestCode.put(user.aac002 + ":" + type, code);
        if (old != null) codes.remove(old);
        codes.put(code, new Code(cert, System.currentTimeMillis() + CODE_MILLIS));
        return teacher(str(cert, "cardType"), type, "0", code, str(cert, "expiration"), "成功", str(cert, "certTips"));
    }

    private static Map<String, Object> teacher(String cardType, String type, String code, String codeValue,
                                               String expiration, String msg, String certTips) {
        return map("cardType", cardType, "type", type, "code", code, "codeValue", codeValue,
                "expiration", expiration, "photo", "", "msg", msg, "certTips", certTips);
    }

    private Object queryApplicationScenario(Call call) {
        String type = call.need("type");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : kind("scene")) {
            if (!type.equals(s.get("type"))) continue;
            list.add(map("applicationScenario", s.get("applicationScenario"), "applicationService",
                    s.get("applicationService"), "createBy", "", "delFlag", 0, "icon", "", "id", s.get("id"),
                    "remark", "", "sort", s.get("sort"), "updateBy", ""));
        }
        return list;
    }

    private Map<String, Object> scene(String id) {
        for (Map<String, Object> s : kind("scene")) if (s.get("id").equals(id)) return s;
        throw new ApiError(-1, "场景不存在");
    }

    /** The activities of a scene that a card level may use. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> activities(Map<String, Object> scene, String level) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : (List<Map<String, Object>>) scene.get("activities")) {
            if (((List<String>) a.get("levels")).contains(level)) list.add(a);
        }
        return list;
    }

    private int total(Map<String, Object> activity) {
        return ((Number) activity.get("total")).intValue();
    }

    /** Uses left of a limited activity for a holder (0 for an unlimited one, whose total is 0). */
    private int remaining(String aac002, Map<String, Object> activity) {
        int total = total(activity);
        return total == 0 ? 0 : total - used.getOrDefault(aac002 + ":" + activity.get("id"), 0);
    }

    /** The rights of a scene for the logged-in holder's talent card, and the scene's organisations. */
    @SuppressWarnings("unchecked")
    private synchronized Object queryActivityInfos(Call call) {
        Store.User user = call.user();
        Map<String, Object> scene = scene(call.need("sceneId"));
        Map<String, Object> cert = certificate(user.aac002, call.need("cardType"));
        List<Map<String, Object>> rights = new ArrayList<>();
        if (cert != null) {
            for (Map<String, Object> a : activities(scene, str(cert, "cardType"))) {
                int left = remaining(user.aac002, a);
                rights.add(map("activityIcon", "", "applicationScenario", scene.get("applicationScenario"),
                        "applicationService", scene.get("applicationService"), "content", a.get("content"),
                        "count", left, "countTxt", total(a) == 0 ? "" : "剩余<font color='#E53935'>" + left + "</font>次",
                        "createBy", "", "customType", "", "delFlag", 0, "id", a.get("id"), "name", a.get("name"),
                        "orgInfoVOS", new ArrayList<>(), "sceneIcon", "", "sceneId", scene.get("id"), "status", "1",
                        "total", total(a), "type", scene.get("type"), "updateBy", ""));
            }
        }
        List<Map<String, Object>> orgs = new ArrayList<>();
        for (Map<String, Object> o : (List<Map<String, Object>>) scene.get("orgs")) {
            String path = str(o, "path");
            String url = path.isEmpty() ? "" : "http://" + call.header("host") + "/" + path;
            orgs.add(map("address", o.get("address"), "applicationScenario", scene.get("applicationScenario"),
                    "code", o.get("id"), "contacts", "", "content", o.get("content"), "createBy", "", "delFlag", 0,
                    "icon", "", "id", o.get("id"), "name", o.get("name"), "phone", "", "remark", "",
                    "sceneId", scene.get("id"), "type", scene.get("type"), "updateBy", "", "action", o.get("action"),
                    "url", url, "openTime", "", "moreInfo", "", "tariff", new ArrayList<>()));
        }
        return map("activityInfos", rights, "orgInfoVOS", orgs);
    }

    /** A verifier scans a holder's talent card code: the holder and the rights of the verifier's scene. */
    private synchronized Object recordPurMouTalentUserInfo(Call call) {
        Store.User verifier = call.user();
        Code code = codes.get(call.need("qrcode"));
        if (code == null) throw new ApiError(-1, "二维码已失效，请刷新后重试");
        if (code.expires < System.currentTimeMillis()) {
            codes.remove(call.str("qrcode"));
            throw new ApiError(-1, "二维码已过期，请刷新后重试");
        }
        if (!"9".equals(code.certificate.get("type"))) throw new ApiError(-1, "非紫金山人才卡二维码");
        return scanResult(verifier, code.certificate, false);
    }

    /** A verifier checks a holder's physical card by the ID number on it. */
    private synchronized Object verifyRealCard(Call call) {
        Store.User verifier = call.user();
        Map<String, Object> cert = certificate(call.need("aac002"), "9");
        if (cert == null) throw new ApiError(-1, "未查询到该实体卡的人才信息");
        return scanResult(verifier, cert, true);
    }

    private Map<String, Object> scanResult(Store.User verifier, Map<String, Object> cert, boolean realCard) {
        if (verifier.sceneId == null || verifier.sceneId.isEmpty()) throw new ApiError(-1, "当前账号无核验权限");
        Map<String, Object> scene = scene(verifier.sceneId);
        String aac002 = str(cert, "aac002");
        List<Map<String, Object>> infos = new ArrayList<>();
        for (Map<String, Object> a : activities(scene, str(cert, "cardType"))) {
            Entry e = new Entry(String.valueOf(entries.size() + 1), cert, scene, a, verifier.userId, realCard);
            entries.put(e.id, e);
            infos.add(map("content", a.get("content"), "createBy", verifier.userId, "updateBy", "", "id", a.get("id"),
                    "type", scene.get("type"), "isChoose", false, "count", remaining(aac002, a), "total", total(a),
                    "delFlag", 0, "name", a.get("name"), "aaz933", e.id));
        }
        char sexDigit = aac002.length() >= 17 ? aac002.charAt(16) : '0';
        return map("aac002", aac002, "aac003", cert.get("aac003"), "sex", (sexDigit - '0') % 2 == 1 ? "1" : "2",
                "cardLevel", cert.get("cardType"), "typeName", "紫金山人才卡", "type", "9", "aac201", "",
                "activityInfos", infos);
    }

    private Entry entry(Call call) {
        Entry e = entries.get(call.need("aaz933"));
        if (e == null) throw new ApiError(-1, "核验记录不存在");
        return e;
    }

    /** The verifier asks the holder to confirm one right; a physical card is confirmed at once. */
    private synchronized Object sendToConfirm(Call call) {
        Entry e = entry(call);
        String aac002 = str(e.holder, "aac002");
        if (total(e.activity) != 0 && remaining(aac002, e.activity) <= 0) throw new ApiError(-1, "当前免费剩余次数为0");
        if (e.realCard) {
            confirm(e);
        } else {
            e.useFlag = "1";
            e.asked = System.currentTimeMillis();
            pendingByHolder.put(aac002, e);
        }
        return map("content", e.activity.get("content"));
    }

    /** The holder's latest confirmation: 0 none, 1 waiting, 2 confirmed, 3 refused, 99 closed unanswered. */
    private synchronized Object queryHasVerify(Call call) {
        String aac002 = call.need("idCard");
        Entry e = pendingByHolder.get(aac002);
        if (e != null && "1".equals(e.useFlag) && e.asked + CONFIRM_MILLIS < System.currentTimeMillis()) e.useFlag = "99";
        return verifyBean(aac002, e);
    }

    /** The holder answers the confirmation: verify "1" agrees (and uses the right), anything else refuses. */
    private synchronized Object userVerify(Call call) {
        String aac002 = call.need("idCard");
        Entry e = pendingByHolder.get(aac002);
        if (e == null || !"1".equals(e.useFlag)) throw new ApiError(-1, "没有待确认的福利");
        if ("1".equals(call.need("verify"))) confirm(e);
        else e.useFlag = "3";
        return verifyBean(aac002, e);
    }

    /** The verifier completes the check; only a confirmed right passes. */
    private synchronized Object chargeConfirm(Call call) {
        Entry e = entry(call);
        if ("3".equals(e.useFlag)) throw new ApiError(-1, "用户已取消核验");
        if (!"2".equals(e.useFlag)) throw new ApiError(-1, "用户尚未确认福利享受");
        return map("content", e.activity.get("content"));
    }

    private void confirm(Entry e) {
        String aac002 = str(e.holder, "aac002");
        used.merge(aac002 + ":" + e.activity.get("id"), 1, Integer::sum);
        e.useFlag = "2";
        records.add(0, map("activityName", e.activity.get("name"), "content", e.activity.get("content"),
                "aac003", e.holder.get("aac003"), "count", String.valueOf(remaining(aac002, e.activity)),
                "total", String.valueOf(total(e.activity)),
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "sceneName", e.scene.get("applicationScenario"), "sceneService", e.scene.get("applicationService"),
                "sceneIcon", "", "createBy", e.verifier, "idCard", aac002, "cardLevel", e.holder.get("cardType")));
    }

    private Map<String, Object> verifyBean(String aac002, Entry e) {
        if (e == null) {
            return map("aac002", aac002, "aac003", "", "activityId", "", "cardLevel", "", "cardType", "", "code", "",
                    "content", "", "count", "", "id", "", "lsh", "", "message", "", "qrcode", "", "sceneId", "",
                    "type", "", "typeName", "", "useFlag", "0", "way", "");
        }
        return map("aac002", aac002, "aac003", e.holder.get("aac003"), "activityId", e.activity.get("id"),
                "cardLevel", e.holder.get("cardType"), "cardType", e.holder.get("cardType"), "code", "0",
                "content", e.activity.get("content"), "count", String.valueOf(remaining(aac002, e.activity)), "id", e.id, "lsh", e.id, "message", "",
                "qrcode", "", "sceneId", e.scene.get("id"), "type", "9", "typeName", "紫金山人才卡",
                "useFlag", e.useFlag, "way", e.realCard ? "2" : "1");
    }

    /** Usage records of a month (dateType "1") or a year ("0"), by verifier (createBy) or holder (idCard). */
    private synchronized Object queryRecords(Call call) {
        String date = call.need("date");
        String period = "0".equals(call.str("dateType")) ? date.substring(0, 4) : date.substring(0, 7);
        String createBy = call.str("createBy");
        String idCard = call.str("idCard");
        if ((createBy == null || createBy.isEmpty()) && (idCard == null || idCard.isEmpty())) {
            throw new ApiError(-1, "请先登录");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        int gold = 0, silver = 0, normal = 0;
        for (Map<String, Object> r : records) {
            boolean mine = createBy != null && !createBy.isEmpty() ? createBy.equals(r.get("createBy")) : idCard.equals(r.get("idCard"));
            if (!mine || !str(r, "createTime").startsWith(period)) continue;
            list.add(r);
            int level = Integer.parseInt(str(r, "cardLevel"));
            if (level >= 12 && level <= 14) gold++;
            else if (level >= 15 && level <= 17) silver++;
            else normal++;
        }
        return map("goldCount", gold, "silverCount", silver, "normalCount", normal, "purMouTalentActivityRecord", list);
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
