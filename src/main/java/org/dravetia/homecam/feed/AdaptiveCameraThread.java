/*
 * Restarts the owning source off the caller's thread; ResolutionAwareSource uses it after a
 * channel change.
 */
package org.dravetia.homecam.feed;

/* package */class AdaptiveCameraThread extends Thread {
    final ResolutionAwareSource owner;

    AdaptiveCameraThread(ResolutionAwareSource owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.start();
    }
}
