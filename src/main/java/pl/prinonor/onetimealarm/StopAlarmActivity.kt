/*
 * Shows the ringing alarm's time and name from its launch intent's extras and keeps the date-time
 * text for the button. Turning off derives the notification id from that text through the
 * scheduler, sends an explicit broadcast to ButtonReceiver with the id as a string and the action
 * "off", and closes. A missing extra leaves its text view empty and passes null to notificationId.
 */
package pl.prinonor.onetimealarm

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.alarm.scheduler.AlarmScheduler
import pl.prinonor.onetimealarm.receiver.ButtonReceiver

/**
 * The ringing alarm's full-screen view: its time and name, and a button that turns it off as the
 * notification's action does, then closes.
 */
class StopAlarmActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stop_alarm)
        ActivityCompat.requireViewById<TextView>(this, R.id.tvTime).text = intent.getStringExtra("ALARM_TIME24")
        ActivityCompat.requireViewById<TextView>(this, R.id.tvName).text = intent.getStringExtra("ALARM_NAME")
        val dateTimeStr = intent.getStringExtra("ALARM_DATETIME")
        ActivityCompat.requireViewById<Button>(this, R.id.btnTurnOff).setOnClickListener {
            val turnOff = Intent(this, ButtonReceiver::class.java)
            turnOff.putExtra("NOTIFICATION_ID", AlarmScheduler.INSTANCE.notificationId(dateTimeStr).toString())
            turnOff.putExtra("ACTION", "off")
            sendBroadcast(turnOff)
            finish()
        }
    }
}
