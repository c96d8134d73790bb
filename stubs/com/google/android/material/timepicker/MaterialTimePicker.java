// Stand-in for Material Components' MaterialTimePicker (see README): a dialog fragment around the
// framework's TimePickerDialog. E0 holds the time; OK stores the picked time in E0, then runs every
// listener of k0.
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
    /** The listeners run by OK. */
    public final Set<View.OnClickListener> k0 = new LinkedHashSet<>();
    public final TimeModel E0 = new TimeModel();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TimePickerDialog(requireContext(), this, E0.e, E0.f, true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        E0.e = hourOfDay;
        E0.f = minute;
        for (View.OnClickListener listener : k0) {
            listener.onClick(view);
        }
    }
}
