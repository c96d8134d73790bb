/*
 * Robolectric tests that follow a one-time alarm from firing to being turned off, and its return
 * after a reboot. Most tests first call ring(), which adds an alarm through the app's screen via
 * AppHost and then sends the PendingIntent of the alarm clock that the shadow AlarmManager
 * recorded, just as the system would when the alarm is due. The checks then read the posted
 * notification, the static RingtoneHolder.ringtone and the shadow Vibrator. The sound and vibrate
 * flags in MainActivityKt are static, so they are restored after every test.
 */
package pl.prinonor.onetimealarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import app.alarm.scheduler.AlarmScheduler;
import app.alarm.scheduler.RingtoneHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import pl.prinonor.onetimealarm.receiver.ButtonReceiver;
import pl.prinonor.onetimealarm.receiver.NotificationReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.prinonor.onetimealarm.AppHost.alarm;
import static pl.prinonor.onetimealarm.AppHost.alarmClocks;
import static pl.prinonor.onetimealarm.AppHost.rows;

/** Jobs 5-8: the alarm rings, is turned off from its notification or its stop screen, and survives a reboot. */
@RunWith(RobolectricTestRunner.class)
public class RingJobsTest {
    /**
     * Tomorrow at 07:30 is always in the future whenever the tests run, and it matches the "07:30
     * tomorrow Work" row that the list shows.
     */
    private final LocalDateTime ringsAt = LocalDate.now().plusDays(1).atTime(7, 30);

    /**
     * The flags are static and outlive a single test, so without this reset a run after
     * ringWithoutSoundAndVibrationOnlyNotifies would ring silently.
     */
    @After
    public void restoreSettings() {
        MainActivityKt.setWithSound(true);
        MainActivityKt.setWithVibrate(true);
    }

    /** Adds an alarm in the app, then fires the alarm clock the app set for it. */
    private MainActivity ring() throws Exception {
        MainActivity activity = AppHost.start();
        AppHost.addThroughUi(activity, 7, 30, "tomorrow", "Work");
        AlarmManager manager = activity.getSystemService(AlarmManager.class);
        // getNextScheduledAlarm returns the soonest alarm the app set, and send() delivers its
        // PendingIntent the way the system does at 07:30.
        shadowOf(manager).getNextScheduledAlarm().operation.send();
        // Every send or click in these tests is followed by AppHost.settle before anything is
        // checked.
        AppHost.settle();
        return activity;
    }

    private static ShadowNotificationManager notifications(MainActivity activity) {
        return shadowOf(activity.getSystemService(NotificationManager.class));
    }

    private static boolean vibrating(MainActivity activity) {
        return shadowOf(activity.getSystemService(Vibrator.class)).isVibrating();
    }

