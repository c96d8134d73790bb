/*
 * Builds the leading strip of a TextInputLayout: a horizontal row holding a checkable icon button
 * and a prefix text view, configured from the styled attributes passed to the constructor. The
 * strip is visible only while the icon or the prefix is, and updateVisibility recomputes this
 * whenever either changes. Clearing the icon drawable also hides the icon and drops its listeners
 * and description. The prefix's padding is derived from the host's edit text and recomputed after
 * every measure pass.
 */
package app.ui.textinput;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.textfield.TextInputLayout;

import pl.prinonor.onetimealarm.R;

/**
 * Start part of a TextInputLayout: a checkable start icon followed by a prefix text view.
 */
@SuppressLint("ViewConstructor")
public final class StartIconLayout extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton startIconView;
    public final AppCompatTextView prefixTextView;
    public CharSequence prefixText;
    public boolean prefixHidden;
    public ColorStateList startIconTintList;
    public View.OnLongClickListener longClickListener;
    public PorterDuff.Mode startIconTintMode;

    public StartIconLayout(TextInputLayout textInputLayout, TintTypedArray attrs) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts hidden; updateVisibility near the end of the constructor sets the real state once
        // the icon and prefix are configured.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(
                new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        startIconView = (CheckableImageButton) LayoutInflater.from(getContext())
                .inflate(R.layout.design_text_input_start_icon, this, false);
        prefixTextView = new AppCompatTextView(getContext(), null);

        // Applies only at font scale 1.3 or above; smaller scales keep the margin from the
        // inflated layout.
        if (MaterialResources.isFontScaleAtLeast1_3(getContext())) {
            MarginLayoutParamsCompat.setMarginEnd((ViewGroup.MarginLayoutParams) startIconView.getLayoutParams(), 0);
        }
        // Null listeners still go through the setters, so the icon's clickable state is set up the
        // same way as on later changes.
        setStartIconOnClickListener(null);
        setStartIconOnLongClickListener(null);
        // Tint list and mode are read before the drawable because setStartIconDrawable applies
        // these fields; reading them afterwards would tint the first drawable with nulls.
        if (attrs.hasValue(62)) {
            startIconTintList = MaterialResources.getColorStateList(getContext(), attrs, 62);
        }
        if (attrs.hasValue(63)) {
            startIconTintMode =
                    ViewUtils.parseTintMode(attrs.getInt(63, -1), null);
        }
        if (attrs.hasValue(61)) {
            setStartIconDrawable(attrs.getDrawable(61));
            // Content description and checkability are read only when a drawable is given;
            // checkable defaults to true.
            if (attrs.hasValue(60)) {
                setStartIconContentDescription(attrs.getText(60));
            }
            startIconView.setCheckable(attrs.getBoolean(59, true));
        }
        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Polite live region, so accessibility services announce prefix changes without
        // interrupting.
        ViewCompat.setAccessibilityLiveRegion(prefixTextView, 1);
        prefixTextView.setTextAppearance(attrs.getResourceId(55, 0));
        if (attrs.hasValue(56)) {
            prefixTextView.setTextColor(attrs.getColorStateList(56));
        }
        CharSequence prefix = attrs.getText(54);
        // Empty text is stored as null, so updateVisibility treats "" the same as no prefix and
        // hides the view; setText still receives the raw value.
        prefixText = TextUtils.isEmpty(prefix) ? null : prefix;
        prefixTextView.setText(prefix);

        updateVisibility();
        addView(startIconView);
        addView(prefixTextView);
    }

    public final void setStartIconContentDescription(CharSequence startIconContentDescription) {
        // Reference comparison, so setting the same CharSequence instance again is skipped.
        if (startIconView.getContentDescription() != startIconContentDescription) {
            startIconView.setContentDescription(startIconContentDescription);
        }
    }

    public final void updateVisibility() {
        int prefixVisibility;
        int iconVisibility = (startIconView.getVisibility() == VISIBLE) ? VISIBLE : GONE;
        // prefixHidden keeps a stored prefix hidden without discarding it.
        if (prefixText != null && !prefixHidden) {
            prefixVisibility = VISIBLE;
        } else {
            prefixVisibility = GONE;
        }
        // The strip shows if either child does; e.g. with no icon but prefix text present, both
        // the strip and the prefix stay visible.
        setVisibility((iconVisibility == VISIBLE || prefixVisibility == VISIBLE) ? VISIBLE : GONE);
        prefixTextView.setVisibility(prefixVisibility);
        textInputLayout.v();
    }

    /**
     * A non-null drawable is tinted, shown, then tinted again now that it is visible. Null hides
     * the icon and clears both listeners and the content description, so a hidden icon keeps no
     * actions.
     */
    public final void setStartIconDrawable(@Nullable Drawable startIconDrawable) {
        startIconView.setImageDrawable(startIconDrawable);
        if (startIconDrawable != null) {
            StartIconHelper.applyIconTint(textInputLayout, startIconView, startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            StartIconHelper.refreshIconTint(textInputLayout, startIconView, startIconTintList);
        } else {
            setStartIconVisible(false);
            setStartIconOnClickListener(null);
            setStartIconOnLongClickListener(null);
            setStartIconContentDescription(null);
        }
    }

    /**
     * Stored because setStartIconOnClickListener needs the current long-click listener to
     * recompute the icon's clickable state.
     */
    public final void setStartIconOnLongClickListener(@Nullable View.OnLongClickListener listener) {
        longClickListener = listener;
        CheckableImageButton iconView = startIconView;
        iconView.setOnLongClickListener(listener);
        StartIconHelper.refreshIconClickable(iconView, listener);
    }

    public final void setStartIconOnClickListener(@Nullable View.OnClickListener startIconOnClickListener) {
        CheckableImageButton iconView = startIconView;
        View.OnLongClickListener longClickListener = this.longClickListener;
        iconView.setOnClickListener(startIconOnClickListener);
        StartIconHelper.refreshIconClickable(iconView, longClickListener);
    }

    public final void setStartIconVisible(boolean visible) {
        // Acts only on a real change. Padding is updated before visibility because the prefix's
        // start padding depends on whether the icon shows.
        if ((startIconView.getVisibility() == VISIBLE) != visible) {
            startIconView.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        // Line the prefix up with the edit text's paddings
        TextView editText = textInputLayout.f;
        // Nothing is padded while that field is null; onMeasure calls this again on every pass.
        if (editText == null) return;
        // Start padding is 0 while the icon shows and the edit text's start padding while it is
        // gone. Top and bottom copy the edit text's compound paddings, and the end uses a fixed
        // dimension.
        ViewCompat.setPaddingRelative(
                prefixTextView,
                startIconView.getVisibility() == VISIBLE ? 0 : ViewCompat.getPaddingStart(editText),
                editText.getCompoundPaddingTop(),
                getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding),
                editText.getCompoundPaddingBottom());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is refreshed after every measure, so it tracks later changes to the edit text's
        // paddings.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updatePrefixPadding();
    }
}
