/*
 * SnapshotSource variant that rebuilds its stream path when the resolution or channel changes and
 * restarts the stream on a helper thread. lastResolution holds the resolution the current path was
 * built for, so a resolution change that matches it does nothing.
 */
package org.dravetia.homecam.feed;

import android.app.Activity;
import android.content.Context;

import org.dravetia.homecam.CameraInfo;
import org.dravetia.homecam.ModelRepository;

public class ResolutionAwareSource extends SnapshotSource {
    private int lastResolution = 8;
    
    public ResolutionAwareSource(Activity context, CameraInfo cameraInfo) {
        super(context, cameraInfo);
        // Starts streaming at once; the override below runs with lastResolution already at its
        // initial 8, since field initializers run after super() returns.
        startStream(context, cameraInfo);
    }

    @Override
    public void changeResolution(Context context, CameraInfo cameraInfo) {
        // E.g. lastResolution 8 and a new setting of 32 rebuilds the path for 640x480 and records
        // 32; a second call with 32 does nothing.
        if (lastResolution != this.cameraInfo.getResolution()) {
            String streamUrl = ModelRepository.getInstance().getModel(context, cameraInfo.getCameraType())
                    .getPath();
            lastResolution = this.cameraInfo.getResolution();
            
            streamUrl = streamUrl
                    .replace("[WIDTH]", this.cameraInfo.getResolution() == 8 ? "320" : "640")
                    .replace("[HEIGHT]", this.cameraInfo.getResolution() == 8 ? "240" : "480")
                    .replace("[RESOLUTION]", "" + this.cameraInfo.getResolution());

            this.cameraInfo.getSettings().setPath(streamUrl);
            new AdaptiveResolutionThread(this).start();
        }
    }
    
    @Override
    public void changeChannel(Context context, CameraInfo cameraInfo) {
        // Unlike changeResolution this has no guard, so it restarts even when the channel is
        // unchanged.
        String streamUrl = ModelRepository.getInstance().getModel(context, cameraInfo.getCameraType())
                .getPath();
        streamUrl = streamUrl
                .replace("[CAMERA]", "" + this.cameraInfo.getChannel());

        this.cameraInfo.getSettings().setPath(streamUrl);
        new AdaptiveCameraThread(this).start();
    }
    
    @Override
    public void startStream(Context context, CameraInfo cameraInfo) {
        // Records the resolution the new path is built for, so a later changeResolution with the
        // same value is skipped.
        lastResolution = this.cameraInfo.getResolution();
        super.startStream(context, cameraInfo);
    }
}
