/*
 * A singleton holding the login session. getInstance returns the object itself, for Java callers.
 */
package unnamed

import com.welnora.claw.android.network.model.UserInfo

/** The login session: token, user id and user info in the store, user info in the app state. */
object SessionManager {
    @JvmStatic
    fun getInstance() = this

    /** Ends the session, so isLoggedIn() is false. */
    fun clear() {
        // Each key is overwritten with an empty string rather than removed.
        for (key in listOf("KEY_TOKEN", "KEY_USERID", "KEY_USER_INFO")) MmkvHolder.putString(key, "")
        appViewModel().userInfo = UserInfo.empty()
    }
}
