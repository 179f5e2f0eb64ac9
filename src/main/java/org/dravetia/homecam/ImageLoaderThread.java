/*
 * Runs off the UI thread to probe one list row's camera: opens its image source, reads one frame
 * and, when that frame is non-null, posts ImageShownRunnable to recolor the row. Exceptions are
 * only printed, and finally always closes the stream, so a failure leaves the row's initial tint.
 */
package org.dravetia.homecam;

import android.graphics.Bitmap;

class ImageLoaderThread extends Thread
{
    final CameraListItem item;

    ImageLoaderThread(CameraListItem item)
    {
        this.item = item;
    }

    public void run()
    {
        try {
							item.imageReceiver.openStream();
							Bitmap frame=item.imageReceiver.getFrame();
							if(frame!=null)
								item.activity.runOnUiThread(new ImageShownRunnable(this));
							interrupt();
                        }
                        catch(Exception ex)
                        {
							ex.printStackTrace();
                        }
                        finally
                        {
							item.imageReceiver.closeStream();
                        }

                    }
                }
