/*
 * Polls a camera for single JPEG images over HTTP and shows each in a FitImageView. start()
 * replaces any running PollThread with a new one; that thread fetches the address plus settings
 * path, decodes into frame, and posts a FrameUpdater to the activity's UI thread. running and
 * pollThread are volatile because start() and stop() run on threads other than the poll loop that
 * reads them as its loop condition. Channel and resolution changes rewrite the settings path from
 * the model's template and restart polling on a helper thread.
 */
package org.dravetia.homecam.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import org.apache.http.impl.client.DefaultHttpClient;
import org.dravetia.homecam.CameraInfo;
import org.dravetia.homecam.ModelRepository;
import org.dravetia.homecam.view.FitImageView;

public class JpegSource implements ImageSource {
    volatile boolean running;
    volatile PollThread pollThread;
    FitImageView view;
    Bitmap frame = null;
    /**
     * Pause between polls in milliseconds; PollThread sleeps this long after every attempt,
     * successful or not.
     */
    int intervalMs = 50;
    CameraInfo cameraInfo;
    Activity activity;

    public JpegSource(Activity context, CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
        this.activity = context;
        initView(context, cameraInfo);
    }

    /**
     * A new client is built on every poll, wired to HttpAuthProvider so credentials always come
     * from the current cameraInfo.
     */
    final DefaultHttpClient createHttpClient() {
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            client.setCredentialsProvider(new HttpAuthProvider(this));
        } catch (Exception ex) {
            throw ex;
        }

        return client;
    }

    @Override
    public View createView(Context context) {
        return view;
    }

    @Override
    public void start() {
        try {
            // stop() interrupts the old poll thread; although running is set true again below, the
            // old loop still exits because pollThread now names the new thread.
            stop();
        } catch (Exception ex) {
        }

        running = true;
        pollThread = new PollThread(this);
        pollThread.start();
    }

    @Override
    public void changeResolution(Context context, CameraInfo cameraInfo) {
        // The argument only selects the model; values come from this.cameraInfo. Resolution 8
        // gives 320x240, anything else 640x480, e.g. resolution 32 fills [WIDTH] 640, [HEIGHT] 480
        // and [RESOLUTION] 32.
        String streamUrl = ModelRepository.getInstance().getModel(context, cameraInfo.getCameraType())
                .getPath();
        streamUrl = streamUrl
                .replace("[WIDTH]", this.cameraInfo.getResolution() == 8 ? "320" : "640")
                .replace("[HEIGHT]", this.cameraInfo.getResolution() == 8 ? "240" : "480")
                .replace("[RESOLUTION]", "" + this.cameraInfo.getResolution());

        // The new poll thread reads this shared path on every request, so the path must be written
        // before polling restarts.
        this.cameraInfo.getSettings().setPath(streamUrl);
        new ResolutionThread(this).start();
    }

    @Override
    public void stop() {
        try {
            running = false;
            if (pollThread != null) {
                pollThread.interrupt();
            }
        } catch (Exception e) {
        } // ignore
    }
    @Override
    public void changeChannel(Context context, CameraInfo cameraInfo) {
        String streamUrl = ModelRepository.getInstance().getModel(context, cameraInfo.getCameraType())
                .getPath();
        streamUrl = streamUrl.replace("[CAMERA]", "" + this.cameraInfo.getChannel());

        this.cameraInfo.getSettings().setPath(streamUrl);
        new CameraThread(this).start();
    }

    @Override
    public void openStream() {
        start();
    }

    public void initView(Context context, CameraInfo cameraInfo) {
        view = new FitImageView(context);
    }

    @Override
    public void closeStream() {
        stop();
    }

    @Override
    public Bitmap getFrame() {
        return frame;
    }
    
    @Override
    public int getWidth() {
        return frame == null ? 0 : frame.getWidth();
    }

    @Override
    public int getHeight() {
        return frame == null ? 0 : frame.getHeight();
    }
}
