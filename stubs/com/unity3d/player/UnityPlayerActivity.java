// Stand-in for Unity's UnityPlayerActivity: a plain Activity with an empty view, no engine.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(new FrameLayout(this));
	}
}
