/*
 * SnapshotSaveThread posts this to the UI thread on failure; it shows a short toast with the
 * exception message, which reads "null" when the exception has none.
 */
package org.dravetia.homecam;

import android.widget.Toast;

class SnapshotErrorToast implements Runnable
{
    final SnapshotSaveThread saver;
    private final Exception error;

    SnapshotErrorToast(SnapshotSaveThread saver, Exception error)
    {
        this.saver = saver;
        this.error = error;
    }

    public void run()
    {
        Toast.makeText(saver.listener.activity.getApplicationContext(), "Error while saving snapshot : "+ error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
