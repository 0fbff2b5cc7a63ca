// Part of the backend stand-in (see Backend): the endpoints of payments and information (module_infomation).
// Each user has a payment account: the social-security card with its bank card (bound for payments
// through the bank's binding page), a pay password (set, verified, changed, reset after the bank
// card check), a balance, coupons (the seed's, and the offers for the card's bank taken from the
// coupon centre) and the records of payments and bus rides. The pay and ride QR
// codes the app shows are "scanned" by a merchant's or a bus's terminal through merchantScan and
// busScan; the merchants' own codes (scanned by the app) and the read-only lists come from
// seed/infomation.json.
package com.fenbetor.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

public final class InfomationEndpoints {
    /** A pay code lasts this long (seconds). */
    public static final int QR_VALID_SECONDS = 60;
    /** Balance of a new account's bank card, in fen. */
    public static final long OPENING_BALANCE = 100000;
    /** A merchant's terminal charges a pay code up to this much at once; more waits for the user. */
    public static final long PASSWORD_FREE_LIMIT = 20000;

    /** The payment account of one user. */
    static final class Account {
        final Store.User user;
        final String cardNo;
        final String bankType = "05";
        final String bankName = "工商银行";
        boolean bound;
        String payPwd;
        /** Set by a verified old password or a passed bank card check: the password may be set anew. */
        boolean mayResetPwd;
        /** Set by a passed bank card check: the binding page may be opened. */
        String bindTicket;
        long balance = OPENING_BALANCE;
        final List<Map<String, Object>> coupons = new ArrayList<>();
        final List<Map<String, Object>> records = new ArrayList<>();

        Account(Store.User user, String cardNo) {
            this.user = user;
            this.cardNo = cardNo;
        }
    }

    /** A payment on a pay code or a merchant's code; its fields are those of QueryPayResultBean. */
    static final class Deal {
        final Account account;
        final String key;
        final Map<String, Object> merchant;
        final String type;
        long amount;
        long offset;
        Map<String, Object> coupon;
        int status;     // 0 none yet, 1 done, 2 awaiting the user's confirmation
        String respCode = "";
        String respMsg = "";

        Deal(Account account, String key, Map<String, Object> merchant, String type) {
            this.account = account;
            this.key = key;
            this.merchant = merchant;
            this.type = type;
        }
    }

    private static InfomationEndpoints current;

    private final Backend backend;
    private final AtomicLong ids = new AtomicLong(100000);
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Pay codes and merchant orders by qrNo / txnNo. */
    private final Map<String, Deal> deals = new ConcurrentHashMap<>();
    private final Map<String, Long> codeExpiry = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> seed = Api.seed("infomation.json");

