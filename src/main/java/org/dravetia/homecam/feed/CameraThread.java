/*
 * Calls JpegSource.start() on a new thread after JpegSource changes channel.
 */
package org.dravetia.homecam.feed;

class CameraThread extends Thread {
    final JpegSource owner;

    CameraThread(JpegSource owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.start();
    }
}
