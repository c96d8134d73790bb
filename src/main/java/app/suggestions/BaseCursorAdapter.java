/*
 * Gives each subclass one mutable cursor field, which starts null.
 */
package app.suggestions;

import android.database.Cursor;

/**
 * An adapter over a cursor; cursor is the one it shows now, or null.
 */
public abstract class BaseCursorAdapter implements SuggestionFilter.CursorHost {
    public Cursor cursor;
}
