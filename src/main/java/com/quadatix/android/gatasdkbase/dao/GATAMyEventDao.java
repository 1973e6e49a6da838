/*
 * Records a custom event as a MY_EVENT record holding only its identifier, without an action.
 */
package com.quadatix.android.gatasdkbase.dao;

import android.content.Context;

import com.quadatix.android.gatasdkbase.GATAConstant;

public class GATAMyEventDao extends GATABaseDao {
	public void event(Context ctx, String identifier) {
		save(ctx, GATAConstant.MY_EVENT, -1, "identifier", identifier);
	}
}
