/*
 * Drives the alarm app end to end under Robolectric. Each test starts MainActivity through AppHost
 * with some alarms already stored and acts on the UI by clicking buttons, picking times and typing
 * into dialog fields. It then checks three things that must agree: the rows the list shows, what
 * the database holds and the alarm clocks set in AlarmManager. AppHost.settle after each action
 * waits for the app's worker threads and runs what they posted, so checks see finished work.
 * Alarms stored through AppHost.start get no alarm clock, so only alarms saved through the UI or
 * scheduled directly appear in alarmClocks.
 */
package pl.prinonor.onetimealarm;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.about.AboutFragment;
import app.alarm.dialog.AlarmEditDialog;
import app.alarm.scheduler.AlarmScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

import model.Alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.prinonor.onetimealarm.AppHost.alarm;
import static pl.prinonor.onetimealarm.AppHost.alarmClocks;
import static pl.prinonor.onetimealarm.AppHost.rows;

/** Jobs 1-4 and 9: the alarm list, add, edit, delete and About, run from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {
    /**
     * JUnit builds a new instance for every test, so today and tomorrow are read from the clock as
     * each test begins.
     */
    private final LocalDate today = LocalDate.now();
    private final LocalDate tomorrow = today.plusDays(1);

    @Test
    public void listShowsStoredAlarmsSortedWithTheirDay() throws Exception {
        // The alarms are stored out of date order; the list is expected to sort them by date-time.
        LocalDate later = today.plusDays(3);
        MainActivity activity = AppHost.start(alarm(later.atTime(6, 0), "Trip"), alarm(tomorrow.atTime(7, 0), "Work"),
                alarm(today.atTime(0, 5), "Gym"));
        assertEquals(List.of("00:05 today Gym", "07:00 tomorrow Work", "06:00 REPORT A BUG " + later + " Trip"), rows(activity));
    }

    @Test
    public void addStoresTheAlarmAndSetsItsAlarmClock() throws Exception {
        MainActivity activity = AppHost.start(alarm(tomorrow.atTime(9, 0), "Later"));
        // The stored 9:00 alarm was never scheduled, so after adding 7:30 the only alarm clock is
        // the new one, while the list shows both in time order.
        AppHost.addThroughUi(activity, 7, 30, "tomorrow", "Work");
        LocalDateTime expected = tomorrow.atTime(7, 30);
        assertEquals(List.of("07:30 tomorrow Work", "09:00 tomorrow Later"), rows(activity));
        List<Alarm> stored = AppHost.stored();
        assertTrue(stored.stream().anyMatch(a -> a.datetime.equals(expected) && a.name.equals("Work")));
        assertEquals(List.of(expected), alarmClocks());
    }

    @Test
    public void addDialogTitleAndCancelChangeNothing() throws Exception {
        MainActivity activity = AppHost.start();
        // Picking a time opens the add dialog. Its title and Save button are checked before Cancel
        // dismisses it, storing and scheduling nothing.
        activity.findViewById(R.id.btnAdd).performClick();
        AppHost.pickTime(activity, "timePickerAdd", 7, 30);
        AlertDialog dialog = (AlertDialog) ((AlarmEditDialog) AppHost.fragment(activity, "dialogAlarmAdd")).getDialog();
        assertEquals("Add alarm", title(dialog));
        assertEquals("Save", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        assertEquals(List.of(), rows(activity));
        assertEquals(List.of(), AppHost.stored());
        assertEquals(List.of(), alarmClocks());
    }

    @Test
    public void pickedTimeAlreadyPastTodayIsOfferedForTomorrow() throws Exception {
        // Two minutes before now has already passed today, so the dialog is expected to move its
        // date to tomorrow and show that in the day field.
        LocalTime past = LocalTime.now().minusMinutes(2);
        MainActivity activity = AppHost.start();
        activity.findViewById(R.id.btnAdd).performClick();
        AppHost.pickTime(activity, "timePickerAdd", past.getHour(), past.getMinute());
        AlarmEditDialog dialog = (AlarmEditDialog) AppHost.fragment(activity, "dialogAlarmAdd");
        assertEquals(tomorrow, dialog.alarm.datetime.toLocalDate());
        assertEquals("tomorrow", dialog.binding.dayLayout.getEditText().getText().toString());
    }

    @Test
    public void editChangesTimeDayAndName() throws Exception {
        MainActivity activity = AppHost.start(alarm(tomorrow.atTime(8, 0), "Bus"));
        // Bus is only stored, while Work, added through the UI, also gets an alarm clock; sorted,
        // Work at 7:00 is row 0.
        AppHost.addThroughUi(activity, 7, 0, "tomorrow", "Work");
        AlarmEditDialog dialog = openRow(activity, 0);
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertEquals("Edit alarm", title(alert));
        assertEquals("Delete", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

        EditText time = dialog.binding.timeLayout.getEditText();
        // Clicking the time field opens a second picker tagged timePickerEdit, whose OK writes the
        // new time back into the field.
        time.performClick();
        AppHost.pickTime(activity, "timePickerEdit", 23, 45);
        assertEquals("23:45", time.getText().toString());
        dialog.binding.nameLayout.getEditText().setText("Run");
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();

        LocalDateTime expected = tomorrow.atTime(23, 45);
        assertEquals(List.of("08:00 tomorrow Bus", "23:45 tomorrow Run"), rows(activity));
        List<Alarm> stored = AppHost.stored();
        assertEquals(2, stored.size());
        assertTrue(stored.stream().anyMatch(alarm -> alarm.datetime.equals(expected) && alarm.name.equals("Run")));
        // The 7:00 alarm clock is gone and only 23:45 remains, so a changed time replaces the
        // earlier clock rather than adding another.
        assertEquals(List.of(expected), alarmClocks());

        // After the edit, Run at 23:45 sorts after Bus and so sits at row 1.
        dialog = openRow(activity, 1); // a rename keeps the date-time, and so its alarm clock
        dialog.binding.nameLayout.getEditText().setText("Gym");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals(List.of("08:00 tomorrow Bus", "23:45 tomorrow Gym"), rows(activity));
        assertEquals(List.of(expected), alarmClocks());
    }

    @Test
    public void editWithTodayMovesTheAlarmToToday() throws Exception {
        MainActivity activity = AppHost.start(alarm(tomorrow.atTime(7, 0), "Work"));
        AlarmEditDialog dialog = openRow(activity, 0);
        // Typing today into the day field is enough for Save to move the date; the time stays
        // 7:00.
        dialog.binding.dayLayout.getEditText().setText("today");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals(List.of("07:00 today Work"), rows(activity));
    }

    @Test
    public void deleteRemovesTheAlarmEverywhere() throws Exception {
        Alarm stored = alarm(tomorrow.atTime(7, 0), "Work");
        MainActivity activity = AppHost.start(stored);
        // Scheduling directly gives the stored alarm a clock, so the delete can be shown to remove
        // it along with the row and the database entry.
        AlarmScheduler.INSTANCE.scheduleAlarmClock(activity, stored);
        AlarmEditDialog dialog = openRow(activity, 0);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppHost.settle();
        assertEquals(List.of(), rows(activity));
        assertEquals(List.of(), AppHost.stored());
        assertEquals(List.of(), alarmClocks());
    }

    @Test
    public void aboutShowsTheVersionAndOpensEachLink() throws Exception {
        MainActivity activity = AppHost.start();
        ShadowActivity shadow = shadowOf(activity);
        // Selecting the about menu item puts AboutFragment in the content container; settle lets
        // the transaction finish before it is looked up.
        shadow.clickMenuItem(R.id.about);
        AppHost.settle();
        AboutFragment about = (AboutFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("Alarms, version 1.0", about.binding.tvVersion.getText().toString());

        about.binding.ivMail.performClick();
        // getNextStartedActivity hands out each started intent once, in order, so every click
        // below is checked against its own intent.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail click starts a chooser that wraps a SENDTO intent carrying the mailto address
        // and subject, rather than starting SENDTO directly.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:contact@example.com"), mail.getData());
        assertEquals("Alarms: feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        about.binding.ivLinkedin.performClick();
        assertEquals(Uri.parse("https://www.linkedin.com/"), shadow.getNextStartedActivity().getData());
        about.binding.ivGithub.performClick();
        assertEquals(Uri.parse("https://github.com/"), shadow.getNextStartedActivity().getData());
        about.binding.ivWebsite.performClick();
        Intent website = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(Uri.parse("https://example.com/"), website.getData());

        // Back pops AboutFragment, which is expected to leave AlarmFragment in the content
        // container again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppHost.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof app.about.AlarmFragment);
    }

    /**
     * Reads the title from AppCompat's alertTitle view inside the dialog's layout.
     */
    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /**
     * Clicks the row at this child index, which follows the same order as rows(), and returns the
     * edit dialog fragment. fragment() idles the looper first, so the dialog's transaction has
     * been committed.
     */
    private static AlarmEditDialog openRow(MainActivity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.rvAlarms);
        list.getChildAt(index).performClick();
        return (AlarmEditDialog) AppHost.fragment(activity, "dialogAlarmEdit");
    }
}
