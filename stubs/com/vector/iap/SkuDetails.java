/* Stand-in for the billing helper's SKU details (see IabHelper): the store knows no prices here, only the productId. */
package com.vector.iap;

import org.json.JSONObject;

public class SkuDetails {
	String mJson;

	SkuDetails(String sku) {
		mJson = "{\"productId\":" + JSONObject.quote(sku) + "}";
	}
}
