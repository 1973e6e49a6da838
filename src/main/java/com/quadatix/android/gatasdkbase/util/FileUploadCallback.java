/*
 * Receives a file upload's outcome; GATAUploadUtil calls onSuccess or onFailure on the main
 * thread.
 */
package com.quadatix.android.gatasdkbase.util;

/** The result of GATAAgent.uploadFile, heard on the main thread. */
public interface FileUploadCallback {
	void fileNotFound();

	/** @param url where the server keeps the file */
	void onSuccess(String url);

	void onFailure(String message);
}
