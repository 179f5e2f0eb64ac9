/*
 * Lists every stored camera, active or not, as a CameraListItem with its own delete listener. The
 * list is rebuilt whenever a started activity returns. The banner is passed to
 * ManageCamerasAdListener together with the activity.
 */
package org.dravetia.homecam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * A row for each stored camera, with add, edit, clone, delete and the active box.
 */
public class ManageCamerasActivity extends Activity
{
	private LinearLayout cameraList;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage);
		findViewById(R.id.btnAdd).setOnClickListener(new AddCameraClickListener(this));
		findViewById(R.id.btnGallery).setOnClickListener(new OpenGalleryClickListener(this));
		cameraList = findViewById(R.id.cameraList);
		AdView adView = findViewById(R.id.adView);
		adView.setAdListener(new ManageCamerasAdListener(this, adView));
		adView.loadAd(new AdRequest.Builder().build());
		refreshCameraList();
	}

	/**
	 * Package access lets the listeners redraw the list after a change. Every call clears the rows
	 * first, and each new row gets a delete listener bound to its own camera.
	 */
	void refreshCameraList()
	{
		cameraList.removeAllViews();
		for (CameraInfo camera : CameraDao.getInstance().getCameras(this))
		{
			CameraListItem item = new CameraListItem(this, camera);
			item.setDeleteListener(new DeleteCameraClickListener(this, camera));
			cameraList.addView(item);
		}
	}

	/**
	 * The config screen may have stored a camera.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		refreshCameraList();
	}
}
