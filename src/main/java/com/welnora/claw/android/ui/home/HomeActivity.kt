/*
 * Fills the status line from the cached user info at once, then fetches fresh info in a
 * lifecycle-bound coroutine. A successful fetch emits on userInfoEvents, which SettingsHandler
 * collects for the rest of the activity's life.
 */
package com.welnora.claw.android.ui.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.android.apk.claw.R
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.CommonUtils
import unnamed.NavigationAction
import unnamed.SettingsHandler
import unnamed.appViewModel

/** The main screen after login: the agent's status and the settings entry; it starts the foreground service. */
class HomeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val openSettings = NavigationAction(this, 4)
        findViewById<View>(R.id.btnSettings).setOnClickListener { openSettings.invoke() }
        reload()
        CommonUtils.startForegroundService(this)
        // Launched before refresh: the flow keeps no replay, so an emission made before a
        // collector subscribes would be lost.
        lifecycleScope.launch { appViewModel().userInfoEvents.collect(SettingsHandler(this@HomeActivity, 6)) }
        lifecycleScope.launch { appViewModel().refresh() }
    }

    fun reload() {
        val user = appViewModel().userInfo
        // Prefers email over mobile, and model display name over model id. Missing values become
        // empty strings, so the format never receives null.
        findViewById<TextView>(R.id.tvStatus).text =
            getString(R.string.home_status, user.email ?: user.mobile ?: "", user.modelDisplayName ?: user.modelId ?: "")
    }
}
