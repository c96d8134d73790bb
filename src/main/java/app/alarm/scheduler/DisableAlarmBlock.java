/*
 * Background task that saves an edited alarm, cancels the alarm clock registered for its stored
 * version, and registers one for the edited version.
 */
package app.alarm.scheduler;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import model.Alarm;

public final class DisableAlarmBlock extends Lambda<Unit> implements Function0<Unit> {
    public final Alarm alarm;
    public final Context context;

    @Override
    public final Unit invoke() {
        AlarmScheduler scheduler = AlarmScheduler.INSTANCE;
        // Looked up before the update below, so the cancel uses the datetime stored before this
        // call.
        Alarm storedAlarm = scheduler.getAlarmDatabase().alarmDao().findById(alarm.id);
        scheduler.getAlarmDatabase().alarmDao().update(alarm);
        scheduler.cancelAlarm(context, storedAlarm);
        // Set after the cancel: with an unchanged datetime both are the same PendingIntent.
        scheduler.scheduleAlarmClock(context, alarm);
        return Unit.INSTANCE;
    }

    public DisableAlarmBlock(Alarm alarm, Context context) {
        super(0);
        this.alarm = alarm;
        this.context = context;
    }
}
