/*
 * Fills the scheduler's and the ringtone holder's shared fields, then shows the alarm list.
 * InsertAlarmBlock and RemoveAlarmBlock throw while alarmDatabase is unset, so they depend on this
 * onCreate having run. The list is added only on a fresh start; after recreation the fragment
 * manager restores whatever fragment was shown.
 */
package pl.prinonor.onetimealarm

import android.app.AlarmManager
import android.media.RingtoneManager
import android.os.Bundle
import android.os.Vibrator
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.about.AboutFragment
import app.about.AlarmFragment
import app.alarm.scheduler.AlarmScheduler
import app.alarm.scheduler.RingtoneHolder
import pl.prinonor.onetimealarm.data.alarm.AlarmDatabase

/** A ringing alarm plays the ringtone. No screen changes it. */
var withSound = true

/** A ringing alarm vibrates. No screen changes it. */
var withVibrate = true

/**
 * The start: gives the scheduler and the ringtone holder what they need, then shows the alarm list.
 * The app bar's About item opens AboutFragment; Back returns to the list.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These run on every creation, so after recreation the shared fields point at this
        // activity's service objects, while the database stays the same single instance.
        AlarmScheduler.alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        AlarmScheduler.alarmDatabase = AlarmDatabase.getInstance(this)
        val ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
        // The attributes are set before the ringtone is shared, so every later play uses them.
        ringtone.audioAttributes = RingtoneHolder.AUDIO_ATTRIBUTES
        RingtoneHolder.ringtone = ringtone
        RingtoneHolder.vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AlarmFragment()).commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.about) return super.onOptionsItemSelected(item)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, AboutFragment())
            .addToBackStack(null).commit()
        return true
    }
}
