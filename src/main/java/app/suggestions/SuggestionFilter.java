/*
 * Filter that runs a suggestion query for the typed text and hands the resulting cursor to its
 * host. Android runs performFiltering on a worker thread and publishResults on the UI thread, so
 * the query and its row count stay off the UI thread. host must be both a w0 and a
 * BaseCursorAdapter, since the methods cast it to each. A failed or skipped query gives zero
 * results and leaves the host's current cursor in place.
 */
package app.suggestions;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.w0;

public final class SuggestionFilter extends Filter {
    public interface CursorHost {
    }

    public CursorHost host;

    public SuggestionFilter(CursorHost host) {
        this.host = host;
    }

    @Override public final CharSequence convertResultToString(Object resultValue) {
        return ((w0) host).d((Cursor)resultValue);
    }

    @Override public final FilterResults performFiltering(CharSequence constraint) {
        w0 adapter = (w0) host;
        // A null constraint becomes the empty string, so the query still runs.
        String query = constraint == null ? "" : constraint.toString();
        Cursor cursor;
        // Suggestions are only queried while the search view is shown
        if (adapter.m.getVisibility() == View.VISIBLE && adapter.m.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = adapter.h(adapter.n, query);
                if (cursor != null) {
                    // getCount() makes the cursor load its rows now
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // Only runtime exceptions are caught; they are logged and treated as no cursor.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        } else {
            cursor = null;
        }
        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override public final void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = ((BaseCursorAdapter)host).cursor;
        // A null result or the cursor already held is not passed to c, so an empty filter pass
        // keeps the old rows.
        if (results.values != null && results.values != oldCursor) {
            ((w0)host).c((Cursor)results.values);
        }
    }
}
