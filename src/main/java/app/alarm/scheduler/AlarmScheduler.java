/*
 * Registers, cancels, finds and deletes one-time alarms through Android's AlarmManager,
 * identifying each alarm by its datetime. Static fields hold the manager, listener and database,
 * and they must be assigned before any method that reads them. Scheduling and cancelling build the
 * same broadcast PendingIntent, so a cancel hits an earlier schedule for the same datetime.
 * Lookups block the caller on a background thread, while deletes do not wait.
 */
package app.alarm.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.time.LocalDateTime;
import java.time.ZoneId;

import callback.AlarmListener;
import callback.AlarmLoadable;

import app.concurrent.BackgroundThread;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import model.Alarm;

import pl.prinonor.onetimealarm.data.alarm.AlarmDatabase;
import pl.prinonor.onetimealarm.receiver.NotificationReceiver;

public final class AlarmScheduler {
    /**
     * Singleton that the block classes call back into.
     */
    public static final AlarmScheduler INSTANCE = new AlarmScheduler();
    public static AlarmManager alarmManager;
    public static AlarmListener alarmListener;
    public static AlarmLoadable loadable;
    public static AlarmDatabase alarmDatabase;

    /**
     * The listener hears first. The delete runs on a background thread with no wait, and then any
     * alarm clock already registered for the same datetime is cancelled.
     */
    public final void removeAlarm(Context context, Alarm alarm, boolean reload) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(alarm, "alarm");
        AlarmListener listener = alarmListener;
        if (listener != null) {
            listener.removeAlarm(alarm);
        }
        new BackgroundThread(new RemoveAlarmBlock(alarm, reload)).start();
        cancelAlarm(context, alarm);
    }

    public final Alarm findAlarm(LocalDateTime datetime) {
        var result = new Ref.ObjectRef<Alarm>();
        // The query runs off the calling thread, but join blocks the caller until it finishes; if
        // no alarm matches, the holder's element stays null.
        Thread t = new BackgroundThread(new FindAlarmBlock(datetime, result));
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            // An interrupt during the wait is rethrown unchecked, so no result is returned.
            throw sneakyThrow(e);
        }
        return result.element;
    }

    public final void scheduleAlarmClock(Context ctx, Alarm alarm) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(alarm, "alarm");
        Intent i = new Intent(ctx, NotificationReceiver.class);
        i.putExtra("ALARM_DATETIME", alarm.datetime.toString());
        // The request code is the hash of a fixed prefix plus the datetime text, so two alarms
        // with the same datetime share one PendingIntent, and the later setAlarmClock replaces the
        // earlier one.
        PendingIntent p = PendingIntent.getBroadcast(ctx, ("nreciever" + alarm.datetime).hashCode(), i, PendingIntent.FLAG_MUTABLE);
        Intrinsics.checkNotNullExpressionValue(p, "getBroadcast(context, re…de, intent, FLAG_MUTABLE)");
        AlarmManager manager = AlarmScheduler.alarmManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alarmManager");
            throw null;
        }
        LocalDateTime datetime = alarm.datetime;
        Intrinsics.checkNotNullParameter(datetime, "datetime");
        // The local datetime is read in the device's current default zone to get epoch
        // milliseconds.
        long triggerAtMillis = datetime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The same PendingIntent serves as the alarm clock's show intent and as the operation
        // fired at trigger time.
        manager.setAlarmClock(new AlarmManager.AlarmClockInfo(triggerAtMillis, p), p);
    }

    public final void cancelAlarm(Context context, Alarm alarm) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(alarm, "alarm");
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("ALARM_DATETIME", alarm.datetime.toString());
        // This must match scheduleAlarmClock's intent and request code, since cancel only finds a
        // PendingIntent equal to the registered one.
        PendingIntent p = PendingIntent.getBroadcast(context, ("nreciever" + alarm.datetime).hashCode(), intent, PendingIntent.FLAG_MUTABLE);
        Intrinsics.checkNotNullExpressionValue(p, "getBroadcast(context, re…de, intent, FLAG_MUTABLE)");
        AlarmManager manager = alarmManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alarmManager");
            throw null;
        }
        manager.cancel(p);
    }

    public final AlarmDatabase getAlarmDatabase() {
        AlarmDatabase database = alarmDatabase;
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alarmDatabase");
            throw null;
        }
        return database;
    }

    public final int notificationId(String date) {
        // The prefix differs from the one used for the receiver's request code, and the same date
        // string always yields the same id.
        return ("notification" + date).hashCode();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
