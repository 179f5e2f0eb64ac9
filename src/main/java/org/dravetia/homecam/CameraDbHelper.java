/*
 * Builds the SQLite schema on first open: a CAMERAS table, plus MANUFACTURERS and MODELS tables
 * that share one settings column list. onCreate seeds three generic manufacturers through
 * addManufacturer, each with the same command URL and codes but its own stream type and image URL.
 * It then adds four models that point at those manufacturers by name and stream type.
 * SQLiteOpenHelper calls onCreate only when the database file is created, so the schema and seed
 * rows are written once.
 */
package org.dravetia.homecam;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the camera and model database on first use, with one generic manufacturer for each
 * stream type that SourceFactory tells apart.
 */
public class CameraDbHelper extends SQLiteOpenHelper
{
	/**
	 * The settings columns that MANUFACTURERS and MODELS share. ModelRepository takes a model's
	 * value and falls back to its manufacturer's where the model's is NULL.
	 */
	private static final String SETTINGS_COLUMNS = "IMAGE_URL TEXT, IMAGE_MANAGER TEXT, PARAMS_URL TEXT, COMMAND_MANAGER TEXT, COMMAND_URL_1 TEXT, COMMAND_URL_2 TEXT, "
			+ "CMD_LEFT TEXT, UP_LEFT TEXT, CMD_UP TEXT, UP_RIGHT TEXT, CMD_RIGHT TEXT, DOWN_RIGHT TEXT, CMD_DOWN TEXT, DOWN_LEFT TEXT, CMD_CENTER TEXT, CMD_STOP TEXT, "
			+ "H_PATROL TEXT, H_PATROL_STOP TEXT, V_PATROL TEXT, V_PATROL_STOP TEXT, PRESET TEXT, BRIGHTNESS TEXT, RAISE_BRIGHTNESS TEXT, LOWER_BRIGHTNESS TEXT, "
			+ "CONTRAST TEXT, RAISE_CONTRAST TEXT, LOWER_CONTRAST TEXT, ZOOM_IN TEXT, ZOOM_OUT TEXT, ZOOM_STOP TEXT, IR_ON TEXT, IR_OFF TEXT, IO_ON TEXT, IO_OFF TEXT, "
			+ "LOW_RESOLUTION TEXT, HIGH_RESOLUTION TEXT, MODE_50 TEXT, MODE_60 TEXT, MODE_OUTDOOR TEXT";

	public CameraDbHelper(Context context)
	{
		// Version 1 of homecam.db; the null selects the default cursor factory.
		super(context, "homecam.db", null, 1);
	}

	public void onCreate(SQLiteDatabase db)
	{
		// CameraDao inserts with no column list, so this order is the one it fills.
		db.execSQL("CREATE TABLE CAMERAS (ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, ADDRESS TEXT, PORT INTEGER, USER TEXT, PASS TEXT, CAMERA_TYPE INTEGER, ACTIVE INTEGER)");
		db.execSQL("CREATE TABLE MANUFACTURERS (NAME TEXT, STREAM_TYPE TEXT, " + SETTINGS_COLUMNS + ")");
		// A MODELS row names its manufacturer by NAME and STREAM_TYPE together. SORT_SEQ orders
		// one manufacturer's models, as CameraStoreTest checks with Standard (1) before HD (2).
		db.execSQL("CREATE TABLE MODELS (ID INTEGER PRIMARY KEY, NAME TEXT, MANUFACTURER TEXT, STREAM_TYPE TEXT, SORT_SEQ INTEGER, " + SETTINGS_COLUMNS + ")");

		// The camera's user name and password go as HTTP credentials, so no URL holds them. Only
		// the PARSER path has a placeholder: its source fills [RESOLUTION] when the stream starts
		// and again when the resolution changes.
		addManufacturer(db, "Generic MJPEG", "MJPEG", "videostream.cgi");
		addManufacturer(db, "Generic JPEG", "JPEG", "snapshot.cgi");
		addManufacturer(db, "Generic adaptive", "PARSER", "videostream.cgi?resolution=[RESOLUTION]");

		// The HD model has an image URL of its own; every other setting comes from its
		// manufacturer.
		String sql = "INSERT INTO MODELS (ID, NAME, MANUFACTURER, STREAM_TYPE, SORT_SEQ, IMAGE_URL) VALUES (?, ?, ?, ?, ?, ?)";
		// These IDs are what a camera's CAMERA_TYPE holds. The tests store type 2 and read back
		// the HD model's image URL.
		db.execSQL(sql, new Object[] { 1, "Standard", "Generic MJPEG", "MJPEG", 1, null });
		db.execSQL(sql, new Object[] { 2, "HD", "Generic MJPEG", "MJPEG", 2, "videostream.cgi?resolution=32" });
		db.execSQL(sql, new Object[] { 3, "Standard", "Generic JPEG", "JPEG", 1, null });
		db.execSQL(sql, new Object[] { 4, "Standard", "Generic adaptive", "PARSER", 1, null });
	}

	/**
	 * Every generic manufacturer sends its commands as decoder_control.cgi?command=CODE, with the
	 * same codes.
	 */
	private void addManufacturer(SQLiteDatabase db, String name, String streamType, String imageUrl)
	{
		// Values go by position: CMD_UP gets 0, CMD_STOP 1, CMD_DOWN 2, CMD_LEFT 3 and CMD_RIGHT
		// 4. UP_LEFT, UP_RIGHT, DOWN_LEFT and DOWN_RIGHT get 5 to 8, H_PATROL and H_PATROL_STOP
		// get 9 and 10, ZOOM_IN and ZOOM_STOP get 11 and 12, PRESET gets 13, and MODE_50 and
		// MODE_60 get 14 and 15. Every other settings column of a generic manufacturer stays NULL.
		db.execSQL("INSERT INTO MANUFACTURERS (NAME, STREAM_TYPE, IMAGE_URL, COMMAND_URL_1, CMD_UP, CMD_STOP, CMD_DOWN, CMD_LEFT, CMD_RIGHT, "
				+ "UP_LEFT, UP_RIGHT, DOWN_LEFT, DOWN_RIGHT, H_PATROL, H_PATROL_STOP, ZOOM_IN, ZOOM_STOP, PRESET, MODE_50, MODE_60) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { name, streamType, imageUrl, "decoder_control.cgi?command=[COMMAND]", "0", "1", "2", "3", "4",
						"5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15" });
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
