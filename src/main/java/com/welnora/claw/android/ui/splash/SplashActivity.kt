/*
 * Shows the splash layout and then runs checkPrivacy in a coroutine tied to the activity
 * lifecycle. fetchGlobalConfig stores the global config on the application instance and swallows
 * every failure except cancellation. navigateAfterSplash opens HomeActivity or LoginActivity,
 * depending on MmkvHolder.isLoggedIn(), and finishes the splash.
 */
package com.welnora.claw.android.ui.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.android.apk.claw.R
import com.welnora.claw.android.ClawApplication
import com.welnora.claw.android.ui.home.HomeActivity
import com.welnora.claw.android.ui.login.LoginActivity
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import unnamed.ApiClient
import unnamed.BackPressCallback
import unnamed.BaseActivity
import unnamed.MmkvHolder
import unnamed.checkPrivacy

class SplashActivity : BaseActivity() {

    companion object {
        const val STATE_IDLE = 0
        /**
         * Lets code outside the class run the private fetch for a given splash instance.
         */
        suspend fun fetchGlobalConfig(activity: SplashActivity) = activity.fetchGlobalConfig()
    }

    /** 单独拉取配置，异常不阻断流程 */
    private suspend fun fetchGlobalConfig() {
        // Failures are logged and swallowed so navigation still runs; a cancellation goes on up.
        try {
            val response = ApiClient.apiService().getGlobalConfig()
            val body = response.body()
            // The config is saved only if the HTTP call succeeded, the body is present and the
            // body reports success; otherwise the earlier value stays.
            if (response.isSuccessful && body != null && body.isSuccess()) {
                ClawApplication.instance.globalConfig = body.data
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("SplashActivity", "fetchGlobalConfig failed", e)
        }
    }

    fun navigateAfterSplash() {
        if (MmkvHolder.isLoggedIn()) {
            startActivity(Intent(this@SplashActivity, HomeActivity::class.java).apply {
                // Clearing the task makes the new screen its root, so pressing back cannot return
                // to the splash.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        } else {
            startActivity(Intent(this@SplashActivity, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(enabled = true))

        // 协程跑异步链
        lifecycleScope.launch {
            checkPrivacy(this@SplashActivity)
        }
    }
}
