/*
 * Posted to the UI thread by PollThread so the frame it just decoded is shown in the source's
 * view.
 */
package org.dravetia.homecam.feed;

class FrameUpdater implements Runnable {
    final PollThread pollThread;

    FrameUpdater(PollThread pollThread) {
        this.pollThread = pollThread;
    }

    @Override
    public void run() {
        pollThread.source.view.setImageBitmap(pollThread.source.frame);
    }
}
