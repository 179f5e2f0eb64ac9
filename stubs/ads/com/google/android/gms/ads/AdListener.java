/*
 * Stand-in for the ad service (stubs/ads): a plain replacement of the ad SDK's AdListener with
 * only the members this app calls. No ad service is reached.
 */
package com.google.android.gms.ads;

public class AdListener
{
	/**
	 * Called when an interstitial closes.
	 */
	public void onAdClosed()
	{
	}

	/**
	 * Called when an ad has loaded.
	 */
	public void onAdLoaded()
	{
	}
}
