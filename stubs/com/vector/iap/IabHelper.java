/* Stand-in for the store's billing service, as the helper that CustomIapHelper drives: no store is here.
 * It answers unpaid: a purchase fails with response 1 (the buyer did not pay) and nothing is owned.
 * Listeners are called at once on the calling thread. */
package com.vector.iap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
	private final static String TAG = "IabHelper";

	// Only a test sets this: purchases are then paid
	static boolean paid = false;

	boolean mDebugLog = false;

	// What the buyer owns, by sku
	Map<String, Purchase> mOwned = new LinkedHashMap<String, Purchase>();

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(0));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		queryInventoryAsync(false, null, listener);
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
		Inventory inv = new Inventory(new ArrayList<Purchase>(mOwned.values()));
		if (querySkuDetails && moreSkus != null) {
			for (String sku : moreSkus)
				inv.mSkuMap.put(sku, new SkuDetails(sku));
		}
		listener.onQueryInventoryFinished(new IabResult(0), inv);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		// 1: user canceled (not paid), 7: item already owned
		int response = !paid ? 1 : mOwned.containsKey(sku) ? 7 : 0;
		if (mDebugLog)
			Log.d(TAG, "purchase " + sku + ": " + response);
		if (response == 0)
			mOwned.put(sku, new Purchase(sku));
		listener.onIabPurchaseFinished(new IabResult(response), response == 0 ? mOwned.get(sku) : null);
	}

	// Purchases finish at once here: no activity result belongs to them
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		// 8: item not owned
		listener.onConsumeFinished(purchase, new IabResult(mOwned.remove(purchase.getSku()) != null ? 0 : 8));
	}

	// No service connection to release
	public void dispose() {
	}
}
