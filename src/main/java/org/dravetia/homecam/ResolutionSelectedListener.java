/*
 * Maps the drop-down position to a resolution code, stores it on the live view's camera and has
 * the source change to it.
 */
package org.dravetia.homecam;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the resolution picked in the live view's drop-down to the image source.
 */
class ResolutionSelectedListener implements AdapterView.OnItemSelectedListener
{
	final CameraViewActivity activity;

	ResolutionSelectedListener(CameraViewActivity activity)
	{
		this.activity = activity;
	}

	public void onItemSelected(AdapterView parent, View v, int position, long id)
	{
		// The sources put the resolution in [RESOLUTION] and read 8 as 320x240, anything else as
		// 640x480.
		activity.cameraInfo.setResolution(position == 0 ? 8 : 32);
		activity.source.changeResolution(activity, activity.cameraInfo);
	}

	public void onNothingSelected(AdapterView parent)
	{
	}
}
