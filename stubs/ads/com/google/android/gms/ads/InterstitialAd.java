/*
 * Stand-in for the ad service (stubs/ads): a plain replacement of the ad SDK's interstitial with
 * only the members this app calls. Its ad loads at once when requested, and showing it closes it
 * at once, which calls the listener's onAdClosed().
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context)
	{
	}

	/**
	 * Takes the ad unit id.
	 */
	public void setAdUnitId(String adUnitId)
	{
	}

	/**
	 * Loads an ad.
	 */
	public void loadAd(AdRequest request)
	{
		loaded = true;
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Whether an ad has loaded.
	 */
	public boolean isLoaded()
	{
		return loaded;
	}

	/**
	 * Shows the loaded ad, which closes at once.
	 */
	public void show()
	{
		// Closes at once without showing, whereas the real ad stays until the user dismisses it.
		if (loaded && listener != null)
			listener.onAdClosed();
	}
}
