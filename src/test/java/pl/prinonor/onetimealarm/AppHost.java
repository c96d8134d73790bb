package pl.prinonor.onetimealarm;

import android.app.Application;
import android.media.RingtoneManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import pl.prinonor.onetimealarm.data.alarm.AlarmDatabase;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: the device's alarm sound, starting the app, and letting its
 * background threads and UI thread finish their work.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Starts MainActivity on a device whose alarm sound can be played, with a fresh database. */
    public static MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        AlarmDatabase.instance = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Waits for the app's worker threads, then runs what they posted to the UI thread. */
    public static void settle() {
        for (int round = 0; round < 3; round++) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().startsWith("Thread-")) {
                    try {
                        thread.join(5000);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs a database call off the UI thread, as the app does, and returns its result. */
    public static <T> T offMainThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Thread thread = new Thread(task, "test-db");
        thread.start();
        return task.get();
    }
}
