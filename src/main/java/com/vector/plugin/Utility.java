/*
 * Static helpers for an Android app: the window root view, whether the Play Store package is
 * installed, the default locale, the version code, network state and manifest meta-data. They also
 * include an MD5 hex digest used for a tamper check on SharedPreferences. writePlatConfig stores a
 * value together with the MD5 of a device key plus that value, and readPlatConfig recomputes the
 * hash and falls back to the default when the two differ. The device key mixes in the Wi-Fi MAC
 * and device ID, so a stored value only passes the check where those identifiers are unchanged.
 */
package com.vector.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Utility {

    public static ViewGroup getRootView(Activity context) {
        return ((ViewGroup) context.getWindow().getDecorView());
    }

    public static boolean isGooglePlayEnable(Context context){
        PackageInfo packageInfo = null;
        try
        {
            // getPackageInfo throws when the package is absent. The exception is caught and
            // packageInfo stays null, which yields false.
            packageInfo = context.getPackageManager().getPackageInfo("com.android.vending",0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if(packageInfo == null)
            return false;


        return true;
    }

    public static String getLanguage(){
        String language="";
        Locale l = Locale.getDefault();
        // Appends Locale.toString(), for example "en_US", or just "fr" for a locale with no
        // country.
        language+=l;
        return language;
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes of src, or defaultRet if the algorithm or
     * encoding is unavailable.
     */
    public static String Md5(String src, String defaultRet) {
        byte[] hash;
        try {
            //此 MessageDigest 类为应用程序提供信息摘要算法的功能
            hash = MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return defaultRet;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return defaultRet;
        }
        StringBuilder des = new StringBuilder(hash.length * 2);
        for (byte bt : hash) {
            // Pads bytes below 16 so that each byte gives two hex digits, for example 0x0A becomes
            // "0a" rather than "a". This keeps the result at 32 characters.
            if ((bt & 0xFF) < 16) {
                des.append("0");
            }
            des.append(Integer.toHexString(bt & 0xFF));
        }
        return des.toString();
    }


    /**
     * String concatenation turns a null MAC or device ID into the text "null" instead of failing.
     */
    public static String getIemiKey(Context context){
        String iemi = "bitch,do not change!!!";
        iemi += getLocalMacAddress(context);
        iemi += getIMEI(context);
        return iemi;
    }


    public static void writePlatConfig(Context context, String key, String value){
        // Mode 0 is Context.MODE_PRIVATE. readPlatConfig must open the same "vectorNative" file
        // for the check to match.
        SharedPreferences sp = context.getSharedPreferences("vectorNative", 0);
        SharedPreferences.Editor ed = sp.edit();

        ed.putString(key,value);
        // 安全处理
        ed.putString(key+"_key",  Md5(getIemiKey(context)+value, "vectorNative_code_error"));

        // commit writes synchronously, so a read straight afterwards sees both the value and its
        // hash.
        ed.commit();
    }

    public static String readPlatConfig(Context context, String key,String defaultValue){

        SharedPreferences sp = context.getSharedPreferences("vectorNative", 0);
        String useValue = sp.getString(key, defaultValue);

        // 安全处理
        if( sp.getString(key+"_key",  "vectorNative_code_error" ).equals(Md5(getIemiKey(context)+useValue, "vectorNative_code_error")) == false )
        {
            useValue = defaultValue;
        }
        return useValue;
    }

    public static String getVersionCode(Context context) {
        PackageManager mPackageManager = context.getPackageManager();
        PackageInfo mPackageInfo;
        // Stays empty if the package lookup fails. Otherwise the int version code is appended as
        // decimal text.
        String versionCode="";
        try {
            mPackageInfo = mPackageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode+=mPackageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // Returns false when there is no active network or the context is null.
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    private static String getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    private static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public static String readAppMetaValue(Context context , String key)
    {
        String applicationName = null;
        try {
            // Only NameNotFoundException is handled here. A key absent from the bundle makes
            // getString return null rather than the empty string.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            applicationName = metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            applicationName = "";
        }
        return applicationName;
    }


}
