// Part of the backend stand-in (see Backend): the older generation's services, in the protocol of
// LongyanEndpoints: gyms and their projects, orders paid from the social-security account with the
// pay password, medical-insurance contributions paid for others and their history, insurance
// products and their orders (paid on the portal's pay page, expired when left unpaid), the
// real-person authentication (an SMS code to the phone given, then the passed face checks the app
// reports), the home menus' checks (paying for others, the pharmacy's sign-in), and the geocoding
// service that the route search asks (prefix amap/). Read-only data: seed longyan-services.json.
package com.fenbetor.backend;

import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class LongyanServiceEndpoints {
    /** An insurance order left unpaid this long expires. */
    static final long ORDER_EXPIRY_MILLIS = 30 * 60 * 1000L;

    private final List<Map<String, Object>> seed = Api.seed("longyan-services.json");
    private final Store store;
    private final Function<String, String> payPassword;
    private final String cryptoKey = Api.setting("longyan_crypto_key");
    private final AtomicInteger serial = new AtomicInteger();
    // per account: balance; per user: gym orders, contributions paid, insurance orders;
    // contributions paid (person + account year)
    private final Map<String, BigDecimal> balances = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> gymOrders = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> contributions = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> insuranceOrders = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> paidDues = new ConcurrentHashMap<>();
    // per user: the phone the authentication code went to, the passed face checks (latest first)
    private final Map<String, String> authPhones = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> authentications = new ConcurrentHashMap<>();

    private LongyanServiceEndpoints(Store store, Function<String, String> payPassword) {
        this.store = store;
        this.payPassword = payPassword;
    }

    /** Adds the handlers; payPassword gives a user's pay-password digest (SHA-256 hex, twice). */
    static void register(Backend backend, Map<String, LongyanEndpoints.Handler> handlers, Function<String, String> payPassword) {
        LongyanServiceEndpoints endpoints = new LongyanServiceEndpoints(backend.store, payPassword);
        endpoints.define(handlers);
        backend.onReset(endpoints::reset);
        backend.api.raw("portal/", endpoints::portal);
        backend.api.raw("amap/", endpoints::geocode);
    }

    private void reset() {
        balances.clear();
        gymOrders.clear();
        contributions.clear();
        insuranceOrders.clear();
        paidDues.clear();
        authPhones.clear();
        authentications.clear();
    }

    private void define(Map<String, LongyanEndpoints.Handler> h) {
        h.put("queryGyms", r -> {
            String keyword = r.params.getOrDefault("keyword", "");
            List<Map<String, Object>> gyms = new ArrayList<>();
            for (Map<String, Object> gym : of("gym")) {
                if (!keyword.isEmpty() && !(gym.get("akb021") + " " + gym.get("aae006")).contains(keyword)) continue;
                Map<String, Object> row = new LinkedHashMap<>(gym);
                row.remove("kind");
                row.remove("projects");
                gyms.add(row);
            }
            return Map.of("list", page(gyms, r));
        });
        h.put("queryGymCatalog", r -> Map.of("list", page(projects(gym(r.need("gymId"))), r)));
        h.put("checkPay", r -> {
            Store.User user = r.session();
            if (user.aaz500.isEmpty()) return result("-1", "您尚未绑定社保卡，不能使用社保卡账户支付");
            return result("1", "");
        });
        h.put("payHealth", this::payHealth);
        h.put("queryPayLists", r -> Map.of("list", page(listOf(gymOrders, r.session()), r)));
        h.put("queryAccount", r -> {
            Store.User user = own(r);
            BigDecimal balance = balance(user);
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("aac003", user.aac003);
            account.put("aaz501", user.aaz500);
            account.put("akc087", balance.toPlainString());
            account.put("bkc026", "正常");
            account.put("syxfye", balance.toPlainString());
            return Map.of("list", List.of(account));
        });
        h.put("queryYjFund", r -> {
            r.session();
            String idCard = r.need("idCard");
            List<Map<String, Object>> dues = new ArrayList<>();
            for (Map<String, Object> due : of("due")) {
                if (!idCard.equals(due.get("aac002"))) continue;
                if (!r.need("name").equals(due.get("aac003"))) throw new LongyanEndpoints.Reply(0, "姓名与身份证号不符");
                if (!paidDues.containsKey(due.get("aac001") + "/" + due.get("aaz223"))) dues.add(without(due, "kind"));
            }
            return Map.of("list", dues);
        });
        h.put("payDj", this::payDj);
        h.put("queryDjAccount", r -> Map.of("list", page(listOf(contributions, r.session()), r)));
        h.put("queryInsuranceProducts", r -> {
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map<String, Object> product : of("product")) {
                if (matches(product, r.params)) products.add(without(product, "kind"));
            }
            return Map.of("list", page(products, r));
        });
        h.put("queryCertRealPerson", r -> {
            Store.User user = own(r);
            return Map.of("cia099", user.aac002.substring(0, 6));
        });
        h.put("queryProductUrl", this::queryProductUrl);
        h.put("queryOrders", r -> {
            String type = r.params.getOrDefault("type", "");
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> order : listOf(insuranceOrders, r.session())) {
                Map<String, Object> row = new LinkedHashMap<>(order);
                row.put("aae100", status(order));
                row.remove("created");
                if (type.isEmpty() || type.equals(row.get("aae100"))) orders.add(row);
            }
            return Map.of("list", page(orders, r));
        });
        h.put("sendAuthenCaptcha", r -> {
            String telephone = r.need("telephone");
            authPhones.put(r.session().userId, telephone);
            store.sendSms(telephone, "longyan-authen");
            return Map.of("telephone", telephone);
        });
        h.put("checkCode", r -> {
            String telephone = authPhones.getOrDefault(r.session().userId, "");
            if (!store.checkSms(telephone, "longyan-authen", r.need("code"))) throw new LongyanEndpoints.Reply(0, "验证码错误或已过期");
            return null;
        });
        h.put("personAuthenticate", r -> {
            Store.User user = r.session();
            if (!user.aac002.equals(r.need("identity")) || !user.aaz500.equals(r.need("cardNum"))) {
                throw new LongyanEndpoints.Reply(0, "认证人与登录账号不符");
            }
            if (!"1".equals(r.need("times"))) throw new LongyanEndpoints.Reply(0, "人脸比对未通过");
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("aae036", now());
            record.put("authTypeCode", r.params.getOrDefault("authTypeCode", ""));
            record.put("authTypeName", r.params.getOrDefault("authTypeName", ""));
            listOf(authentications, user).add(0, record);
            return record;
        });
        h.put("getLastAuthenticateInfo", r -> {
            List<Map<String, Object>> passed = listOf(authentications, r.session());
            if (passed.isEmpty()) throw new LongyanEndpoints.Reply(0, "暂无认证记录");
            return Map.of("lastAutheicateInfo", passed.get(0));
        });
        h.put("checkInitPwd", r -> {
            boolean initial = payPassword.apply(r.session().userId).equals(LongyanEndpoints.sha256(LongyanEndpoints.sha256("000000")));
            return Map.of("code", initial ? "1" : "0");
        });
        // the home menus: who may pay contributions for others (a card holder), the pharmacy's sign-in
        h.put("queryDjrCredential", r -> r.session().aaz500.isEmpty()
                ? fail("您尚未绑定社保卡，不能为他人代缴") : Map.of("aae100", "1", "aae013", ""));
        h.put("loginPharmacy", r -> Map.of("token", store.issueToken(r.session())));
    }

    private Object payHealth(LongyanEndpoints.Req r) throws Exception {
        Store.User user = r.session();
        Map<String, Object> order = Api.GSON.fromJson(r.need("order"), Map.class);
        Map<String, Object> gym = gym(String.valueOf(order.get("gymId")));
        if (!user.aaz500.equals(order.get("socityCardId"))) return result("0", "社保卡号与登录账号不符");
        if (!checkPassword(user, String.valueOf(order.get("socityCardPassword")))) return result("0", "支付密码错误");
        BigDecimal sum = BigDecimal.ZERO;
        List<Map<String, Object>> detail = new ArrayList<>();
        for (Object o : (List<?>) order.get("list")) {
            Map<?, ?> entity = (Map<?, ?>) o;
            Map<String, Object> project = null;
            for (Map<String, Object> p : projects(gym)) if (p.get("bke045").equals(entity.get("serviceId"))) project = p;
            int count = Integer.parseInt(String.valueOf(entity.get("count")));
            if (project == null || count <= 0) return result("0", "服务项目不存在");
            BigDecimal price = new BigDecimal((String) project.get("akc225"));
            if (price.compareTo(new BigDecimal(String.valueOf(entity.get("price")))) != 0) return result("0", "服务项目价格已变动，请重新下单");
            sum = sum.add(price.multiply(BigDecimal.valueOf(count)));
            detail.add(Map.of("bke046", project.get("bke046"), "akc226", String.valueOf(count), "akc225", project.get("akc225")));
        }
        if (detail.isEmpty() || sum.compareTo(new BigDecimal(String.valueOf(order.get("sum")))) != 0) return result("0", "订单金额有误");
        String refused = debit(user, sum);
        if (refused != null) return result("0", refused);
        Map<String, Object> paid = new LinkedHashMap<>();
        paid.put("akb021", gym.get("akb021"));
        paid.put("akc227_all", sum.toPlainString());
        paid.put("baz247", "JS" + number());
        paid.put("bae029", now());
        paid.put("akb020", gym.get("akb020"));
        paid.put("detail", detail);
        listOf(gymOrders, user).add(0, paid);
        return result("1", "");
    }

    private Object payDj(LongyanEndpoints.Req r) throws Exception {
        Store.User user = r.session();
        if (!user.aaz500.equals(r.need("socialCard"))) return fail("社保卡号与登录账号不符");
        if (!checkPassword(user, r.need("jycs"))) return fail("支付密码错误");
        String key = r.need("jfbh") + "/" + r.need("zt");
        Map<String, Object> due = null;
        for (Map<String, Object> d : of("due")) if (key.equals(d.get("aac001") + "/" + d.get("aaz223"))) due = d;
        if (due == null) return fail("缴费记录不存在");
        if (paidDues.putIfAbsent(key, due) != null) return fail("该期已缴费");
        String refused = debit(user, new BigDecimal((String) due.get("aae022")));
        if (refused != null) {
            paidDues.remove(key);
            return fail(refused);
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("aae079", now());
        record.put("aac002", due.get("aac002"));
        record.put("aac003", due.get("aac003"));
        record.put("aae003", due.get("aae003"));
        record.put("aae033", due.get("aae033"));
        record.put("aae019", due.get("aae022"));
        listOf(contributions, user).add(0, record);
        return Map.of("aae100", "1", "aae013", "缴费成功");
    }

    private Object queryProductUrl(LongyanEndpoints.Req r) {
        Store.User user = own(r);
        Map<String, Object> product = null;
        for (Map<String, Object> p : of("product")) if (p.get("bkd103").equals(r.need("productId"))) product = p;
        if (product == null) throw new LongyanEndpoints.Reply(0, "产品不存在");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("baz235", "BX" + number());
        order.put("bkd104", product.get("bkd104"));
        order.put("bkd137", product.get("bkd137"));
        order.put("bkd102", product.get("bkd102"));
        order.put("bkd130", user.aac003);
        order.put("aab050", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86_400_000L)));
        order.put("bkd119", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 366 * 86_400_000L)));
        order.put("bkd122", product.get("bkd110"));
        order.put("bkd116", "");
        order.put("aae036", now());
        order.put("paid", false);
        order.put("created", System.currentTimeMillis());
        listOf(insuranceOrders, user).add(0, order);
        return Map.of("url", "http://" + r.host + "/portal/lyggfw/web/toPay?baz235=" + order.get("baz235"));
    }

    /** 01 unpaid, 02 paid, 03 left unpaid too long. */
    private static String status(Map<String, Object> order) {
        if (Boolean.TRUE.equals(order.get("paid"))) return "02";
        return System.currentTimeMillis() - (Long) order.get("created") > ORDER_EXPIRY_MILLIS ? "03" : "01";
    }

    /** The portal: its help pages, and the pay page of an insurance order (GET shows it, POST pays it). */
    private void portal(HttpExchange exchange, byte[] body) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String html;
        if (path.endsWith("/lyggfw/web/toPay")) {
            String number = query(exchange.getRequestURI().getRawQuery()).getOrDefault("baz235", "");
            Map<String, Object> order = null;
            for (List<Map<String, Object>> orders : insuranceOrders.values()) {
                for (Map<String, Object> o : orders) if (o.get("baz235").equals(number)) order = o;
            }
            if (order == null) {
                html = "<p>订单不存在</p>";
            } else if ("POST".equals(exchange.getRequestMethod()) && "01".equals(status(order))) {
                order.put("paid", true);
                order.put("bkd116", "P" + number);
                html = "<p>支付成功，电子保单号 P" + number + "</p>";
            } else if ("01".equals(status(order))) {
                html = "<p>" + order.get("bkd104") + "：￥" + order.get("bkd122") + "</p><form method=\"post\"><button>确认支付</button></form>";
            } else {
                html = "<p>订单" + ("02".equals(status(order)) ? "已支付" : "已过期") + "</p>";
            }
        } else if (path.contains("/download/Html/")) {
            String page = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> helps = Map.of("gym.html", "健身服务：选择场馆与服务项目，使用社保卡账户支付。",
                    "insurance.html", "商保购买：选择产品后在保险公司页面投保并支付。",
                    "gzdj.html", "医保代缴：查询被缴费人的待缴记录，使用本人社保卡账户代为缴纳。",
                    "index.html", "服务协议：本服务由龙岩市社会保障部门提供。");
            html = helps.containsKey(page) ? "<p>" + helps.get(page) + "</p>" : null;
        } else {
            html = null;
        }
        if (html == null) {
            Api.send(exchange, 404, "text/plain", new byte[0]);
        } else {
            Api.send(exchange, 200, "text/html;charset=utf-8", ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** AMap's geocoding (v3/geocode/geo): the places whose name or address holds the address asked. */
    private void geocode(HttpExchange exchange, byte[] body) throws Exception {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!Api.setting("amap_key").equals(q.get("key"))) {
            reply.put("status", "0");
            reply.put("info", "INVALID_USER_KEY");
        } else {
            String address = q.getOrDefault("address", "");
            List<Map<String, Object>> geocodes = new ArrayList<>();
            // Only seeded gyms whose address or name contains the asked address are found here, so
            // any other address gets count 0. AMap's geocoding service instead resolves general
            // addresses to coordinates.
            for (Map<String, Object> gym : of("gym")) {
                if (!address.isEmpty() && (gym.get("aae006") + " " + gym.get("akb021")).contains(address)) {
                    geocodes.add(Map.of("formatted_address", gym.get("aae006"), "location", gym.get("akf034") + "," + gym.get("akf033")));
                }
            }
            reply.put("status", "1");
            reply.put("info", "OK");
            reply.put("count", String.valueOf(geocodes.size()));
            reply.put("geocodes", geocodes);
        }
        Api.send(exchange, 200, "application/json;charset=utf-8", Api.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private boolean checkPassword(Store.User user, String encrypted) throws Exception {
        String plain = decrypt(decrypt(encrypted));
        return payPassword.apply(user.userId).equals(LongyanEndpoints.sha256(LongyanEndpoints.sha256(plain)));
    }

    /** Undoes CryptoHelper.encrypt(text, KEY): AES/CBC, key and IV the MD5 of the key text. */
    private String decrypt(String base64) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(cryptoKey.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        try {
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Takes the amount from the user's account; the reason when it cannot. */
    private synchronized String debit(Store.User user, BigDecimal amount) {
        BigDecimal balance = balance(user);
        if (balance.compareTo(amount) < 0) return "社保卡账户余额不足";
        balances.put(user.aac002, balance.subtract(amount));
        return null;
    }

    private BigDecimal balance(Store.User user) {
        return balances.computeIfAbsent(user.aac002, id -> {
            for (Map<String, Object> account : of("account")) if (id.equals(account.get("aac002"))) return new BigDecimal((String) account.get("akc087"));
            return BigDecimal.ZERO;
        });
    }

    /** The session's user, when the ID card asked is the user's own. */
    private static Store.User own(LongyanEndpoints.Req r) {
        Store.User user = r.session();
        if (!user.aac002.equals(r.need("idCard"))) throw new LongyanEndpoints.Reply(0, "身份证号与登录账号不符");
        return user;
    }

    /** A product fits the filters: company, sex (a product for everyone fits both), age range overlapping the one asked. */
    private static boolean matches(Map<String, Object> product, Map<String, String> filters) {
        String company = filters.getOrDefault("companyCode", "");
        String sex = filters.getOrDefault("sex", "");
        if (!company.isEmpty() && !company.equals(product.get("bkd100"))) return false;
        if (!sex.isEmpty() && !((String) product.get("aac004")).isEmpty() && !sex.equals(product.get("aac004"))) return false;
        String[] range = ((String) product.get("aaa056")).split("-");
        String below = filters.getOrDefault("ageBelowLimit", "");
        String top = filters.getOrDefault("ageTopLimit", "");
        if (!below.isEmpty() && Integer.parseInt(range[1]) < Integer.parseInt(below)) return false;
        return top.isEmpty() || Integer.parseInt(range[0]) <= Integer.parseInt(top);
    }

    private List<Map<String, Object>> of(String kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : seed) if (kind.equals(item.get("kind"))) list.add(item);
        return list;
    }

    private Map<String, Object> gym(String id) {
        for (Map<String, Object> gym : of("gym")) if (id.equals(gym.get("akb020"))) return gym;
        throw new LongyanEndpoints.Reply(0, "场馆不存在");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> projects(Map<String, Object> gym) {
        return (List<Map<String, Object>>) gym.get("projects");
    }

    private static List<Map<String, Object>> listOf(Map<String, List<Map<String, Object>>> lists, Store.User user) {
        return lists.computeIfAbsent(user.userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static Map<String, Object> without(Map<String, Object> map, String key) {
        Map<String, Object> copy = new LinkedHashMap<>(map);
        copy.remove(key);
        return copy;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, LongyanEndpoints.Req r) {
        int size = Integer.parseInt(r.need("pageSize"));
        int from = (Integer.parseInt(r.need("pageNum")) - 1) * size;
        synchronized (all) {
            return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    private static Map<String, Object> result(String code, String errmsg) {
        return Map.of("code", code, "errmsg", errmsg);
    }

    private static Map<String, Object> fail(String message) {
        return Map.of("aae100", "0", "aae013", message);
    }

    private String number() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", serial.incrementAndGet());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
