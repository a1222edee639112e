/*
 * Shows a payment prompt whose QR image comes from createQrBitmap, and reports when it closes. The
 * caller sets title, subtitle, qrBitmap and onDismiss before show; onCreate copies them into the
 * layout. The suspend helpers give a fixed two-second wait and scope cancellation to code that
 * checks the order between looks.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.android.apk.claw.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

/** Runs when a dialog closes. */
fun interface DialogDismissListener : () -> Unit

/** The payment dialog: title, subtitle and the QR code to scan. onDismiss runs when it closes, however it closes. */
class PayDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    var title = ""
    var subtitle = ""
    /**
     * These are aliases that delegate to title and subtitle, so writing either name changes the
     * same field.
     */
    var titleText by ::title
    var subtitleText by ::subtitle
    /**
     * This must be assigned before the dialog is first shown, because onCreate reads it and an
     * unset lateinit throws there.
     */
    lateinit var qrBitmap: Bitmap
    var onDismiss: (() -> Unit)? = null

    init {
        // The listener is registered in init, not in onCreate. onDismiss is read only at close
        // time, so it can be assigned or replaced at any point before then.
        setOnDismissListener { onDismiss?.invoke() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay)
        // The texts are copied once, when the view is created. Changing title after show leaves
        // the view as it was.
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvSubtitle).text = subtitle
        findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(qrBitmap)
    }
}

/** The QR code of text, black on white. */
fun createQrBitmap(text: String): Bitmap {
    val size = 512
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    // Pixel index it maps to column it % size and row it / size, row by row as createBitmap
    // expects: index 513 is x 1, y 1.
    val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}

/** The pause between two looks at an order being paid. */
suspend fun waitPollInterval() = delay(2000)

/**
 * The same two-second wait under another name.
 */
suspend fun awaitNextPoll() = waitPollInterval()

/**
 * Cancels the scope's job and so every coroutine launched in it.
 */
fun cancelScope(scope: CoroutineScope) = scope.cancel()
