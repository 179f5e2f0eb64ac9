/*
 * Each click starts a new SnapshotSaveThread, which keeps the file and bitmap work off the UI
 * thread; rapid clicks start parallel saves.
 */
package org.dravetia.homecam;

import android.view.View;

class SnapshotClickListener implements View.OnClickListener
{
    final CameraViewActivity activity;

    SnapshotClickListener(CameraViewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
            new SnapshotSaveThread(this).start();
        }
    }
