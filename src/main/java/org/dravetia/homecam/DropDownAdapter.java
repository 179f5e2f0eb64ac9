/*
 * Shows the given objects in a drop-down using the platform's one-line list item layout, with
 * black text in the drop-down rows.
 */
package org.dravetia.homecam;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class DropDownAdapter extends ArrayAdapter
{
	final CameraViewActivity activity;
	
	public DropDownAdapter(CameraViewActivity activity, Context context, Object[] objects)
	{
		super(context, android.R.layout.simple_list_item_1, objects);
		this.activity = activity;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		// Drop-down rows are built by getView from the same one-line layout, then their text1 is
		// set to black.
		View view = super.getView(position, convertView, parent);
		TextView tv = view.findViewById(android.R.id.text1);
		tv.setTextColor(Color.BLACK);
		return view;
	}
}
