/*
 * Holds the edit dialog's top layout and its three input fields, set once by the constructor.
 * ClickListener writes the picked time into the text box of timeLayout.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of dialog_alarm_edit.
 */
public final class Binding {
    public final ConstraintLayout root;
    public final TextInputLayout dayLayout;
    public final TextInputLayout nameLayout;
    public final TextInputLayout timeLayout;

    public Binding(ConstraintLayout root, TextInputLayout dayLayout, TextInputLayout nameLayout, TextInputLayout timeLayout) {
        this.root = root;
        this.dayLayout = dayLayout;
        this.nameLayout = nameLayout;
        this.timeLayout = timeLayout;
    }
}