    private InfomationEndpoints(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        InfomationEndpoints e = current = new InfomationEndpoints(backend);
        backend.onReset(() -> {
            e.accounts.clear();
            e.deals.clear();
            e.codeExpiry.clear();
        });
        Api api = backend.api;
        api.raw("info/agreement", (exchange, body) -> Api.send(exchange, 200, "text/html;charset=utf-8",
                "<html><body><h3>用户授权协议</h3><p>开通乘车码，即授权以您绑定的社保卡银行账户支付乘车费用。</p></body></html>"
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        api.post("app/info/queryNewsList", e::queryNewsList);
        api.post("app/info/queryBanner", c -> e.seedOf("banner").stream()
                .filter(b -> b.get("type").equals(c.str("type"))).collect(Collectors.toList()));
        api.post("app/info/queryFinancial", c -> e.seedOf("catalog"));
        api.post("app/info/getSscardInfo", c -> e.cardInfo(e.account(c)));
        api.post("app/info/getSscardBankInfo", c -> e.cardInfo(e.boundAccount(c)));
        api.post("app/info/bankRealnameVerify", e::bankRealnameVerify);
        api.post("app/info/getBindCardUrl", e::getBindCardUrl);
        api.raw("info/bindCard", (exchange, body) -> e.bindCard(exchange.getRequestURI().getQuery(), exchange));
        api.post("app/info/unbindUserSbBankCard", c -> {
            e.boundAccount(c).bound = false;
            return null;
        });
        api.post("app/info/verifyBindBank", c -> e.bankState(e.account(c)));
        api.post("app/info/sendSmsWithToken", c -> {
            backend.store.sendSms(e.account(c).user.aac167, "payPwd");
            return null;
        });
        api.post("app/info/checkSms", c -> {
            if (!backend.store.checkSms(e.account(c).user.aac167, "payPwd", c.need("code"))) {
                throw new ApiError(-1, "验证码错误或已过期");
            }
            return Map.of("code", 0);
        });
        api.post("app/info/verifyUserPayPwd", e::verifyUserPayPwd);
        api.post("app/info/setUserPayPwd", e::setUserPayPwd);
        api.post("app/info/getQrNo", e::getQrNo);
        api.post("app/info/queryDealAdviceRecord", c -> e.result(e.deal(c, "qrNo")));
        api.post("app/info/paymentTransaction", e::paymentTransaction);
        api.post("app/info/queryMainScanOrder", e::queryMainScanOrder);
        api.post("app/info/queryMainScanCouponInfo", e::queryMainScanCouponInfo);
        api.post("app/info/mainScanPayment", e::mainScanPayment);
        api.post("app/info/queryOrderLocal", c -> e.result(e.deal(c, "txnNo")));
        api.post("app/info/queryTransactionRecord", e::queryTransactionRecord);
        api.post("app/info/queryUserCouponAdvice", e::queryUserCouponAdvice);
        api.post("app/info/queryPreciseCoupon", e::queryPreciseCoupon);
        api.post("app/info/receivePreciseCoupon", e::receivePreciseCoupon);
    }

    // ---- terminals: what a merchant's till and a bus's reader do with the code the app shows ----

    /**
     * A merchant's terminal scans a pay code and charges it: up to PASSWORD_FREE_LIMIT at once,
     * above it the payment waits for the user to confirm it with the pay password. Returns the deal.
     */
    public static Map<String, Object> merchantScan(String qrNo, long amount, String merName) {
        Map<String, Object> merchant = new LinkedHashMap<>();
        merchant.put("id", "M" + Math.abs(merName.hashCode()));
        merchant.put("name", merName);
        merchant.put("subName", merName);
        merchant.put("merCatCode", "5411");
        return current.scan(qrNo, amount, merchant, "02", amount > PASSWORD_FREE_LIMIT);
    }

    /** A bus's reader scans a ride code and charges the fare at once. Returns the deal. */
    public static Map<String, Object> busScan(String qrNo, long fare, String line) {
        Map<String, Object> bus = new LinkedHashMap<>();
        bus.put("id", "BUS" + line);
        bus.put("name", "龙岩公交" + line + "路");
        bus.put("subName", "");
        bus.put("merCatCode", "4131");
        return current.scan(qrNo, fare, bus, "01", false);
    }

    private synchronized Map<String, Object> scan(String qrNo, long amount, Map<String, Object> merchant,
                                                  String type, boolean confirm) {
        Deal code = deals.get(qrNo);
        Long expiry = codeExpiry.get(qrNo);
        if (code == null || expiry == null || expiry < System.currentTimeMillis() || code.status != 0) {
            throw new ApiError(-1, "二维码无效或已过期");
        }
        Deal deal = new Deal(code.account, qrNo, merchant, type);
        deal.amount = amount;
        deals.put(qrNo, deal);
        codeExpiry.remove(qrNo);
        if (confirm) {
            deal.status = 2;
        } else {
            pay(deal);
        }
        return result(deal);
    }

    // ---- accounts and cards ----

    private Account account(Call call) {
        Store.User user = call.user();
        return accounts.computeIfAbsent(user.userId, id -> newAccount(user));
    }

    private Account newAccount(Store.User user) {
        Account a = new Account(user, String.format("6222%015d", Long.parseLong(user.userId) * 7919 % 1_000_000_000_000L));
        for (Map<String, Object> t : seedOf("coupon")) a.coupons.add(coupon(a, t));
        return a;
    }

    /** The account's coupon of a seed coupon or offer: valid for its "days" from now (negative: expired). */
    private Map<String, Object> coupon(Account a, Map<String, Object> t) {
        long now = System.currentTimeMillis();
        Map<String, Object> c = new LinkedHashMap<>(t);
        long days = ((Number) t.get("days")).longValue();
        c.remove("days");
        c.put("qid", String.valueOf(ids.incrementAndGet()));
        c.put("userID", a.user.userId);
        c.put("couponBeginTs", time(now + Math.min(days, 0) * 86400000L - 86400000L, "yyyy-MM-dd HH:mm"));
        c.put("couponEndTs", time(now + days * 86400000L, "yyyy-MM-dd HH:mm"));
        c.put("couponStatus", days < 0 ? "4" : "1");
        c.put("bankName", a.bankName);
        return c;
    }

    private Account boundAccount(Call call) {
        Account a = account(call);
        if (!a.bound) throw new ApiError(-1, "未绑定社保卡银行账户");
        return a;
    }

    private Map<String, Object> cardInfo(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("aac002", a.user.aac002);
        m.put("aac003", a.user.aac003);
        m.put("aae010", a.cardNo);
        m.put("aae445", "1");
        m.put("aaz500", a.user.aaz500.isEmpty() ? "D" + a.user.userId + "0000" : a.user.aaz500);
        m.put("bie013", "E" + a.cardNo.substring(6));
        m.put("khh", a.bankName + "龙岩分行");
        m.put("bankCardType", a.bound ? "1" : "0");
        m.put("sbBankCardType", a.bankType);
        return m;
    }

    private Map<String, Object> bankState(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bankToken", a.bound ? "T" + a.cardNo.hashCode() : "");
        m.put("sbBankCardType", a.bankType);
        m.put("createTime", "");
        m.put("sbBankCardName", a.bankName);
        m.put("sbBankCard", masked(a.cardNo));
        m.put("isHasBankCard", a.bound ? "1" : "0");
        m.put("isHasPayPwd", a.payPwd != null ? "1" : "0");
        return m;
    }

    /** The bank's four-element check: card, ID number, name and the card's reserved mobile. */
    private Object bankRealnameVerify(Call c) {
        Account a = account(c);
        String cardNo = c.need("cardNo");
        if (!cardNo.equals(a.cardNo) || !c.need("certNo").equals(a.user.aac002)
                || !c.need("name").equals(a.user.aac003) || !c.need("phoneNo").equals(a.user.aac167)) {
            throw new ApiError(-1, "银行卡信息校验不通过");
        }
        a.mayResetPwd = true;
        a.bindTicket = Long.toHexString(ids.incrementAndGet() * 31 + System.nanoTime());
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"cardNo", "certNo", "phoneNo", "name"}) m.put(k, c.str(k));
        m.put("certType", "01");
        m.put("dcType", "0");
        m.put("detailRespCode", "00");
        m.put("detailRespMsg", "验证通过");
        m.put("personalMandate", "1");
        m.put("respCode", "00");
        m.put("respMsg", "成功");
        m.put("sysJourID", String.valueOf(ids.incrementAndGet()));
        return m;
    }

