/*
 * Opens a camera's full view from its gallery preview; SetBitmapRunnable sets this listener on the
 * icon once a frame arrives. When the gallery wants an ad, the open waits in PreviewAdCallback
 * until the ad closes.
 */
package org.dravetia.homecam;

import android.content.Intent;
import android.view.View;

class PreviewClickListener implements View.OnClickListener
{
	final PreviewUpdateThread updateThread;

	PreviewClickListener(PreviewUpdateThread updateThread)
	{
		this.updateThread = updateThread;
	}

	public void onClick(View v)
	{
		if (this.updateThread.galleryItem.activity.shouldShowAd())
		{
			this.updateThread.galleryItem.activity.showAd(new PreviewAdCallback(this));
		}
		else
		{
			this.updateThread.galleryItem.running = false;
			Intent intent = new Intent(this.updateThread.galleryItem.activity.getApplicationContext(),
			                           CameraViewActivity.class);
			intent.putExtra("cameraInfo", this.updateThread.galleryItem.cameraInfo.getIndex());
			updateThread.galleryItem.activity.startActivityForResult(intent, 1);
		}
	}
}
