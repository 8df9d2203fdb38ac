/*
 * Hosts the Unity player as the activity's whole content view and relays lifecycle, window focus
 * and activity results to the player and to the purchase helper.
 */
package com.vector.unity.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.vector.iap.CustomIapHelper;

public class UnityPlayerActivity extends Activity {
	protected UnityPlayer mUnityPlayer;

	// The game reaches the in-app purchases through this field
	public CustomIapHelper mIapHelper = new CustomIapHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The player is created here, and every later callback uses mUnityPlayer without a null
		// check.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
	}

	@Override
	protected void onDestroy() {
		// The purchase helper is released first, before the player quits and before the superclass
		// tears the activity down.
		mIapHelper.onDestroy();
		mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result goes on to the purchase helper after the superclass has seen it.
		mIapHelper.onActivityResult(requestCode, resultCode, data);
	}
}
