// Part of the backend stand-in (see Backend): the gateway of the current app's API. It reads each
// request as the app's interceptors send it, calls the endpoint registered under its path and
// writes the reply in the app's BaseResp shape {"code", "msg", "data"} (code 0 = success).
package com.fenbetor.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Api implements HttpHandler {
    public static final int CODE_LOGIN_EXPIRED = 401;
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The SM4 key of request and reply bodies: the app's setting api_sm4_key. */
    private static final byte[] KEY = Hex.decode(setting("api_sm4_key"));

    public interface Raw {
        /** Handles the whole exchange itself (pages, files, other protocols). */
        void handle(HttpExchange exchange, byte[] body) throws Exception;
    }

    private final Backend backend;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, Raw> raw = new ConcurrentHashMap<>();

    Api(Backend backend) {
        this.backend = backend;
    }

    /** Registers an API endpoint under a path such as "app/user/getUserInfo" (no leading slash). */
    public void post(String path, Endpoint endpoint) {
        endpoints.put(strip(path), endpoint);
    }

    /** Registers a handler for every path that starts with the prefix, e.g. "web/". */
    public void raw(String prefix, Raw handler) {
        raw.put(strip(prefix), handler);
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /** The token a request carries. */
    String token(Call call) {
        String token = call.header("token");
        if (token == null) token = call.header("Authorization");
        if (token == null) token = call.str("token");
        return token;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = strip(exchange.getRequestURI().getPath());
            byte[] body = readAll(exchange.getRequestBody());
            for (Map.Entry<String, Raw> e : raw.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    e.getValue().handle(exchange, body);
                    return;
                }
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            Map<String, Object> params = readParams(exchange, body);
            Call call = new Call(path, params, headers, backend);
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object data = endpoint.call(call);
                reply.put("code", 0);
                reply.put("msg", "成功");
                reply.put("data", data);
            } catch (ApiError e) {
                reply.put("code", e.code);
                reply.put("msg", e.getMessage());
                reply.put("data", e.data);
            }
            send(exchange, 200, "application/json;charset=utf-8", writeReply(call, GSON.toJson(reply)));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The request's parameters: a JSON object body, a form body or the query string. */
    private Map<String, Object> readParams(HttpExchange exchange, byte[] body) {
        Map<String, Object> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) params.putAll(form(query));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            Map<String, Object> json = GSON.fromJson(text, new TypeToken<Map<String, Object>>() {}.getType());
            params.putAll(readRequest(json));
        } else if (!text.isEmpty()) {
            params.putAll(form(text));
        }
        return params;
    }

    /** The plain parameters of a JSON request body: the app sends them SM4-encrypted as {"encData": hex}. */
    private Map<String, Object> readRequest(Map<String, Object> json) {
        Object encData = json.get("encData");
        if (!(encData instanceof String)) return json;
        Map<String, Object> plain = GSON.fromJson(decrypt((String) encData), new TypeToken<Map<String, Object>>() {}.getType());
        return plain == null ? new LinkedHashMap<>() : plain;
    }

    /** The reply as the app's EncryptInterceptor reads it: {"encData": hex of the SM4-encrypted JSON}. */
    private byte[] writeReply(Call call, String json) {
        return GSON.toJson(Map.of("encData", encrypt(json))).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] sm4(boolean encrypt, byte[] input) {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(encrypt, new KeyParameter(KEY));
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int n = cipher.processBytes(input, 0, input.length, out, 0);
        try {
            n += cipher.doFinal(out, n);
        } catch (Exception e) {
            throw new ApiError(-1, "报文解密失败");
        }
        return java.util.Arrays.copyOf(out, n);
    }

    /** SM4 with the app's key, as the app's CryptoUtils.encrypt (the user token is made so). */
    public static String encrypt(String text) {
        return Hex.toHexString(sm4(true, text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String hex) {
        return new String(sm4(false, Hex.decode(hex)), StandardCharsets.UTF_8);
    }

    /** A string setting of the app (its resource values under src/main/res/values). */
    public static String setting(String name) {
        Pattern pattern = Pattern.compile("<string name=\"" + Pattern.quote(name) + "\"[^>]*>([^<]*)</string>");
        try (var files = Files.list(Paths.get("src/main/res/values"))) {
            for (var file : (Iterable<java.nio.file.Path>) files::iterator) {
                Matcher m = pattern.matcher(Files.readString(file));
                if (m.find()) return m.group(1);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no setting " + name);
    }

    private static Map<String, Object> form(String text) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Reads a seed data file of the stand-in (stubs/server/seed/NAME) as a list of records. */
    public static List<Map<String, Object>> seed(String name) {
        try (InputStream in = Api.class.getResourceAsStream("/seed/" + name)) {
            if (in == null) throw new IllegalStateException("no seed file " + name);
            return GSON.fromJson(new String(readAll(in), StandardCharsets.UTF_8),
                    new TypeToken<List<Map<String, Object>>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
