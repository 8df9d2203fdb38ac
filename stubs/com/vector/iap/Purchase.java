/* Stand-in for the billing helper's purchase (see IabHelper). */
package com.vector.iap;

public class Purchase {
	String mSku;

	Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}
}
