/*
 * Handles Save in the edit dialog. The saved alarm goes first to the scheduler's listener, when
 * one is set, so the shown list follows. Then a DisableAlarmBlock for the alarm runs on a new
 * background thread with the fragment's context.
 */
package app.about;

import android.content.Context;

import app.alarm.scheduler.AlarmScheduler;
import app.alarm.scheduler.DisableAlarmBlock;
import app.concurrent.BackgroundThread;
import callback.AlarmListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.Alarm;

public final class UpdateAlarmAction implements Function1 {
    public final AlarmFragment owner;

    public UpdateAlarmAction(AlarmFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        Alarm alarm = (Alarm)arg;
        f2.d_2.g(alarm, "it");

        // requireContext throws once the fragment is detached, so Save must come while it is
        // attached.
        Context context = owner.requireContext();
        AlarmListener listener = AlarmScheduler.alarmListener;

        // The listener is told before the background disable starts.
        if  (listener != null) { ((AlarmListener)listener).updateAlarm(alarm); }


        DisableAlarmBlock disableAlarm = new DisableAlarmBlock(alarm, context);
        (new BackgroundThread(disableAlarm)).start();
        return Unit.INSTANCE;
    }
}
