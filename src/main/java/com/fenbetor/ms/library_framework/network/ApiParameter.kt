package com.fenbetor.ms.library_framework.network

import com.fenbetor.ms.library_framework.bean.EncData
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils
import com.google.gson.Gson

/**
 * The body of every API request: the parameters as JSON, SM4-encrypted into EncData's encData.
 */
object ApiParameter {
    private val gson = Gson()

    @JvmStatic
    fun getParameter(params: Map<String, Any?>): EncData =
        EncData(CryptoUtils.encrypt(gson.toJson(params)))
}
