package app.about;

import android.content.Context;

import app.alarm.scheduler.AlarmScheduler;
import app.alarm.scheduler.InsertAlarmBlock;
import app.concurrent.BackgroundThread;
import callback.AlarmListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.Alarm;

/**
 * The add dialog's save: the new alarm joins the list, is inserted and gets its alarm clock.
 */
public final class StopAlarmAction implements Function1 {
    public final AlarmFragment owner;

    public StopAlarmAction(AlarmFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {


        Alarm alarm = (Alarm)arg;
        f2.d_2.g(alarm, "it");
        AlarmScheduler scheduler = AlarmScheduler.INSTANCE;
        Context context = owner.requireContext();
        AlarmListener listener = AlarmScheduler.alarmListener;

        // The listener hears of the new alarm before the background insert starts.
        if  (listener != null) { ((AlarmListener)listener).addAlarm(alarm); }

        InsertAlarmBlock insert = new InsertAlarmBlock(alarm);
        (new BackgroundThread(insert)).start();
        // Runs on this thread without waiting for the insert to finish.
        scheduler.scheduleAlarmClock(context,alarm);

        return Unit.INSTANCE;
    }
}
