/*
 * Background loop that fetches a preview frame every refreshInterval ms while the item's running
 * flag stays true, and hands each result to the UI thread.
 */
package org.dravetia.homecam;

import android.graphics.Bitmap;

class PreviewUpdateThread extends Thread
{
	final GalleryItemView galleryItem;

	PreviewUpdateThread(GalleryItemView galleryItem)
	{
		this.galleryItem = galleryItem;
	}

	public void run()
	{
		this.galleryItem.getImageReceiver().openStream();
		while (this.galleryItem.running)
		{
			try
			{
				Bitmap bitmap = this.galleryItem.imageReceiver.getFrame();
				// A null frame counts as a failure, so the offline icon is shown instead.
				if (bitmap == null)
					throw new Exception();
				this.galleryItem.activity.runOnUiThread(new SetBitmapRunnable(this, bitmap));
			}
			catch (Exception ex)
			{
				this.galleryItem.activity.runOnUiThread(new SetOfflineIconRunnable(this));
			}
			// An interrupt from stopUpdates() only ends this sleep early; the loop exits on
			// running, not on the interrupt.
			try
			{
				Thread.sleep(this.galleryItem.refreshInterval);
			}
			catch (Exception ex)
			{}
		}
		this.galleryItem.getImageReceiver().closeStream();
	}
}
