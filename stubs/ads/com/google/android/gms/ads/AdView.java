/*
 * Stand-in for the ad service (stubs/ads): a plain replacement of the ad SDK's banner view with
 * only the members this app calls. A request loads at once and calls the listener's onAdLoaded();
 * the banner shows only what its layout gives it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Loads a banner.
	 */
	public void loadAd(AdRequest request)
	{
		// Succeeds at once, unlike the real SDK, which loads asynchronously and may fail.
		if (listener != null)
			listener.onAdLoaded();
	}
}
