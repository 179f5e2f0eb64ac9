/*
 * Shows a camera's MJPEG stream on a surface. setCameraInfo builds the renderer and records the
 * view size, setSource supplies frames, and start launches a RenderThread that draws while running
 * stays true. Surface callbacks set surfaceReady and pass size changes on, and stop clears running
 * and waits for the thread to end. The volatile flags and the size fields are shared with the
 * render thread, which reads them on every pass.
 */
package org.dravetia.homecam.view;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.dravetia.homecam.CameraInfo;
import org.dravetia.homecam.source.MjpegStream;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    MjpegStream source = null; //相机数据源
    CameraInfo cameraInfo;     //相机信息
    private RenderThread renderThread; //渲染线程

    volatile boolean running = false;    //渲染线程是否在运行
    volatile boolean surfaceReady = false;    //surface是否准备完毕
    int surfaceWidth;       //渲染区域高和宽
    int surfaceHeight;
    int frameWidth;         //当前帧的高和宽
    int frameHeight;

    public CameraPreview(Context context) {
        super(context);
        this.setLayoutParams(new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT)
        );
        getHolder().addCallback(this);
    }

    /**
     * getWidth and getHeight are 0 before layout, so these values are only a first guess until
     * surfaceChanged supplies the real size.
     */
    private void createRenderer(Context context) {
        SurfaceHolder holder = this.getHolder();
        renderThread = new RenderThread(this, holder, context);
        surfaceWidth = this.getWidth();
        surfaceHeight = this.getHeight();
    }

    //有数据源时启动渲染
    public synchronized void start(){
        if (source != null) {
            running = true;
            if (!renderThread.isAlive()) {
                // A thread starts only once, so each new loop gets a thread of its own.
                renderThread = new RenderThread(this, getHolder(), getContext());
                renderThread.start();
            }
        }
    }

    //让渲染线程停止执行
    public void stop() {
        // The loop sees the cleared flag after its current pass, and join blocks the caller until
        // that pass ends; an interrupt while waiting is swallowed.
        running = false;
        try {
            renderThread.join();
        } catch (Exception ignored) {
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        // setViewSize writes into this view's fields, so the unstarted thread made here can take
        // size updates for whichever thread start later runs.
        createRenderer(this.getContext());
        this.cameraInfo = cameraInfo;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Before setCameraInfo there is no renderer, and this size is not stored anywhere else.
        if (renderThread != null) {
            renderThread.setViewSize(width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The render loop skips locking and reading frames while this is false.
        surfaceReady = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    public void setSource(MjpegStream source) {
        this.source = source;
    }

}
