/*
 * Each build makes a new NotificationCompat.Builder from the current fields, so later changes
 * affect only later builds. Only notification's icon and flags are read. For example, flags set to
 * FLAG_ONGOING_EVENT give an ongoing notification that does not auto-cancel.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/** Notification builder whose fields the caller sets; icon and ongoing/auto-cancel come from [notification]. */
class NotificationBuilder(private val context: Context, private val channelId: String) {
    @JvmField var contentTitle: CharSequence? = null
    @JvmField var contentText: CharSequence? = null
    @JvmField var contentIntent: PendingIntent? = null
    @JvmField val notification = Notification()

    fun build(): Notification = NotificationCompat.Builder(context, channelId)
        .setContentTitle(contentTitle)
        .setContentText(contentText)
        .setContentIntent(contentIntent)
        .setSmallIcon(notification.icon)
        .setOngoing(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        .setAutoCancel(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        .build()
}
