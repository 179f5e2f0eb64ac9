/*
 * Reads the camera manufacturers from the app's SQLite database into ManufacturerRecord objects.
 * One shared instance opens a new database helper on each loadManufacturers() call, reads every
 * row of MANUFACTURERS sorted by NAME, and closes the cursor and the database before returning.
 * Failures are printed, not thrown, so callers get back a list, possibly short or empty, rather
 * than an exception.
 */
package org.dravetia.homecam;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ManufacturerRepository
{

	private static ManufacturerRepository instance = null; 
	
	/**
	 * Creates the instance on the first call and hands back that same object afterwards.
	 */
	public static ManufacturerRepository getInstance()
	{
		if (instance == null)
			return instance = new ManufacturerRepository();
		else
			return instance;
	}
	
	public List<ManufacturerRecord> loadManufacturers(Context context)
	{
		List<ManufacturerRecord> manufacturers = new ArrayList<ManufacturerRecord>();
        SQLiteDatabase database = null;
        Cursor c = null;
        
        try
        {
        	// A fresh helper and connection for each call; both are closed in the finally block.
        	database = new CameraDbHelper(context).getReadableDatabase();
        	// SELECT * brings every column, and each one is then looked up by name, so the column
        	// order in the table does not matter.
        	c = database.rawQuery("SELECT * FROM MANUFACTURERS ORDER BY NAME", null);
			// moveToNext() starts before the first row, so an empty table skips the loop and
			// yields an empty list.
			while (c.moveToNext())
			{
				ManufacturerRecord r = new ManufacturerRecord();
				// getColumnIndex gives -1 for a column the table lacks, and reading column -1
				// throws; the catch then ends loading with the rows added so far, so none if the
				// first row fails.
				r.setName(c.getString(c.getColumnIndex("NAME")));
				r.setStreamType(c.getString(c.getColumnIndex("STREAM_TYPE")));
				r.setImageUrl(c.getString(c.getColumnIndex("IMAGE_URL")));
				r.setImageManager(c.getString(c.getColumnIndex("IMAGE_MANAGER")));
				r.setParamsUrl(c.getString(c.getColumnIndex("PARAMS_URL")));
				r.setCommandManager(c.getString(c.getColumnIndex("COMMAND_MANAGER")));
				r.setCommandUrl1(c.getString(c.getColumnIndex("COMMAND_URL_1")));
				r.setCommandUrl2(c.getString(c.getColumnIndex("COMMAND_URL_2")));
				r.setCmdLeft(c.getString(c.getColumnIndex("CMD_LEFT")));
				r.setUpLeft(c.getString(c.getColumnIndex("UP_LEFT")));
				r.setCmdUp(c.getString(c.getColumnIndex("CMD_UP")));
				r.setUpRight(c.getString(c.getColumnIndex("UP_RIGHT")));
				r.setCmdRight(c.getString(c.getColumnIndex("CMD_RIGHT")));
				r.setDownRight(c.getString(c.getColumnIndex("DOWN_RIGHT")));
				r.setCmdDown(c.getString(c.getColumnIndex("CMD_DOWN")));
				r.setDownLeft(c.getString(c.getColumnIndex("DOWN_LEFT")));
				r.setCmdCenter(c.getString(c.getColumnIndex("CMD_CENTER")));
				r.setCmdStop(c.getString(c.getColumnIndex("CMD_STOP")));
				r.setHPatrol(c.getString(c.getColumnIndex("H_PATROL")));
				r.setHPatrolStop(c.getString(c.getColumnIndex("H_PATROL_STOP")));
				r.setVPatrol(c.getString(c.getColumnIndex("V_PATROL")));
				r.setVPatrolStop(c.getString(c.getColumnIndex("V_PATROL_STOP")));
				r.setPreset(c.getString(c.getColumnIndex("PRESET")));
				r.setBrightness(c.getString(c.getColumnIndex("BRIGHTNESS")));
				r.setRaiseBrightness(c.getString(c.getColumnIndex("RAISE_BRIGHTNESS")));
				r.setLowerBrightness(c.getString(c.getColumnIndex("LOWER_BRIGHTNESS")));
				r.setContrast(c.getString(c.getColumnIndex("CONTRAST")));
				r.setRaiseContrast(c.getString(c.getColumnIndex("RAISE_CONTRAST")));
				r.setLowerContrast(c.getString(c.getColumnIndex("LOWER_CONTRAST")));
				r.setZoomIn(c.getString(c.getColumnIndex("ZOOM_IN")));
				r.setZoomOut(c.getString(c.getColumnIndex("ZOOM_OUT")));
				r.setZoomStop(c.getString(c.getColumnIndex("ZOOM_STOP")));
				r.setIrOn(c.getString(c.getColumnIndex("IR_ON")));
				r.setIrOff(c.getString(c.getColumnIndex("IR_OFF")));
				r.setIoOn(c.getString(c.getColumnIndex("IO_ON")));
				r.setIoOff(c.getString(c.getColumnIndex("IO_OFF")));
				r.setLowResolution(c.getString(c.getColumnIndex("LOW_RESOLUTION")));
				r.setHighResolution(c.getString(c.getColumnIndex("HIGH_RESOLUTION")));
				r.setMode50(c.getString(c.getColumnIndex("MODE_50")));
				r.setMode60(c.getString(c.getColumnIndex("MODE_60")));
				r.setModeOutdoor(c.getString(c.getColumnIndex("MODE_OUTDOOR")));				
				// Added only after every column is read, so a row that fails partway is left out.
				manufacturers.add(r);
			}
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
        }
        finally
        {
        	// Each close has its own try, so one failure, such as c still being null after the
        	// database could not be opened, does not skip the other close.
        	try
        	{
        		c.close();
        	}
        	catch (Exception ex)
        	{}

        	try
        	{
        		database.close();
        	}
        	catch (Exception ex)
        	{}
        }		
		
		return manufacturers;
	}
}
