/*
 * Calls JpegSource.start() on a new thread after JpegSource changes resolution.
 */
package org.dravetia.homecam.feed;

class ResolutionThread extends Thread {
    final JpegSource owner;

    ResolutionThread(JpegSource owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.start();
    }
}
