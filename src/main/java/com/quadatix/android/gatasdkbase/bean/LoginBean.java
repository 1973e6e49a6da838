/*
 * Turns a stored login record into one JSON string by adding its action and time to the content.
 */
package com.quadatix.android.gatasdkbase.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** A stored login record as ShowReg lists it: account, server and level, with its action and time. */
public class LoginBean {
	private String json;

	public void initBean(GATAEventBean bean) {
		try {
			json = new JSONObject(bean.getContent()).put("action", bean.getAction()).put("time", bean.getTime()).toString();
		} catch (JSONException e) {
			// Content that isn't a JSON object is shown unchanged, without action or time.
			json = bean.getContent();
		}
	}

	public String getjson() {
		return json;
	}
}
