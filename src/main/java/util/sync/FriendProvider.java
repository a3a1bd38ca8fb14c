/*
 * Exposes the friends table of the SQLite database through content URIs and routes each call by
 * matching the URI against two patterns: the whole table, or one row addressed by a numeric id
 * suffix. The database handle is fetched once in onCreate and reused by every query, insert,
 * delete and update. Only query accepts the single-row pattern. Insert, delete and update accept
 * only the whole-table URI and throw IllegalArgumentException otherwise. Cursors register for the
 * caller's URI, so the notifyChange calls made by the write methods reach them: insert notifies
 * every time, while delete and update notify only when a row changed.
 */
package util.sync;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import database.SqliteDB;

/*
 * ContentProvider backed by the local friends table
 */
public class FriendProvider extends ContentProvider {
	// Database reference
	private SQLiteDatabase mDatabase;
	/**
	 * Maps incoming URIs to ALL_ITEMS or ONE_ITEM; anything else matches NO_MATCH, which every
	 * switch below turns into an IllegalArgumentException.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private static final int ALL_ITEMS = 1;
	private static final int ONE_ITEM = 2;

	static {
		uriMatcher.addURI(FriendsContract.CONTENT_AUTHORITY, FriendsContract.PATH_FRIENDS, ALL_ITEMS);
		// The # wildcard matches only a numeric segment, so friends_tb/42 yields ONE_ITEM while
		// friends_tb/abc matches nothing.
		uriMatcher.addURI(FriendsContract.CONTENT_AUTHORITY, FriendsContract.PATH_FRIENDS + "/#", ONE_ITEM);
	}

	public FriendProvider() {
	}

	@Override
	public boolean onCreate() {
		// Get a reference to the database
		mDatabase = SqliteDB.getInstance(getContext()).getDb();
		// Returning true reports a successful load; the database comes from the SqliteDB
		// singleton's getDb().
		return true;
	}

	@Override
	@Nullable
	public String getType(@NonNull Uri uri) {
		// Match the input
		switch (uriMatcher.match(uri)) {
			case ALL_ITEMS:
				return FriendsContract.FRIENDS.CONTENT_TYPE;
			case ONE_ITEM:
				return FriendsContract.FRIENDS.CONTENT_ITEM_TYPE;
			default:
				throw new IllegalArgumentException("Invalid URI!");
		}
	}

	@Override
	@Nullable
	public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
		Cursor cursor;
		// Match the input
		switch (uriMatcher.match(uri)) {
			case ALL_ITEMS:
				cursor = mDatabase.query(FriendsContract.FRIENDS.NAME, projection, selection, selectionArgs, null, null, sortOrder);
				break;
			case ONE_ITEM:
				// Extract the ID from the URI
				long id = ContentUris.parseId(uri);
				// The id from the URI is bound as an argument, and any selection or selectionArgs
				// the caller passed are ignored for this pattern; e.g. friends_tb/7 runs
				// friendsId=? with {"7"}.
				cursor = mDatabase.query(FriendsContract.FRIENDS.NAME, projection, FriendsContract.FRIENDS.COL_ID + "=?", new String[]{String.valueOf(id)}, null, null, sortOrder);
				break;
			default:
				throw new IllegalArgumentException("Invalid URI!");
		}
		assert getContext() != null;
		// Registering this URI lets the cursor's observers see the notifyChange calls issued by
		// the write methods below.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	@Nullable
	public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
		// Match the input
		switch (uriMatcher.match(uri)) {
			case ALL_ITEMS:
				// Do nothing
				break;
			default:
				throw new IllegalArgumentException("Invalid URI!");
		}
		// Perform the insertion
		long id = mDatabase.insert(FriendsContract.FRIENDS.NAME, null, contentValues);
		Uri insertUri = ContentUris.withAppendedId(FriendsContract.FRIENDS.CONTENT_URI, id);
		// Notify content observers
		assert getContext() != null;
		getContext().getContentResolver().notifyChange(uri, null);
		return insertUri;
	}

	@Override
	public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
		int count;
		// Match the input
		switch (uriMatcher.match(uri)) {
			case ALL_ITEMS:
				// Do nothing
				break;
			default:
				throw new IllegalArgumentException("Invalid URI!");
		}
		// Perform the deletion
		count = mDatabase.delete(FriendsContract.FRIENDS.NAME, selection, selectionArgs);
		// Observers are told only when at least one row was removed, so a delete that removes
		// nothing triggers no reload.
		if (count != 0) {
			// Notify content observers
			assert getContext() != null;
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
		int count;
		// Match the input
		switch (uriMatcher.match(uri)) {
			case ALL_ITEMS:
				// Do nothing
				break;
			default:
				throw new IllegalArgumentException("Invalid URI!");
		}
		// Perform the update
		count = mDatabase.update(FriendsContract.FRIENDS.NAME, contentValues, selection, selectionArgs);
		if (count != 0) {
			// Notify content observers
			assert getContext() != null;
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}
}
