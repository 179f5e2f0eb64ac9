/*
 * ArrayAdapter for spinners that shows each object's toString() in the platform's one-line list
 * item and gives drop-down rows black text.
 */
package org.dravetia.homecam;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class ColoredSpinnerAdapter extends ArrayAdapter
{
	final CameraConfigActivity activity;

	public ColoredSpinnerAdapter(CameraConfigActivity activity, Context context, Object[] objects)
	{
		// Rows are inflated with the passed context, not with the stored activity.
		super(context, android.R.layout.simple_list_item_1, objects);
		this.activity = activity;
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		// The drop-down reuses the closed view's layout. Only the text colour changes, to black.
		View v = super.getView(position, convertView, parent);
		// text1 is the TextView inside simple_list_item_1.
		TextView text = v.findViewById(android.R.id.text1);
		text.setTextColor(Color.BLACK);
		return v;
	}
}
