package app.alarm.scheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.Alarm;

import pl.prinonor.onetimealarm.data.alarm.AlarmDatabase;

/**
 * Deletes the alarm on whichever thread invokes it. alarmDatabase must be assigned first.
 */
public final class DeleteAlarmBlock extends Lambda<Unit> implements Function0<Unit> {
    public final Alarm alarm;

    @Override
    public final Unit invoke() {
        AlarmDatabase database = AlarmScheduler.alarmDatabase;
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alarmDatabase");
            // The call above always throws, so this line is never reached.
            throw null;
        }
        database.alarmDao().delete(alarm);
        return Unit.INSTANCE;
    }

    public DeleteAlarmBlock(Alarm alarm) {
        super(0);
        this.alarm = alarm;
    }
}
