/*
 * Opens CameraConfigActivity for result with request code 1, passing the camera's list index as
 * "cameraInfo" plus a "clone" extra of true; ItemClickListener sends the same request without that
 * flag.
 */
package org.dravetia.homecam;

import android.content.Intent;
import android.view.View;

class CloneClickListener implements View.OnClickListener
{
    final CameraListItem item;
    private final CameraInfo cameraInfo;

    CloneClickListener(CameraListItem item, CameraInfo cameraInfo)
    {
        this.item = item;
        this.cameraInfo = cameraInfo;
    }

    public void onClick(View view)
    {
        Intent intent=new Intent(item.activity, CameraConfigActivity.class);
        intent.putExtra("cameraInfo", cameraInfo.getIndex());
        intent.putExtra("clone",true);
        item.activity.startActivityForResult(intent, 1);

    }
}