    @Test
    public void firedAlarmClockPostsTheNotificationRingsAndIsRemoved() throws Exception {
        MainActivity activity = ring();
        List<Notification> posted = notifications(activity).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("07:30", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Work", notification.extras.getString(Notification.EXTRA_TEXT));
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // IMPORTANCE_HIGH is the channel level that Android needs before it shows a heads-up or
        // full-screen alarm.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(notification.getChannelId()).getImportance());
        // getSavedIntent reads the Intent that the PendingIntent wraps without sending it.
        Intent stopScreen = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(StopAlarmActivity.class.getName(), stopScreen.getComponent().getClassName());
        assertEquals("07:30", stopScreen.getStringExtra("ALARM_TIME24"));
        assertEquals("Work", stopScreen.getStringExtra("ALARM_NAME"));
        assertEquals("Turn off alarm", notification.actions[0].title.toString());
        Intent turnOff = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(ButtonReceiver.class.getName(), turnOff.getComponent().getClassName());
        assertEquals("off", turnOff.getStringExtra("ACTION"));

        assertTrue(RingtoneHolder.ringtone.isPlaying());
        assertTrue(vibrating(activity));
        // The alarm is one-time, so once it fires it must be gone from both the list and storage.
        assertEquals(List.of(), rows(activity));
        assertEquals(List.of(), AppHost.stored());
    }

    @Test
    public void turnOffActionStopsRingtoneVibrationAndNotification() throws Exception {
        MainActivity activity = ring();
        // Sending the action's PendingIntent is what a tap on "Turn off alarm" does.
        notifications(activity).getAllNotifications().get(0).actions[0].actionIntent.send();
        AppHost.settle();
        assertFalse(RingtoneHolder.ringtone.isPlaying());
        assertFalse(vibrating(activity));
        assertEquals(0, notifications(activity).size());
    }

    @Test
    public void stopScreenShowsTheAlarmAndTurnsItOff() throws Exception {
        MainActivity activity = ring();
        PendingIntent fullScreen = notifications(activity).getAllNotifications().get(0).fullScreenIntent;
        // The stop screen is built from the exact Intent of the full-screen PendingIntent, so it
        // gets the same ALARM_TIME24 and ALARM_NAME extras.
        StopAlarmActivity stop = Robolectric.buildActivity(StopAlarmActivity.class, shadowOf(fullScreen).getSavedIntent()).setup().get();
        assertEquals("07:30", ((TextView) stop.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("Work", ((TextView) stop.findViewById(R.id.tvName)).getText().toString());
        stop.findViewById(R.id.btnTurnOff).performClick();
        AppHost.settle();
        assertTrue(stop.isFinishing());
        assertFalse(RingtoneHolder.ringtone.isPlaying());
        assertFalse(vibrating(activity));
        assertEquals(0, notifications(activity).size());
    }

    @Test
    public void rebootSetsAnAlarmClockForEveryStoredAlarm() throws Exception {
        // Two alarms are stored an hour apart, at 07:30 and 08:30 tomorrow.
        AppHost.store(alarm(ringsAt, "Work"), alarm(ringsAt.plusHours(1), "Bus"));
        // Clearing the scheduler's static manager and database makes the boot receiver set them up
        // again, as it must in a freshly started process after a reboot.
        AlarmScheduler.alarmManager = null;
        AlarmScheduler.alarmDatabase = null;
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        AppHost.settle();
        List<LocalDateTime> clocks = alarmClocks();
        // sort(null) uses LocalDateTime's natural order, so the order in which the clocks were set
        // does not matter.
        clocks.sort(null);
        assertEquals(List.of(ringsAt, ringsAt.plusHours(1)), clocks);
    }

    @Test
    public void receiversReturnQuietlyWithoutTheirExtrasOrAlarm() throws Exception {
        MainActivity activity = AppHost.start(alarm(ringsAt, "Work"));
        new NotificationReceiver().onReceive(activity, new Intent());
        // Stored 07:30, extra 07:31: the extra is present but matches no stored alarm.
        new NotificationReceiver().onReceive(activity, new Intent().putExtra("ALARM_DATETIME", ringsAt.plusMinutes(1).toString()));
        AppHost.settle();
        assertEquals(0, notifications(activity).size());
        // Neither call may remove the stored alarm or post anything.
        assertEquals(List.of("07:30 tomorrow Work"), rows(activity));

        RingtoneHolder.ringtone.play();
        // Unlike the notification's action intent, this one carries only ACTION, and the test
        // expects the ringtone started just above to keep playing.
        new ButtonReceiver().onReceive(activity, new Intent().putExtra("ACTION", "off"));
        assertTrue(RingtoneHolder.ringtone.isPlaying());
    }

    @Test
    public void ringWithoutSoundAndVibrationOnlyNotifies() throws Exception {
        // Both flags are set back to true by restoreSettings.
        MainActivityKt.setWithSound(false);
        MainActivityKt.setWithVibrate(false);
        MainActivity activity = ring();
        assertEquals(1, notifications(activity).size());
        assertFalse(RingtoneHolder.ringtone.isPlaying());
        assertFalse(vibrating(activity));
    }
}
