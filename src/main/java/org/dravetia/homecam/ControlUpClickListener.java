/*
 * Forwards each click to the activity's controller as moveUp for activity.cameraInfo, reading both
 * at click time.
 */
package org.dravetia.homecam;

import android.view.View;

class ControlUpClickListener implements View.OnClickListener
{
    final CameraViewActivity activity;

    ControlUpClickListener(CameraViewActivity activity) {
			this.activity = activity;
		}

    public void onClick(View v) {
        activity.controller.moveUp(activity.cameraInfo);
    }
}
