/*
 * Background task that registers an alarm clock for every stored alarm, using the given context.
 */
package app.alarm.scheduler;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.Alarm;

import pl.prinonor.onetimealarm.data.alarm.AlarmDatabase;

public final class RescheduleAllBlock extends Lambda<Unit> implements Function0<Unit> {
    public final Context context;

    public RescheduleAllBlock(Context ctx) {
        super(0);
        this.context = ctx;
    }

    @Override
    public final Unit invoke() {
        AlarmDatabase database = AlarmScheduler.alarmDatabase;
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alarmDatabase");
            throw null;
        }
        for (Alarm alarm : database.alarmDao().getAll()) {
            // An alarm that is already registered gets the same PendingIntent, so AlarmManager
            // replaces it rather than adding a second one.
            AlarmScheduler.INSTANCE.scheduleAlarmClock(context, alarm);
        }
        return Unit.INSTANCE;
    }
}
