package org.dravetia.homecam;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Makes the banner visible when onAdLoaded() fires, after the base handling has run.
 */
class ManageCamerasAdListener extends AdListener
{
	final ManageCamerasActivity activity;
	private final AdView adView;

	ManageCamerasAdListener(ManageCamerasActivity activity, AdView adView)
	{
		this.activity = activity;
		this.adView = adView;
	}
	public void onAdLoaded()
	{
		super.onAdLoaded();
		this.adView.setVisibility(View.VISIBLE);
	}
}
