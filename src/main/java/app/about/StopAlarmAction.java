package app.about;

import android.content.Context;

import app.alarm.scheduler.AlarmScheduler;
import app.alarm.scheduler.DeleteAlarmBlock;
import app.concurrent.BackgroundThread;
import app.listener.AlarmListener;
import app.model.Alarm;

import t2.l;

public final class StopAlarmAction extends u2.d_2 implements l {
    public final AlarmFragment owner;

    public StopAlarmAction(AlarmFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object e(Object arg) {


        Alarm alarm = (Alarm)arg;
        f2.d_2.g(alarm, "it");
        AlarmScheduler scheduler = AlarmScheduler.INSTANCE;
        Context context = owner.Y();
        AlarmListener listener = AlarmScheduler.alarmListener;

        // The listener hears of the deletion before the background delete starts.
        if  (listener != null) { ((AlarmListener)listener).onAlarmDeleted(alarm); }

        DeleteAlarmBlock delete = new DeleteAlarmBlock(alarm);
        (new BackgroundThread(delete)).start();
        // Runs on this thread without waiting for the delete to finish.
        scheduler.scheduleAlarmClock(context,alarm);

        return l2.e_2.a;
    }
}
