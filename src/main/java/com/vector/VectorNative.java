/*
 * Sends the game a numeric code and a message, posting the send to the main looper so it runs on
 * the UI thread.
 */
package com.vector;

import android.os.Handler;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

public class VectorNative {
	// Sends the game "code,msg" from the main looper
	public static void invokeGameInMainLooper(final int code, final String msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// For code 3 and msg "x" the game receives "3,x"; a null msg arrives as "3,null".
				UnityPlayer.UnitySendMessage("VectorNative", "invokeNativeCallback", String.format("%d,%s", code, msg));
			}
		});
	}
}
