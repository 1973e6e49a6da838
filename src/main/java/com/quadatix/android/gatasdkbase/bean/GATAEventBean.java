/*
 * Holds one row read back from the event table; its values are set at construction and only read
 * afterwards.
 */
package com.quadatix.android.gatasdkbase.bean;

/**
 * One stored record: its data type (a GATAConstant type number), its action (a GATAAction
 * ordinal, or -1), its JSON content and the time it was made.
 */
public class GATAEventBean {
	/**
	 * The row id; DBEventDao.markSent uses it to flag this exact record as sent.
	 */
	private long id;
	private int dataType;
	private int action;
	private String content;
	/**
	 * Milliseconds since the epoch, taken when the row was inserted.
	 */
	private long time;

	public GATAEventBean(long id, int dataType, int action, String content, long time) {
		this.id = id;
		this.dataType = dataType;
		this.action = action;
		this.content = content;
		this.time = time;
	}

	public long getId() {
		return id;
	}

	public int getDataType() {
		return dataType;
	}

	public int getAction() {
		return action;
	}

	public String getContent() {
		return content;
	}

	public long getTime() {
		return time;
	}
}
