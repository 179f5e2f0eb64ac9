/*
 * Runs the deletion once the user confirms, reaching the activity through the parent click
 * listener.
 */
package org.dravetia.homecam;

import android.content.DialogInterface;

class DeleteCameraConfirmListener implements DialogInterface.OnClickListener
{
	final DeleteCameraClickListener parentListener;
	private final CameraInfo                camera;

	DeleteCameraConfirmListener(DeleteCameraClickListener parent, CameraInfo camera)
	{
		this.parentListener = parent;
		this.camera = camera;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		CameraDao.getInstance().deleteCamera(parentListener.activity.getApplicationContext(), camera);
		// Reloads the list after the delete so the removed camera disappears from it.
		parentListener.activity.refreshCameraList();
	}
}
