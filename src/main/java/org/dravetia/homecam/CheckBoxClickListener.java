/*
 * Handles the active checkbox on a camera row: copies its checked state into that CameraInfo, then
 * persists the change through CameraDao, using the row's activity as context.
 */
package org.dravetia.homecam;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener
{
    final CameraListItem item;
    private final CameraInfo cameraInfo;

    CheckBoxClickListener(CameraListItem item, CameraInfo cameraInfo)
    {
        this.item = item;
        this.cameraInfo = cameraInfo;
    }

    public void onClick(View v) {
        cameraInfo.setActive(item.checkBox.isChecked());
        CameraDao.getInstance().setCameraActive(item.activity,cameraInfo);
    }
}
