/*
 * Accessibility command that dismisses a view as a swipe would. If behavior.s accepts the view, it
 * shifts the view one full width sideways, makes it fully transparent and reports success.
 */
package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.util.Objects;

public final class SwipeDismissHelper implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissHelper(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        // Returns false and leaves the view untouched when behavior.s rejects it.
        if (!behavior.s(view)) return false;

        boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
        int swipeDirection = behavior.c;
        // Leftward when c is 0 in a right-to-left layout or c is 1 in left-to-right;
        // getLayoutDirection returns 1 for right-to-left.
        boolean shouldDismiss = (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl);
        // Move the view a full width out in the swipe direction and hide it.
        int width = view.getWidth();
        if (shouldDismiss) {
            // Example: a 300 px view in left-to-right with c equal to 1 is offset by -300;
            // otherwise it moves +300.
            width = -width;
        }
        view.offsetLeftAndRight(width);
        view.setAlpha(0.0F);
        Objects.requireNonNull(behavior);
        return true;
    }
}
