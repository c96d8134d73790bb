package app.about;

import app.alarm.scheduler.AlarmScheduler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.Alarm;

public final class RemoveAlarmAction implements Function1 {
    public final AlarmFragment owner;

    public RemoveAlarmAction(AlarmFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        Alarm alarm = (Alarm)arg;
        f2.d_2.g(alarm, "it");
        // Unlike the update and stop actions, no listener call and no background thread, only this
        // call with false.
        AlarmScheduler.INSTANCE.removeAlarm(owner.requireContext(),alarm,false);
        return Unit.INSTANCE;
    }
}
