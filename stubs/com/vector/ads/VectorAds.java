/* Stand-in for the ad SDK: no ad network is here. It writes what it is given to the Android log
 * and answers every ad request, through VectorAdsUnityHelper.callBack, that no ad is available. */
package com.vector.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.vector.ads.plugin.VectorAdsUnityHelper;

public class VectorAds {
	private final static String TAG = "VectorAds";

	public static void initAds(Activity activity, String config, Object listener) {
		Log.d(TAG, "initAds " + config);
	}

	public static String invokeAds(int type, String msg) {
		String answer = "no ad available";
		VectorAdsUnityHelper.callBack.invokeGame(type, answer);
		return answer;
	}

	public static void onDestroy() {
		Log.d(TAG, "onDestroy");
	}

	public static void onPause() {
		Log.d(TAG, "onPause");
	}

	public static void onResume() {
		Log.d(TAG, "onResume");
	}

	public static void onStart() {
		Log.d(TAG, "onStart");
	}

	public static void onStop() {
		Log.d(TAG, "onStop");
	}

	public static void onWindowFocusChanged(boolean hasFocus) {
		Log.d(TAG, "onWindowFocusChanged " + hasFocus);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode);
	}
}
