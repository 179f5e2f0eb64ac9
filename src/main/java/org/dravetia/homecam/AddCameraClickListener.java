/*
 * Opens CameraConfigActivity from camera management with -1 as the cameraInfo extra, started for a
 * result under request code 1.
 */
package org.dravetia.homecam;

import android.content.Intent;
import android.view.View;

class AddCameraClickListener implements View.OnClickListener
{
	final ManageCamerasActivity activity;

	AddCameraClickListener(ManageCamerasActivity parent)
	{
		this.activity = parent;
	}

	public void onClick(View v)
	{
		Intent intent = new Intent(activity, CameraConfigActivity.class);
		intent.putExtra("cameraInfo", -1);
		activity.startActivityForResult(intent, 1);
	}
}
