/*
 * Exercises four widget helpers under Robolectric against a real Activity that is created fresh
 * before each test. SwipeDismissHelper moves a view off screen, ButtonBackgroundHelper builds a
 * MaterialButton's layered background, and StartIconLayout lays out a text field's icon and prefix
 * from styled attributes; the rest covers the bottom bar's animation listeners and FAB callback.
 * Tests set package-visible fields of the helpers and widgets directly, call one method, then
 * check the views it changed. The bottom bar tests idle the main looper first, so layout and
 * posted work have run before positions are read.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.TintTypedArray;

import app.bottombar.BarAnimListener;
import app.bottombar.BarHideListener;
import app.bottombar.FabTranslateCallback;
import app.bottombar.MenuAnimListener;
import app.swipe.SwipeDismissHelper;
import app.ui.button.ButtonBackgroundHelper;
import app.ui.textinput.StartIconLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.prinonor.onetimealarm.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13-16: swipe dismiss, the button background, the text field's start row, the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class WidgetHelpersTest {
    private Activity activity;

    @Before
    public void startActivity() {
        // setup() takes the Activity through create, start and resume, so views built from it have
        // a working context and resources.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Lays out a 300 px wide view in the given layout direction and dismisses it through a
     * behavior whose c field holds direction. It returns where the left edge ended; every
     * successful dismiss is also expected to fade the view to alpha 0.
     */
    private int dismissedLeft(int direction, int layoutDirection) {
        View view = new View(activity);
        view.setLayoutDirection(layoutDirection);
        // Measuring before layout gives the view a measured size; layout then fixes its frame at 0
        // to 300, so the expected move is exactly one width.
        view.measure(0, 0);
        view.layout(0, 0, 300, 40);
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        behavior.c = direction;
        // perform must report success here, or the position check below would be reading an
        // undismissed view.
        assertTrue(new SwipeDismissHelper(behavior).perform(view, null));
        assertEquals(0f, view.getAlpha(), 0);
        return view.getLeft();
    }

    @Test
    public void swipeDismissMovesTheViewAWidthOutInTheSwipeDirection() {
        // The expected table: c 1 under LTR and c 0 under RTL end at -300, while c 0 under LTR, c
        // 1 under RTL and c 2 under LTR end at +300, so every case moves the view by its full 300
        // px width.
        assertEquals(-300, dismissedLeft(1, View.LAYOUT_DIRECTION_LTR));
        assertEquals(-300, dismissedLeft(0, View.LAYOUT_DIRECTION_RTL));
        assertEquals(300, dismissedLeft(0, View.LAYOUT_DIRECTION_LTR));
        assertEquals(300, dismissedLeft(1, View.LAYOUT_DIRECTION_RTL));
        assertEquals(300, dismissedLeft(2, View.LAYOUT_DIRECTION_LTR));
    }

    @Test
    public void swipeDismissLeavesARefusedViewInPlace() {
        View view = new View(activity);
        view.layout(0, 0, 300, 40);
        // Overriding s to return false makes the behavior reject this view; perform is then
        // expected to return false and leave both position and alpha untouched.
        SwipeDismissBehavior refusing = new SwipeDismissBehavior() {
            @Override
            public boolean s(View candidate) {
                return false;
            }
        };
        assertFalse(new SwipeDismissHelper(refusing).perform(view, null));
        assertEquals(0, view.getLeft());
        assertEquals(1f, view.getAlpha(), 0);
    }

    @Test
    public void buttonBackgroundIsARippleOverInsetLayersSharingOneShape() {
        MaterialButton button = new MaterialButton(activity);
        // Padding of 10 on every side is the base that the insets are added to; the checks at 16
        // and 14 below rely on it.
        button.setPaddingRelative(10, 10, 10, 10);
        ButtonBackgroundHelper helper = new ButtonBackgroundHelper(button, new ShapeAppearanceModel(8));
        helper.insetLeft = 1;
        helper.insetRight = 2;
        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
        helper.useMaterialThemeColors = true;
        helper.elevation = 5;
        // On first use updateInsets(6, 4) builds the background: a RippleDrawable whose first
        // layer is an InsetDrawable with left 1, top 6, right 2, bottom 4. The top and bottom
        // insets are also added to the padding, 10 + 6 = 16 and 10 + 4 = 14.
        helper.updateInsets(6, 4);

        RippleDrawable ripple = (RippleDrawable) button.getBackground();
        Rect insets = new Rect();
        ((InsetDrawable) ripple.getDrawable(0)).getPadding(insets);
        assertEquals(new Rect(1, 6, 2, 4), insets);
        assertEquals(16, button.getPaddingTop());
        assertEquals(14, button.getPaddingBottom());
        // getLayerShape(false) and getLayerShape(true) return the two shape layers; with
        // useMaterialThemeColors on, the second is expected to stroke in white while the first
        // takes the configured red stroke and the elevation of 5.
        MaterialShapeDrawable background = helper.getLayerShape(false);
        MaterialShapeDrawable surface = helper.getLayerShape(true);
        assertEquals(Color.RED, background.strokeColor.getDefaultColor());
        assertEquals(Color.WHITE, surface.strokeColor.getDefaultColor());
        assertEquals(5f, background.elevation, 0);
        // The border shape is the very same object as shapeDrawable, so a change made through one
        // is seen through the other.
        assertSame(helper.shapeDrawable, helper.getBorderShape());

        ShapeAppearanceModel square = new ShapeAppearanceModel(0);
        // setShapeAppearance must push the one model into all three shapes, checked by identity
        // rather than by equality.
        helper.setShapeAppearance(square);
        for (MaterialShapeDrawable shape : new MaterialShapeDrawable[]{background, surface, helper.shapeDrawable}) {
            assertSame(square, shape.shapeAppearanceModel);
        }
        helper.strokeColor = ColorStateList.valueOf(Color.GREEN);
        helper.useMaterialThemeColors = false;
        // updateTintColors rereads the fields: the first layer takes the new green stroke, and
        // with theme colors off the second layer's stroke color drops to 0.
        helper.updateTintColors();
        assertEquals(Color.GREEN, background.strokeColor.getDefaultColor());
        assertEquals(0, surface.strokeColor.getDefaultColor());

        // Once isBackgroundReady is set, updateInsets keeps the existing ripple and only redoes
        // the padding: top becomes 10 + 2 = 12, not 16 + 2 = 18, so the old inset is replaced
        // rather than stacked.
        helper.isBackgroundReady = true;
        helper.updateInsets(2, 4);
        assertSame(ripple, button.getBackground());
        assertEquals(12, button.getPaddingTop());
    }

    @Test
    public void buttonShapeSetBeforeTheBackgroundIsKeptForIt() {
        ButtonBackgroundHelper helper = new ButtonBackgroundHelper(new MaterialButton(activity), new ShapeAppearanceModel(8));
        ShapeAppearanceModel square = new ShapeAppearanceModel(0);
        // Setting a shape before any background exists must not fail: there is no border shape
        // yet, updateTintColors has nothing to tint, and buildBackground is expected to pick up
        // the stored square model.
        helper.setShapeAppearance(square);
        helper.updateTintColors();
        assertNull(helper.getBorderShape());
        helper.buildBackground();
        assertSame(square, helper.getLayerShape(false).shapeAppearanceModel);
    }

    /** TextInputLayout's attributes at the indexes StartIconLayout reads, given framework attributes. */
    private TintTypedArray startAttributes(boolean withValues) {
        // The ids array has 64 slots. Indexes 0 to 53 get the integers 1 to 54, which the built
        // attribute set never defines, so they read as absent; indexes 54 to 63 get the ten
        // framework attributes listed next.
        int[] ids = new int[64];
        for (int i = 0; i < 54; i++) {
            ids[i] = i + 1;
        }
        int[] read = {android.R.attr.label, android.R.attr.textAppearance, android.R.attr.textColor,
            android.R.attr.textColorLink, android.R.attr.checked, android.R.attr.checkable, android.R.attr.contentDescription,
            android.R.attr.logo, android.R.attr.backgroundTint, android.R.attr.backgroundTintMode};
        // Copying at offset 54 puts each framework attribute at the index StartIconLayout reads,
        // so a value given for android:label is what it finds there, and likewise for the other
        // nine.
        System.arraycopy(read, 0, ids, 54, read.length);
        Robolectric.AttributeSetBuilder set = Robolectric.buildAttributeSet();
        // Without values every read comes back empty, which is what drives the hidden-row case.
        if (withValues) {
            // As the assertions below pair them, label gives the prefix text and textColor its
            // color. contentDescription and checkable go to the icon, logo gives the icon a
            // drawable, and backgroundTint with backgroundTintMode set the icon's tint.
            set.addAttribute(android.R.attr.label, "$").addAttribute(android.R.attr.textColor, "#ff0000")
                .addAttribute(android.R.attr.checkable, "false").addAttribute(android.R.attr.contentDescription, "Alarm icon")
                .addAttribute(android.R.attr.logo, "@android:drawable/ic_menu_add")
                .addAttribute(android.R.attr.backgroundTint, "#00ff00").addAttribute(android.R.attr.backgroundTintMode, "multiply");
        }
        return TintTypedArray.obtainStyledAttributes(activity, set.build(), ids);
    }

    /**
     * Builds a TextInputLayout wrapping an EditText with start padding 20, top 5, end 0 and bottom
     * 7; the prefix padding checks below expect these values to be copied.
     */
    private TextInputLayout field() {
        TextInputLayout field = new TextInputLayout(activity, null);
        EditText edit = new EditText(activity);
        edit.setPaddingRelative(20, 5, 0, 7);
        field.addView(edit);
        return field;
    }

    @Test
    public void startRowShowsTheIconAndPrefixItsAttributesGive() {
        StartIconLayout row = new StartIconLayout(field(), startAttributes(true));
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(View.VISIBLE, row.startIconView.getVisibility());
        assertEquals("Alarm icon", row.startIconView.getContentDescription());
        assertFalse(row.startIconView.checkable);
        assertEquals(Color.GREEN, row.startIconTintList.getDefaultColor());
        assertEquals(PorterDuff.Mode.MULTIPLY, row.startIconTintMode);
        assertEquals(View.VISIBLE, row.prefixTextView.getVisibility());
        assertEquals("$", row.prefixTextView.getText().toString());
        assertEquals(Color.RED, row.prefixTextView.getCurrentTextColor());
        assertEquals(R.id.textinput_prefix_text, row.prefixTextView.getId());

        // With no attributes set, the icon and the prefix both stay GONE, and the row hides itself
        // as well.
        StartIconLayout empty = new StartIconLayout(field(), startAttributes(false));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.GONE, empty.startIconView.getVisibility());
        assertEquals(View.GONE, empty.prefixTextView.getVisibility());
    }

    @Test
    public void startIconListenersAndRemovalSetClickabilityAndPrefixPadding() {
        StartIconLayout row = new StartIconLayout(field(), startAttributes(true));
        // A click listener alone is expected to make the icon clickable and focusable but not
        // long-clickable; only the long-click listener adds that.
        row.setStartIconOnClickListener(view -> { });
        assertTrue(row.startIconView.isClickable());
        assertTrue(row.startIconView.isFocusable());
        assertFalse(row.startIconView.isLongClickable());
        row.setStartIconOnLongClickListener(view -> true);
        assertTrue(row.startIconView.isLongClickable());
        // While the icon shows, the prefix's start padding is 0, its top copies the EditText's 5,
        // and its end padding comes from the dimension resource.
        row.updatePrefixPadding();
        assertEquals(0, row.prefixTextView.getPaddingStart());
        assertEquals(5, row.prefixTextView.getPaddingTop());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding),
                row.prefixTextView.getPaddingEnd());

        // Removing the drawable hides the icon and clears its clickability and description. The
        // prefix then takes the EditText's start padding of 20 as its own.
        row.setStartIconDrawable(null);
        assertEquals(View.GONE, row.startIconView.getVisibility());
        assertFalse(row.startIconView.isClickable());
        assertFalse(row.startIconView.isLongClickable());
        assertNull(row.startIconView.getContentDescription());
        assertEquals(20, row.prefixTextView.getPaddingStart());
        // The row stays visible because the prefix still shows; it goes GONE only once
        // prefixHidden is set and updateVisibility runs again.
        assertEquals(View.VISIBLE, row.getVisibility());
        row.prefixHidden = true;
        row.updateVisibility();
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void barAnimationEndsClearTheirAnimators() {
        BottomAppBar bar = new BottomAppBar(activity);
        // The test expects each listener's onAnimationEnd to set its matching field, R or S, back
        // to null.
        bar.R = ValueAnimator.ofFloat(0, 1);
        bar.S = ValueAnimator.ofFloat(0, 1);
        new BarAnimListener(bar).onAnimationEnd(bar.R);
        new BarHideListener(bar).onAnimationEnd(bar.S);
        assertNull(bar.R);
        assertNull(bar.S);
    }

    private BottomAppBar shownBar() {
        BottomAppBar bar = new BottomAppBar(activity);
        bar.inflateMenu(R.menu.main);
        // Sizing the bar 400 by 56 as content and idling the main looper runs layout, so widths,
        // heights and menu view positions are real when tests read them.
        activity.setContentView(bar, new ViewGroup.LayoutParams(400, 56));
        shadowOf(Looper.getMainLooper()).idle();
        return bar;
    }

    private static ActionMenuView menuView(BottomAppBar bar) {
        // Finds the ActionMenuView the bar created for its menu by scanning its children, and
        // fails the test if there is none.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ActionMenuView) {
                return (ActionMenuView) bar.getChildAt(i);
            }
        }
        throw new AssertionError("no menu view");
    }

    @Test
    public void menuAnimationEndReplacesThePendingMenuThenMovesIt() {
        BottomAppBar bar = shownBar();
        ActionMenuView menuView = menuView(bar);
        // Adding an extra item makes the menu differ from R.menu.main, so the later check for a
        // single about item proves the menu was replaced.
        bar.getMenu().add("old");
        bar.W = R.menu.main;
        // Ending with W set is expected to inflate that menu and reset W to 0, leaving
        // translationX at 0 until the main looper runs. Only after idling does the menu view sit
        // at -getLeft().
        new MenuAnimListener(bar, menuView, 1, true).onAnimationEnd(null);
        assertEquals(0, bar.W);
        assertEquals(1, bar.getMenu().size());
        assertEquals(R.id.about, bar.getMenu().getItem(0).getItemId());
        assertEquals(0f, menuView.getTranslationX(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-menuView.getLeft(), menuView.getTranslationX(), 0);

        // With the int argument 0, the end leaves the menu view at translation 0.
        new MenuAnimListener(bar, menuView, 0, true).onAnimationEnd(null);
        assertEquals(0f, menuView.getTranslationX(), 0);

        // After onAnimationCancel, the same listener's end is expected to do nothing: W keeps its
        // value and the menu view stays put.
        MenuAnimListener cancelled = new MenuAnimListener(bar, menuView, 1, true);
        cancelled.onAnimationCancel(null);
        bar.W = R.menu.main;
        cancelled.onAnimationEnd(null);
        assertEquals(R.menu.main, bar.W);
        assertEquals(0f, menuView.getTranslationX(), 0);
    }

    @Test
    public void fabCallbackMovesTheFabToTheBarsEndAndShowsIt() {
        BottomAppBar bar = shownBar();
        FloatingActionButton fab = new FloatingActionButton(activity);
        fab.setVisibility(View.GONE);
        // With argument 1 the FAB is expected to move by (width - height) / 2, which for a 400 by
        // 56 bar is 172, and to go from GONE to VISIBLE; argument 0 puts it back at 0.
        new FabTranslateCallback(bar, 1).a(fab);
        assertEquals((bar.getWidth() - bar.getHeight()) / 2f, fab.getTranslationX(), 0);
        assertEquals(View.VISIBLE, fab.getVisibility());
        new FabTranslateCallback(bar, 0).a(fab);
        assertEquals(0f, fab.getTranslationX(), 0);
    }
}
