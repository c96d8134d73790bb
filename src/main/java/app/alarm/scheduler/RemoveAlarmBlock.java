/*
 * Deletes one alarm from the scheduler's shared database. Room matches the row by the alarm's id,
 * so an alarm whose id no insert has set deletes nothing. Because the reload follows the delete,
 * the list it reads no longer holds the alarm, and AlarmFragment's reload then posts that list to
 * the main thread.
 */
package app.alarm.scheduler;

import callback.AlarmLoadable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.Alarm;

import pl.prinonor.onetimealarm.data.alarm.AlarmDatabase;

/**
 * Deletes the alarm, then, when reload is set, asks loadable to reload on the same thread, after
 * the delete.
 */
public final class RemoveAlarmBlock extends Lambda<Unit> implements Function0<Unit> {
    public final Alarm alarm;
    public final boolean reload;

    public RemoveAlarmBlock(Alarm alarm, boolean reload) {
        super(0);
        this.alarm = alarm;
        this.reload = reload;
    }

    @Override
    public final Unit invoke() {
        AlarmDatabase database = AlarmScheduler.alarmDatabase;
        if (database == null) {
            // MainActivity sets alarmDatabase in onCreate; before that, this throws.
            Intrinsics.throwUninitializedPropertyAccessException("alarmDatabase");
            throw null;
        }
        database.alarmDao().delete(alarm);
        if (reload) {
            AlarmLoadable loadable = AlarmScheduler.loadable;
            // loadable is required only when reload is true.
            if (loadable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadable");
                throw null;
            }
            loadable.reload();
        }
        return Unit.INSTANCE;
    }
}
