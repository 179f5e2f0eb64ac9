/*
 * Interstitial listener for MainActivity: closing the ad calls continueAfterAd(), so the
 * activity's flow resumes.
 */
package org.dravetia.homecam;

import com.google.android.gms.ads.AdListener;

class MainAdCallback extends AdListener
{
	final MainActivity activity;
	MainAdCallback(MainActivity activity)
	{
		this.activity = activity;
	}
	public void onAdClosed()
	{
		activity.continueAfterAd();
	}
	public void onAdLoaded()
	{
		super.onAdLoaded();
	}
}
