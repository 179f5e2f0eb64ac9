/*
 * Loads one stored camera by the index in the intent, builds its image source through
 * SourceFactory and shows the source's view inside a CameraView. The touch and button listeners
 * get this activity and reach the camera, source, view and controller through its fields. The
 * source runs only between onResume and onPause, so no stream or poll loop runs while the screen
 * is hidden.
 */
package org.dravetia.homecam;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import org.dravetia.homecam.command.CameraController;
import org.dravetia.homecam.feed.ImageSource;
import org.dravetia.homecam.feed.SourceFactory;
import org.dravetia.homecam.view.CameraView;

/**
 * One camera's live image, with its touch and button commands, snapshots and resolution.
 */
public class CameraViewActivity extends Activity
{
	CameraInfo cameraInfo;
	ImageSource source;
	CameraView cameraView;
	CameraController controller;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_view);
		cameraInfo = CameraDao.getInstance().getCamera(this, getIntent().getIntExtra("cameraInfo", -1));
		controller = new CameraController();
		// Built before CameraView, whose constructor asks the source for its view.
		source = SourceFactory.create(this, cameraInfo);
		cameraView = new CameraView(this, source);
		((FrameLayout) findViewById(R.id.liveView)).addView(cameraView);

		// Clickable, so that the image keeps the touch and its release reaches the listener too.
		View image = cameraView.getChildAt(0);
		image.setClickable(true);
		image.setOnTouchListener(new CameraTouchListener(this));
		findViewById(R.id.btnUp).setOnClickListener(new ControlUpClickListener(this));
		findViewById(R.id.btnDown).setOnClickListener(new ControlDownClickListener(this));
		findViewById(R.id.btnPan).setOnTouchListener(new ControlTouchListener(this));
		findViewById(R.id.btnZoom).setOnTouchListener(new ZoomTouchListener(this));
		findViewById(R.id.btnMode).setOnClickListener(new ModeClickListener(this));
		findViewById(R.id.btnPreset).setOnClickListener(new PresetClickListener(this));
		findViewById(R.id.btnSnapshot).setOnClickListener(new SnapshotClickListener(this));

		Spinner resolutions = findViewById(R.id.spnResolution);
		// ResolutionSelectedListener maps positions 0 and 1 of this list to the camera's
		// resolution codes.
		resolutions.setAdapter(new DropDownAdapter(this, this, new String[] { "320x240", "640x480" }));
		resolutions.setOnItemSelectedListener(new ResolutionSelectedListener(this));
	}

	protected void onResume()
	{
		super.onResume();
		source.start();
	}

	protected void onPause()
	{
		super.onPause();
		source.stop();
	}
}
