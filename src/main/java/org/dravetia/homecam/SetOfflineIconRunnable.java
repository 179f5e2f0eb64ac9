/*
 * On the UI thread, shows the offline drawable and removes the click listener so an offline
 * preview cannot be opened.
 */
package org.dravetia.homecam;

class SetOfflineIconRunnable implements Runnable
{
	final PreviewUpdateThread updateThread;

	SetOfflineIconRunnable(PreviewUpdateThread updateThread)
	{
		this.updateThread = updateThread;
	}

	public void run()
	{
		try
		{
			this.updateThread.galleryItem.getIcon().setOnClickListener(null);
			this.updateThread.galleryItem.getIcon().setImageResource(R.drawable.offline);
		}
		catch (Exception ex)
		{
			
		}
	}
}
