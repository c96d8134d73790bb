package app.about;

import android.content.Context;

import app.alarm.scheduler.AlarmScheduler;
import app.alarm.scheduler.DisableAlarmBlock;
import app.concurrent.BackgroundThread;
import app.listener.AlarmListener;
import app.model.Alarm;

import t2.l;

public final class StartAlarmAction extends u2.d_2 implements l {
    public final AlarmFragment owner;

    public StartAlarmAction(AlarmFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object e(Object arg) {
        Alarm alarm = (Alarm)arg;
        f2.d_2.g(alarm, "it");

        AlarmScheduler scheduler = AlarmScheduler.INSTANCE;
        Context context = owner.Y();
        AlarmListener listener = AlarmScheduler.alarmListener;

        // The listener is told before the background disable starts.
        if  (listener != null) { ((AlarmListener)listener).onAlarmDisabled(alarm); }


        DisableAlarmBlock disableAlarm = new DisableAlarmBlock(alarm, context);
        (new BackgroundThread(disableAlarm)).start();

        // Runs on this thread right away, without waiting for the background thread.
        scheduler.scheduleAlarmClock(context,alarm);
        return l2.e_2.a;
    }
}
