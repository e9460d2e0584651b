package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.DnsItem;
import model.UserItem;

/**
 * The app's SQLite database: the panel's DNS lists and the saved users.
 */
public class AsyncLoader extends SQLiteOpenHelper {

    public AsyncLoader(Context context) {
        super(context, "streambox.db", null, 1);
    }

    /** Runs again on an open handle at each start, so every table is created only if missing. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_dns_xui (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, base TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_dns_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, base TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_users (id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT, server TEXT,"
                + " username TEXT, password TEXT, login_type TEXT, UNIQUE (server, username) ON CONFLICT REPLACE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /** table is one of the two fixed DNS table names. */
    public ArrayList<DnsItem> getDnsList(String table) {
        ArrayList<DnsItem> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{"title", "base"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(new DnsItem(cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }

    /** Replaces a DNS table's rows with the panel's list. */
    public void replaceDnsList(String table, List<DnsItem> list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            for (DnsItem item : list) {
                ContentValues values = new ContentValues();
                values.put("title", item.title);
                values.put("base", item.base);
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Saves an account that signed in; the same server and username replace the older row. */
    public void addUser(UserItem user) {
        ContentValues values = new ContentValues();
        values.put("any_name", user.anyName);
        values.put("server", user.server);
        values.put("username", user.username);
        values.put("password", user.password);
        values.put("login_type", user.loginType);
        getWritableDatabase().insert("tbl_users", null, values);
    }

    public ArrayList<UserItem> getUsers() {
        ArrayList<UserItem> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("tbl_users",
                new String[]{"any_name", "server", "username", "password", "login_type"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(new UserItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        }
        return list;
    }

    /** Forgets every saved user. */
    public void clearUsers() {
        getWritableDatabase().delete("tbl_users", null, null);
    }
}
