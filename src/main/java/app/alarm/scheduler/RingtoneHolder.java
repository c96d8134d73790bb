/*
 * Process-wide holder for a ringtone and a vibrator that are assigned from outside, plus shared
 * audio attributes that mark playback as an alarm sound effect.
 */
package app.alarm.scheduler;

import android.media.AudioAttributes;
import android.media.Ringtone;
import android.os.Vibrator;

import kotlin.jvm.internal.Intrinsics;

public final class RingtoneHolder {
    public static final RingtoneHolder INSTANCE = new RingtoneHolder();
    public static final AudioAttributes AUDIO_ATTRIBUTES = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
    public static Ringtone ringtone;
    public static Vibrator vibrator;

    public final Ringtone getRingtone() {
        Ringtone current = RingtoneHolder.ringtone;
        if (current == null) {
            // Fails with an uninitialized-property exception until the static field has been
            // assigned.
            Intrinsics.throwUninitializedPropertyAccessException("ringtone");
            throw null;
        }
        return current;
    }
}
