/*
 * Checks Utility's saved settings and its device and app lookups against the Robolectric
 * application context.
 */
package com.vector.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void platConfigReadsBackOnlyWhatItWrote() {
		Utility.writePlatConfig(context, "level", "7");
		assertEquals("7", Utility.readPlatConfig(context, "level", "0"));
		// A value put straight into the "vectorNative" preferences reads back as the default, so
		// readPlatConfig accepts only what writePlatConfig wrote.
		context.getSharedPreferences("vectorNative", 0).edit().putString("level", "99").commit();
		assertEquals("0", Utility.readPlatConfig(context, "level", "0"));
		assertEquals("none", Utility.readPlatConfig(context, "never", "none"));
	}

	@Test
	public void deviceAndAppFacts() {
		assertEquals("1", Utility.getVersionCode(context));
		assertEquals("YOUR_GOOGLE_PLAY_PUBLIC_KEY", Utility.readAppMetaValue(context, "com.google.app.base64EncodedPublicKey"));
		// Md5 is expected to give lowercase hex; this is the standard MD5 digest of "abc".
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Utility.Md5("abc", "error"));
		// The test expects Google Play to be unavailable and the network connected under
		// Robolectric.
		assertFalse(Utility.isGooglePlayEnable(context));
		assertTrue(Utility.isNetworkConnected(context));
		assertEquals(Locale.getDefault().toString(), Utility.getLanguage());
	}
}
