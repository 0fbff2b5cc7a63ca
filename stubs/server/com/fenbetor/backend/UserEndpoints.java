// Part of the backend stand-in (see Backend): the endpoints of accounts (module_user): register,
// login (password, SMS code, WeChat) with the new-device check, SMS codes, passwords, mobile and
// name and ID-number changes, WeChat binding, real-name check with its captcha image, the face
// photo, deletion, feedback, certificates, the trusted devices, biometric payment, the app version
// and its download, and the agreement pages.
package com.fenbetor.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Registers the account endpoints of the in-memory backend on its Api, and keeps their own state
 * in static maps that the backend's reset hook clears. Password, SMS-code and WeChat login each
 * find a Store.User and then share one device check. The first login's device becomes trusted. A
 * later unknown device is held in pendingDevice, and the call fails with code -2 until checkSms
 * with purpose 09 or deviceVerifyByFace moves it into the trusted set. SMS codes are issued and
 * used up through Store, and checkSms with no purpose tries each purpose in turn. The captcha
 * endpoint draws its digits into a PNG built by hand, and the version endpoint sizes its download
 * from the fixed 64 KiB block that apk returns.
 */
final class UserEndpoints {
    /** Login types (the app's LoginTypeEnum). */
    static final String PWD_LOGIN = "01", WECHAT_LOGIN = "02", SMS_LOGIN = "03";
    /** SMS purposes (the app's SmsTypeEnum). */
    static final String REGISTER_SMS = "01", RESET_PWD_SMS = "03", CHANGE_MOBILE_SECOND_SMS = "05",
            MOBILE_LOGIN_SMS = "08", MOBILE_NEWS_DEVICE = "09";
    private static final List<String> PURPOSES = List.of("01", "02", "03", "04", "05", "06", "07", "08", "09");

    /** The devices each user has logged in on or verified, and the one waiting for its check. */
    private static final Map<String, Set<String>> devices = new ConcurrentHashMap<>();
    private static final Map<String, String> pendingDevice = new ConcurrentHashMap<>();
    /** The users who have switched biometric payment on. */
    private static final Set<String> biometricPayment = ConcurrentHashMap.newKeySet();
    /** WeChat openid to user id. */
    private static final Map<String, String> wechat = new ConcurrentHashMap<>();
    /** User id to the account's face photo (Base64 JPEG). */
    private static final Map<String, String> photos = new ConcurrentHashMap<>();
    /** Captcha key to its digits. */
    private static final Map<String, String> captchas = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> feedback = new ArrayList<>();
    private static final SecureRandom random = new SecureRandom();

    private UserEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        Api api = backend.api;
        backend.onReset(() -> {
            devices.clear();
            pendingDevice.clear();
            biometricPayment.clear();
            wechat.clear();
            captchas.clear();
            photos.clear();
            feedback.clear();
        });

        api.post("app/user/sendSms", call -> {
            String mobile = mobileParam(call);
            String purpose = call.str("smsType") == null ? REGISTER_SMS : call.str("smsType");
            Store.User user = byMobile(store, mobile);
            if (purpose.equals(REGISTER_SMS) && user != null) throw new ApiError(-1, "该手机号已注册");
            if (user == null && List.of(RESET_PWD_SMS, MOBILE_LOGIN_SMS, MOBILE_NEWS_DEVICE).contains(purpose)) {
                throw new ApiError(-1, "该手机号未注册");
            }
            store.sendSms(mobile, purpose);
            return null;
        });
        api.post("app/user/sendSmsWithToken", call -> {
            Store.User user = call.user();
            store.sendSms(user.aac167, call.need("smsType"));
            return null;
        });
        api.post("app/user/checkSms", call -> {
            String mobile = call.str("telephone") != null ? call.str("telephone") : call.need("aac167");
            String code = call.str("smsCodeValue") != null ? call.str("smsCodeValue") : call.need("phoneNumber");
            String purpose = call.str("smsType");
            checkSms(store, mobile, purpose, code);
            Store.User user = byMobile(store, mobile);
            if (RESET_PWD_SMS.equals(purpose) && call.str("pwd") != null) {
                if (user == null) throw new ApiError(-1, "该手机号未注册");
                user.password = md5(checkPassword(call.str("pwd")));
            }
            if (MOBILE_NEWS_DEVICE.equals(purpose) && user != null) trustPendingDevice(user);
            return sms("验证通过");
        });
        api.post("app/user/verifyGesturePwd", call -> {
            Store.User user = call.user();
            checkSms(store, user.aac167, null, call.need("phoneNumber"));
            return null;
        });

