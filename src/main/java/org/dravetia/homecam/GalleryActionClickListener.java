/*
 * Opens camera management from the gallery unless shouldShowAd() says an ad is due; in that case
 * only the interstitial is shown with interstitialListener, and nothing is opened here.
 */
package org.dravetia.homecam;

import android.content.Intent;
import android.view.View;

class GalleryActionClickListener implements View.OnClickListener
{
	final CameraGalleryActivity activity;

	GalleryActionClickListener(CameraGalleryActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		if (activity.shouldShowAd()){
			activity.showAd(activity.interstitialListener);
		}
		else
		{
			Intent intent = new Intent(activity, ManageCamerasActivity.class);
			this.activity.startActivityForResult(intent, 1);
		}
	}
}
