/* Stand-in for the ad SDK's callback to the game (see VectorAds). */
package com.vector.ads.plugin;

public interface VectorAdsUnityCallBack {
	void invokeGame(int code, String params);
}
