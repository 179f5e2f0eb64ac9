/*
 * Rebuilds the model spinner whenever a manufacturer is picked, loading that manufacturer's models
 * and selecting the one the edited camera already uses.
 */
package org.dravetia.homecam;

import android.view.View;
import android.widget.AdapterView;

class ManufacturerSelectedListener implements AdapterView.OnItemSelectedListener
{
	final CameraConfigActivity activity;

	ManufacturerSelectedListener(CameraConfigActivity activity)
	{
		this.activity = activity;
	}

	public void onItemSelected(AdapterView parent, View v, int position, long id)
	{
		// The spinner position is used as an index into activity.manufacturers, so that list must
		// be in the same order as the manufacturer spinner's items.
		activity.models = ModelRepository.getInstance().getModelsByManufacturer(activity.getApplicationContext(),
		                                                                   this.activity.manufacturers.get(position).getName(),
		                                                                   this.activity.manufacturers.get(position).getStreamType());
		ColoredSpinnerAdapter adapter = new ColoredSpinnerAdapter(activity, activity.getApplicationContext(),
		                                                          this.activity.models.toArray(new CameraSettings[0]));
		this.activity.modelSpinner.setAdapter(adapter);
		// The camera's own model stays selected when the list holds it.
		for (int i = 0; i < this.activity.models.size(); i++)
			if (this.activity.models.get(i).getId() == this.activity.camera.getCameraType())
				this.activity.modelSpinner.setSelection(i);
	}

	public void onNothingSelected(AdapterView parent)
	{
	}
}
