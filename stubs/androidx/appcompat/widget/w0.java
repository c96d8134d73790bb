// Stand-in: the shrunk build's name for AppCompat's package-private search suggestions adapter
// (see README). It asks a content provider for suggestions and keeps the cursor it shows.
package androidx.appcompat.widget;

import android.app.SearchManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import app.suggestions.BaseCursorAdapter;

public class w0 extends BaseCursorAdapter {
    /** The search view the suggestions belong to. */
    public final View m;
    /** Where suggestions come from. */
    public final Uri n;

    public w0(View searchView, Uri suggestions) {
        this.m = searchView;
        this.n = suggestions;
    }

    /** Suggestions for the query, which goes to the provider as the selection argument. */
    public Cursor h(Uri suggestions, String query) {
        return m.getContext().getContentResolver().query(suggestions, null, null, new String[]{query}, null);
    }

    /** The text a suggestion puts into the search view: its query column, else its first text. */
    public CharSequence d(Cursor cursor) {
        if (cursor == null) return null;
        int column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY);
        if (column < 0) {
            column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
        }
        return column < 0 ? null : cursor.getString(column);
    }

    /** Shows newCursor and closes the one shown before. */
    public void c(Cursor newCursor) {
        Cursor old = cursor;
        cursor = newCursor;
        if (old != null && old != newCursor) {
            old.close();
        }
    }
}
