/* Stand-in for the Unity engine's player (the host program): a plain view where the game would render.
 * UnitySendMessage writes each message to the Android log, so that a run shows what reached the game. */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public UnityPlayer(Context context) {
		super(context);
	}

	// No engine runs here: nothing to pause, resume or quit
	public void pause() {
	}

	public void resume() {
	}

	public void quit() {
	}

	public void windowFocusChanged(boolean hasFocus) {
	}

	public static void UnitySendMessage(String gameObject, String method, String param) {
		Log.d("Unity", gameObject + " " + method + " " + param);
	}
}
