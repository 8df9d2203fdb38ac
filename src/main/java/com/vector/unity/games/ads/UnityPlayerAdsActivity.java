/*
 * Unity player activity that hosts an ads SDK. onCreate installs a callback that forwards ad
 * events to the Unity object "VectorAds" as "code,params" strings. It then initializes the SDK
 * with a JSON config and sends two fixed commands. _invokeAds passes calls through to
 * VectorAds.invokeAds, and each lifecycle and activity-result event is forwarded to VectorAds.
 */
package com.vector.unity.games.ads;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.vector.ads.VectorAds;
import com.vector.ads.plugin.VectorAdsUnityCallBack;
import com.vector.ads.plugin.VectorAdsUnityHelper;
import com.vector.unity.games.UnityPlayerActivity;

public class UnityPlayerAdsActivity extends UnityPlayerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    
    // Installed before initAds, so it is already in place for any event raised during
    // initialization.
    VectorAdsUnityHelper.callBack= new VectorAdsUnityCallBack(){
        public void invokeGame(int code, String params){
             // Example: code 5 with params "ok" is sent to invokeAdsCallback as "5,ok".
             String param = String.format("%d,%s",code,params);
              Log.d("vector ads invokegame",param);
             UnityPlayer.UnitySendMessage("VectorAds", "invokeAdsCallback", param);
        	   }
    };

    // Per-network ad configuration
    String tactics = "{\"swt\":{\"kp\":1,\"clsver\":[\"\"],\"re\":60},\"am\":{\"kp\":1,\"ids\":[\"YOUR_ADMOB_AD_UNIT_ID_1\",\"YOUR_ADMOB_AD_UNIT_ID_2\",\"YOUR_ADMOB_AD_UNIT_ID_3\"],\"bawt\":10,\"ngswt\":10,\"avwt\":3},\"fa\":{\"kp\":0,\"ids\":[\"YOUR_FACEBOOK_PLACEMENT_ID_1\",\"YOUR_FACEBOOK_PLACEMENT_ID_2\"],\"bawt\":0,\"ngswt\":0,\"avwt\":0},\"ua\":{\"kp\":1,\"ids\":[\"YOUR_UNITY_ADS_GAME_ID\"],\"bawt\":0,\"ngswt\":0,\"avwt\":3},\"vg\":{\"kp\":1,\"ids\":[\"YOUR_VUNGLE_APP_ID\"],\"bawt\":0,\"ngswt\":0,\"avwt\":3}}";
    VectorAds.initAds(this,tactics,null);
    VectorAds.invokeAds(103,"1.0");
    VectorAds.invokeAds(102,"");
    }

    	
	/**
	 * Logs type and msg to stdout, then returns the SDK's reply unchanged.
	 */
	public  String _invokeAds(int type, String msg){
             System.out.println("_invokeAds,type : "+type +", msg : "+msg);
             return VectorAds.invokeAds(type,msg);
           }
        
   @Override
    protected void onDestroy() {
        // The SDK is torn down before super.onDestroy, while the activity is still alive. The
        // other lifecycle hooks notify the SDK after super.
        VectorAds.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VectorAds.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
         VectorAds.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        VectorAds.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        VectorAds.onStop();
    }
        
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        VectorAds.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         VectorAds.onActivityResult(requestCode, resultCode, data);
    }        

}
