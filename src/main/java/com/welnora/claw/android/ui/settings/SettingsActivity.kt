/*
 * Builds the settings list in code, one MenuItem per SettingsItem, and stores each row under its
 * enum name so other code can change its trailing text or dot. Row clicks post the item to the
 * view model. Channel-config and model-picker results go to SettingsCallback instances. Purchases
 * started from the vip card refresh the user info when they return RESULT_OK.
 */
package com.welnora.claw.android.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.android.apk.claw.R
import com.welnora.claw.android.channel.Channel
import com.welnora.claw.android.widget.MenuItem
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.LanConfigResult
import unnamed.ModelSelection
import unnamed.SettingsAction
import unnamed.SettingsCallback
import unnamed.SettingsItem
import unnamed.SettingsLaunchTask
import unnamed.SettingsReloadJob
import unnamed.SettingsViewModel
import unnamed.appViewModel

/** The settings screen: the vip card, then one row per SettingsItem; SettingsHandler fills both. */
class SettingsActivity : BaseActivity() {
    private val vm: SettingsViewModel by viewModels()

    /**
     * Keyed by SettingsItem.name and filled once in onCreate. A lookup before then, or with any
     * other key, gives null.
     */
    @JvmField val menuItems = HashMap<String, MenuItem>()
    @JvmField var modelSelected = false
    /**
     * Both launchers are registered in onCreate, before the activity starts, as the Activity
     * Result API requires. Launching one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var channelConfigLauncher: ActivityResultLauncher<Channel>
    lateinit var modelPickerLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        channelConfigLauncher = registerForActivityResult(ChannelConfigContract, SettingsCallback(2, this)::invoke)
        modelPickerLauncher = registerForActivityResult(ModelPickerContract, SettingsCallback(1, this)::invoke)
        val list = findViewById<LinearLayout>(R.id.menuList)
        for (item in SettingsItem.values()) {
            val row = MenuItem(this, getString(item.title))
            // A click does not act directly; it only sets accountState to the row's item.
            row.setOnClickListener { vm.accountState.value = item }
            list.addView(row)
            menuItems[item.name] = row
        }
        findViewById<View>(R.id.btnBuyCredits).setOnClickListener { open(CreditsPackActivity::class.java) }
        findViewById<View>(R.id.btnUpgrade).setOnClickListener { open(PackageListActivity::class.java) }
        lifecycleScope.launch { SettingsLaunchTask(this@SettingsActivity) }
        lifecycleScope.launch { SettingsReloadJob(this@SettingsActivity).run() }
    }

    override fun onResume() {
        super.onResume()
        vm.resumed.tryEmit(Unit)
    }

    /** A package or credit pack bought (RESULT_OK): the user info is fetched again, so the vip card shows it. */
    private val purchase = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) lifecycleScope.launch { appViewModel().refresh() }
    }

    private fun open(activity: Class<*>) = purchase.launch(Intent(this, activity))

    /**
     * All three accessors return the same SettingsViewModel instance.
     */
    fun getViewModel() = vm
    fun viewModel() = vm
    fun settingsHelper() = vm

    /** Opens a channel's config screen with the channel in "extra_channel_type". */
    private object ChannelConfigContract : ActivityResultContract<Channel, LanConfigResult?>() {
        override fun createIntent(context: Context, input: Channel) =
            Intent(context, ChannelConfigActivity::class.java).putExtra("extra_channel_type", input)

        /**
         * Only the result code counts: the returned intent is ignored, and a cancel gives null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) = if (resultCode == RESULT_OK) LanConfigResult() else null
    }

    /** Opens the model list on the current model; it answers with the chosen one. */
    private object ModelPickerContract : ActivityResultContract<String, ModelSelection?>() {
        override fun createIntent(context: Context, input: String) =
            Intent(context, ModelSelectActivity::class.java).putExtra("selected_model_id", input)

        /**
         * ActivityCallback's model case sends the id under selected_model_id and the display name
         * under provider. For example, RESULT_OK with id "m1" and no provider gives
         * ModelSelection("m1", null). A missing id, or any other code, gives null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): ModelSelection? {
            val model = intent?.getStringExtra("selected_model_id")
            return if (resultCode == RESULT_OK && model != null) ModelSelection(model, intent.getStringExtra("provider")) else null
        }
    }

    companion object {
        /** The dialog for a channel already configured: its button runs onAction. */
        @JvmStatic
        fun showChannelDialog(activity: SettingsActivity, channelName: String, onAction: SettingsAction) {
            // The message is the configured-channel string filled with channelName. Cancel has no
            // listener, so it only closes the dialog.
            AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.settings_channel_configured, channelName))
                .setPositiveButton(R.string.settings_reconfigure) { _, _ -> onAction() }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        }
    }
}