        api.post("app/user/register", call -> {
            String mobile = checkMobile(call.need("mobile"));
            String password = Api.decrypt(call.need("password"));
            if (!password.equals(Api.decrypt(call.need("repassword")))) throw new ApiError(-1, "两次输入的密码不一致");
            checkPassword(password);
            if (byMobile(store, mobile) != null) throw new ApiError(-1, "该手机号已注册");
            checkSms(store, mobile, REGISTER_SMS, call.need("smsCode"));
            Store.User user = new Store.User();
            user.username = mobile;
            user.aac167 = mobile;
            user.password = md5(password);
            user.authLevel = "0";
            store.addUser(user);
            return null;
        });

        api.post("app/user/login", call -> {
            String loginType = call.need("loginType");
            Store.User user;
            String openid = call.str("openid");
            if (WECHAT_LOGIN.equals(loginType)) {
                openid = openid(call.need("code"));
                String userId = wechat.get(openid);
                user = userId == null ? null : store.users.get(userId);
                if (user == null) throw new ApiError(320, "该微信未绑定账号，请绑定已有账号", loginData(null, openid));
            } else if (SMS_LOGIN.equals(loginType)) {
                String mobile = checkMobile(call.need("username"));
                user = byMobile(store, mobile);
                if (user == null) throw new ApiError(-1, "该手机号未注册");
                checkSms(store, mobile, MOBILE_LOGIN_SMS, call.need("smsCode"));
            } else {
                String account = call.need("username");
                String password = call.need("password");
                user = store.findUser(u -> account.equals(u.username) || account.equals(u.aac167)
                        || !u.aac002.isEmpty() && account.equalsIgnoreCase(u.aac002));
                if (user == null || !user.password.equals(md5(password))) throw new ApiError(-1, "账号或密码错误");
            }
            String deviceId = call.str("deviceId") == null ? "" : call.str("deviceId");
            // The first login's device is trusted; after that, any device not (or no longer) trusted is checked.
            Set<String> known = devices.get(user.userId);
            if (known != null && !known.contains(deviceId)) {
                pendingDevice.put(user.userId, deviceId);
                Map<String, Object> data = loginData(user, openid);
                data.put("isNewDevice", true);
                data.put("authType", user.aac002.isEmpty() ? "1" : user.aac167.isEmpty() ? "2" : "3");
                throw new ApiError(-2, "您正在一台新设备登录，请进行安全校验", data);
            }
            devices.computeIfAbsent(user.userId, k -> ConcurrentHashMap.newKeySet()).add(deviceId);
            if (openid != null && !openid.isEmpty()) wechat.put(openid, user.userId);
            Map<String, Object> data = loginData(user, openid);
            data.put("accessToken", store.issueToken(user));
            data.put("userToken", Api.encrypt(Api.GSON.toJson(Store.userInfo(user))));
            return data;
        });
        api.post("app/user/loginOut", call -> {
            store.revokeToken(api.token(call));
            return sms("退出成功");
        });

        api.post("app/user/changePwd", call -> changePassword(call.user(), call));
        api.post("app/user/changeTalentPwd", call -> changePassword(call.user(), call));

