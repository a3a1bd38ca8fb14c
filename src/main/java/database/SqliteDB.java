/*
 * Keeps a single SQLite file for the app. It holds language strings keyed by a server id, post
 * counts per sub-group, per group and per module, and a friends table. One helper instance is
 * shared through getInstance, and every method works on the connection that helper caches. The
 * count writers look up an existing row first, then either update it or insert a new one, all
 * inside one transaction. The count readers return 0 when no row is found. The bulk inserts only
 * append rows, so the matching delete method has to run first if the data is being replaced.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import java.util.ArrayList;

import model.friend.GroupFriendModel;
import model.friend.SimpleFriendModel;

public class SqliteDB extends SQLiteOpenHelper {

    /**
     * Shared by the whole process. It is built from the application context so that no Activity is
     * kept alive by it.
     */
    private static SqliteDB instance;
    private final SQLiteDatabase db;

    /**
     * synchronized so that two threads making the first call at the same moment still create only
     * one helper.
     */
    public static synchronized SqliteDB getInstance(Context ctx) {
        if (instance == null) {
            instance = new SqliteDB(ctx.getApplicationContext());
        }
        return instance;

    }

    private SqliteDB(Context context) {
        // Schema version 1. Raising this number triggers onUpgrade, which throws away all stored
        // data.
        super(context, "startupweb_lng_str.db", null, 1);
        // Opening the database here runs onCreate on first launch. Later calls to
        // getWritableDatabase or getReadableDatabase get this same cached connection back.
        db = this.getWritableDatabase();
    }

    /**
     * Runs only when the database file does not exist yet.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table lng_str_list(id INTEGER PRIMARY KEY AUTOINCREMENT,server_id INTEGER not null,lng_keyword string not null)");
        sqLiteDatabase.execSQL("create table subgropu_post_count(id INTEGER PRIMARY KEY AUTOINCREMENT,subgroup_id INTEGER not null,post_count INTEGER not null)");
        sqLiteDatabase.execSQL("create table group_post_count(id INTEGER PRIMARY KEY AUTOINCREMENT,group_id INTEGER not null,post_count INTEGER not null)");
        // Module counts are keyed by the pair of module_id and module_type, not by module_id
        // alone.
        sqLiteDatabase.execSQL("create table module_post_count(id INTEGER PRIMARY KEY AUTOINCREMENT,module_id INTEGER not null,module_count INTEGER not null,module_type INTEGER not null)");
        sqLiteDatabase.execSQL("CREATE TABLE [friends_tb] ([friendsId] INTEGER PRIMARY KEY AUTOINCREMENT,[myUserId] TEXT NOT NULL,[friendFriendId] TEXT NOT NULL,[friendName] TEXT NOT NULL,[friendImage] TEXT,[friendMobile] TEXT NOT NULL,[friendEmail] TEXT,[friendBDate] TEXT,[friendAddress] TEXT,[friendLatitude] TEXT,[friendLongitude] TEXT,[friendIsFriend] INTEGER);");
    }

    public SQLiteDatabase getDb() {
        return this.db;
    }

    /**
     * Drops every table, including the friends and language data, and rebuilds them empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("drop table if exists lng_str_list");
        sqLiteDatabase.execSQL("drop table if exists subgropu_post_count");
        sqLiteDatabase.execSQL("drop table if exists group_post_count");
        sqLiteDatabase.execSQL("drop table if exists module_post_count");
        sqLiteDatabase.execSQL("drop table if exists friends_tb");
        onCreate(sqLiteDatabase);
    }

    /**
     * Appends one row per entry without checking for an existing server_id, so two calls without a
     * delete in between leave duplicates. The single ContentValues is reused, and both of its keys
     * are overwritten on each pass. An exception rolls back the whole batch and propagates to the
     * caller. An empty array commits nothing.
     */
    public void InsertBulkLngStr(SparseArray<String> lngObj) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues lngVal = new ContentValues();

            for (int i = 0; i < lngObj.size(); i++) {
                int keyid = lngObj.keyAt(i);
                String keyval = lngObj.get(keyid);
                lngVal.put("server_id", keyid);
                lngVal.put("lng_keyword", keyval);
                db.insert("lng_str_list", null, lngVal);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * The SELECT decides whether to UPDATE or insert, and both steps share one transaction. For
     * example, (7, 12) inserts a row, and a later (7, 15) sets that row's post_count to 15.
     * Exceptions are printed and swallowed, which leaves the transaction rolled back.
     */
    public void InsertSubGropuCount(int subgroupId, int postCount) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        try {
            String getQry = "SELECT * FROM subgropu_post_count WHERE subgroup_id =" + String.valueOf(subgroupId);
            cursor = db.rawQuery(getQry, null);

            ContentValues lngVal = new ContentValues();
            if (cursor.getCount() > 0) {
                // The quoted numbers are stored and compared as integers because of the INTEGER
                // column affinity.
                db.execSQL("UPDATE subgropu_post_count SET post_count = '" + postCount + "' WHERE subgroup_id = '" + subgroupId + "'");
            } else {
                lngVal.put("subgroup_id", subgroupId);
                lngVal.put("post_count", postCount);
                db.insert("subgropu_post_count", null, lngVal);
            }

            // Without this call, endTransaction would roll back the write.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            db.endTransaction();
        }

    }

    /**
     * Same update-or-insert flow as the sub-group version, applied to group_post_count.
     */
    public void InsertGropuCount(int groupId, int postCount) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        try {
            String getQry = "SELECT * FROM group_post_count WHERE group_id =" + String.valueOf(groupId);
            cursor = db.rawQuery(getQry, null);

            ContentValues lngVal = new ContentValues();
            if (cursor.getCount() > 0) {
                db.execSQL("UPDATE group_post_count SET post_count = '" + postCount + "' WHERE group_id = '" + groupId + "'");
            } else {
                lngVal.put("group_id", groupId);
                lngVal.put("post_count", postCount);
                db.insert("group_post_count", null, lngVal);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            db.endTransaction();
        }

    }

    /**
     * Column 2 of SELECT * is post_count, coming after id and subgroup_id, so this depends on the
     * column order in onCreate. A missing row, an error and a stored zero all return 0.
     */
    public int getSubGroupPostCount(int subgroupId) {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String getQry = "SELECT * FROM subgropu_post_count WHERE subgroup_id =" + String.valueOf(subgroupId);
            cursor = db.rawQuery(getQry, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor.getInt(2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return count;

    }

    /**
     * Reads post_count at column index 2, following the same column order as the sub-group table.
     */
    public int getGroupPostCount(int groupId) {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String getQry = "SELECT * FROM group_post_count WHERE group_id =" + String.valueOf(groupId);
            cursor = db.rawQuery(getQry, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor.getInt(2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return count;

    }

    /**
     * The same module_id with a different module_type is kept as a separate row.
     */
    public void InsertModulePostCount(int moduleId, int moduleCount, int moduleType) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        try {
            String getQry = "SELECT * FROM module_post_count WHERE module_id =" + moduleId + " and module_type =" + moduleType;
            cursor = db.rawQuery(getQry, null);

            ContentValues lngVal = new ContentValues();
            if (cursor.getCount() > 0) {
                db.execSQL("UPDATE module_post_count SET module_count = '" + moduleCount + "' WHERE module_id = '" + moduleId + "' and module_type =" + moduleType);
            } else {
                lngVal.put("module_id", moduleId);
                lngVal.put("module_count", moduleCount);
                lngVal.put("module_type", moduleType);
                db.insert("module_post_count", null, lngVal);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            db.endTransaction();
        }

    }

    /**
     * The caller owns the returned cursor and has to close it.
     */
    public Cursor ShowTableLngStrList() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.query("lng_str_list", new String[]{"server_id", "lng_keyword"}, null, null, null, null, null);
    }

    public int getLocalModulePostCount(int moduleId, int moduleType) {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String getQry = "SELECT * FROM module_post_count WHERE module_id =" + moduleId + " and module_type =" + moduleType;
            cursor = db.rawQuery(getQry, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // In module_post_count, index 2 is module_count, which sits between module_id and
                // module_type.
                count = cursor.getInt(2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return count;

    }

    /**
     * Clears the language strings. Exceptions are swallowed here, whereas resetDB lets them
     * propagate.
     */
    public void DeleteLanguageTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("lng_str_list", null, null);
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public void resetDB() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {

            db.execSQL("DELETE FROM lng_str_list");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Forgets the post counts kept per group and sub-group, so the next user to log in starts
     * without the last one's unread marks.
     */
    public void deleteGrpListDetailAll() {
        // Two separate deletes outside any transaction, so each one commits independently.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("group_post_count", null, null);
        db.delete("subgropu_post_count", null, null);
    }

    /**
     * Forgets the module post counts of one module type ("0" group modules, "1" portfolio
     * modules).
     */
    public void deletePortfolioDetailSingle(String moduleType) {
        // Uses a bound argument, so moduleType is matched as a value against module_type.
        this.getWritableDatabase().delete("module_post_count", "module_type = ?", new String[]{moduleType});
    }

    /**
     * Empties the friends table so that a fresh bulk insert replaces it instead of adding to it.
     */
    public void DeleteFriendsListTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("friends_tb", null, null);
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Birth date, address and coordinates are always stored as empty strings.
     * SQLiteDatabase.insert returns -1 instead of throwing on a NOT NULL violation, so such a row
     * is skipped while the others still commit.
     */
    public void insertBulkFriends(ArrayList<SimpleFriendModel> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues lngVal = new ContentValues();
            for (SimpleFriendModel pojo : list) {
                lngVal.put("myUserId", pojo.getMyUserId());
                lngVal.put("friendFriendId", pojo.getFriendFriendId());
                lngVal.put("friendName", pojo.getFriendName());
                lngVal.put("friendImage", pojo.getFriendImage());
                lngVal.put("friendMobile", pojo.getFriendMobile());
                lngVal.put("friendEmail", pojo.getFriendEmail());
                lngVal.put("friendBDate", "");
                lngVal.put("friendAddress", "");
                lngVal.put("friendLatitude", "");
                lngVal.put("friendLongitude", "");
                lngVal.put("friendIsFriend", pojo.getFriendIsFriend());
                db.insert("friends_tb", null, lngVal);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Maps GroupFriendModel into the same friends_tb columns, so rows from this method and
     * insertBulkFriends look the same once stored.
     */
    public void insertBulkFriendsGROUP(ArrayList<GroupFriendModel> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues lngVal = new ContentValues();
            for (GroupFriendModel pojo : list) {
                lngVal.put("myUserId", pojo.getMyUserId());
                lngVal.put("friendFriendId", pojo.getFriendFriendId());
                lngVal.put("friendName", pojo.getFriendName());
                lngVal.put("friendImage", pojo.getFriendImage());
                lngVal.put("friendMobile", pojo.getFriendMobile());
                lngVal.put("friendEmail", pojo.getFriendEmail());
                lngVal.put("friendBDate", "");
                lngVal.put("friendAddress", "");
                lngVal.put("friendLatitude", "");
                lngVal.put("friendLongitude", "");
                lngVal.put("friendIsFriend", pojo.getFriendIsFriend());
                db.insert("friends_tb", null, lngVal);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

}
