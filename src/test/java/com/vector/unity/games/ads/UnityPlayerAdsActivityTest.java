/*
 * Starts UnityPlayerAdsActivity under Robolectric and reads the Android log. Tag Unity shows what
 * reached the game, and tag VectorAds shows what the ad SDK was given. The tests check the
 * start-up callbacks, that the answer from _invokeAds reaches the game, and that lifecycle events
 * reach the SDK.
 */
package com.vector.unity.games.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerAdsActivityTest {
	// What reached the game, and what reached the ad SDK
	static List<String> logs(String tag) {
		// Idling the main looper first runs the posted messages, so they are in the log before it
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void startAsksForAdsAndShowsTheGame() {
		UnityPlayerAdsActivity activity = Robolectric.buildActivity(UnityPlayerAdsActivity.class).setup().get();
		List<String> unity = logs("Unity");
		// Start-up sends exactly two messages: code 103 first, then code 102.
		assertEquals(2, unity.size());
		assertTrue(unity.get(0).startsWith("VectorAds invokeAdsCallback 103,"));
		assertTrue(unity.get(1).startsWith("VectorAds invokeAdsCallback 102,"));
		// The content frame's first child must be the player view.
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
	}

	@Test
	public void invokeAdsAnswersTheGame() {
		UnityPlayerAdsActivity activity = Robolectric.buildActivity(UnityPlayerAdsActivity.class).setup().get();
		String answer = activity._invokeAds(5, "reward");
		List<String> unity = logs("Unity");
		// The answer returned by _invokeAds is the same text the game got, sent last with the code
		// 5 in front.
		assertEquals("VectorAds invokeAdsCallback 5," + answer, unity.get(unity.size() - 1));
	}

	@Test
	public void lifecycleReachesTheAdSdk() {
		Robolectric.buildActivity(UnityPlayerAdsActivity.class).setup().windowFocusChanged(true).pause().stop().destroy();
		// containsAll ignores order and any other lines, such as the one logged by initAds.
		assertTrue(logs("VectorAds").containsAll(Arrays.asList("onStart", "onResume", "onWindowFocusChanged true", "onPause", "onStop", "onDestroy")));
	}
}
