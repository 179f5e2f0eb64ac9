/*
 * Runs SnapshotSource.start() on a new thread, as startStream requests.
 */
package org.dravetia.homecam.feed;

class SnapshotThread extends Thread {
    final SnapshotSource owner;

    SnapshotThread(SnapshotSource owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.start();
    }
}
