package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.DnsItem;
import model.StreamItem;
import model.UserItem;

/**
 * The app's SQLite database: the panel's DNS lists, the saved users and the signed-in playlist.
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
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_playlist (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, name TEXT,"
                + " category TEXT, url TEXT)");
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

    /** Replaces the stored playlist; an item whose URL path is a movie's (/movie/) is a movie, else live. */
    public void replacePlaylist(List<StreamItem> items) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("tbl_playlist", null, null);
            for (StreamItem item : items) {
                ContentValues values = new ContentValues();
                values.put("type", item.streamUrl.contains("/movie/") ? "movie" : "live");
                values.put("name", item.name);
                values.put("category", item.categoryId);
                values.put("url", item.streamUrl);
                db.insert("tbl_playlist", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The playlist's categories of one type ("live" or "movie"), in playlist order. */
    public ArrayList<String> getPlaylistCategories(String type) {
        ArrayList<String> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT category FROM tbl_playlist WHERE type = ? GROUP BY category ORDER BY MIN(id)", new String[]{type})) {
            while (cursor.moveToNext()) list.add(cursor.getString(0));
        }
        return list;
    }

    /** A page of the playlist's items of one type; an empty category means all of them. */
    public ArrayList<StreamItem> getPlaylist(String type, String category, int limit, int offset) {
        return playlistItems("type = ? AND (? = '' OR category = ?) ORDER BY id LIMIT ? OFFSET ?",
                type, category, category, String.valueOf(limit), String.valueOf(offset));
    }

    /** The playlist's items of one type whose name holds the query, in any case; none for a blank query. */
    public ArrayList<StreamItem> searchPlaylist(String type, String query) {
        return playlistItems("type = ? AND trim(?) <> '' AND name LIKE ? ORDER BY id", type, query, "%" + query + "%");
    }

    private ArrayList<StreamItem> playlistItems(String where, String... args) {
        ArrayList<StreamItem> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, category, url FROM tbl_playlist WHERE " + where, args)) {
            while (cursor.moveToNext()) {
                list.add(new StreamItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return list;
    }

    /** Forgets every saved user. */
    public void clearUsers() {
        getWritableDatabase().delete("tbl_users", null, null);
    }
}
