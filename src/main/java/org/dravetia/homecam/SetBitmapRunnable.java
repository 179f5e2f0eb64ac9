/*
 * Shows a fetched frame on the UI thread and attaches the click listener again each time, since
 * SetOfflineIconRunnable removes it when a fetch fails.
 */
package org.dravetia.homecam;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable
{
	final PreviewUpdateThread updateThread;
	private final Bitmap         bitmap;

	SetBitmapRunnable(PreviewUpdateThread parent, Bitmap bitmap)
	{
		this.updateThread = parent;
		this.bitmap = bitmap;
	}

	public void run()
	{
		try
		{
			this.updateThread.galleryItem.getIcon().setImageBitmap(bitmap);
			this.updateThread.galleryItem.getIcon().setOnClickListener(new PreviewClickListener(this.updateThread));
		}
		catch (Exception ex)
		{
			
		}
	}
}
