// Stand-in for Material Components' MaterialTimePicker (see README): a dialog fragment around the
// framework's TimePickerDialog, with the library's public calls. OK stores the picked time, then
// runs every positive-button listener.
package com.google.android.material.timepicker;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.LinkedHashSet;
import java.util.Set;

public class MaterialTimePicker extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    private final Set<View.OnClickListener> positiveButtonListeners = new LinkedHashSet<>();
    /** Hour of the day, 0-23. */
    private int hour;
    private int minute;

    public boolean addOnPositiveButtonClickListener(View.OnClickListener listener) {
        return positiveButtonListeners.add(listener);
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The picker is always 24-hour; the library's Builder defaults to a 12-hour clock.
        return new TimePickerDialog(requireContext(), this, hour, minute, true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;
        for (View.OnClickListener listener : positiveButtonListeners) {
            listener.onClick(view);
        }
    }

    /** Builds a picker that opens at the given hour and minute. */
    public static final class Builder {
        private int hour;
        private int minute;

        public Builder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        public Builder setMinute(int minute) {
            this.minute = minute;
            return this;
        }

        public MaterialTimePicker build() {
            MaterialTimePicker picker = new MaterialTimePicker();
            picker.hour = hour;
            picker.minute = minute;
            return picker;
        }
    }
}
