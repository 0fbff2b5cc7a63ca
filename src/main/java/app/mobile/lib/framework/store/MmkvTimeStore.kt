package app.mobile.lib.framework.store

import com.tencent.mmkv.MMKV

/**
 * Keeps a time stamp under a key in one MMKV store.
 */
class MmkvTimeStore(private val mmkv: MMKV) {
    fun save(key: String, time: Long) {
        mmkv.encode(key, time)
    }
}
