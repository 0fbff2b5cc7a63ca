package com.fenbetor.ms.library_framework.utils.crypto

import app.mobile.lib.framework.util.AppContextHolder
import com.fenbetor.ms.library_framework.R
import org.bouncycastle.crypto.engines.SM4Engine
import org.bouncycastle.crypto.paddings.PKCS7Padding
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.util.encoders.Hex
import java.security.MessageDigest

/**
 * SM4 (ECB, PKCS7 padding, hex text) with the app's key from the setting api_sm4_key, the same
 * cipher the backend uses for request and reply bodies and for the user token; and MD5.
 */
object CryptoUtils {

    private fun appKey(): ByteArray =
        Hex.decode(AppContextHolder.context!!.getString(R.string.api_sm4_key))

    private fun sm4(forEncryption: Boolean, key: ByteArray, input: ByteArray): ByteArray {
        val cipher = PaddedBufferedBlockCipher(SM4Engine(), PKCS7Padding())
        cipher.init(forEncryption, KeyParameter(key))
        val out = ByteArray(cipher.getOutputSize(input.size))
        val n = cipher.processBytes(input, 0, input.size, out, 0)
        return out.copyOf(n + cipher.doFinal(out, n))
    }

    @JvmStatic
    fun sm4Encrypt(text: String?): String =
        Hex.toHexString(sm4(true, appKey(), (text ?: "").toByteArray(Charsets.UTF_8)))

    /** The plain text of an sm4Encrypt result; "" for null or empty input. */
    @JvmStatic
    fun sm4Decrypt(hex: String?): String =
        if (hex.isNullOrEmpty()) "" else String(sm4(false, appKey(), Hex.decode(hex)), Charsets.UTF_8)

    @JvmStatic
    fun encrypt(text: String?): String = sm4Encrypt(text)

    @JvmStatic
    fun decrypt(hex: String?): String = sm4Decrypt(hex)

    /** Encrypts for a partner page: the SM4 key is the MD5 of its app id and secret. */
    @JvmStatic
    fun encrypt(appId: String, secretKey: String, text: String): String =
        Hex.toHexString(sm4(true, md5(appId + secretKey), text.toByteArray(Charsets.UTF_8)))

    private fun md5(text: String): ByteArray =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))

    /** Lower-case hex MD5 of the text. */
    @JvmStatic
    fun getMD5(text: String): String = Hex.toHexString(md5(text))
}
