package org.dravetia.homecam;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Opens camera management when onAdClosed() is called, then prepares a new interstitial.
 */
class ManageCamerasLaunchAdCallback extends AdListener
{
	final CameraGalleryActivity activity;

	ManageCamerasLaunchAdCallback(CameraGalleryActivity activity)
	{
		this.activity = activity;
	}

	public void onAdClosed()
	{
		Intent intent = new Intent(this.activity, ManageCamerasActivity.class);
		this.activity.startActivityForResult(intent, 1);
		// A fresh interstitial with this same callback is ready for the next click.
		activity.interstitial = AdManager.createInterstitial(activity, this);
	}
}
