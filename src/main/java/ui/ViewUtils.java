/*
 * One shared factory for time pickers. AlarmFragment uses it to open its picker at the current
 * time, and every other picker option stays at the builder's default.
 */
package ui;

import com.google.android.material.timepicker.MaterialTimePicker;

public final class ViewUtils {
    public static final TimePickerFactory timePickerFactory = new TimePickerFactory();

    public static final class TimePickerFactory {
        /**
         * A picker that opens at the given hour and minute.
         */
        public MaterialTimePicker build(int hour, int minute) {
            return new MaterialTimePicker.Builder().setHour(hour).setMinute(minute).build();
        }
    }
}
