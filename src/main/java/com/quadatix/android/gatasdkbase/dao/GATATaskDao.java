/*
 * Records task starts and completions without an action; the result is stored as its enum ordinal,
 * so reordering GATATaskResult changes the stored numbers.
 */
package com.quadatix.android.gatasdkbase.dao;

import android.content.Context;

import com.quadatix.android.gatasdkbase.GATAConstant;
import com.quadatix.android.gatasdkbase.GATAConstant.GATATaskResult;

public class GATATaskDao extends GATABaseDao {
	public void onTaskBegin(Context ctx, String taskId, int taskType) {
		save(ctx, GATAConstant.TASK_START, -1, "taskId", taskId, "taskType", taskType);
	}

	public void onTaskComplete(Context ctx, String taskId, String taskDesc, GATATaskResult result) {
		save(ctx, GATAConstant.TASK_COMPLETE, -1, "taskId", taskId, "taskDesc", taskDesc, "result", result.ordinal());
	}
}
