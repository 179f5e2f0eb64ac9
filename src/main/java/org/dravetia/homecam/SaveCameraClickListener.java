package org.dravetia.homecam;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.dravetia.homecam.command.HandlerFactory;

class SaveCameraClickListener implements View.OnClickListener
{
	private final TextView       hostField;

	final CameraConfigActivity    activity;
	private final TextView       nameField;
	private final TextView       portField;
	private final TextView       usernameField;
	private final TextView       passwordField;

	SaveCameraClickListener(CameraConfigActivity parent, TextView hostField,
			TextView nameField, TextView portField, TextView usernameField, TextView passwordField)
	{
		this.activity = parent;
		this.hostField = hostField;
		this.nameField = nameField;
		this.portField = portField;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
	}

	public void onClick(View v)
	{
		String hostname = hostField.getText().toString();
		if (hostname == null)
		{
			hostField.requestFocus();
			Toast.makeText(activity.getApplicationContext(),
					"Please insert a valid IP Address/Domain name",
					Toast.LENGTH_SHORT).show();
			return;
		}
		String host = hostname.trim().replace("https://", "").replace("http://", "");
		if (host.trim().endsWith("/"))
		{
			host = host.substring(0, host.length() - 1);
		}
		// A port typed into the host, such as "cam.lan:8080", is rejected so that it goes in the
		// Port field instead.
		if (host.matches("^.*:[0-9]{1,5}$"))
		{
			hostField.requestFocus();
			Toast.makeText(
					activity.getApplicationContext(),
					"Please specify the port number in the Port field",
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (!host.matches("^[a-zA-Z0-9-_\\.]*\\.[a-zA-Z0-9]{1,5}$"))
		{
			hostField.requestFocus();
			Toast.makeText(activity.getApplicationContext(),
					"Please insert a valid IP Address/Domain name",
					Toast.LENGTH_SHORT).show();
			return;
		}

		final String hostName = "http://" + host;

		activity.camera.setName(nameField.getText().toString());
		activity.camera.setHost(hostName);
		try
		{
			// An empty or non-numeric port throws and becomes 80.
			activity.camera.setPort(Integer.valueOf(portField
					.getText().toString()));
		} catch (Exception ex)
		{
			activity.camera.setPort(80);
		}
		activity.camera.setUsername(usernameField.getText().toString());
		activity.camera.setPassword(passwordField.getText().toString());

		// The selected position indexes activity.models, which backs the model spinner, so a model
		// must be selected.
		CameraSettings foundSettings = activity.models
				.get(activity.modelSpinner.getSelectedItemPosition());
		activity.camera.setCameraType(foundSettings.getId());
		// An index above zero marks a stored camera to update; otherwise the camera is inserted.
		if (activity.camera.getIndex() > 0)
		{
			CameraDao.getInstance().updateCamera(activity, activity.camera);
		} else
		{
			CameraDao.getInstance().insertCamera(activity, activity.camera);
		}
		CameraSettings settings = ModelRepository.getInstance().getModel(
				activity.getApplicationContext(), activity.camera.getCameraType());
		activity.camera.setSettings(settings);
		HandlerFactory.reportRemote(activity.camera, 0);
		// Short-circuit order: the cap and isLoaded() are checked only on the random half.
		if (AdManager.chooseAtRandom() && AdManager.canShowAd() && activity.interstitial.isLoaded())
		{
			// Counted before showing, so the cap of six includes this ad.
			AdManager.recordAdShown();
			activity.interstitial.show();
		}

		// Set before finish() so the caller gets it.
		activity.setResult(Activity.RESULT_OK, null);
		activity.finish();
	}
}
