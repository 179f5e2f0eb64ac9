/*
 * Shows an interstitial on launch when AdManager's cap allows one and it is already loaded,
 * otherwise goes straight to the gallery. On the ad path, MainAdCallback brings control back to
 * continueAfterAd.
 */
package org.dravetia.homecam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher. It shows an interstitial when AdManager allows one, then opens the gallery.
 */
public class MainActivity extends Activity
{
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		InterstitialAd interstitial = AdManager.createInterstitial(this, new MainAdCallback(this));
		if (AdManager.canShowAd() && interstitial.isLoaded())
		{
			// MainAdCallback continues once the ad closes.
			AdManager.recordAdShown();
			interstitial.show();
		}
		else
		{
			continueAfterAd();
		}
	}

	void continueAfterAd()
	{
		startActivity(new Intent(this, CameraGalleryActivity.class));
		// Finishing keeps the launcher off the back stack, so back from the gallery leaves the
		// app.
		finish();
	}
}
