/*
 * SnapshotSaveThread posts this to the UI thread after a successful save; it shows a short toast
 * with the snapshot file's absolute path, using the application context.
 */
package org.dravetia.homecam;

import android.widget.Toast;

import java.io.File;

class SnapshotSavedToast implements Runnable
{
    final SnapshotSaveThread saver;
    private final File file;

    SnapshotSavedToast(SnapshotSaveThread saver, File file)
    {
        this.saver = saver;
        this.file = file;
    }

    public void run()
    {
        Toast.makeText(saver.listener.activity.getApplicationContext(), "Snapshot saved to "+file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }
}
