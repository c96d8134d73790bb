package pl.prinonor.onetimealarm.receiver

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.concurrent.thread
import pl.prinonor.onetimealarm.data.alarm.AlarmDatabase
import app.alarm.scheduler.AlarmScheduler
import app.alarm.scheduler.RescheduleAllBlock

class UpdateOrRebootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // After a reboot or update the process may be fresh, so the scheduler's database and
        // AlarmManager are set before rescheduling.
        AlarmScheduler.alarmDatabase = AlarmDatabase.getInstance(context)
        AlarmScheduler.alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val rescheduleAll = RescheduleAllBlock(context)
        // Rescheduling runs on a separate thread, not on the main thread that runs onReceive; the
        // broadcast stays pending until it is done, so the process is not killed before.
        val pendingResult = goAsync()
        thread { rescheduleAll(); pendingResult.finish() }
    }
}
