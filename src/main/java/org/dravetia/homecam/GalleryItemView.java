/*
 * Builds one gallery row per camera: it shows the camera name and an offline icon and gets an
 * ImageSource from SourceFactory. A PreviewUpdateThread polls that source while running is true,
 * and startUpdates() and stopUpdates() switch the flag and manage the thread.
 */
package org.dravetia.homecam;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dravetia.homecam.feed.ImageSource;
import org.dravetia.homecam.feed.SourceFactory;

public class GalleryItemView extends LinearLayout
{
	CameraInfo               cameraInfo   = null;
	private TextView         nameLabel    = null;
	private Icon          previewIcon  = null;
	ImageSource imageReceiver = null;
	/**
	 * Volatile because the update thread reads it while the UI thread and click handlers write it.
	 */
	volatile boolean running = true;
	/**
	 * Milliseconds the update thread sleeps between frames.
	 */
	int refreshInterval = 2000;
	CameraGalleryActivity        activity     = null;

	private PreviewUpdateThread updateThread = null;

	public GalleryItemView(CameraGalleryActivity activity, CameraInfo cameraInfo)
	{
		super(activity);
		this.cameraInfo = cameraInfo;
		this.activity = activity;
		// Not started here; the first startUpdates() finds it not alive and replaces it.
		this.updateThread = new PreviewUpdateThread(this);
		this.updateThread.setName(cameraInfo.getName()+"_updateThread");

		LayoutInflater.from(activity).inflate(R.layout.gallery_item, this);
		// Full width, height fitted to content.
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		nameLabel = findViewById(R.id.txtName);
		nameLabel.setText(cameraInfo.getName());

		previewIcon = findViewById(R.id.previewIcon);
		previewIcon.setImageResource(R.drawable.offline);
		imageReceiver = SourceFactory.create(activity, cameraInfo);
	}
	
	public void startUpdates()
	{
		running = true;
		// A live thread is reused, and because running was set true first, a thread still winding
		// down after stopUpdates() keeps looping.
		if (updateThread==null || !updateThread.isAlive())
		{
			// A thread starts only once, so each new loop gets a thread of its own.
			updateThread = new PreviewUpdateThread(this);
			updateThread.setName(cameraInfo.getName()+"_updateThread");
			updateThread.start();
		}
	}
	
	public void stopUpdates()
	{
		running = false;
		try
		{
			// The interrupt cuts the sleep short, so the loop sees running as false without
			// waiting out refreshInterval.
			updateThread.interrupt();
		}
		catch (Exception ex)
		{}
	}

	public CameraInfo getCameraInfo()
	{
		return cameraInfo;
	}
	public Icon getIcon()
	{
		return previewIcon;
	}
	public ImageSource getImageReceiver()
	{
		return imageReceiver;
	}
}
