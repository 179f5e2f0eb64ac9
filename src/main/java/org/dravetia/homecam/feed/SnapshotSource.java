/*
 * Shows a camera's MJPEG stream in a CameraPreview. startStream fills the model's path template
 * from cameraInfo, stores it in the settings and runs start() on a SnapshotThread; start() opens
 * an MjpegStream, reads one frame to learn width and height, hands the stream to the view and
 * starts the view. Every step swallows its exceptions, so an unreachable camera leaves the view
 * idle instead of throwing. start() and stop() need the view from createView; before it exists
 * their view calls throw and are caught.
 */
package org.dravetia.homecam.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import org.dravetia.homecam.CameraInfo;
import org.dravetia.homecam.ModelRepository;
import org.dravetia.homecam.view.CameraPreview;
import org.dravetia.homecam.source.MjpegStream;

public class SnapshotSource implements ImageSource {
    protected MjpegStream stream;
    protected CameraPreview view;
    protected int width;
    protected int height;
    protected CameraInfo cameraInfo;

    public SnapshotSource(Activity context, CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    @Override
    public View createView(Context context) {
        // Built once and reused, so repeated calls return the same preview.
        if (view == null) {
            view = new CameraPreview(context);
            view.setCameraInfo(cameraInfo);
            view.setClickable(true);
        }

        return view;
    }

    @Override
    public void start() {
        try {
            openStream();
        } catch (Exception ex) {
        }
        
        try {
            view.start();            
        } catch (Exception ex) {
        }
    }
    
    /**
     * Does nothing in this class; ResolutionAwareSource overrides it.
     */
    @Override
    public void changeResolution(Context context, CameraInfo cameraInfo) {
    }

    @Override
    public void stop() {
        try {
            view.stop();
        } catch (Exception ex) {
        }
        
        try {
            closeStream();
        } catch (Exception ex) {
        }        
    }
    
    @Override
    public void changeChannel(Context context, CameraInfo cameraInfo) {
    }

    @Override
    public void openStream() {
        try {
            // An open stream is closed first so reopening doesn't keep the old connection.
            if (stream != null)
                closeStream();
    
            stream = MjpegStream.open(cameraInfo);
            // This frame is read only for its size and is not shown; if it is null, width and
            // height keep their earlier values.
            Bitmap frame = stream.readFrame();
            if (frame != null) {
                width = frame.getWidth();
                height = frame.getHeight();
            }
            
            view.setSource(stream);
        } catch (Exception ex) {
            // failures to open the source are ignored
        }
    }

    public void startStream(Context context, CameraInfo cameraInfo) {
        String streamUrl = ModelRepository.getInstance().getModel(context, cameraInfo.getCameraType())
                .getPath();
        // Every placeholder comes from this.cameraInfo, e.g. resolution 8 and channel 2 give
        // [WIDTH] 320, [HEIGHT] 240, [RESOLUTION] 8 and [CAMERA] 2; user name and password are
        // inserted as plain text.
        streamUrl = streamUrl
                .replace("[WIDTH]", this.cameraInfo.getResolution() == 8 ? "320" : "640")
                .replace("[HEIGHT]", this.cameraInfo.getResolution() == 8 ? "240" : "480")
                .replace("[RESOLUTION]", "" + this.cameraInfo.getResolution())
                .replace("[CAMERA]", "" + this.cameraInfo.getChannel())
                .replace("[USERNAME]", "" + this.cameraInfo.getUsername())
                .replace("[PASSWORD]", "" + this.cameraInfo.getPassword());

        this.cameraInfo.getSettings().setPath(streamUrl);
        // start() runs on its own thread so the caller doesn't wait on the network while the
        // stream opens.
        new SnapshotThread(this).start();
    }
    
    @Override
    public void closeStream() {
        try {
            stream.close();
        } catch (Exception ex) {
        }
    }
    
    @Override
    public Bitmap getFrame() {
        try {
            // Each call takes the next frame off the shared stream; any error, including no stream
            // yet, yields null.
            return stream.readFrame();
        } catch (Throwable e) {
            return null;
        }
    }
    
    @Override
    public int getWidth() {
        // Size of the first frame read when the stream was last opened; 0 until one has been read.
        return width;
    }
    
    @Override
    public int getHeight() {
        return height;
    }

}
