/*
 * An ImageView with only the constructor that layout inflation calls, so a layout can name it.
 */
package org.dravetia.homecam;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A gallery tile's preview image, named by the gallery_item layout.
 */
public class Icon extends ImageView
{
	public Icon(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
