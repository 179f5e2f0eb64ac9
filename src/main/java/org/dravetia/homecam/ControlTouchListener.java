/*
 * Calls startPan when a second finger lands (ACTION_POINTER_DOWN) and stopPan when a non-primary
 * finger lifts, both for the activity's current cameraInfo; one-finger touches call neither.
 */
package org.dravetia.homecam;

import android.view.MotionEvent;
import android.view.View;

class ControlTouchListener implements View.OnTouchListener
{
    final CameraViewActivity activity;

    ControlTouchListener(CameraViewActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        if(event.getActionMasked()== MotionEvent.ACTION_POINTER_DOWN)
        {
        activity.controller.startPan(activity.cameraInfo);
        }
        else if(event.getActionMasked()== MotionEvent.ACTION_POINTER_UP)
        {
        activity.controller.stopPan(activity.cameraInfo);
        }
        // Consumes every event, so the view's own click listeners never fire.
        return true;

    }
}
