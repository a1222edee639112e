/*
 * Sets up process-wide state in a fixed order. MMKV is initialized before MmkvHolder opens the
 * default store. The store is open before AppViewModel is built, because AppViewModel reads saved
 * user info from it. Only then do the channels start, since they read saved credentials.
 */
package com.welnora.claw.android

import android.app.Application
import com.tencent.mmkv.MMKV
import com.welnora.claw.android.network.model.Config
import unnamed.AppGlobals
import unnamed.AppViewModel
import unnamed.MmkvHolder

class ClawApplication : Application() {
    /** The config fetched at start: the app state's config. */
    var globalConfig: Config?
        get() = appViewModelInstance.config
        set(value) {
            appViewModelInstance.config = value
        }

    fun configRepository(): AppViewModel = appViewModelInstance

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        MmkvHolder.open(MMKV.defaultMMKV())
        // The companion lateinits are only set here, so reading them before onCreate throws
        // UninitializedPropertyAccessException.
        appViewModelInstance = AppViewModel()
        AppGlobals.startChannels()
    }

    companion object {
        lateinit var instance: ClawApplication
        lateinit var appViewModelInstance: AppViewModel
    }
}
