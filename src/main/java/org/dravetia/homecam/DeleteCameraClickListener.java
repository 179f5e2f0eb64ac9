/*
 * Asks for confirmation before a camera is removed from the managed list; the click itself changes
 * nothing.
 */
package org.dravetia.homecam;

import android.app.AlertDialog;
import android.view.View;

class DeleteCameraClickListener implements View.OnClickListener
{
	final ManageCamerasActivity activity;
	private final CameraInfo             camera;

	DeleteCameraClickListener(ManageCamerasActivity activity, CameraInfo camera)
	{
		this.activity = activity;
		this.camera = camera;
	}

	public void onClick(View v)
	{
		// Only the Yes button acts, through DeleteCameraConfirmListener with the same camera; No
		// has no listener, so the dialog just closes.
		new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Deleting camera")
		                                 .setMessage("Are you sure you want to delete this camera?")
		                                 .setPositiveButton("Yes",
		                                                    new DeleteCameraConfirmListener(this, camera))
		                                 .setNegativeButton("No", null).show();
	}
}
