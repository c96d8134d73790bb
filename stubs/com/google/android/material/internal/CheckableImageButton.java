// Stand-in for Material Components' CheckableImageButton (see README): an image button that toggles
// its checked state on click while it is checkable.
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class CheckableImageButton extends AppCompatImageButton {
    public boolean checkable = true;
    public boolean checked;

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public boolean performClick() {
        if (checkable) {
            checked = !checked;
        }
        return super.performClick();
    }
}
