/*
 * Image view that fills its parent and, through adjusted bounds, keeps the image's aspect ratio
 * instead of stretching it.
 */
package org.dravetia.homecam.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

public class FitImageView extends ImageView {
    public FitImageView(Context context) {
        super(context);
        this.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setAdjustViewBounds(true);
    }
}
