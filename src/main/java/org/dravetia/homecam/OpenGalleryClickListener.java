/*
 * Goes back from camera management to the gallery: the gallery is started only if needed, then
 * finish() closes this screen.
 */
package org.dravetia.homecam;

import android.content.Intent;
import android.view.View;

class OpenGalleryClickListener implements View.OnClickListener
{
	final ManageCamerasActivity activity;

	OpenGalleryClickListener(ManageCamerasActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		Intent intent = new Intent(this.activity, CameraGalleryActivity.class);
		this.activity.startActivityIfNeeded(intent, 1);
		this.activity.finish();
	}
}
