/*
 * Worker that saves the current frame of the activity's camera view as a JPEG in a snapshots
 * folder under external storage, then reports on the UI thread through SnapshotSavedToast or
 * SnapshotErrorToast.
 */
package org.dravetia.homecam;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class SnapshotSaveThread extends Thread
{
    final SnapshotClickListener listener;

    SnapshotSaveThread(SnapshotClickListener listener)
    {
        this.listener = listener;
    }

    public void run()
    {
        try
        {
            // The pattern gives day_month_year_hour_minute_second; kk counts hours 1-24, so a save
            // just after midnight prints 24 as the hour.
            DateFormat dateFormat=new SimpleDateFormat("dd_MM_yyyy_kk_mm_ss", new Locale("EN"));
            // If this is null, compress throws inside the inner try after the stream has created
            // the file, so the file is deleted and the error toast is shown.
            Bitmap frame= listener.activity.cameraView.getFrame();
            File pictureDirectory = new File(Environment.getExternalStorageDirectory(), "IP Camera Dashboard/snapshots/");
            // When mkdirs cannot create the folders, opening the stream below throws, and the
            // outer catch reports it.
            if(!pictureDirectory.exists()) pictureDirectory.mkdirs();
            // The name is the camera name, an underscore and the timestamp; two snapshots of one
            // camera within the same second overwrite each other.
            File file = new File(pictureDirectory, listener.activity.cameraInfo.getName()+ "_"+dateFormat.format(new Date())+".jpg");
            try (OutputStream outputStream = new FileOutputStream(file))
            {
                // JPEG quality 75 on Bitmap's 0-100 scale.
                frame.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
            }
            catch (Exception ex)
            {
                // No empty or partial file is left behind.
                file.delete();
                // Rethrown so that the outer catch shows the error toast instead of the success
                // toast below.
                throw ex;
            }
            // Reached only when compress and the stream's close both succeed; a failing close is
            // also caught by the inner catch.
            listener.activity.runOnUiThread(new SnapshotSavedToast(this,file));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            listener.activity.runOnUiThread(new SnapshotErrorToast(this, ex));

        }
    }
}