        api.post("app/user/updateAccountInfo", call -> {
            Store.User user = call.user();
            if (call.str("aac003") != null) {
                if (!call.need("aac147").equalsIgnoreCase(user.aac002)) throw new ApiError(-1, "证件号码与账号不符");
                user.aac003 = call.need("aac003");
            } else if (call.str("aac147") != null) {
                String idNumber = call.str("aac147").toUpperCase();
                if (!validIdNumber(idNumber)) throw new ApiError(-1, "身份证号码不正确");
                if (store.findUser(u -> u != user && idNumber.equals(u.aac002)) != null) throw new ApiError(-1, "该证件号码已被其他账号使用");
                user.aac002 = idNumber;
                user.aac147 = idNumber;
            }
            if (call.str("aac167") != null) {
                String mobile = checkMobile(call.str("aac167"));
                if (call.str("asc1") != null) {
                    if (call.str("org") != null && !call.str("org").equals(user.aac167)) {
                        throw new ApiError(-1, "原手机号不符");
                    }
                    checkSms(store, mobile, CHANGE_MOBILE_SECOND_SMS, call.str("asc1"));
                }
                setMobile(store, user, mobile);
            }
            return null;
        });
        api.post("app/user/bindMobile", call -> {
            setMobile(store, call.user(), checkMobile(call.need("aac167")));
            return null;
        });
        api.post("app/user/deleteAccount", call -> {
            Store.User user = call.user();
            store.removeUser(user);
            devices.remove(user.userId);
            biometricPayment.remove(user.userId);
            photos.remove(user.userId);
            wechat.values().removeIf(user.userId::equals);
            return null;
        });

        api.post("app/user/checkWechaStatus", call -> {
            Store.User user = call.user();
            return Map.of("sign", wechat.containsValue(user.userId) ? "1" : "0");
        });
        api.post("app/user/bindWeChat", call -> {
            Store.User user = call.user();
            String openid = openid(call.need("code"));
            String owner = wechat.get(openid);
            if (owner != null && !owner.equals(user.userId)) throw new ApiError(-1, "该微信已绑定其他账号");
            wechat.put(openid, user.userId);
            return null;
        });
        api.post("app/user/unBindWeChat", call -> {
            Store.User user = call.user();
            if (!wechat.values().removeIf(user.userId::equals)) throw new ApiError(-1, "未绑定微信");
            return null;
        });

        api.post("app/user/deviceVerifyByFace", call -> {
            String idNumber = call.need("aac002");
            String name = call.need("aac003");
            Store.User user = store.findUser(u -> pendingDevice.containsKey(u.userId) && idNumber.equalsIgnoreCase(u.aac002));
            if (user == null || !name.equals(user.aac003)) throw new ApiError(-1, "人脸识别未通过");
            trustPendingDevice(user);
            return null;
        });

