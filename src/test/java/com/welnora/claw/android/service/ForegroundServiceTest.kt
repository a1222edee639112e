/*
 * Checks ForegroundService's lifecycle. A started service posts an ongoing notification whose tap
 * opens HomeActivity. Destroying it with keep-alive on schedules a restart alarm as a foreground
 * start, and with KEY_KEEP_ALIVE false no alarm remains. The second test checks that BootReceiver
 * starts the service only for the boot action.
 */
package com.welnora.claw.android.service

import android.app.AlarmManager
import android.app.Notification
import android.content.Intent
import com.welnora.claw.android.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MmkvHolder

@RunWith(RobolectricTestRunner::class)
class ForegroundServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun postsOngoingNotificationOpeningHomeAndRestartsOnlyWithKeepAlive() {
        // startCommand delivers onStartCommand with flags 0 and start id 1.
        val controller = Robolectric.buildService(ForegroundService::class.java).create().startCommand(0, 1)
        val notification = shadowOf(controller.get()).lastForegroundNotification
        assertTrue(ForegroundService.running)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals("Claw is running", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // savedIntent is the Intent wrapped inside the notification's content PendingIntent.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opens.component!!.className)

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        controller.destroy()
        // keep-alive is on unless turned off; the restart is a foreground start (allowed from the background)
        assertTrue(shadowOf(alarms.nextScheduledAlarm!!.operation).isForegroundService)

        // Keep-alive is turned off before the second service is destroyed, so its destruction
        // leaves no alarm scheduled.
        MmkvHolder.mmkv.encode("KEY_KEEP_ALIVE", false)
        Robolectric.buildService(ForegroundService::class.java).create().destroy()
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun bootBroadcastStartsTheServiceAndOtherActionsDoNot() {
        // USER_PRESENT stands for any action other than boot, and it must start nothing.
        BootReceiver().onReceive(app, Intent("android.intent.action.USER_PRESENT"))
        assertNull(shadowOf(app).nextStartedService)
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
