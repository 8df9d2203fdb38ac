/*
 * Checks, under Robolectric, the purchase helper of a started UnityPlayerAdsActivity. Init needs
 * the manifest's public key, and each purchase, restore or SKU query answers the game with a
 * "code,msg" message, read back from the log under tag Unity. The codes expected are 0 for a
 * purchase, 1 for a failed one, 2 for a restored item and 3 for SKU details.
 */
package com.vector.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vector.unity.games.ads.UnityPlayerAdsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CustomIapHelperTest {
	/**
	 * JUnit builds a new instance for each test, so each test gets its own set-up activity and
	 * helper.
	 */
	ActivityController<UnityPlayerAdsActivity> game = Robolectric.buildActivity(UnityPlayerAdsActivity.class).setup();
	UnityPlayerAdsActivity activity = game.get();
	CustomIapHelper iap = activity.mIapHelper;

	// The "code,msg" answers that reached the game
	static List<String> answers() {
		// The answers are posted to the main looper, so it is idled first; without this they would
		// not be in the log yet.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<String>();
		// Only lines for the VectorNative callback count, and their prefix is cut: "VectorNative
		// invokeNativeCallback 0,coins" gives "0,coins".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			if (item.msg.startsWith("VectorNative invokeNativeCallback "))
				messages.add(item.msg.substring("VectorNative invokeNativeCallback ".length()));
		return messages;
	}

	@After
	public void unpaid() {
		// paid is static, so it is reset after each test to keep later tests unpaid.
		IabHelper.paid = false;
	}

	@Test
	public void initNeedsTheManifestKey() {
		assertFalse(iap.getSkuDetail(new String[] {"coins"}));
		assertTrue(iap.InitIap(activity));
		assertTrue(iap.getSkuDetail(new String[] {"coins"}));
		// Removing the key from the package metadata makes a fresh helper's init fail.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.remove("com.google.app.base64EncodedPublicKey");
		assertFalse(new CustomIapHelper().InitIap(activity));
	}

	@Test
	public void unpaidPurchaseFails() {
		iap.InitIap(activity);
		iap.buy(activity, "coins");
		// IabHelper.paid is false here, so launchPurchaseFlow answers response 1 and the game gets
		// "1,purchase error".
		assertEquals(Arrays.asList("1,purchase error"), answers());
	}

	@Test
	public void paidPurchasesReachTheGame() {
		IabHelper.paid = true;
		iap.SetUnconsumeList(new String[] {"noads", "vip"});
		iap.InitIap(activity);
		iap.buy(activity, "coins");
		iap.buy(activity, "coins");
		iap.buy(activity, "vip");
		iap.restore();
		iap.buy(activity, "vip");
		// Coins is missing from the unconsume list and can be bought twice in a row without
		// response 7; vip is on the list and comes back from restore as "2,vip".
		assertEquals(Arrays.asList("0,coins", "0,coins", "0,vip", "2,vip", "0,vip"), answers());
	}

	@Test
	public void skuDetailsReachTheGame() throws Exception {
		iap.InitIap(activity);
		iap.getSkuDetail(new String[] {"coins", "vip"});
		String answer = answers().get(0);
		// Details come as code 3, then a JSON object keyed by sku, cut out after the two-character
		// "3," prefix.
		assertTrue(answer.startsWith("3,"));
		JSONObject details = new JSONObject(answer.substring(2));
		assertTrue(details.has("coins") && details.has("vip"));
	}

	@Test
	public void destroyedActivityBuysNothing() {
		iap.InitIap(activity);
		game.pause().stop().destroy();
		iap.buy(activity, "coins");
		// Once the activity is destroyed, a purchase sends nothing to the game.
		assertTrue(answers().isEmpty());
	}
}
