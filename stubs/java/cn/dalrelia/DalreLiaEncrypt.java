// Stand-in for the DalreLia secure keyboard SDK (native keypad and cipher library, on no registry):
// its cipher library. It holds what each keyboard (input id) has typed, never shown in the field,
// and gives it out only checked or encrypted, with BouncyCastle's ciphers:
// - AES / SM4: ECB with PKCS7 padding, the key the MD5 of the key text given;
// - SM2: SM2 public-key encryption under the "x|y" hex key; RSA: PKCS#1 under the hex DER key;
// - the "SM2SM4" field output: the SM4 ciphertext (hex) under the MD5 of the cipher key. It is the
//   same for the same input, so that a server holding that key can read or compare it (the SM2
//   wrapping of a per-input key, which only the SDK's server can open, is left out);
// - RSA+AES: the AES ciphertext and the RSA-encrypted AES key, "rsaHex|aesHex".
package cn.dalrelia;

import android.app.Activity;
import android.view.WindowManager;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class DalreLiaEncrypt {
    private static final Map<Integer, StringBuilder> inputs = new HashMap<>();
    private static final Map<Integer, String> matchRegexes = new HashMap<>();

    private DalreLiaEncrypt() {
    }

    public static void antiScreenShot(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static synchronized void initInput(int inputId, int inputMode, String inputRegex, String matchRegex) {
        inputs.put(inputId, new StringBuilder());
        matchRegexes.put(inputId, matchRegex == null ? "" : matchRegex);
    }

    public static synchronized void uninitInput(int inputId) {
        inputs.remove(inputId);
        matchRegexes.remove(inputId);
    }

    static synchronized void append(int inputId, String text) {
        inputs.get(inputId).append(text);
    }

    static synchronized int length(int inputId) {
        return inputs.get(inputId).length();
    }

    private static synchronized String plain(int inputId) {
        StringBuilder input = inputs.get(inputId);
        return input == null ? "" : input.toString();
    }

    /** Empties the input; 0 when done. */
    public static synchronized int clear(int inputId) {
        StringBuilder input = inputs.get(inputId);
        if (input == null) return -1;
        input.setLength(0);
        return 0;
    }

    /** 1 when the input matches the field's pattern. */
    public static int isMachReg2(int inputId) {
        String regex = matchRegexes.get(inputId);
        return regex == null || regex.isEmpty() || plain(inputId).matches(regex) ? 1 : 0;
    }

    /** 1 for a simple input: one repeated character, or a run of consecutive digits or letters. */
    public static int isSimple(int inputId) {
        String text = plain(inputId);
        if (text.length() < 2) return 1;
        boolean same = true, up = true, down = true;
        for (int i = 1; i < text.length(); i++) {
            int d = text.charAt(i) - text.charAt(i - 1);
            same &= d == 0;
            up &= d == 1;
            down &= d == -1;
        }
        return same || up || down ? 1 : 0;
    }

    /** The input's strength: {how many of digits, lower case, upper case and other characters it mixes}. */
    public static int[] passlevel(int inputId) {
        String text = plain(inputId);
        int level = 0;
        for (String klass : new String[]{".*[0-9].*", ".*[a-z].*", ".*[A-Z].*", ".*[^0-9a-zA-Z].*"}) {
            if (text.matches(klass)) level++;
        }
        return new int[]{level};
    }

    /** 1 when the input is one of the comma-separated weak passwords. */
    public static int isWeakPassword(int inputId, String weakPasswords) {
        String text = plain(inputId);
        for (String weak : weakPasswords.split(",")) {
            if (weak.trim().equals(text)) return 1;
        }
        return 0;
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] block(BlockCipher engine, byte[] key, byte[] input) {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(engine, new PKCS7Padding());
        cipher.init(true, new KeyParameter(key));
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int n = cipher.processBytes(input, 0, input.length, out, 0);
        try {
            n += cipher.doFinal(out, n);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return java.util.Arrays.copyOf(out, n);
    }

    private static byte[] sm2(String eccKey, byte[] input) {
        String[] xy = eccKey.split("\\|");
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN());
        ECPublicKeyParameters key = new ECPublicKeyParameters(
                curve.getCurve().createPoint(new BigInteger(xy[0], 16), new BigInteger(xy[1], 16)), domain);
        SM2Engine engine = new SM2Engine();
        engine.init(true, new ParametersWithRandom(key, new SecureRandom()));
        try {
            return engine.processBlock(input, 0, input.length);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] rsa(String publicKeyHex, byte[] input) {
        byte[] der = Hex.decode(publicKeyHex);
        try {
            AsymmetricKeyParameter key;
            try {
                key = PublicKeyFactory.createKey(der);
            } catch (Exception notSubjectPublicKeyInfo) {
                RSAPublicKey pkcs1 = RSAPublicKey.getInstance(der);
                key = new RSAKeyParameters(false, pkcs1.getModulus(), pkcs1.getPublicExponent());
            }
            AsymmetricBlockCipher cipher = new PKCS1Encoding(new RSAEngine());
            cipher.init(true, key);
            return cipher.processBlock(input, 0, input.length);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes, int code) {
        return code == DalreLiaEdit.MICRODONE_CODE_BASE64
                ? android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP) : Hex.toHexString(bytes);
    }

    /** The input encrypted or digested with the algorithm (DalreLiaEdit.MICRODONE_ALGO_*), encoded as asked. */
    public static String getOutput(int inputId, int algo, int code, String key) {
        byte[] text = plain(inputId).getBytes(StandardCharsets.UTF_8);
        byte[] out;
        if (algo == DalreLiaEdit.MICRODONE_ALGO_AES) out = block(AESEngine.newInstance(), md5(key), text);
        else if (algo == DalreLiaEdit.MICRODONE_ALGO_SM4) out = block(new SM4Engine(), md5(key), text);
        else if (algo == DalreLiaEdit.MICRODONE_ALGO_SM2) out = sm2(key, text);
        else if (algo == DalreLiaEdit.MICRODONE_ALGO_RSA) out = rsa(key, text);
        else if (algo == DalreLiaEdit.MICRODONE_ALGO_MD5) out = md5(plain(inputId));
        else if (algo == DalreLiaEdit.MICRODONE_ALGO_SM3) {
            SM3Digest digest = new SM3Digest();
            digest.update(text, 0, text.length);
            out = new byte[digest.getDigestSize()];
            digest.doFinal(out, 0);
        } else throw new IllegalArgumentException("unknown algorithm " + algo);
        return encode(out, code);
    }

    public static String getSM2SM4Output(int inputId, String cipherKey, String eccKey, String hasSM204) {
        return getOutput(inputId, DalreLiaEdit.MICRODONE_ALGO_SM4, DalreLiaEdit.MICRODONE_CODE_HEX, cipherKey);
    }

    public static String getRSAAESOutput(int inputId, String cipherKey, String publicKey) {
        return Hex.toHexString(rsa(publicKey, md5(cipherKey))) + "|"
                + getOutput(inputId, DalreLiaEdit.MICRODONE_ALGO_AES, DalreLiaEdit.MICRODONE_CODE_HEX, cipherKey);
    }

    public static String getTradCipherText(int inputId, String cipherKey, String publicKey) {
        return getRSAAESOutput(inputId, cipherKey, publicKey);
    }

    /** SM4 under the MD5 of the API key, the core key and the time. */
    public static String getCipher(int inputId, String apiKey, String coreKey, String time) {
        return getOutput(inputId, DalreLiaEdit.MICRODONE_ALGO_SM4, DalreLiaEdit.MICRODONE_CODE_HEX, apiKey + coreKey + time);
    }

    /** SM4 under the MD5 of the API key and the time. */
    public static String getSingleCipher(int inputId, String apiKey, String time) {
        return getOutput(inputId, DalreLiaEdit.MICRODONE_ALGO_SM4, DalreLiaEdit.MICRODONE_CODE_HEX, apiKey + time);
    }

    public static String getSHA256(int inputId) {
        try {
            return Hex.toHexString(MessageDigest.getInstance("SHA-256").digest(plain(inputId).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getMd5(int inputId) {
        return Hex.toHexString(md5(plain(inputId)));
    }
}
