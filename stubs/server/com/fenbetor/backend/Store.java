// Part of the backend stand-in (see Backend): the accounts, tokens and SMS codes every part of
// the API shares, kept in memory. Each area keeps the rest of its state in its own endpoints class.
package com.fenbetor.backend;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
    /** How long a login token lasts. */
    public static final long TOKEN_MILLIS = 2 * 60 * 60 * 1000L;
    /** How long an SMS code lasts. */
    public static final long SMS_MILLIS = 5 * 60 * 1000L;

    /** An account; the field names are those of the app's UserInfoData. */
    public static final class User {
        public String userId;
        public String username = "";
        public String password = "";   // as the app sends it
        public String aac002 = "";     // ID-card number
        public String aac003 = "";     // real name
        public String aac167 = "";     // mobile
        public String aaz500 = "";
        public String aac147 = "";
        public String authLevel = "";
        public String aac058 = "";
        public String signFlag = "";
        public String signNo = "";
        public String personalType = "";
        public String sceneId = "";
    }

    private static final class Token {
        final String userId;
        final long expires;

        Token(String userId, long expires) {
            this.userId = userId;
            this.expires = expires;
        }
    }

    private static final class Sms {
        final String code;
        final long expires;

        Sms(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final AtomicLong ids = new AtomicLong(10000);
    private final SecureRandom random = new SecureRandom();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final Map<String, Sms> smsCodes = new ConcurrentHashMap<>();
    /** The last code sent to each mobile number: what its phone shows. */
    public final Map<String, String> inbox = new ConcurrentHashMap<>();

    /** Forgets every account, token and SMS code. */
    public void reset() {
        users.clear();
        tokens.clear();
        smsCodes.clear();
        inbox.clear();
    }

    /** The account as the app's UserInfoData (all but the password). */
    public static Map<String, Object> userInfo(User user) {
        Map<String, Object> info = new java.util.LinkedHashMap<>();
        for (java.lang.reflect.Field f : User.class.getFields()) {
            if (f.getName().equals("password")) continue;
            try {
                info.put(f.getName(), f.get(user));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return info;
    }

    /** Stores a new account and gives it its id. */
    public User addUser(User user) {
        user.userId = String.valueOf(ids.incrementAndGet());
        users.put(user.userId, user);
        return user;
    }

    public void removeUser(User user) {
        users.remove(user.userId);
        tokens.values().removeIf(t -> t.userId.equals(user.userId));
    }

    public User findUser(java.util.function.Predicate<User> test) {
        for (User user : users.values()) if (test.test(user)) return user;
        return null;
    }

    /** Issues a login token for the user. */
    public String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Token(user.userId, System.currentTimeMillis() + TOKEN_MILLIS));
        return token;
    }

    public void revokeToken(String token) {
        if (token != null) tokens.remove(token);
    }

    /** The user of a token still valid, or null. */
    public User userByToken(String token) {
        if (token == null) return null;
        Token t = tokens.get(token);
        if (t == null || t.expires < System.currentTimeMillis()) {
            tokens.remove(token);
            return null;
        }
        return users.get(t.userId);
    }

    /** Issues a six-digit SMS code for a mobile number and purpose; "sent" means written to the log. */
    public String sendSms(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(purpose + ":" + mobile, new Sms(code, System.currentTimeMillis() + SMS_MILLIS));
        inbox.put(mobile, code);
        System.out.println("[backend] SMS to " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** Checks (and uses up) an SMS code. */
    public boolean checkSms(String mobile, String purpose, String code) {
        Sms sms = smsCodes.get(purpose + ":" + mobile);
        if (sms == null || sms.expires < System.currentTimeMillis() || !sms.code.equals(code)) return false;
        smsCodes.remove(purpose + ":" + mobile);
        return true;
    }
}
