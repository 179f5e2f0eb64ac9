/*
 * Stores camera settings in a CAMERAS table, opened through CameraDbHelper, and reads them back.
 * Each row is mapped to a CameraInfo, and its model settings are looked up in ModelRepository by
 * camera type. getInstance lazily creates one shared instance. Every method opens its own database
 * handle and closes it, along with any cursor, in finally. Exceptions are caught and dropped, so a
 * failed read gives an empty list or a blank CameraInfo, and a failed write changes nothing.
 */
package org.dravetia.homecam;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CameraDao
{
    /**
     * Stays null until the first call to getInstance.
     */
    private static CameraDao instance = null;
	
    public static CameraDao getInstance()
    {
        if(instance == null) 
        {
        	instance = new CameraDao();
        }
        return instance;
    }
    
	/**
	 * Returns every camera, ordered by name with ID breaking ties. If mapping a row throws, the
	 * list keeps the rows added before it.
	 */
	public List<CameraInfo> getCameras(Context ctx)
	{
		List<CameraInfo> cameraList = new ArrayList<>();
		SQLiteDatabase db = null;
		Cursor curs = null;
		
		try
		{
			db = new CameraDbHelper(ctx).getReadableDatabase();
			curs = db.rawQuery("SELECT * FROM CAMERAS ORDER BY NAME, ID", null);
			// On a fresh cursor, moveToNext moves to the first row. It returns false for an empty
			// table, so the list stays empty.
			if(curs.moveToNext())
			{
				do
				{
					CameraInfo cam = new CameraInfo();
					cam.setIndex(curs.getInt(curs.getColumnIndex("ID")));
					cam.setName(curs.getString(curs.getColumnIndex("NAME")));
					cam.setHost(curs.getString(curs.getColumnIndex("ADDRESS")));
					cam.setPort(curs.getInt(curs.getColumnIndex("PORT")));
					cam.setUsername(curs.getString(curs.getColumnIndex("USER")));
					cam.setPassword(curs.getString(curs.getColumnIndex("PASS")));
					cam.setCameraType(curs.getInt(curs.getColumnIndex("CAMERA_TYPE")));
					// ACTIVE is stored as an integer, and only 1 counts as active, so 0 or 2 both
					// give false.
					cam.setActive((curs.getInt(curs.getColumnIndex("ACTIVE")) == 1));
					
					// The model settings come from the model repository, looked up by camera
					// type.
					cam.setSettings(ModelRepository.getInstance().getModel(ctx, cam.getCameraType()));
					
					cameraList.add(cam);
				}
				while(curs.moveToNext());
			}
		}
		catch(Exception e)
		{}
		finally
		{
			// curs is still null if opening the database or running the query threw. Calling close
			// on null then throws, and that is caught here; each close has its own try so one
			// failure cannot skip the other.
			try
			{
				curs.close();
			}
			catch(Exception e)
			{}
			try
			{
				db.close();
			}
			catch(Exception e)
			{}
		}
		
		return cameraList;
	}

	/**
	 * If no row has this ID or the read fails, the CameraInfo created before the query is returned
	 * with none of its fields set here.
	 */
	public CameraInfo getCamera(Context ctx, int index)
	{
		SQLiteDatabase db = null;
		Cursor curs = null;
		
		String sql = "SELECT * FROM CAMERAS WHERE ID = {ID}";
		// An index of 5 gives "SELECT * FROM CAMERAS WHERE ID = 5".
		sql = sql.replace("{ID}", String.valueOf(index));
		CameraInfo cam = new CameraInfo();
		try
		{
			db = new CameraDbHelper(ctx).getReadableDatabase();
			curs = db.rawQuery(sql, null);
			
			// Only the first matching row is read.
			if(curs.moveToNext())
			{
				cam.setIndex(curs.getInt(curs.getColumnIndex("ID")));
				cam.setName(curs.getString(curs.getColumnIndex("NAME")));
				cam.setHost(curs.getString(curs.getColumnIndex("ADDRESS")));
				cam.setPort(curs.getInt(curs.getColumnIndex("PORT")));
				cam.setUsername(curs.getString(curs.getColumnIndex("USER")));
				cam.setPassword(curs.getString(curs.getColumnIndex("PASS")));
				cam.setCameraType(curs.getInt(curs.getColumnIndex("CAMERA_TYPE")));
				cam.setActive(curs.getInt(curs.getColumnIndex("ACTIVE")) == 1);
				
				cam.setSettings(ModelRepository.getInstance().getModel(ctx, cam.getCameraType()));
			}
		}
		catch(Exception e)
		{}
		finally
		{
			try
			{
				curs.close();
			}
			catch(Exception e)
			{}
			try
			{
				db.close();
			}
			catch(Exception e)
			{}
		}
		
		return cam;
	}
	
	/**
	 * VALUES has no column list, so the eight values fill the table's columns in declared order.
	 * The first gets NULL, the last gets 1, and cam's own index is not used.
	 */
	public void insertCamera(Context ctx, CameraInfo cam)
	{
		SQLiteDatabase db = null;
		
		try
		{
			// Text values are bound as arguments, numbers are filled in
			String sql = "INSERT INTO CAMERAS VALUES(NULL, ?, ?, {PORT}, ?, ?, {TYPE}, 1)";
			// A port of 8080 and type 3 turn the tail into "?, ?, 8080, ?, ?, 3, 1)".
			sql = sql.replace("{PORT}", String.valueOf(cam.getPort()));
			sql = sql.replace("{TYPE}", String.valueOf(cam.getCameraType()));
			
			db = new CameraDbHelper(ctx).getReadableDatabase();
			// The four placeholders are bound in order: name, host, username, password.
			db.execSQL(sql, new Object[] { cam.getName(), cam.getHost(), cam.getUsername(), cam.getPassword() });
		}
		catch(Exception e)
		{}
		finally
		{
			try
			{
				db.close();
			}
			catch(Exception e)
			{}
		}
	}
	
	/**
	 * Same mapping as getCameras, limited to rows whose ACTIVE is 1.
	 */
	public List<CameraInfo> getActiveCameras(Context ctx)
	{
		List<CameraInfo> cameraList = new ArrayList<>();
		SQLiteDatabase db = null;
		Cursor curs = null;
		
		try
		{
			db = new CameraDbHelper(ctx).getReadableDatabase();
			curs = db.rawQuery("SELECT * FROM CAMERAS WHERE ACTIVE = 1 ORDER BY NAME, ID", null);
			if(curs.moveToNext())
			{
				do
				{
					CameraInfo cam = new CameraInfo();
					cam.setIndex(curs.getInt(curs.getColumnIndex("ID")));
					cam.setName(curs.getString(curs.getColumnIndex("NAME")));
					cam.setHost(curs.getString(curs.getColumnIndex("ADDRESS")));
					cam.setPort(curs.getInt(curs.getColumnIndex("PORT")));
					cam.setUsername(curs.getString(curs.getColumnIndex("USER")));
					cam.setPassword(curs.getString(curs.getColumnIndex("PASS")));
					cam.setCameraType(curs.getInt(curs.getColumnIndex("CAMERA_TYPE")));
					cam.setActive((curs.getInt(curs.getColumnIndex("ACTIVE")) == 1));
					
					cam.setSettings(ModelRepository.getInstance().getModel(ctx, cam.getCameraType()));
					
					cameraList.add(cam);
				}
				while(curs.moveToNext());
			}
		}
		catch(Exception e)
		{}
		finally
		{
			try
			{
				curs.close();
			}
			catch(Exception e)
			{}
			try
			{
				db.close();
			}
			catch(Exception e)
			{}
		}
		
		return cameraList;
	}

	/**
	 * Writes only the active flag, to the row whose ID is cam's index; if no row has that ID,
	 * nothing changes. Inactive with index 4 gives "UPDATE CAMERAS SET ACTIVE = 0 WHERE ID = 4".
	 */
	public void setCameraActive(Context ctx, CameraInfo cam)
	{
		SQLiteDatabase db = null;
		
		try
		{
			String sql = "UPDATE CAMERAS SET ACTIVE = {ACTIVE} WHERE ID = {ID}";
			sql = sql.replace("{ACTIVE}", String.valueOf(cam.isActive() ? 1 : 0));
			sql = sql.replace("{ID}", String.valueOf(cam.getIndex()));

			db = new CameraDbHelper(ctx).getReadableDatabase();
			db.execSQL(sql);
		}
		catch(Exception e)
		{}
		finally
		{
			try
			{
				db.close();
			}
			catch(Exception e)
			{}
		}
	}
	
	/**
	 * Rewrites name, address, port, user, password and type, but leaves ACTIVE as it is;
	 * setCameraActive changes that column.
	 */
	public void updateCamera(Context ctx, CameraInfo cam)
	{
		SQLiteDatabase db = null;
		
		try
		{
			// Text values are bound as arguments, numbers are filled in
			String sql = "UPDATE CAMERAS SET NAME = ?, ADDRESS = ?, PORT = {PORT}, USER = ?, PASS = ?, CAMERA_TYPE = {TYPE} WHERE ID = {ID}";
			sql = sql.replace("{PORT}", String.valueOf(cam.getPort()));
			sql = sql.replace("{TYPE}", String.valueOf(cam.getCameraType()));
			sql = sql.replace("{ID}", String.valueOf(cam.getIndex()));

			db = new CameraDbHelper(ctx).getReadableDatabase();
			db.execSQL(sql, new Object[] { cam.getName(), cam.getHost(), cam.getUsername(), cam.getPassword() });
		}
		catch(Exception e)
		{}
		finally
		{
			try
			{
				db.close();
			}
			catch(Exception e)
			{}
		}
	}
	
	/**
	 * Only cam's index is used to pick the row.
	 */
	public void deleteCamera(Context ctx, CameraInfo cam)
	{
		SQLiteDatabase db = null;
		
		try
		{
			String sql = "DELETE FROM CAMERAS WHERE ID = {ID}";
			sql = sql.replace("{ID}", String.valueOf(cam.getIndex()));

			db = new CameraDbHelper(ctx).getReadableDatabase();
			db.execSQL(sql);
		}
		catch(Exception e)
		{}
		finally
		{
			try
			{
				db.close();
			}
			catch(Exception e)
			{}
		}
	}
}