    private Object getBindCardUrl(Call c) {
        Account a = account(c);
        if (a.bindTicket == null || !c.need("aae010").equals(a.cardNo)) {
            throw new ApiError(-1, "请先完成银行卡校验");
        }
        return Map.of("url", "info/bindCard?ticket=" + a.bindTicket);
    }

    /** The bank's binding page: opening it with a valid ticket binds the card for payments. */
    private void bindCard(String query, com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        String ticket = query == null ? "" : query.replace("ticket=", "");
        String page = "<html><body>绑定失败：链接无效</body></html>";
        for (Account a : accounts.values()) {
            if (ticket.equals(a.bindTicket)) {
                a.bound = true;
                a.bindTicket = null;
                page = "<html><body>银行卡绑定成功</body></html>";
            }
        }
        Api.send(exchange, 200, "text/html;charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- pay password ----

    private Object verifyUserPayPwd(Call c) {
        Account a = account(c);
        if (a.payPwd == null) throw new ApiError(-1, "未设置支付密码");
        if (!a.payPwd.equals(c.need("payPwd"))) throw new ApiError(-1, "支付密码错误");
        a.mayResetPwd = true;
        return null;
    }

    private Object setUserPayPwd(Call c) {
        Account a = account(c);
        String pwd = c.need("payPwd");
        if (a.payPwd != null && !a.mayResetPwd) throw new ApiError(-1, "请先验证原支付密码");
        a.payPwd = pwd;
        a.mayResetPwd = false;
        return Map.of("url", "");
    }

    // ---- pay and ride codes ----

    private Object getQrNo(Call c) {
        Account a = account(c);
        Map<String, Object> m = bankState(a);
        m.remove("bankToken");
        m.remove("createTime");
        m.put("certID", "");
        m.put("issCode", "01020000");
        m.put("reqType", "0210000903");
        m.put("version", "1.0.0");
        m.put("qrValidTime", String.valueOf(QR_VALID_SECONDS));
        m.put("respCode", "00");
        m.put("respMsg", "成功");
        String qrNo = "";
        if (a.bound) {
            synchronized (this) {
                deals.values().removeIf(d -> d.account == a && d.status == 0);
                qrNo = String.format("62%017d", ids.incrementAndGet() * 1_000_003L);
                deals.put(qrNo, new Deal(a, qrNo, null, ""));
                codeExpiry.put(qrNo, System.currentTimeMillis() + QR_VALID_SECONDS * 1000L);
            }
        }
        m.put("qrNo", qrNo);
        return m;
    }

    private Deal deal(Call c, String key) {
        Deal d = deals.get(c.need(key));
        if (d == null || d.account != account(c)) throw new ApiError(-1, "未查询到交易");
        return d;
    }

    /** Confirms a merchant's charge above the password-free limit: first asks, then checks the password. */
    private Object paymentTransaction(Call c) {
        Deal d = deal(c, "qrNo");
        if (d.status != 2) throw new ApiError(-1, "交易已处理");
        String pwd = c.str("payPwd");
        if (pwd == null || pwd.isEmpty()) return transaction("0");
        if (!pwd.equals(d.account.payPwd)) throw new ApiError(-1, "支付密码错误");
        pay(d);
        return transaction("1");
    }

    private static Map<String, Object> transaction(String verified) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("certId", "");
        m.put("issCode", "01020000");
        m.put("reqType", "0220000903");
        m.put("respCode", "00");
        m.put("respMsg", "1".equals(verified) ? "成功" : "请输入支付密码");
        m.put("verifyUserPayPwd", verified);
        m.put("version", "1.0.0");
        return m;
    }

    // ---- merchants' codes scanned by the app ----

    private Object queryMainScanOrder(Call c) {
        Account a = boundAccount(c);
        String qrCode = c.need("qrCode");
        Map<String, Object> merchant = seedOf("merchant").stream().filter(m -> qrCode.equals(m.get("qrCode")))
                .findFirst().orElseThrow(() -> new ApiError(-1, "无效的收款码"));
        String txnNo = String.valueOf(System.currentTimeMillis()) + ids.incrementAndGet();
        Deal d = new Deal(a, txnNo, merchant, "02");
        d.amount = ((Number) merchant.get("txnAmt")).longValue();
        deals.put(txnNo, d);
        return order(d, "");
    }

    private Map<String, Object> order(Deal d, String couponInfo) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> payee = new LinkedHashMap<>(d.merchant);
        payee.remove("qrCode");
        payee.remove("txnAmt");
        payee.remove("limitMaxTxnAmt");
        payee.remove("kind");
        m.put("isHasCouponInfo", couponInfo.isEmpty() ? 0 : 1);
        m.put("isHasTxnAmt", fixedAmount(d) > 0 ? 1 : 0);
        m.put("isLimitTxnAmt", 1);
        m.put("payeeInfo", java.util.Base64.getEncoder().encodeToString(Api.GSON.toJson(payee).getBytes()));
        m.put("txnNo", d.key);
        m.put("txnAmt", d.amount - d.offset);
        m.put("limitTxnAmt", d.merchant.get("limitMaxTxnAmt"));
        m.put("couponInfo", couponInfo);
        m.put("mobile", d.account.user.aac167);
        m.put("offstAmt", d.offset);
        m.put("origTxnAmt", d.amount);
        m.put("limitMaxTxnAmt", d.merchant.get("limitMaxTxnAmt"));
        m.put("payeeInfoDecryptData", payee);
        return m;
    }

