/*
 * Connects a game's native layer to in-app billing through an IabHelper held in mHelper. InitIap
 * reads a public key from the manifest meta-data, starts setup and, once setup succeeds, queries
 * the owned items. Inventory, purchase and SKU-detail results go back to the game through
 * VectorNative.invokeGameInMainLooper. A numeric code marks each result: 0 for a bought SKU, 1 for
 * an error, 2 for an owned SKU and 3 for detail JSON. Bought or owned items are consumed unless
 * their SKU is in unconsumeList. Every callback checks mHelper first, because it is cleared when
 * setup fails or onDestroy runs.
 */
package com.vector.iap;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.vector.VectorNative;
import com.vector.plugin.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomIapHelper {
	private final static String TAG = "iapHelper";

	/**
	 * Starts false and only becomes true when an inventory query completes, so getSkuDetail is
	 * refused until the first query after setup has finished and while any detail query it started
	 * is still pending.
	 */
	private boolean alreadyFinishInventory=false;
     
	IabHelper mHelper = null;
	
	/**
	 * Looked up with Arrays.binarySearch, so this array must be sorted or listed SKUs may not be
	 * found.
	 */
	String[] unconsumeList = null;
	
	public void SetUnconsumeList(String[] list)
	{
		unconsumeList = list;
	}
	
	/**
	 * Returns true as soon as setup has been started, not when it succeeds. Setup failure shows up
	 * later only as mHelper becoming null. An empty or null key from the meta-data gives false
	 * without starting anything.
	 */
	public boolean InitIap(Activity a) {
		try {
			String key = Utility.readAppMetaValue(a,"com.google.app.base64EncodedPublicKey");
			if(TextUtils.isEmpty(key)== false)
			{
				mHelper = new IabHelper(a,key);
				mHelper.enableDebugLogging(true);
				
				mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					public void onIabSetupFinished(IabResult result) {
						// Clearing the helper makes buy, restore and getSkuDetail silent no-ops
						// from here on.
						if (!result.isSuccess()) {
							mHelper = null;
						}
						if (mHelper != null) {
							mHelper.queryInventoryAsync(mGotInventoryListener);
						}
					}
				});
				return true;
			}
		} catch (Exception e1) {
			mHelper = null;
			Log.d(TAG, "miss goog_public_key");
		}
		return false;
	}

	public void onDestroy() {
		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mHelper != null)
			mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Remembers the SKU of the latest buy call, because the failure path of the purchase callback
	 * has to report a SKU without relying on the Purchase it receives.
	 */
	String cacheBuySku = "";

	public void buy(Activity a, String sku) {
		if (mHelper == null)
			return;
		String playerid = "";

		cacheBuySku = sku;
		mHelper.launchPurchaseFlow(a, sku, 10001,
				mPurchaseFinishedListener, playerid);

	}

	public void restore() {
		// 这个是用于IAP内购商品的恢复购买操作的, 当用户在需要恢复其他手机购买过的商品时需要进行设置.
		if (mHelper == null)
			return;
		// Reuses the startup inventory listener, so every owned item is reported again with code
		// 2, and those not in unconsumeList are consumed.
		mHelper.queryInventoryAsync(mGotInventoryListener);
	}

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			
			// Set before the failure check, so even a failed query unblocks getSkuDetail.
			alreadyFinishInventory = true;
			
			if (mHelper == null || result.isFailure()) {
				 VectorNative.invokeGameInMainLooper(1, "unknown error");
				return;
			}

			for(Purchase purchase: inventory.getAllPurchases()){
				 VectorNative.invokeGameInMainLooper(2, purchase.getSku());
				 
				if(unconsumeList!= null && -1 != Arrays.binarySearch(unconsumeList, purchase.getSku()))
				{
					
				}
				else{
				// 对于需要恢复购买的商品，不能消耗掉
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}
	        }
		}
	};
	
	// Listener that's called when the SKU detail query finishes
    IabHelper.QueryInventoryFinishedListener mQuerySKUListerner = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

        	// As in the inventory listener, this is set before the failure check. A failed detail
        	// query therefore releases the lock but sends nothing to the game.
        	alreadyFinishInventory = true;
        	
            if (mHelper == null||result.isFailure())
            {
            	return;
            }
            
            // Maps each requested SKU id to its raw detail JSON, for example {"gem_10": {...}}.
            // The whole object is sent in a single code-3 call.
            JSONObject inf = new JSONObject();			
            
            for(String id: skuIds )
            {
            	try
            	{
            		SkuDetails skuDetail = inventory.getSkuDetails(id);
            		inf.put(id, skuDetail.mJson);
            	}catch(JSONException e)
            	{
            		e.printStackTrace();
            	} catch (Exception e) {
            		e.printStackTrace();
            		return;
                }	
            }
            VectorNative.invokeGameInMainLooper(3, inf.toString());
        }
    };

    /**
     * Replaced on every getSkuDetail call and read later by mQuerySKUListerner, so it must not
     * change while a query is in flight.
     */
    List<String>  skuIds ;
    
    public boolean getSkuDetail(String[] ids)
    {
    	if(mHelper== null || alreadyFinishInventory==false)
    		return false;
    	
    	skuIds   = new ArrayList<String>();
    	for(String k: ids)
    	{
    		skuIds.add(k);
    	}
    	
    	// Cleared before starting the query, so a second call returns false until this one's
    	// listener runs.
    	alreadyFinishInventory = false;
    	
    	mHelper.queryInventoryAsync(true, skuIds, mQuerySKUListerner);
    	
    	return true;	
    }
    
	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase info) {
			// A failure with response 7 for a listed SKU is reported as a success (code 0) with
			// the cached SKU, because that item stays owned and is never consumed. Every other
			// failure sends code 1.
			if (mHelper == null || result.isFailure()) {
				
				// 7: item already owned
				if(result.mResponse == 7 && unconsumeList!= null && -1 != Arrays.binarySearch(unconsumeList, cacheBuySku))
				{
					VectorNative.invokeGameInMainLooper(0, cacheBuySku);
				}
				else
					 VectorNative.invokeGameInMainLooper(1, "purchase error");
				
				return;
			} else {
				VectorNative.invokeGameInMainLooper(0, info.getSku());       
			}
			
			// Example: with unconsumeList {"a","b"}, buying "b" reports code 0 and leaves it
			// owned, while buying "c" reports code 0 and then consumes it so it can be bought
			// again.
			if(unconsumeList== null || -1 == Arrays.binarySearch(unconsumeList, info.getSku()))
				mHelper.consumeAsync(info, mConsumeFinishedListener);
			
			
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Consumption results are ignored, and the game has already been notified before consuming
		// starts.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
		}
	};

}
