/*
 * Background task behind findAlarm: it scans every stored alarm and writes the first whose
 * datetime equals the target into a holder shared with the waiting caller.
 */
package app.alarm.scheduler;

import java.time.LocalDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import model.Alarm;

import pl.prinonor.onetimealarm.data.alarm.AlarmDatabase;

public final class FindAlarmBlock extends Lambda<Unit> implements Function0<Unit> {
    public final LocalDateTime datetime;
    public final Ref.ObjectRef<Alarm> result;

    public FindAlarmBlock(LocalDateTime datetime, Ref.ObjectRef<Alarm> result) {
        super(0);
        this.datetime = datetime;
        this.result = result;
    }

    @Override
    public final Unit invoke() {
        AlarmDatabase database = AlarmScheduler.alarmDatabase;
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alarmDatabase");
            throw null;
        }
        for (Alarm candidate : database.alarmDao().getAll()) {
            // isEqual compares the two datetimes as points on the local time line, down to
            // nanoseconds.
            if(candidate.datetime.isEqual(datetime)) {
                // The break keeps the first match in list order; with no match the holder is left
                // as the caller created it.
                result.element = candidate;
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
