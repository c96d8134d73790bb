/*
 * isTomorrow compares only the calendar date, taking today in the system default zone, so any time
 * on tomorrow's date counts.
 */
package timeutils;

import java.time.LocalDate;
import java.time.LocalDateTime;

public final class AlarmTimeUtils {
    public static final AlarmTimeUtils INSTANCE = new AlarmTimeUtils();

    /**
     * True when the date-time falls on the day after today.
     */
    public static boolean isTomorrow(LocalDateTime datetime) {
        return datetime.toLocalDate().isEqual(LocalDate.now().plusDays(1));
    }
}
