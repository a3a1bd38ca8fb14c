/*
 * Checks two things in the app's local SQLite store, reached through its singleton: language
 * strings saved in bulk come back by their id from the table's cursor, and a second read count
 * saved for a group replaces the first.
 */
package database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local store that the screens read their server strings and unread counts from. */
@RunWith(RobolectricTestRunner.class)
public class SqliteDBTest {

    @Test
    public void languageStringsComeBackAsStored() {
        SqliteDB db = SqliteDB.getInstance(RuntimeEnvironment.getApplication());
        SparseArray<String> strings = new SparseArray<>();
        strings.put(1194, "#1194");
        strings.put(279, "#279");
        db.InsertBulkLngStr(strings);

        SparseArray<String> back = new SparseArray<>();
        // The rows are collected into a map keyed by column 0, so row order doesn't matter;
        // try-with-resources closes the cursor.
        try (Cursor cursor = db.ShowTableLngStrList()) {
            while (cursor.moveToNext()) {
                back.put(cursor.getInt(0), cursor.getString(1));
            }
        }
        assertEquals(2, back.size());
        assertEquals("#1194", back.get(1194));
        assertEquals("#279", back.get(279));
    }

    @Test
    public void groupReadCountIsReplacedNotAdded() {
        SqliteDB db = SqliteDB.getInstance(RuntimeEnvironment.getApplication());
        db.InsertGropuCount(7, 3);
        // Saving 3 and then 5 for group 7 must read back 5; adding them would give 8.
        db.InsertGropuCount(7, 5);
        assertEquals(5, db.getGroupPostCount(7));
        // A group that was never saved reads as 0.
        assertEquals(0, db.getGroupPostCount(8));
    }
}
