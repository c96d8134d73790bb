/*
 * Shows a dialog for adding or editing one Alarm. onCreateDialog inflates a layout with day, name
 * and time fields, fills them from the alarm, and wires buttons whose handlers write back into
 * that same alarm. The time field opens the stored MaterialTimePicker through
 * DialogOpenClickListener. The save button runs SaveClickListener, which copies the name, applies
 * DateSelectionAction for the chosen day, then passes the alarm to onSaveListener. isAddMode must
 * be set before the dialog is created, because onCreateDialog reads it when it builds the title
 * and buttons.
 */
package app.alarm.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import app.click.ClickListener;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;

import model.Alarm;
import databinding.Binding;
import timeutils.AlarmTimeUtils;
import ui.ViewUtils;

import pl.prinonor.onetimealarm.R;

import java.util.List;

public final class AlarmEditDialog extends DialogFragment {
    /**
     * Set once onCreateDialog has found all three fields; SaveClickListener reads it and throws if
     * it is still null.
     */
    public Binding binding;
    /**
     * Handlers change this object in place, and this same object is what onSaveListener receives.
     */
    public Alarm alarm;
    /**
     * Read by onCreateDialog for the title and third button; DialogOpenClickListener sets it to
     * true for new alarms.
     */
    public boolean isAddMode;
    /**
     * Starts as EmptySaveListener, so a save with no caller-supplied listener does nothing.
     */
    public Function1<? super Alarm, Unit> onSaveListener;
    public EmptyCancelListener onCancelListener;
    public Function1<? super Alarm, Unit> onDeleteListener;
    /**
     * Built in onCreateDialog; DialogOpenClickListener kind 0 shows it and throws if it is still
     * null.
     */
    public MaterialTimePicker timePicker;

