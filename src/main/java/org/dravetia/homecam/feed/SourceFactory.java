/*
 * Picks the feed from the settings' stream type: PARSER gives ResolutionAwareSource, JPEG gives
 * JpegSource, and anything else, null included, gives SnapshotSource.
 */
package org.dravetia.homecam.feed;

import android.app.Activity;

import org.dravetia.homecam.CameraInfo;

public class SourceFactory {
    public static ImageSource create(Activity activity, CameraInfo cameraInfo) {
        if ("PARSER".equals(cameraInfo.getSettings().getStreamType())) {
            return new ResolutionAwareSource(activity, cameraInfo);
        }
        return "JPEG".equals(cameraInfo.getSettings().getStreamType()) ? new JpegSource(activity, cameraInfo)
                : new SnapshotSource(activity, cameraInfo);
    }
}
