/*
 * Builds one row of the camera management list for a CameraInfo: inflates the row layout, shows
 * the name and address, and wires the checkbox, row tap and clone button to their listeners. It
 * also creates an image source for the camera and starts ImageLoaderThread, which turns the row
 * green once a frame arrives. The remove button's handler comes from the caller through
 * setDeleteListener.
 */
package org.dravetia.homecam;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dravetia.homecam.feed.ImageSource;
import org.dravetia.homecam.feed.SourceFactory;

public class CameraListItem extends LinearLayout {
	private TextView nameView=null;
	private TextView addressView =null;
	/**
	 * This field, activity and imageReceiver are package-private because the listener and loader
	 * classes read them directly.
	 */
	CheckBox checkBox=null;
	private CameraInfo cameraInfo;
	ManageCamerasActivity activity;
	ImageSource imageReceiver;
	private Button cloneButton;
	private Button removeButton;

	public CameraListItem(ManageCamerasActivity activity, CameraInfo cameraInfo)
	{
		super(activity);
		this.cameraInfo=cameraInfo;
		this.activity=activity;
		LayoutInflater.from(activity).inflate(R.layout.camera_list_item, this);
		// Assigned before ImageLoaderThread starts, because that thread reads this field.
		imageReceiver= SourceFactory.create(activity, cameraInfo);

		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		setBackgroundColor(Color.argb(50,180,80,80));

		cloneButton =findViewById(R.id.cmdClone);
		removeButton =findViewById(R.id.cmdRemove);

		nameView=findViewById(R.id.txtName);
		addressView =findViewById(R.id.txtAddress);
		checkBox=findViewById(R.id.chkActive);
		checkBox.setChecked(cameraInfo.isActive());
        checkBox.setOnClickListener(new CheckBoxClickListener(this, cameraInfo));
         nameView.setText(cameraInfo.getName());
		addressView.setText(cameraInfo.getAddress());
		setOnClickListener(new ItemClickListener(this, cameraInfo));
		new ImageLoaderThread(this).start();
        cloneButton.setOnClickListener(new CloneClickListener(this, cameraInfo));
    }

	public CameraInfo getCameraInfo()
	{
		return cameraInfo;
	}

	public ImageSource getImageReceiver()
	{
		return imageReceiver;
	}

	public void setDeleteListener(View.OnClickListener listener)
	{
		removeButton.setOnClickListener(listener);
	}
}
