/*
 * open must run before any other member. It points both lateinit fields at the same store, and
 * reading either field earlier throws UninitializedPropertyAccessException. isLoggedIn is true
 * only for a non-empty KEY_TOKEN.
 */
package unnamed

import com.tencent.mmkv.MMKV

/** The app's one settings store (MMKV default instance); MmkvManager and KvStore are other names of it. */
object MmkvHolder {
    lateinit var mmkv: MMKV
    lateinit var instance: MMKV

    fun open(store: MMKV) {
        mmkv = store
        instance = store
    }

    @JvmStatic
    fun isLoggedIn(): Boolean = !mmkv.decodeString("KEY_TOKEN", "").isNullOrEmpty()

    /** Keep-alive (restart the service when it is killed) is on unless turned off. */
    @JvmStatic
    fun isKeepAliveEnabled(): Boolean = mmkv.decodeBool("KEY_KEEP_ALIVE", true)

    fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }
}

typealias MmkvManager = MmkvHolder
typealias KvStore = MmkvHolder
