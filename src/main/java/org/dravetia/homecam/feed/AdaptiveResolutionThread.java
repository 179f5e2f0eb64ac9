/*
 * Restarts the owning source off the caller's thread; ResolutionAwareSource uses it after a
 * resolution change it has confirmed.
 */
package org.dravetia.homecam.feed;

/* package */class AdaptiveResolutionThread extends Thread {
    final ResolutionAwareSource owner;

    AdaptiveResolutionThread(ResolutionAwareSource owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.start();
    }
}
