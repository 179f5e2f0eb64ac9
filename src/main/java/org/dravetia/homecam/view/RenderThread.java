/*
 * Draws frames from the preview's source onto its surface until the preview's running flag is
 * cleared. Each pass locks the canvas, reads one frame, crops its centre by the camera scale, fits
 * it inside the surface with black bars, and posts the canvas. Size updates and drawing both lock
 * the holder, so a frame is never fitted against a half-written size.
 */
package org.dravetia.homecam.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;

public class RenderThread extends Thread {
    final CameraPreview preview;
    private SurfaceHolder holder;

    public RenderThread(CameraPreview preview, SurfaceHolder holder, Context context) {
        super();
        this.preview = preview;

        this.holder = holder;
    }

    /**
     * Fits by width first: a 640x480 frame on a 1080x1920 surface gives 1080x810, left 0, top
     * 960-405=555.
     */
    private Rect computeDestRect(int frameWidth, int frameHeight) {
        float aspectRatio = (float) frameWidth / frameHeight;
        int destWidth = preview.surfaceWidth;
        int destHeight = (int) (preview.surfaceWidth / aspectRatio);
        // Too tall, so fit by height: 640x480 on 1920x1080 first gives height 1440, so it becomes
        // 1440x1080 at left 240, top 0.
        if (destHeight > preview.surfaceHeight) {
            destHeight = preview.surfaceHeight;
            destWidth = (int) (preview.surfaceHeight * aspectRatio);
        }

        //计算图片左边和顶部坐标
        int destLeft = preview.surfaceWidth / 2 - destWidth / 2;
        int destTop = preview.surfaceHeight / 2 - destHeight / 2;

        return new Rect(destLeft, destTop, destLeft + destWidth, destTop + destHeight);
    }

    public void setViewSize(int width, int height) {
        // Same lock as the draw step, so width and height change together between frames.
        synchronized (holder) {
            preview.surfaceWidth = width;
            preview.surfaceHeight = height;
        }
    }

    @Override
    public void run() {
        Canvas canvas = null;
        Paint paint = new Paint();
        // Loops without sleeping while the surface is not ready; both flags are volatile, so stop
        // and the surface callbacks are seen here.
        while (preview.running) {
            if (preview.surfaceReady) {
                try {
                    canvas = holder.lockCanvas();

                    synchronized (holder) {
                        try {
                            Bitmap image = preview.source.readFrame();

                            if (image != null) {
                                preview.frameWidth = image.getWidth();
                                preview.frameHeight = image.getHeight();
                                // Scale 0.5 on 640x480 crops a 320x240 region starting at
                                // (160,120), the centre of the frame.
                                if (preview.cameraInfo.getScale() != 1.0f) {
                                    int frameCropWidth = (int) (preview.frameWidth * preview.cameraInfo.getScale());
                                    int frameCropHeight = (int) (preview.frameHeight * preview.cameraInfo.getScale());
                                    image = Bitmap.createBitmap(image, (preview.frameWidth - frameCropWidth) / 2, (preview.frameHeight - frameCropHeight) / 2, frameCropWidth, frameCropHeight);
                                }

                                // The crop scales both sides by the same factor, so the uncropped
                                // size gives the same aspect ratio.
                                Rect destRect = computeDestRect(preview.frameWidth, preview.frameHeight);
                                // Clearing to black first keeps the bars free of leftovers from
                                // frames of another shape.
                                canvas.drawColor(Color.BLACK);
                                canvas.drawBitmap(image, null, destRect, paint);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    // Posting in finally hands the canvas back even after a failed read or draw,
                    // so the next lockCanvas can succeed.
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }

    }

}
