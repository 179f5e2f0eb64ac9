/*
 * Fills the camera form from a stored camera or leaves it empty for a new one, then loads the
 * manufacturers into their spinner and preselects the stored camera's manufacturer. The intent's
 * cameraInfo extra chooses between the two cases, and the clone extra turns a loaded camera into a
 * new one. onCreate hands this activity to ManufacturerSelectedListener and
 * SaveCameraClickListener, so the fields here are the state they share with it.
 */
package org.dravetia.homecam;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * The form that adds, edits or clones a camera.
 */
public class CameraConfigActivity extends Activity
{
	/**
	 * The camera being edited. It is a fresh object when the intent carries no index, otherwise
	 * the stored one, and a clone's index is reset to -1.
	 */
	CameraInfo camera;
	List<ManufacturerRecord> manufacturers;
	List<CameraSettings> models;
	Spinner modelSpinner;
	InterstitialAd interstitial;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_config);
		interstitial = AdManager.createInterstitial(this, null);
		TextView name = findViewById(R.id.txtName);
		TextView host = findViewById(R.id.txtHost);
		TextView port = findViewById(R.id.txtPort);
		TextView username = findViewById(R.id.txtUser);
		TextView password = findViewById(R.id.txtPassword);
		Spinner manufacturerSpinner = findViewById(R.id.spnManufacturer);
		modelSpinner = findViewById(R.id.spnModel);

		manufacturers = ManufacturerRepository.getInstance().loadManufacturers(this);
		manufacturerSpinner.setAdapter(new ColoredSpinnerAdapter(this, this, manufacturers.toArray()));

		// -1 is a new camera, any other value the index of a stored one.
		int index = getIntent().getIntExtra("cameraInfo", -1);
		camera = index == -1 ? new CameraInfo() : CameraDao.getInstance().getCamera(this, index);
		if (index != -1)
		{
			name.setText(camera.getName());
			host.setText(camera.getHost());
			port.setText(String.valueOf(camera.getPort()));
			username.setText(camera.getUsername());
			password.setText(camera.getPassword());
			// ManufacturerSelectedListener then selects the camera's model.
			for (int i = 0; i < manufacturers.size(); i++)
			{
				ManufacturerRecord manufacturer = manufacturers.get(i);
				// A manufacturer row is keyed by name and stream type together, so both must
				// match. With no match, the spinner keeps its first entry.
				if (manufacturer.getName().equals(camera.getSettings().getManufacturer())
						&& manufacturer.getStreamType().equals(camera.getSettings().getStreamType()))
					manufacturerSpinner.setSelection(i);
			}
		}
		// A clone is saved as a new camera.
		if (getIntent().getBooleanExtra("clone", false))
			camera.setIndex(-1);

		// Attached after the preselection above. The spinner reports its selection once it is laid
		// out, so the listener gets the camera's manufacturer and not only the first entry.
		manufacturerSpinner.setOnItemSelectedListener(new ManufacturerSelectedListener(this));
		findViewById(R.id.btnSave).setOnClickListener(
				new SaveCameraClickListener(this, host, name, port, username, password));
	}
}
