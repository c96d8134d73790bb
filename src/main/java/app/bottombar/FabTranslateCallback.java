/*
 * Callback on a FloatingActionButton: when a is invoked it sets the button's horizontal
 * translation to bar.C(index), then calls fab.o with true and a nested callback whose b only
 * requires the bar to be non-null.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class FabTranslateCallback extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    public final int index;

    public FabTranslateCallback(BottomAppBar bar, int index) {
        this.bar = bar;
        this.index = index;
    }

    @Override public final void a(FloatingActionButton fab) {
        fab.setTranslationX(bar.C(index));

        fab.o(new FloatingActionButton.a_2() {
            @Override public final void b() {
                Objects.requireNonNull(bar);
            }
        }, true);
    }
}
