// Stand-in for Material Components' TextInputLayout (see README): a vertical LinearLayout that keeps
// the EditText put into it in f.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    /** The field's EditText, once added. */
    public EditText f;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            f = (EditText) child;
        }
        super.addView(child, index, params);
    }

    public EditText getEditText() {
        return f;
    }

    /** Lays the field out again after its start views changed. */
    public void v() {
        requestLayout();
    }
}
