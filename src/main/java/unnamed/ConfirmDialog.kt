/*
 * Shows a confirm dialog set up through public fields, which must be set before show() because
 * onCreate copies them into the views once. The check box writes its state back into
 * optionChecked. Confirm dismisses the dialog and then passes that value to listener, while cancel
 * only dismisses.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.android.apk.claw.R

/** A confirm dialog with an optional check box; confirming hands its state to listener. */
class ConfirmDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    @JvmField var title = ""
    @JvmField var message = ""
    @JvmField var confirmText = ""
    @JvmField var cancelText = ""
    @JvmField var optionText = ""
    @JvmField var optionHint = ""
    @JvmField var showOption = false
    @JvmField var optionChecked = false
    /**
     * Called only from the confirm button; cancelling or dismissing in any other way does not call
     * it.
     */
    @JvmField var listener: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm)
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvMessage).text = message
        val option = findViewById<CheckBox>(R.id.cbOption)
        option.text = optionText
        option.isChecked = optionChecked
        // Keeps optionChecked up to date so the confirm click reports the user's last choice.
        option.setOnCheckedChangeListener { _, checked -> optionChecked = checked }
        val hint = findViewById<TextView>(R.id.tvOptionHint)
        hint.text = optionHint
        option.visibility = if (showOption) View.VISIBLE else View.GONE
        // The hint is always shown or hidden together with the check box.
        hint.visibility = option.visibility
        findViewById<Button>(R.id.btnCancel).apply { text = cancelText; setOnClickListener { dismiss() } }
        findViewById<Button>(R.id.btnConfirm).apply {
            text = confirmText
            // Dismisses first and then calls listener with the box state; a null listener just
            // closes the dialog.
            setOnClickListener { dismiss(); listener?.invoke(optionChecked) }
        }
    }

    companion object {
        const val STYLE = 0
    }
}
