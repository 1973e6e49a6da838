/*
 * Keeps every analytics record in one SQLite table until upload: inserts stamp the current time,
 * uploads read unsent rows in id order, and accepted rows are then flagged. All public methods
 * synchronize on the instance, so inserts from app threads and reads from the upload thread on the
 * same store run one at a time.
 */
package com.quadatix.android.gatasdkbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadatix.android.gatasdkbase.bean.GATAEventBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The event store: every record waits here until the stats server accepts it, and stays marked
 * as sent after that, so that it is never uploaded twice.
 */
public class DBEventDao extends SQLiteOpenHelper {
	private static DBEventDao instance;
	/**
	 * The application context the store was built for; getInstance compares it to decide whether
	 * to reuse this instance.
	 */
	private final Context context;

	private DBEventDao(Context context) {
		super(context, "gata_event.db", null, 1);
		this.context = context;
	}

	/** One store for the application that gives it. */
	public static synchronized DBEventDao getInstance(Context ctx) {
		Context app = ctx.getApplicationContext();
		// Only a different application context replaces the store, so callers passing any context
		// of the same app share one instance.
		if (instance == null || instance.context != app) {
			instance = new DBEventDao(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// sent defaults to 0, so every new row starts unsent; markSent only flags rows and this
		// class removes none.
		db.execSQL("CREATE TABLE event (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, action INTEGER,"
				+ " content TEXT, time INTEGER, sent INTEGER DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Stores a record; action is a GATAAction ordinal, or -1 where the type has none. */
	public synchronized long insert(int dataType, int action, JSONObject content) {
		ContentValues values = new ContentValues();
		values.put("type", dataType);
		values.put("action", action);
		values.put("content", content.toString());
		values.put("time", System.currentTimeMillis());
		// Returns the new row id, or -1 when SQLite refuses the insert.
		return getWritableDatabase().insert("event", null, values);
	}

	public synchronized List<GATAEventBean> SelectAllData() {
		return select(null, null);
	}

	/** The records not yet accepted by the server, of one type (or any, with -1) and action (or any, with -1). */
	public synchronized List<GATAEventBean> selectUnsent(int dataType, int action) {
		// Arguments are bound as text, so the -1 test casts them to integers; the type and action
		// comparisons convert through the columns' integer affinity. Example: dataType 3 and
		// action -1 select every unsent type-3 row, whatever its action.
		return select("sent = 0 AND (CAST(? AS INTEGER) = -1 OR type = ?) AND (CAST(? AS INTEGER) = -1 OR action = ?)", new String[] {
				String.valueOf(dataType), String.valueOf(dataType), String.valueOf(action), String.valueOf(action) });
	}

	/** Marks records that the server accepted. */
	public synchronized void markSent(List<GATAEventBean> beans) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("sent", 1);
		for (GATAEventBean bean : beans) {
			// Rows are updated one at a time by id; an id no longer in the table changes nothing.
			db.update("event", values, "id = ?", new String[] { String.valueOf(bean.getId()) });
		}
	}

	private List<GATAEventBean> select(String where, String[] args) {
		List<GATAEventBean> list = new ArrayList<GATAEventBean>();
		// Ordered by id, so records come back in insertion order; the cursor is closed even when
		// reading fails.
		Cursor c = getReadableDatabase().query("event", new String[] { "id", "type", "action", "content", "time" },
				where, args, null, null, "id");
		try {
			while (c.moveToNext()) {
				list.add(new GATAEventBean(c.getLong(0), c.getInt(1), c.getInt(2), c.getString(3), c.getLong(4)));
			}
		} finally {
			c.close();
		}
		return list;
	}
}
