/*
 * Common contract for the three feeds SourceFactory picks between; callers get the view, start and
 * stop the feed, and may switch channel or resolution while it runs.
 */
package org.dravetia.homecam.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import org.dravetia.homecam.CameraInfo;

/**
 * Source of camera frames and the view that shows them.
 */
public interface ImageSource {
    View createView(Context context);
    void start();
    void changeResolution(Context context, CameraInfo cameraInfo);
    void stop();
    void changeChannel(Context context, CameraInfo cameraInfo);
    void openStream();
    void closeStream();
    Bitmap getFrame();
    int getWidth();
    int getHeight();
}