    public static final int DEFAULT_RESULT = 0;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Labels are resolved up front because the day dropdown offers today and tommorow as its
        // items, and DateSelectionAction compares the chosen text against these same strings.
        String today = getString(R.string.today);
        Intrinsics.checkNotNullExpressionValue(today, "getString(R.string.today)");
        String tommorow = getString(R.string.tommorow);
        Intrinsics.checkNotNullExpressionValue(tommorow, "getString(R.string.tommorow)");
        String save = getString(R.string.dialog_save);
        Intrinsics.checkNotNullExpressionValue(save, "getString(R.string.dialog_save)");
        String delete = getString(R.string.dialog_delete);
        Intrinsics.checkNotNullExpressionValue(delete, "getString(R.string.dialog_delete)");
        String cancel = getString(R.string.dialog_cancel);
        Intrinsics.checkNotNullExpressionValue(cancel, "getString(R.string.dialog_cancel)");
        String title = getString(R.string.dialog_edit_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.dialog_edit_title)");
        if (isAddMode) {
            title = getString(R.string.dialog_add_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.dialog_add_title)");
        }

        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        View inflate = layoutInflater.inflate(R.layout.dialog_alarm_edit, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        // id tracks the view being looked up, so when a lookup returns null the exception at the
        // end names the first missing field, checked in the order tfDay, tfName, tfTime.
        int id = R.id.tfDay;
        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.tfDay);
        if (textInputLayout != null) {
            id = R.id.tfName;
            TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.tfName);
            if (textInputLayout2 != null) {
                id = R.id.tfTime;
                TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.tfTime);
                if (textInputLayout3 != null) {
                    this.binding = new Binding(constraintLayout, textInputLayout, textInputLayout2, textInputLayout3);

                    // Reads alarm.datetime, so the alarm must already hold a datetime when the
                    // dialog is created.
                    timePicker = ViewUtils.timePickerFactory.build(alarm.datetime.getHour(), alarm.datetime.getMinute());
                    final MaterialTimePicker picker = timePicker;
                    ClickListener clickListener = new ClickListener(this, 1);
                    picker.addOnPositiveButtonClickListener(clickListener);

                    final EditText time = this.binding.timeLayout.getEditText();
                    // Tapping the time field shows timePicker via DialogOpenClickListener kind 0.
                    if (time != null ) time.setOnClickListener(
                            new DialogOpenClickListener(this,0));

                    final TextView tvTime = this.binding.timeLayout.getEditText();
                    if (tvTime != null) {
                        tvTime.setText(alarm.getTimeText());
                    }

                    // Order matters: index 0 is today and index 1 is tomorrow, and the
                    // preselection below picks by index.
                    final List options = CollectionsKt.listOf(new String[]{today, tommorow});
                    ArrayAdapter adapter = new ArrayAdapter(requireContext(), R.layout.dropdown_item, options);
                    EditText editText = this.binding.dayLayout.getEditText();
                    // The day field must be an AutoCompleteTextView; any other edit text becomes
                    // null here and the check throws.
                    AutoCompleteTextView dpDay = (AutoCompleteTextView) (editText instanceof AutoCompleteTextView ? editText : null);
                    Intrinsics.checkNotNull(dpDay);
                    dpDay.setAdapter(adapter);
                    AlarmTimeUtils alarmTimeUtils = AlarmTimeUtils.INSTANCE;
                    // Picks index 1 when AlarmTimeUtils.isTomorrow holds for the alarm's datetime,
                    // else index 0; false keeps setText from filtering the adapter.
                    dpDay.setText(String.valueOf(
                            adapter.getItem(AlarmTimeUtils.isTomorrow(alarm.datetime) ? 1 : 0)), false);
                    // Built now but run only when save is clicked, so it applies whatever day is
                    // selected at that moment.
                    final DateSelectionAction setDay = new DateSelectionAction(dpDay, today, this, tommorow);

                    final EditText etName = this.binding.nameLayout.getEditText();
                    if (etName != null) {
                        etName.setText(alarm.name);
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext(), getTheme());
                    ConstraintLayout constraintLayout2 = this.binding.root;
                    builder.setView(constraintLayout2);
                    builder.setTitle(title);
                    builder.setPositiveButton(save, new SaveClickListener(this, setDay));
                    // In add mode, the button labelled cancel calls onCancelListener. In edit mode,
                    // the button labelled delete calls onDeleteListener.
                    if (this.isAddMode) {
                        CancelClickListener cancelClickListener = new CancelClickListener(this);
                        builder.setNegativeButton(cancel, cancelClickListener);
                    } else {
                        DeleteClickListener deleteClickListener = new DeleteClickListener(this);
                        builder.setNeutralButton(delete, deleteClickListener);
                    }
                    return builder.create();
                }
            }
        }
        // Reached only when a lookup failed; id still holds that view's id.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every listener starts as a do-nothing instance, so the dialog can be shown without a caller
     * setting them.
     */
    public AlarmEditDialog(Alarm alarm) {
        Intrinsics.checkNotNullParameter(alarm, "alarm");
        this.alarm = alarm;
        this.onSaveListener = AlarmEditDialog.EmptySaveListener.instance;
        this.onCancelListener = AlarmEditDialog.EmptyCancelListener.instance;
        this.onDeleteListener = AlarmEditDialog.EmptyDeleteListener.instance;
    }


    /**
     * Default onSaveListener: casts its argument to Alarm, checks it is non-null and returns Unit
     * with no other effect.
     */
    public static final class EmptySaveListener implements Function1 {
        public static final AlarmEditDialog.EmptySaveListener instance =
                new AlarmEditDialog.EmptySaveListener();
        @Override
        public final Object invoke(Object o) {
            Intrinsics.checkNotNullParameter((Alarm) o, "it");
            return Unit.INSTANCE;
        }
    }


    /**
     * Default onCancelListener, with the same do-nothing behaviour as the save default.
     */
    public static final class EmptyCancelListener implements Function1 {
        public static final AlarmEditDialog.EmptyCancelListener instance =
                new AlarmEditDialog.EmptyCancelListener();
        @Override
        public final Object invoke(Object o) {
            Intrinsics.checkNotNullParameter((Alarm) o, "it");
            return Unit.INSTANCE;
        }
    }


    /**
     * Default onDeleteListener, likewise doing nothing beyond the null check.
     */
    public static final class EmptyDeleteListener implements Function1 {
        public static final AlarmEditDialog.EmptyDeleteListener instance =
                new AlarmEditDialog.EmptyDeleteListener();
        @Override
        public final Object invoke(Object o) {
            Intrinsics.checkNotNullParameter((Alarm) o, "it");
            return Unit.INSTANCE;
        }
    }
}
