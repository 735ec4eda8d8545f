/*
 * Keeps chat contacts in a single SQLite table whose primary key is username, so saving a contact
 * under an existing name overwrites that row. Single saves and batch saves both go through the
 * private save routine, which maps User fields to columns by position. getContactList reads the
 * rows back into a map keyed by username.
 */
package cn.com.belmerio.appui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.belmerio.appui.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat contacts kept in the app's SQLite database, one row a contact.
 */
public class UserDao {
    private static final String TABLE = "contacts";
    /**
     * Order matters: save and getContactList both index into this array. A new column has to take
     * the same position in the CREATE statement, in save's field array and in the cursor reads.
     */
    private static final String[] COLUMNS = {"username", "nick", "avatar", "header", "classname", "classid", "type"};
    private final SQLiteOpenHelper helper;

    public UserDao(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version would leave the existing table
        // exactly as it is.
        helper = new SQLiteOpenHelper(context, "contacts.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT, header TEXT,"
                        + " classname TEXT, classid TEXT, type TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void deleteContactList() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * One transaction covers the whole batch. If any save throws, endTransaction runs without
     * success having been marked, and none of the rows are kept.
     */
    public void saveContactList(List<User> users) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (User user : users) save(db, user);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveContact(User user) {
        save(helper.getWritableDatabase(), user);
    }

    public Map<String, User> getContactList() {
        Map<String, User> users = new HashMap<>();
        // try-with-resources closes the cursor even if a read throws. An empty table gives an
        // empty map, never null.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                User user = new User(cursor.getString(0));
                user.setNick(cursor.getString(1));
                user.setAvatar(cursor.getString(2));
                user.setHeader(cursor.getString(3));
                user.setClassname(cursor.getString(4));
                user.setClassid(cursor.getString(5));
                user.setType(cursor.getString(6));
                users.put(user.getUsername(), user);
            }
        }
        return users;
    }

    private static void save(SQLiteDatabase db, User user) {
        ContentValues values = new ContentValues();
        String[] fields = {user.getUsername(), user.getNick(), user.getAvatar(), user.getHeader(), user.getClassname(), user.getClassid(), user.getType()};
        for (int i = 0; i < COLUMNS.length; i++) values.put(COLUMNS[i], fields[i]);
        // replace removes any row with the same username and inserts the new one, so saving the
        // same contact twice updates it instead of failing on the key.
        db.replace(TABLE, null, values);
    }
}
