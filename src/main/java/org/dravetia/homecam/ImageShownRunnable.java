/*
 * Runs on the UI thread once a frame arrives and switches the row's background from the initial
 * red tint to green, keeping the same alpha of 50.
 */
package org.dravetia.homecam;

import android.graphics.Color;

class ImageShownRunnable implements Runnable
{
    final ImageLoaderThread loader;

    ImageShownRunnable(ImageLoaderThread loader)
    {
        this.loader = loader;
    }

    public void run()
    {
        try
        {
							loader.item.setBackgroundColor(Color.argb(50,80,180,80));
        }
        catch(Exception ex)
        {
					ex.printStackTrace();
        }
    }
}
