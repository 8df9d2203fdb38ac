/* Stand-in for the billing helper's inventory (see IabHelper): what is owned, and the asked SKU details. */
package com.vector.iap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
	List<Purchase> mPurchases;
	Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();

	Inventory(List<Purchase> purchases) {
		mPurchases = purchases;
	}

	public List<Purchase> getAllPurchases() {
		return mPurchases;
	}

	public SkuDetails getSkuDetails(String sku) {
		return mSkuMap.get(sku);
	}
}
