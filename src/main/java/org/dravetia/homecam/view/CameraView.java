/*
 * Wraps the view that an ImageSource creates as its only child, and passes frame requests through
 * to that source.
 */
package org.dravetia.homecam.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import org.dravetia.homecam.feed.ImageSource;

/**
 * Holds an image source's view on screen, and hands out the source's current frame.
 */
public class CameraView extends FrameLayout {
    private final ImageSource source;

    public CameraView(Context context, ImageSource source) {
        super(context);
        this.source = source;
        // Added first and alone, so callers reach it as getChildAt(0).
        addView(source.createView(context));
    }

    public Bitmap getFrame() {
        return source.getFrame();
    }
}
