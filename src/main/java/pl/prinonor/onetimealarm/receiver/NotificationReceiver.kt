/*
 * Handles the broadcast sent when an alarm is due. It looks up the alarm by its ALARM_DATETIME
 * extra and removes it from AlarmScheduler. It then posts a high-priority alarm notification with
 * a full-screen intent to StopAlarmActivity and a turn-off button routed to ButtonReceiver.
 * Finally it starts sound and/or vibration, depending on withSound and withVibrate. The
 * notification id is put into the button intent so ButtonReceiver can cancel this exact
 * notification.
 */
package pl.prinonor.onetimealarm.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import pl.prinonor.onetimealarm.R
import pl.prinonor.onetimealarm.StopAlarmActivity
import pl.prinonor.onetimealarm.withSound
import pl.prinonor.onetimealarm.withVibrate
import app.alarm.scheduler.AlarmScheduler
import app.alarm.scheduler.RingtoneHolder
import java.time.LocalDateTime

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val turnOffAlarmButtonText = context.getString(R.string.stop_alarm_turn_off_alarm)
        val dateTimeStr = intent.getStringExtra("ALARM_DATETIME") ?: return
        val dateTime = LocalDateTime.parse(dateTimeStr)

        val alarmScheduler = AlarmScheduler.INSTANCE

        // If no stored alarm matches the datetime, nothing is shown or played.
        val alarm = alarmScheduler.findAlarm(dateTime) ?: return

        alarmScheduler.findAlarm(LocalDateTime.parse(dateTimeStr))?.let { alarmToSchedule ->
            alarmScheduler.removeAlarm(
                context, alarmToSchedule, true
            )
        }
        // Unique ID of notification dependent on alarm (datetime).
        val notifId = alarmScheduler.notificationId(dateTimeStr)

        val turnOffAlarmIntent = Intent(context, ButtonReceiver::class.java)
        turnOffAlarmIntent.putExtra("NOTIFICATION_ID", notifId.toString())
        turnOffAlarmIntent.putExtra("ACTION", "off")

        // The request code is built from a prefix plus the datetime. This keeps each alarm's
        // button PendingIntent distinct from other alarms' and from the activity PendingIntent
        // below.
        val turnOffAlarmPi = PendingIntent.getBroadcast(
            context,
            ("btnreceiver" + dateTimeStr).hashCode(),
            turnOffAlarmIntent,
            PENDING_INTENT_FLAGS
        )
        val alarmTime24 = alarm.time24()
        val alarmName = alarm.name
        val startStopAlarmActivity = Intent(context, StopAlarmActivity::class.java)
        startStopAlarmActivity.putExtra("ALARM_DATETIME", dateTimeStr)
        startStopAlarmActivity.putExtra("ALARM_TIME24", alarmTime24)
        startStopAlarmActivity.putExtra("ALARM_NAME", alarmName)
        val startStopAlarmPi =
            PendingIntent.getActivity(
                context,
                ("stopalarm" + dateTimeStr).hashCode(),
                startStopAlarmActivity,
                PENDING_INTENT_FLAGS
            )

        val noBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
        noBuilder.setSmallIcon(R.drawable.ic_baseline_alarm_24)

        noBuilder.setContentTitle(alarm.time24())
        if (alarm.name.isNotEmpty()) {
            noBuilder.setContentText(alarm.name)
        }

        noBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        noBuilder.setCategory(NotificationCompat.CATEGORY_ALARM)
        // With the full-screen intent, the system can open StopAlarmActivity directly, passing the
        // datetime, the 24-hour time and the name.
        noBuilder.setFullScreenIntent(startStopAlarmPi, true)
        // Icon 0 means the action button has no icon, only the localized label.
        noBuilder.addAction(0, turnOffAlarmButtonText, turnOffAlarmPi)
        val mn = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Since Android 8 a notification without a channel is dropped.
        mn.createNotificationChannel(NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_HIGH))
        // Posting under the same id for the same datetime replaces any earlier notification for
        // that alarm.
        mn.notify(notifId, noBuilder.build())

        // Play ringtone or/and vibrate.
        if (withSound) RingtoneHolder.INSTANCE.getRingtone().play()
        // Pattern 0, 500, 500 with repeat index 0 means no initial delay, then 500 ms on and 500
        // ms off, looping from the start until ButtonReceiver cancels the vibrator.
        if (withVibrate) RingtoneHolder.vibrator.vibrate(
            longArrayOf(0L, 500L, 500L),
            0,
            RingtoneHolder.AUDIO_ATTRIBUTES
        )
    }

    companion object {
        const val PENDING_INTENT_FLAGS = PendingIntent.FLAG_MUTABLE
        /**
         * This channel is registered on every alarm before notifying, so it exists even on the
         * first run.
         */
        const val CHANNEL_ID = "alarms"
    }
}
