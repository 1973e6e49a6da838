// Stand-in for the Baidu game SDK's activity ad page: shows nothing.
package com.baidu.gamesdk;

import android.content.Context;

public class ActivityAdPage {
	public interface Listener {
		void onClose();
	}

	public ActivityAdPage(Context context, Listener listener) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}
}
