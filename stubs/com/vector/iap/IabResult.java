/* Stand-in for the billing helper's result (see IabHelper): the store's response code, 0 for success. */
package com.vector.iap;

public class IabResult {
	int mResponse;

	public IabResult(int response) {
		mResponse = response;
	}

	public boolean isSuccess() {
		return mResponse == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
