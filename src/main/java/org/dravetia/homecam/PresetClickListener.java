/*
 * Forwards each click to the activity's controller as selectPreset for activity.cameraInfo,
 * reading both at click time.
 */
package org.dravetia.homecam;

import android.view.View;

class PresetClickListener implements View.OnClickListener
{
    final CameraViewActivity activity;

    PresetClickListener(CameraViewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.controller.selectPreset(activity.cameraInfo);
    }
}
