/*
 * Calls startZoom when a second finger lands (ACTION_POINTER_DOWN) and stopZoom when a non-primary
 * finger lifts, both for the activity's current cameraInfo; one-finger touches call neither.
 */
package org.dravetia.homecam;

import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener
{
    final CameraViewActivity activity;

    ZoomTouchListener(CameraViewActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        if(event.getActionMasked()== MotionEvent.ACTION_POINTER_DOWN)
        {
            activity.controller.startZoom(activity.cameraInfo);
        }
        else if(event.getActionMasked()== MotionEvent.ACTION_POINTER_UP)
        {
            activity.controller.stopZoom(activity.cameraInfo);
        }
        // Consumes every event, so the view's own click listeners never fire.
        return true;

    }
}
