package com.welnora.claw.android

import android.app.Application
import com.tencent.mmkv.MMKV
import unnamed.MmkvHolder

class ClawApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        MmkvHolder.open(MMKV.defaultMMKV())
    }

    companion object {
        lateinit var instance: ClawApplication
    }
}
