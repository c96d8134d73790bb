/*
 * Helpers that put the app into a known state and read its results back. start prepares sound and
 * volume, refills the database through store, then builds MainActivity and settles. The UI helpers
 * click through the app's own dialogs, while rows, alarmClocks and stored read the list,
 * AlarmManager and the database. Database calls run on a separate thread named test-db; settle
 * waits only for threads with default names, then drains the main looper.
 */
package pl.prinonor.onetimealarm;

import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.dialog.AlarmEditDialog;
import app.alarm.scheduler.AlarmScheduler;
import app.ui.alarms.AlarmViewHolder;

import databinding.ItemAlarmBinding;

import model.Alarm;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import pl.prinonor.onetimealarm.data.alarm.AlarmDao;
import pl.prinonor.onetimealarm.data.alarm.AlarmDatabase;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: the device's alarm sound, starting the app, and letting its
 * background threads and UI thread finish their work.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Starts MainActivity on a device that plays every sound, its alarm volume up, with these alarms stored. */
    public static MainActivity start(Alarm... stored) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every sound is given media info with a 1000 ms duration and no preparation delay, so any
        // sound the app loads can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        // Storing before the activity is built means its first load already finds these alarms.
        store(stored);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle lets the activity's first load finish and its rows be bound before the test reads
        // them.
        settle();
        return activity;
    }

    /** A fresh database holding these alarms; each gets the id it was stored under. */
    public static AlarmDao store(Alarm... alarms) throws Exception {
        // Closing and clearing the singleton makes getInstance build a new instance, so no alarms
        // carry over from an earlier test.
        if (AlarmDatabase.instance != null) {
            AlarmDatabase.instance.close();
            AlarmDatabase.instance = null;
        }
        AlarmDao dao = AlarmDatabase.getInstance(RuntimeEnvironment.getApplication()).alarmDao();
        for (Alarm alarm : alarms) {
            // Each insert runs off the UI thread, and its returned id is written back into the
            // Alarm, so the caller's object matches the stored row.
            alarm.id = offMainThread(() -> dao.insert(alarm));
        }
        return dao;
    }

    public static Alarm alarm(LocalDateTime datetime, String name) {
        Alarm alarm = new Alarm();
        alarm.datetime = datetime;
        alarm.name = name;
        return alarm;
    }

    /** The rows of the alarm list as "time day name". */
    public static List<String> rows(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvAlarms);
        List<String> rows = new ArrayList<>();
        // Only the rows the RecyclerView has laid out as children are read, in their on-screen
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            ItemAlarmBinding row = ((AlarmViewHolder) list.getChildViewHolder(list.getChildAt(i))).binding;
            rows.add(row.tvTime.getText() + " " + row.tvDay.getText() + " " + row.tvName.getText());
        }
        return rows;
    }

    /** Picks the time in a shown time picker and presses its OK. */
    public static void pickTime(MainActivity activity, String tag, int hour, int minute) {
        // The picker must already be shown under this tag. Pressing OK after updateTime runs the
        // app's time-set handling, and settle lets any work it starts finish.
        TimePickerDialog picker = (TimePickerDialog) ((DialogFragment) fragment(activity, tag)).getDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    public static Fragment fragment(MainActivity activity, String tag) {
        // Idling first runs pending fragment transactions, which commit asynchronously on the main
        // looper, so a dialog just requested can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Adds an alarm as a user does: the add button, the time picker, then the add dialog's Save. */
    public static void addThroughUi(MainActivity activity, int hour, int minute, String day, String name) {
        activity.findViewById(R.id.btnAdd).performClick();
        pickTime(activity, "timePickerAdd", hour, minute);
        AlarmEditDialog dialog = (AlarmEditDialog) fragment(activity, "dialogAlarmAdd");
        // The name is typed, then the day is set with filtering off, so the AutoCompleteTextView
        // does not pop up its suggestion list.
        dialog.binding.nameLayout.getEditText().setText(name);
        ((AutoCompleteTextView) dialog.binding.dayLayout.getEditText()).setText(day, false);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The trigger times of the alarm clocks set in AlarmManager. */
    public static List<LocalDateTime> alarmClocks() {
        AlarmManager manager = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        List<LocalDateTime> times = new ArrayList<>();
        // Each trigger time in epoch milliseconds is converted through the system default zone,
        // the same zone LocalDate.now and atTime use in the tests, so the values compare equal.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            times.add(LocalDateTime.ofInstant(Instant.ofEpochMilli(alarm.getAlarmClockInfo().getTriggerTime()), ZoneId.systemDefault()));
        }
        return times;
    }

    /** Waits for the app's worker threads, then runs what they posted to the UI thread. */
    public static void settle() {
        // Three rounds cover a chain: UI work run in one round may start a new thread, whose
        // posted result then needs the next round.
        for (int round = 0; round < 3; round++) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Threads created without a name get the default name Thread-N, which is what this
                // matches; the test-db thread and system threads are skipped.
                if (thread.getName().startsWith("Thread-")) {
                    try {
                        // Each join waits at most 5 s; a thread still running after that is left
                        // behind and the loop moves on, so one stuck thread cannot hang the run.
                        thread.join(5000);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What the app's database holds. */
    public static List<Alarm> stored() throws Exception {
        // Reads through the database AlarmScheduler holds, and off the UI thread like every other
        // database call here.
        return offMainThread(() -> AlarmScheduler.INSTANCE.getAlarmDatabase().alarmDao().getAll());
    }

    /** Runs a database call off the UI thread, as the app does, and returns its result. */
    public static <T> T offMainThread(Callable<T> call) throws Exception {
        // FutureTask.get blocks until the thread finishes and rethrows any failure wrapped in
        // ExecutionException; the thread's name keeps settle from joining it.
        FutureTask<T> task = new FutureTask<>(call);
        Thread thread = new Thread(task, "test-db");
        thread.start();
        return task.get();
    }
}
