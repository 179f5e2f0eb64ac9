/*
 * Opens the full camera view for a preview once the interstitial shown on its click is closed.
 */
package org.dravetia.homecam;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Runs the same steps as PreviewClickListener's direct path once onAdClosed() is called.
 */
class PreviewAdCallback extends AdListener
{
	final PreviewClickListener clickListener;

	PreviewAdCallback(PreviewClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	public void onAdClosed()
	{
		// Clearing running lets the preview thread leave its loop and close the stream while the
		// camera view is open.
		this.clickListener.updateThread.galleryItem.running = false;
		Intent intent = new Intent(this.clickListener.updateThread.galleryItem.activity.getApplicationContext(),
		                           CameraViewActivity.class);
		intent.putExtra("cameraInfo", this.clickListener.updateThread.galleryItem.cameraInfo.getIndex());
		clickListener.updateThread.galleryItem.activity.startActivityForResult(intent, 1);
	}
}
