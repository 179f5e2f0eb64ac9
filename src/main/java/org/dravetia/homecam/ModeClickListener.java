/*
 * Forwards each click to the activity's controller as toggleMode for activity.cameraInfo, reading
 * both at click time.
 */
package org.dravetia.homecam;

import android.view.View;

class ModeClickListener implements View.OnClickListener
{
    final CameraViewActivity activity;

    ModeClickListener(CameraViewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.controller.toggleMode(activity.cameraInfo);
    }


}
