package com.vector.unity.games.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// The start: the host's part and no more. Launches the game's activity as Android does, lets the main looper run, pauses and destroys it.
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		ActivityController<UnityPlayerAdsActivity> game = Robolectric.buildActivity(UnityPlayerAdsActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		game.pause().stop().destroy();
	}
}