    private static long fixedAmount(Deal d) {
        return ((Number) d.merchant.get("txnAmt")).longValue();
    }

    /** The amount the user entered, less the best coupon it qualifies for. */
    private Object queryMainScanCouponInfo(Call c) {
        Deal d = deal(c, "txnNo");
        long amount = Long.parseLong(c.need("txnAmt"));
        long limit = ((Number) d.merchant.get("limitMaxTxnAmt")).longValue();
        if (amount <= 0 || amount > limit) throw new ApiError(-1, "交易金额超出限额");
        if (fixedAmount(d) > 0 && amount != fixedAmount(d)) throw new ApiError(-1, "交易金额与订单不符");
        d.amount = amount;
        d.coupon = null;
        d.offset = 0;
        for (Map<String, Object> coupon : d.account.coupons) {
            long off = ((Number) coupon.get("offstAmt")).longValue();
            if ("1".equals(coupon.get("couponStatus")) && amount >= ((Number) coupon.get("minAmt")).longValue()
                    && off > d.offset && off < amount) {
                d.coupon = coupon;
                d.offset = off;
            }
        }
        String info = d.coupon == null ? "" : Api.GSON.toJson(List.of(couponOf(d)));
        return order(d, info);
    }

    private Object mainScanPayment(Call c) {
        Deal d = deal(c, "txnNo");
        if (d.status != 0) throw new ApiError(-1, "交易已处理");
        long amount = Long.parseLong(c.need("origTxnAmt"));
        if (amount != d.amount || Long.parseLong(c.need("txnAmt")) != d.amount - d.offset) {
            throw new ApiError(-1, "交易金额与订单不符");
        }
        String pwd = c.str("payPwd");
        if (pwd != null && !pwd.isEmpty() && !pwd.equals(d.account.payPwd)) throw new ApiError(-1, "支付密码错误");
        if (c.str("couponInfo") == null) {
            d.coupon = null;
            d.offset = 0;
        }
        pay(d);
        return transaction("1");
    }

