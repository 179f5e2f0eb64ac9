/*
 * Forwards each click to the activity's controller as moveDown for activity.cameraInfo, reading
 * both fields at click time.
 */
package org.dravetia.homecam;

import android.view.View;

class ControlDownClickListener implements View.OnClickListener
{
    final CameraViewActivity activity;

    ControlDownClickListener(CameraViewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.controller.moveDown(activity.cameraInfo);
    }
}
