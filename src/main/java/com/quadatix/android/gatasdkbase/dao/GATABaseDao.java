/*
 * Shared write path for every record: it turns alternating key and value arguments into a JSON
 * object and inserts it with its type and action.
 */
package com.quadatix.android.gatasdkbase.dao;

import android.content.Context;

import com.quadatix.android.gatasdkbase.db.DBEventDao;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class GATABaseDao {
	/** Stores a record whose content holds the given keys and values (key, value, key, value…). */
	public static void save(Context ctx, int type, int action, Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// Pairs are read two at a time, so an odd count throws; a repeated key keeps its last
		// value.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		DBEventDao.getInstance(ctx).insert(type, action, new JSONObject(map));
	}
}
