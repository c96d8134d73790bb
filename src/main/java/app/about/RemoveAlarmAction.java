package app.about;

import app.alarm.scheduler.AlarmScheduler;
import app.model.Alarm;

import t2.l;

public final class RemoveAlarmAction extends u2.d_2 implements l {
    public final AlarmFragment owner;

    public RemoveAlarmAction(AlarmFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object e(Object arg) {
        Alarm alarm = (Alarm)arg;
        f2.d_2.g(alarm, "it");
        // Unlike the start and stop actions, no listener call and no background thread, only this
        // call with false.
        AlarmScheduler.INSTANCE.scheduleAlarm(owner.Y(),alarm,false);
        return l2.e_2.a;
    }
}
