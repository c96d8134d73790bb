/*
 * Stores one alarm through the scheduler's shared database on the invoking thread. Room refuses
 * main-thread queries unless the database allows them, and AlarmDatabase's builder does not allow
 * them.
 */
package app.alarm.scheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.Alarm;

import pl.prinonor.onetimealarm.data.alarm.AlarmDatabase;

/**
 * Inserts the alarm on whichever thread invokes it and gives the alarm its new row id.
 * alarmDatabase must be assigned first.
 */
public final class InsertAlarmBlock extends Lambda<Unit> implements Function0<Unit> {
    public final Alarm alarm;

    @Override
    public final Unit invoke() {
        AlarmDatabase database = AlarmScheduler.alarmDatabase;
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alarmDatabase");
            // The call above always throws, so this line is never reached.
            throw null;
        }
        // The alarm is changed in place, so whoever holds it sees the new key, which later updates
        // and deletes match on.
        alarm.id = database.alarmDao().insert(alarm);
        return Unit.INSTANCE;
    }

    public InsertAlarmBlock(Alarm alarm) {
        super(0);
        this.alarm = alarm;
    }
}
