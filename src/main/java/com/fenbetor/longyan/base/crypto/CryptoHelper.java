package com.fenbetor.longyan.base.crypto;

import android.util.Base64;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption and SHA-256 digests. An instance holds a key derived from a pass phrase and a
 * salt (PBKDF2) and an IV derived from a text; the static calls take a key text, KEY being the
 * setting that the server shares.
 */
public class CryptoHelper {

    public static final String KEY = AppContext.getAppContext().getString(R.string.longyan_crypto_key);

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public CryptoHelper(String passPhrase, String salt, int iterations, int keySize, String initVector) throws Exception {
        PBEKeySpec spec = new PBEKeySpec(passPhrase.toCharArray(), salt.getBytes("UTF-8"), iterations, keySize);
        byte[] derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        key = new SecretKeySpec(derived, "AES");
        iv = new IvParameterSpec(MessageDigest.getInstance("MD5").digest(initVector.getBytes("UTF-8")));
    }

    /** The text encrypted with this instance's key, in Base64; the same text gives the same result. */
    public String encrypt(String text) {
        return aes(key, iv, text);
    }

    /** The text encrypted with a key text, in Base64. */
    public static String encrypt(String text, String keyText) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(keyText.getBytes("UTF-8"));
        return aes(new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes), text);
    }

    /** The SHA-256 digest of the text, in lower-case hex. */
    public static String hash(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String aes(SecretKeySpec key, IvParameterSpec iv, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
