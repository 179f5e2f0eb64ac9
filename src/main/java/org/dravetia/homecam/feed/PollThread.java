/*
 * Background loop behind JpegSource: each pass builds a client, GETs the camera's address plus
 * settings path, decodes the body into source.frame and asks the UI thread to show it, then sleeps
 * intervalMs. It ends once running is cleared or another thread has become source.pollThread.
 */
package org.dravetia.homecam.feed;

import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class PollThread extends Thread {
    final JpegSource source;

    PollThread(JpegSource source) {
        this.source = source;
    }

    @Override
    public void run() {
        DefaultHttpClient httpClient;
        HttpGet getRequest = null;
        HttpResponse response = null;

        // A newer start() replaces this loop. A failed poll is retried after the interval.
        while (source.running && source.pollThread == this) {
            try {
                httpClient = source.createHttpClient();
                getRequest = new HttpGet(URI.create(source.cameraInfo
                        .getAddress()
                        + source.cameraInfo.getSettings().getPath()));
                        response = httpClient.execute(getRequest);
    
                        InputStream in = response.getEntity().getContent();
                        // frame is written here and read on the UI thread by FrameUpdater; a body
                        // that doesn't decode leaves null in it.
                        source.frame = BitmapFactory.decodeStream(in);
                        in.close();
    
                        source.activity.runOnUiThread(new FrameUpdater(this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
                        try {
                            // An interrupt from stop() ends the sleep early so the loop condition
                            // is checked again at once.
                            sleep(source.intervalMs);
                        } catch (Exception ex) {
                        }
        }
    }
}
