package com.welnora.claw.android.ui.settings

import unnamed.BaseActivity
import unnamed.t9

// The smallest form the update check needs; the settings issue (6) fills it.
class SettingsActivity : BaseActivity(), t9 {
    companion object {
        const val REQUEST_CODE = 0
    }
}
