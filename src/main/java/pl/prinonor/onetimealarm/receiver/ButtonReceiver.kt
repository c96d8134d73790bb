/*
 * Stops a ringing alarm when its notification's turn-off button is pressed: for the "off" action
 * it stops the shared RingtoneHolder ringtone and vibrator, then cancels the notification whose id
 * arrives as a string extra.
 */
package pl.prinonor.onetimealarm.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alarm.scheduler.RingtoneHolder

class ButtonReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Without the id extra the broadcast is ignored and nothing is stopped.
        val notifIdStr = intent.getStringExtra("NOTIFICATION_ID") ?: return
        val action = intent.getStringExtra("ACTION")
        when (action) {
            "off" -> {
                val notifId = Integer.parseInt(notifIdStr)

                RingtoneHolder.INSTANCE.getRingtone().stop()
                RingtoneHolder.vibrator.cancel()

                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notifId)
            }


        }
    }
}