    /** Charges the bank card, uses up the coupon and writes the record. */
    private synchronized void pay(Deal d) {
        Account a = d.account;
        long charge = d.amount - d.offset;
        d.status = 1;
        if (charge > a.balance) {
            d.respCode = "51";
            d.respMsg = "余额不足";
        } else {
            a.balance -= charge;
            d.respCode = "00";
            d.respMsg = "交易成功";
            if (d.coupon != null) d.coupon.put("couponStatus", "2");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("dealStatus", 1);
        r.put("delFlag", 0);
        r.put("id", String.valueOf(ids.incrementAndGet()));
        r.put("merCatCode", d.merchant.get("merCatCode"));
        r.put("origRespCode", d.respCode);
        r.put("origRespMsg", d.respMsg);
        r.put("merID", d.merchant.get("id"));
        r.put("merName", d.merchant.get("name"));
        r.put("payTime", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        r.put("sbBankCard", masked(a.cardNo));
        r.put("sbBankCardName", a.bankName);
        r.put("sbBankCardType", a.bankType);
        r.put("type", d.type);
        r.put("txnAmt", charge);
        r.put("couponInfoDealAfter", d.coupon == null || !"00".equals(d.respCode) ? null : couponOf(d));
        a.records.add(0, r);
    }

    private Map<String, Object> couponOf(Deal d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("spnsrId", d.coupon.get("spnsrId"));
        m.put("id", d.coupon.get("qid"));
        m.put("type", "1");
        m.put("offstAmt", String.valueOf(d.offset));
        m.put("desc", d.coupon.get("activityDescription"));
        return m;
    }

    /** A deal as QueryPayResultBean. */
    private Map<String, Object> result(Deal d) {
        Map<String, Object> m = new LinkedHashMap<>();
        boolean paid = d.status == 1;
        m.put("certID", "");
        m.put("couponInfoDealAfter", d.coupon != null && "00".equals(d.respCode) ? couponOf(d) : null);
        m.put("currencyCode", "156");
        m.put("dealStatus", d.status);
        m.put("delFlag", 0);
        m.put("id", d.key);
        m.put("merID", d.merchant == null ? "" : d.merchant.get("id"));
        m.put("merName", d.merchant == null ? "" : d.merchant.get("name"));
        m.put("subName", d.merchant == null ? "" : d.merchant.get("subName"));
        m.put("offstAmt", paid && d.offset > 0 && "00".equals(d.respCode) ? String.valueOf(d.offset) : "");
        m.put("orderNo", d.key);
        m.put("origRespCode", d.respCode);
        m.put("origRespMsg", d.respMsg);
        m.put("payerInfo", "");
        m.put("qrNo", d.key);
        m.put("reqReserved", "");
        m.put("reqType", "0310000903");
        m.put("signature", "");
        m.put("transAddnInfo", "");
        m.put("txnAmt", String.valueOf(d.amount - d.offset));
        m.put("version", "1.0.0");
        m.put("voucherNum", "");
        m.put("sbBankCardType", d.account.bankType);
        m.put("sbBankCardName", d.account.bankName);
        return m;
    }

    // ---- records, coupons, lists ----

    /** The records of the month of "date" (yyyy-MM-dd), of one type ("01" bus, "02" merchants) or all. */
    private Object queryTransactionRecord(Call c) {
        Account a = account(c);
        String date = c.need("date");
        String month = date.length() >= 7 ? date.substring(0, 7) : date;
        String type = c.str("type");
        List<Map<String, Object>> list = a.records.stream()
                .filter(r -> ((String) r.get("payTime")).startsWith(month))
                .filter(r -> type == null || type.isEmpty() || type.equals(r.get("type")))
                .collect(Collectors.toList());
        long sum = list.stream().filter(r -> "00".equals(r.get("origRespCode")))
                .mapToLong(r -> ((Number) r.get("txnAmt")).longValue()).sum();
        return Map.of("unionPayDealAdviceList", list, "txnAmtSum", sum);
    }

    /** Type "1": the coupons that can be used; "0": those used, expired or otherwise out. */
    private Object queryUserCouponAdvice(Call c) {
        Account a = account(c);
        boolean usable = !"0".equals(c.str("type"));
        List<Map<String, Object>> list = a.coupons.stream()
                .filter(k -> "1".equals(k.get("couponStatus")) == usable).collect(Collectors.toList());
        return Map.of("userCouponAdviceNum", list.size(), "userCouponAdviceList", list);
    }

    /** The seed's offers for the bank of the account's card that the account does not hold yet. */
    private List<Map<String, Object>> offers(Account a) {
        return seedOf("offer").stream().filter(o -> a.bankType.equals(o.get("bankType")))
                .filter(o -> a.coupons.stream().noneMatch(k -> o.get("couponCD").equals(k.get("couponCD"))))
                .collect(Collectors.toList());
    }

    /** The offers for the card "bankCode", each as the coupon it gives. */
    private synchronized Object queryPreciseCoupon(Call c) {
        Account a = account(c);
        if (!c.need("bankCode").equals(a.cardNo)) throw new ApiError(-1, "未查询到该银行卡");
        return offers(a).stream().map(o -> coupon(a, o)).collect(Collectors.toList());
    }

    /** Takes the offer "couponCD" into the account's coupons, once. */
    private synchronized Object receivePreciseCoupon(Call c) {
        Account a = account(c);
        String couponCD = c.need("couponCD");
        if (a.coupons.stream().anyMatch(k -> couponCD.equals(k.get("couponCD")))) {
            throw new ApiError(-1, "您已领取过该优惠券");
        }
        Map<String, Object> offer = offers(a).stream().filter(o -> couponCD.equals(o.get("couponCD"))).findFirst()
                .orElseThrow(() -> new ApiError(-1, "该优惠券不可领取"));
        Map<String, Object> coupon = coupon(a, offer);
        a.coupons.add(coupon);
        return coupon;
    }

    private Object queryNewsList(Call c) {
        List<Map<String, Object>> news = seedOf("news");
        int page = c.str("pageNum") == null ? 1 : Integer.parseInt(c.str("pageNum"));
        int size = c.str("pageSize") == null ? 10 : Integer.parseInt(c.str("pageSize"));
        int from = Math.min(news.size(), Math.max(0, (page - 1) * size));
        return Map.of("data", news.subList(from, Math.min(news.size(), from + size)), "totalCount", news.size());
    }

    private List<Map<String, Object>> seedOf(String kind) {
        return seed.stream().filter(r -> kind.equals(r.get("kind"))).map(r -> {
            Map<String, Object> m = new LinkedHashMap<>(r);
            m.remove("kind");
            return m;
        }).collect(Collectors.toList());
    }

    private static String masked(String cardNo) {
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    private static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
