/*
 * A consent dialog whose four clickable views each run a caller-supplied callback. The two buttons
 * close the dialog first.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.android.apk.claw.R

/** Consent dialog: agree runs [protocolSaver], disagree [navigation]; the two links run [agreeAction] / [disagreeAction]. */
class PrivacyDialog(context: Context) : Dialog(context, R.style.DialogStyle) {
    /**
     * All four default to doing nothing, so a callback left unset makes its view a no-op.
     */
    var protocolSaver: () -> Any? = {}
    var navigation: () -> Any? = {}
    var agreeAction: () -> Any? = {}
    var disagreeAction: () -> Any? = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy)
        findViewById<View>(R.id.tvUserAgreement).setOnClickListener { agreeAction() }
        findViewById<View>(R.id.tvPrivacy).setOnClickListener { disagreeAction() }
        // dismiss() runs before the callback, so a callback that navigates or opens another dialog
        // starts with this one already closed.
        findViewById<View>(R.id.btnAgree).setOnClickListener { dismiss(); protocolSaver() }
        findViewById<View>(R.id.btnDisagree).setOnClickListener { dismiss(); navigation() }
    }
}
