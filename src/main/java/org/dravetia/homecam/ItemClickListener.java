/*
 * Tapping a camera row opens CameraConfigActivity for result, request code 1, with the camera's
 * index under "cameraInfo"; CloneClickListener sends the same request plus clone=true, so both
 * results come back under code 1.
 */
package org.dravetia.homecam;

import android.content.Intent;
import android.view.View;

class ItemClickListener implements View.OnClickListener
{
    final CameraListItem item;
    private final CameraInfo cameraInfo;

    ItemClickListener(CameraListItem item, CameraInfo cameraInfo)
    {
        this.item = item;
        this.cameraInfo = cameraInfo;
    }

    public void onClick(View view)
    {
        Intent intent=new Intent(item.activity.getApplicationContext(), CameraConfigActivity.class);
        intent.putExtra("cameraInfo", cameraInfo.getIndex());
        item.activity.startActivityForResult(intent, 1);

    }
}
