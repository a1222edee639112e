/*
 * A Kotlin object with static entry points for Java callers; log is the same as info. Each call
 * writes one line at the matching Log priority.
 */
package unnamed

import android.util.Log

/** The app's log facade, handing on to android.util.Log. */
object AppLog {
    @JvmStatic
    fun log(tag: String, msg: String) = info(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