        api.post("app/user/queryBoundDevices", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String deviceId : devices.getOrDefault(call.user().userId, Set.of())) list.add(Map.of("deviceId", deviceId));
            return list;
        });
        api.post("app/user/removeBoundDevice", call -> {
            Set<String> known = devices.get(call.user().userId);
            if (known == null || !known.remove(call.need("deviceId"))) throw new ApiError(-1, "该设备不在常用设备中");
            return null;
        });

        api.post("app/user/queryBiometricPayment", call -> Map.of("open", biometricPayment.contains(call.user().userId)));
        api.post("app/user/setBiometricPayment", call -> {
            String userId = call.user().userId;
            if (Boolean.parseBoolean(call.need("open"))) biometricPayment.add(userId);
            else biometricPayment.remove(userId);
            return Map.of("open", biometricPayment.contains(userId));
        });

        api.post("app/user/getImgCode", call -> {
            StringBuilder digits = new StringBuilder();
            for (int i = 0; i < 4; i++) digits.append(random.nextInt(10));
            captchas.put(call.need("captchaKey"), digits.toString());
            return Map.of("captcha", Base64.getEncoder().encodeToString(captchaPng(digits.toString())));
        });
        api.post("app/user/validateAac147", call -> {
            Store.User user = call.user();
            String idNumber = call.need("aac147");
            Store.User owner = store.findUser(u -> u != user && idNumber.equalsIgnoreCase(u.aac002));
            return Map.of("userBindStatus", owner == null ? "0" : "1");
        });
        api.post("app/user/authenticate", call -> {
            String digits = captchas.remove(call.need("captchaKey"));
            if (digits == null || !digits.equals(call.need("captchaValue"))) throw new ApiError(-1, "图形验证码错误");
            call.need("name");
            if (!validIdNumber(call.need("certNo"))) throw new ApiError(-1, "身份证号码不正确");
            return null;
        });
        api.post("app/user/perfectUserInfo", call -> {
            Store.User user = call.user();
            if (!user.userId.equals(call.need("userId"))) throw new ApiError(-1, "用户信息不匹配");
            String idNumber = call.need("aac147");
            if (!validIdNumber(idNumber)) throw new ApiError(-1, "身份证号码不正确");
            user.aac002 = idNumber.toUpperCase();
            user.aac147 = user.aac002;
            user.aac003 = call.need("aac003");
            user.authLevel = "1";
            user.aac058 = "01";
            return Map.of("userBindStatus", "1");
        });

        api.post("app/user/uploadFacePhoto", call -> {
            Store.User user = call.user();
            String photo = call.need("photo");
            try {
                if (Base64.getDecoder().decode(photo).length == 0) throw new IllegalArgumentException();
            } catch (IllegalArgumentException e) {
                throw new ApiError(-1, "照片无效");
            }
            photos.put(user.userId, photo);
            return Map.of("photo", photo);
        });
        api.post("app/user/queryFacePhoto", call -> Map.of("photo", photos.getOrDefault(call.user().userId, "")));

        api.post("app/user/feedBack", call -> {
            Store.User user = call.user();
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("userId", user.userId);
            entry.put("content", call.need("content"));
            synchronized (feedback) {
                feedback.add(entry);
            }
            return null;
        });
        // The certificates the account's ID-card number holds (the services' seed), each with the
        // name and page of its service.
        api.post("app/user/queryPersonalCertificate", call -> {
            Store.User user = call.user();
            List<Map<String, Object>> services = Api.seed("service.json"), cards = new ArrayList<>();
            for (Map<String, Object> held : services) {
                if (!"certificate".equals(held.get("kind")) || !held.get("aac002").equals(user.aac002)) continue;
                for (Map<String, Object> group : services) {
                    if (!"group".equals(group.get("kind"))) continue;
                    for (Map<String, Object> item : (List<Map<String, Object>>) group.get("items")) {
                        if (!held.get("type").equals(item.get("certificateType"))) continue;
                        cards.add(Map.of("backdropIcon", "", "icon", "", "name", item.get("name"),
                                "text", "有效期至" + held.get("expiration"), "url", item.get("pageUrl")));
                    }
                }
            }
            return cards;
        });

        api.post("app/version/queryVersionInfo", call -> {
            String channel = call.str("channel") == null ? "01" : call.str("channel");
            Map<String, Object> latest = null;
            for (Map<String, Object> v : Api.seed("user.json")) {
                if (!"version".equals(v.get("kind")) || !channel.equals(v.get("channel"))) continue;
                if (latest == null || ((Number) v.get("versionNo")).intValue() > ((Number) latest.get("versionNo")).intValue()) {
                    latest = v;
                }
            }
            if (latest == null) return null;
            Map<String, Object> info = new LinkedHashMap<>(latest);
            info.remove("kind");
            info.put("versionNo", ((Number) latest.get("versionNo")).intValue());
            info.put("downloadUrl", "http://" + call.header("host") + "/download/longyan-" + latest.get("versionName") + ".apk");
            info.put("size", String.format("%.1fM", apk(String.valueOf(latest.get("versionName"))).length / 1048576.0));
            return info;
        });
        api.raw("download/", (exchange, body) -> {
            String name = exchange.getRequestURI().getPath().replaceAll(".*/longyan-(.*)\\.apk$", "$1");
            Api.send(exchange, 200, "application/vnd.android.package-archive", apk(name));
        });
        api.raw("web/agreement/", (exchange, body) -> {
            String page = exchange.getRequestURI().getPath().endsWith("privacy") ? "隐私政策" : "用户协议";
            String html = "<html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body><h3>"
                    + page + "</h3><p>本" + page + "适用于示例市民服务平台的全部服务。</p></body></html>";
            Api.send(exchange, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    private static Map<String, Object> sms(String content) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", content);
        data.put("code", 0);
        return data;
    }

    private static Map<String, Object> loginData(Store.User user, String openid) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessToken", "");
        data.put("userToken", "");
        data.put("isNewDevice", false);
        data.put("aac002", user == null ? "" : user.aac002);
        data.put("aac003", user == null ? "" : user.aac003);
        data.put("authType", "");
        data.put("openid", openid == null ? "" : openid);
        return data;
    }

    private static Object changePassword(Store.User user, Call call) {
        if (!user.password.equalsIgnoreCase(call.need("oldPass"))) throw new ApiError(-1, "原密码错误");
        String newPass = call.need("newPass").toLowerCase();
        if (newPass.equals(user.password)) throw new ApiError(-1, "新密码不能与原密码相同");
        user.password = newPass;
        return null;
    }

    private static void setMobile(Store store, Store.User user, String mobile) {
        Store.User owner = byMobile(store, mobile);
        if (owner != null && owner != user) throw new ApiError(-1, "该手机号已被其他账号使用");
        if (user.username.equals(user.aac167) || user.username.isEmpty()) user.username = mobile;
        user.aac167 = mobile;
    }

    private static void trustPendingDevice(Store.User user) {
        String device = pendingDevice.remove(user.userId);
        if (device != null) devices.computeIfAbsent(user.userId, k -> ConcurrentHashMap.newKeySet()).add(device);
    }

    /** The mobile number of an SMS request, under any of the names the app sends it. */
    private static String mobileParam(Call call) {
        for (String key : new String[]{"telephone", "phoneNumber", "aac167", "mobile"}) {
            if (call.str(key) != null) return checkMobile(call.str(key));
        }
        throw new ApiError(-1, "手机号不能为空");
    }

    private static String checkMobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new ApiError(-1, "手机号格式不正确");
        return mobile;
    }

    /** The password rule: 8 to 16 characters with letters and digits. */
    private static String checkPassword(String password) {
        if (!password.matches("(?=.*[A-Za-z])(?=.*\\d).{8,16}")) throw new ApiError(-1, "密码需为8-16位字母和数字组合");
        return password;
    }

    /** Checks (and uses up) an SMS code; with no purpose given, a code sent for any purpose. */
    private static void checkSms(Store store, String mobile, String purpose, String code) {
        for (String p : purpose == null ? PURPOSES : List.of(purpose)) {
            if (store.checkSms(mobile, p, code)) return;
        }
        throw new ApiError(-1, "验证码错误或已失效");
    }

    private static Store.User byMobile(Store store, String mobile) {
        return store.findUser(u -> mobile.equals(u.aac167));
    }

    /** The openid of the WeChat user whose auth code this is (the code is "<WeChat user>.<nonce>"). */
    static String openid(String code) {
        // Derives the openid locally from the part of the code before the first dot, so repeated
        // codes for one WeChat user map to one account. WeChat's OAuth service instead returns the
        // openid only when the code is exchanged with its server.
        return "o" + md5(code.split("\\.")[0]).substring(0, 20);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An 18-digit resident ID number with its ISO 7064 check character. */
    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** The package a version's download serves: its bytes name the version. */
    private static byte[] apk(String versionName) {
        byte[] head = ("longyan " + versionName + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] apk = new byte[64 * 1024];
        System.arraycopy(head, 0, apk, 0, head.length);
        return apk;
    }

    /** Digits 0-9 in a 3x5 pixel font, one row of three bits a number. */
    private static final int[][] FONT = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    /** The captcha picture: the digits drawn dark on light, as a grey-scale PNG. */
    static byte[] captchaPng(String digits) {
        int scale = 6, width = (digits.length() * 4 + 1) * scale, height = 7 * scale;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int cx = x / scale - 1, cy = y / scale - 1, d = cx / 4, col = cx % 4;
                boolean ink = cx >= 0 && d < digits.length() && col < 3 && cy >= 0 && cy < 5
                        && (FONT[digits.charAt(d) - '0'][cy] >> (2 - col) & 1) == 1;
                raw.write(ink ? 0x30 : 0xEE);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, (byte) (width >> 8), (byte) width, 0, 0, (byte) (height >> 8), (byte) height, 8, 0, 0, 0, 0});
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.writeBytes(t);
        out.writeBytes(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
