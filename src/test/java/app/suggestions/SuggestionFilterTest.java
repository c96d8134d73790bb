/*
 * Robolectric tests of SuggestionFilter, fed by a content provider registered at setup under the
 * authority suggestions. Before each test, a plain View becomes the content of a created, started,
 * resumed and visible activity; the adapter is built on that view and the provider's URI, and a
 * filter wraps it. The tests check the counts and cursors that filtering gives, that publishing
 * hands the cursor to the adapter, and that a failing query or a hidden view gives an empty result
 * and leaves the shown cursor in place.
 */
package app.suggestions;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.w0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Job 12: the suggestions filter over a suggestions adapter. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionFilterTest {
    /** Suggestions that start with the query; the query "boom" fails. */
    public static final class Suggestions extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (args[0].equals("boom")) {
                throw new IllegalStateException("query failed");
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", SearchManager.SUGGEST_COLUMN_TEXT_1});
            String[] words = {"alarm", "alarm clock", "bus"};
            // Example: "al" matches rows 0 and 1, and "b" only row 2; the loop index is the _id.
            for (int i = 0; i < words.length; i++) {
                if (words[i].startsWith(args[0])) {
                    cursor.addRow(new Object[]{i, words[i]});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private View searchView;
    private w0 adapter;
    private SuggestionFilter filter;

    @Before
    public void showSearchView() {
        Robolectric.setupContentProvider(Suggestions.class, "suggestions");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        searchView = new View(controller.get());
        controller.get().setContentView(searchView);
        // The activity is shown so the view is visible; the second test hides it to get empty
        // results.
        controller.start().resume().visible();
        adapter = new w0(searchView, Uri.parse("content://suggestions"));
        filter = new SuggestionFilter(adapter);
    }

    /** Filter's results type is protected: this subclass runs a query and reads its results. */
    static final class Query extends Filter {
        private final FilterResults results;

        Query(SuggestionFilter filter, String text) {
            // Filtering runs synchronously on the test thread, not on the worker thread that
            // Filter.filter would use.
            results = filter.performFiltering(text);
        }

        int count() {
            return results.count;
        }

        Object values() {
            return results.values;
        }

        void publishTo(SuggestionFilter filter) {
            filter.publishResults(null, results);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter declares these two abstract; Query only carries the results of another
            // filter's pass.
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
        }
    }

    @Test
    public void shownSearchViewGetsSuggestionsAndPublishesThem() {
        Query query = new Query(filter, "al");
        // alarm and alarm clock start with al; bus does not.
        assertEquals(2, query.count());
        Cursor cursor = (Cursor) query.values();
        query.publishTo(filter);
        assertSame(cursor, adapter.cursor);
        cursor.moveToFirst();
        // The test expects the text of the current row, so after moveToFirst it reads alarm.
        assertEquals("alarm", filter.convertResultToString(cursor).toString());

        query.publishTo(filter);
        // Publishing the cursor the adapter already holds must leave it open.
        assertFalse(cursor.isClosed());
        // A null query expects all three rows.
        Query all = new Query(filter, null);
        assertEquals(3, all.count());
        all.publishTo(filter);
        assertSame(all.values(), adapter.cursor);
    }

    @Test
    public void hiddenSearchViewOrFailingQueryGivesNoResultsAndKeepsTheShownOnes() {
        Query shown = new Query(filter, "b");
        shown.publishTo(filter);

        Query failed = new Query(filter, "boom");
        // The provider's exception does not escape; the test expects a count of 0 and null values.
        assertEquals(0, failed.count());
        assertNull(failed.values());
        failed.publishTo(filter);
        // Publishing empty results keeps the cursor from the "b" query on the adapter.
        assertSame(shown.values(), adapter.cursor);

        searchView.setVisibility(View.GONE);
        Query hidden = new Query(filter, "al");
        // Hidden with GONE, the view gets nothing even for a query that matches.
        assertEquals(0, hidden.count());
        assertNull(hidden.values());
    }
}
