/*
 * Loads camera model settings from a local SQLite database. It joins each model row with its
 * manufacturer row so that any column the model leaves null falls back to the manufacturer's
 * value. A lazily created shared instance offers two lookups: a list of models for one
 * manufacturer and stream type, and a single model by id. Each lookup opens its own database
 * through CameraDbHelper, copies cursor columns by name into CameraSettings objects, and closes
 * the cursor and database in a finally block. Exceptions are printed and swallowed, so callers
 * receive an empty list or an unfilled object instead of an exception.
 */
package org.dravetia.homecam;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ModelRepository {
    /**
     * Shared repository, created on the first getInstance call; it holds no other state.
     */
    private static ModelRepository instance = null;

    /**
     * Returns the shared instance, creating it on first use. The repository keeps no fields beyond
     * this, so each lookup's result depends only on its arguments and the database contents.
     */
    public static ModelRepository getInstance() {
        if (instance == null) {
            instance = new ModelRepository();
        }
        return instance;
    }

    /**
     * Returns every model matching the given manufacturer name and stream type, sorted by SORT_SEQ
     * and then by model name. The list is empty when nothing matches or when opening or querying
     * the database fails. If a failure happens partway through, the rows read before it stay in
     * the returned list.
     */
    public List<CameraSettings> getModelsByManufacturer(Context context, String manufacturerName, String streamType)
    {
        // Each IFNULL(MODEL.X, MAN.X) uses the model's value and falls back to the manufacturer's.
        // For example, a model with a null CMD_LEFT and a manufacturer CMD_LEFT of "a" yields "a".
        // The join matches on both name and stream type, so a model pairs only with the
        // manufacturer row of the same stream type, and a model with no such row is dropped. The
        // aliases must stay identical to the names passed to getColumnIndex below. SORT_SEQ is
        // selected for the ordering but is never copied into the settings.
        String query = "SELECT MODEL.ID,MODEL.NAME,MODEL.MANUFACTURER,MAN.STREAM_TYPE,IFNULL(MODEL.IMAGE_URL, MAN.IMAGE_URL) IMAGE_URL,IFNULL(MODEL.IMAGE_MANAGER, MAN.IMAGE_MANAGER) IMAGE_MANAGER,IFNULL(MODEL.PARAMS_URL, MAN.PARAMS_URL) PARAMS_URL,"
                + "\tIFNULL(MODEL.COMMAND_MANAGER, MAN.COMMAND_MANAGER) COMMAND_MANAGER,IFNULL(MODEL.COMMAND_URL_1, MAN.COMMAND_URL_1) COMMAND_URL_1,IFNULL(MODEL.COMMAND_URL_2, MAN.COMMAND_URL_2) COMMAND_URL_2,"
                + "IFNULL(MODEL.CMD_LEFT, MAN.CMD_LEFT) CMD_LEFT,IFNULL(MODEL.UP_LEFT, MAN.UP_LEFT) UP_LEFT,IFNULL(MODEL.CMD_UP, MAN.CMD_UP) CMD_UP,IFNULL(MODEL.UP_RIGHT, MAN.UP_RIGHT) UP_RIGHT,"
                + "IFNULL(MODEL.CMD_RIGHT, MAN.CMD_RIGHT) CMD_RIGHT,IFNULL(MODEL.DOWN_RIGHT, MAN.DOWN_RIGHT) DOWN_RIGHT,IFNULL(MODEL.CMD_DOWN, MAN.CMD_DOWN) CMD_DOWN,IFNULL(MODEL.DOWN_LEFT, MAN.DOWN_LEFT) DOWN_LEFT,"
                + "IFNULL(MODEL.CMD_CENTER, MAN.CMD_CENTER) CMD_CENTER,IFNULL(MODEL.CMD_STOP, MAN.CMD_STOP) CMD_STOP,IFNULL(MODEL.H_PATROL, MAN.H_PATROL) H_PATROL,"
                + "IFNULL(MODEL.H_PATROL_STOP, MAN.H_PATROL_STOP) H_PATROL_STOP,IFNULL(MODEL.V_PATROL, MAN.V_PATROL) V_PATROL,IFNULL(MODEL.V_PATROL_STOP, MAN.V_PATROL_STOP) V_PATROL_STOP,"
                + "IFNULL(MODEL.PRESET, MAN.PRESET) PRESET,IFNULL(MODEL.BRIGHTNESS, MAN.BRIGHTNESS) BRIGHTNESS,IFNULL(MODEL.RAISE_BRIGHTNESS, MAN.RAISE_BRIGHTNESS) RAISE_BRIGHTNESS,"
                + "IFNULL(MODEL.LOWER_BRIGHTNESS, MAN.LOWER_BRIGHTNESS) LOWER_BRIGHTNESS,IFNULL(MODEL.CONTRAST, MAN.CONTRAST) CONTRAST,IFNULL(MODEL.RAISE_CONTRAST, MAN.RAISE_CONTRAST) RAISE_CONTRAST,"
                + "IFNULL(MODEL.LOWER_CONTRAST, MAN.LOWER_CONTRAST) LOWER_CONTRAST,IFNULL(MODEL.ZOOM_IN, MAN.ZOOM_IN) ZOOM_IN,IFNULL(MODEL.ZOOM_OUT, MAN.ZOOM_OUT) ZOOM_OUT,"
                + "IFNULL(MODEL.ZOOM_STOP, MAN.ZOOM_STOP) ZOOM_STOP,IFNULL(MODEL.IR_ON, MAN.IR_ON) IR_ON,IFNULL(MODEL.IR_OFF, MAN.IR_OFF) IR_OFF,"
                + "IFNULL(MODEL.IO_ON, MAN.IO_ON) IO_ON,IFNULL(MODEL.IO_OFF, MAN.IO_OFF) IO_OFF,IFNULL(MODEL.LOW_RESOLUTION, MAN.LOW_RESOLUTION) LOW_RESOLUTION,"
                + "IFNULL(MODEL.HIGH_RESOLUTION, MAN.HIGH_RESOLUTION) HIGH_RESOLUTION,IFNULL(MODEL.MODE_50, MAN.MODE_50) MODE_50,IFNULL(MODEL.MODE_60, MAN.MODE_60) MODE_60,"
                + "IFNULL(MODEL.MODE_OUTDOOR, MAN.MODE_OUTDOOR) MODE_OUTDOOR,MODEL.SORT_SEQ FROM MODELS MODEL INNER JOIN MANUFACTURERS MAN ON MAN.NAME = MODEL.MANUFACTURER AND MAN.STREAM_TYPE = MODEL.STREAM_TYPE"
                + " WHERE MAN.NAME = ? AND MAN.STREAM_TYPE = ? ORDER BY MAN.NAME, MODEL.SORT_SEQ, MODEL.NAME";

        // Created before the try block so that a list, possibly empty, is returned even when the
        // query throws.
        ArrayList<CameraSettings> cameraSettingsList = new ArrayList<>();
        // Both start as null so the finally block can reach them. If the helper or the query
        // throws before assignment, close() is called on null there, and the empty catch absorbs
        // the resulting NullPointerException.
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {

            // A fresh helper and readable database are opened on every call; the finally block
            // closes them, so the next call reopens the database.
            CameraDbHelper dbHelper = new CameraDbHelper(context);
            db = dbHelper.getReadableDatabase();
            // Manufacturer and stream type are bound as arguments, not spliced into the SQL
            cursor = db.rawQuery(query, new String[]{manufacturerName, streamType});
            CameraSettings cameraSettings;

            // A new cursor sits before its first row, so moveToNext visits each row exactly once.
            // A result with zero rows skips the loop and leaves the list empty.
            while (cursor.moveToNext()) {
                // A new object is created for each row because the list keeps a reference to every
                // object added.
                cameraSettings = new CameraSettings();
                // Only ID is read as an int; every other column is read as a string under the
                // alias given in the query.
                cameraSettings.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                cameraSettings.setManufacturer(cursor.getString(cursor.getColumnIndex("MANUFACTURER")));
                cameraSettings.setStreamType(cursor.getString(cursor.getColumnIndex("STREAM_TYPE")));
                cameraSettings.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                cameraSettings.setImageUrl(cursor.getString(cursor.getColumnIndex("IMAGE_URL")));
                cameraSettings.setImageManager(cursor.getString(cursor.getColumnIndex("IMAGE_MANAGER")));
                cameraSettings.setParamsUrl(cursor.getString(cursor.getColumnIndex("PARAMS_URL")));
                cameraSettings.setCommandManager(cursor.getString(cursor.getColumnIndex("COMMAND_MANAGER")));
                cameraSettings.setCommandUrl1(cursor.getString(cursor.getColumnIndex("COMMAND_URL_1")));
                cameraSettings.setCommandUrl2(cursor.getString(cursor.getColumnIndex("COMMAND_URL_2")));
                cameraSettings.setCmdLeft(cursor.getString(cursor.getColumnIndex("CMD_LEFT")));
                cameraSettings.setUpLeft(cursor.getString(cursor.getColumnIndex("UP_LEFT")));
                cameraSettings.setCmdUp(cursor.getString(cursor.getColumnIndex("CMD_UP")));
                cameraSettings.setUpRight(cursor.getString(cursor.getColumnIndex("UP_RIGHT")));
                cameraSettings.setCmdRight(cursor.getString(cursor.getColumnIndex("CMD_RIGHT")));
                cameraSettings.setDownRight(cursor.getString(cursor.getColumnIndex("DOWN_RIGHT")));
                cameraSettings.setCmdDown(cursor.getString(cursor.getColumnIndex("CMD_DOWN")));
                cameraSettings.setDownLeft(cursor.getString(cursor.getColumnIndex("DOWN_LEFT")));
                cameraSettings.setCmdCenter(cursor.getString(cursor.getColumnIndex("CMD_CENTER")));
                cameraSettings.setCmdStop(cursor.getString(cursor.getColumnIndex("CMD_STOP")));
                cameraSettings.setHPatrol(cursor.getString(cursor.getColumnIndex("H_PATROL")));
                cameraSettings.setHPatrolStop(cursor.getString(cursor.getColumnIndex("H_PATROL_STOP")));
                cameraSettings.setVPatrol(cursor.getString(cursor.getColumnIndex("V_PATROL")));
                cameraSettings.setVPatrolStop(cursor.getString(cursor.getColumnIndex("V_PATROL_STOP")));
                cameraSettings.setPreset(cursor.getString(cursor.getColumnIndex("PRESET")));
                cameraSettings.setBrightness(cursor.getString(cursor.getColumnIndex("BRIGHTNESS")));
                cameraSettings.setRaiseBrightness(cursor.getString(cursor.getColumnIndex("RAISE_BRIGHTNESS")));
                cameraSettings.setLowerBrightness(cursor.getString(cursor.getColumnIndex("LOWER_BRIGHTNESS")));
                cameraSettings.setContrast(cursor.getString(cursor.getColumnIndex("CONTRAST")));
                cameraSettings.setRaiseContrast(cursor.getString(cursor.getColumnIndex("RAISE_CONTRAST")));
                cameraSettings.setLowerContrast(cursor.getString(cursor.getColumnIndex("LOWER_CONTRAST")));
                cameraSettings.setZoomIn(cursor.getString(cursor.getColumnIndex("ZOOM_IN")));
                cameraSettings.setZoomOut(cursor.getString(cursor.getColumnIndex("ZOOM_OUT")));
                cameraSettings.setZoomStop(cursor.getString(cursor.getColumnIndex("ZOOM_STOP")));
                cameraSettings.setIrOn(cursor.getString(cursor.getColumnIndex("IR_ON")));
                cameraSettings.setIrOff(cursor.getString(cursor.getColumnIndex("IR_OFF")));
                cameraSettings.setIoOn(cursor.getString(cursor.getColumnIndex("IO_ON")));
                cameraSettings.setIoOff(cursor.getString(cursor.getColumnIndex("IO_OFF")));
                cameraSettings.setLowResolution(cursor.getString(cursor.getColumnIndex("LOW_RESOLUTION")));
                cameraSettings.setHighResolution(cursor.getString(cursor.getColumnIndex("HIGH_RESOLUTION")));
                cameraSettings.setMode50(cursor.getString(cursor.getColumnIndex("MODE_50")));
                cameraSettings.setMode60(cursor.getString(cursor.getColumnIndex("MODE_60")));
                cameraSettings.setModeOutdoor(cursor.getString(cursor.getColumnIndex("MODE_OUTDOOR")));

                // The object is added only after all its setters have run, so a row that throws
                // partway through is left out of the list.
                cameraSettingsList.add(cameraSettings);
            }


        } catch (Exception ex) {
            // The exception is printed but not rethrown, so a caller cannot tell a database
            // failure from a manufacturer that has no models.
            ex.printStackTrace();
        } finally {
            // Each close has its own try, so a failure while closing the cursor still lets the
            // database close.
            try {
                cursor.close();
            } catch (Exception e) {

            }
            try {
                db.close();
            } catch (Exception e) {

            }

        }

        return cameraSettingsList;

    }

    /**
     * Looks up one model by its id using the same model-over-manufacturer fallback. If no row
     * matches, or the lookup fails before any setter runs, the returned CameraSettings is never
     * filled; the method never returns null from this code path.
     */
    public CameraSettings getModel(Context context, int id) {

        // This is the same column list as the manufacturer query, but it is filtered by MODEL.ID.
        // The int id is concatenated into the SQL text, so id 7 produces "WHERE MODEL.ID = 7".
        // There is no ORDER BY, so if the join yields several rows, the query does not fix which
        // one comes first.
        String query = "SELECT MODEL.ID,MODEL.NAME,MODEL.MANUFACTURER,MAN.STREAM_TYPE,IFNULL(MODEL.IMAGE_URL, MAN.IMAGE_URL) IMAGE_URL,IFNULL(MODEL.IMAGE_MANAGER, MAN.IMAGE_MANAGER) IMAGE_MANAGER,IFNULL(MODEL.PARAMS_URL, MAN.PARAMS_URL) PARAMS_URL,"
                + "\tIFNULL(MODEL.COMMAND_MANAGER, MAN.COMMAND_MANAGER) COMMAND_MANAGER,IFNULL(MODEL.COMMAND_URL_1, MAN.COMMAND_URL_1) COMMAND_URL_1,IFNULL(MODEL.COMMAND_URL_2, MAN.COMMAND_URL_2) COMMAND_URL_2,"
                + "IFNULL(MODEL.CMD_LEFT, MAN.CMD_LEFT) CMD_LEFT,IFNULL(MODEL.UP_LEFT, MAN.UP_LEFT) UP_LEFT,IFNULL(MODEL.CMD_UP, MAN.CMD_UP) CMD_UP,IFNULL(MODEL.UP_RIGHT, MAN.UP_RIGHT) UP_RIGHT,"
                + "IFNULL(MODEL.CMD_RIGHT, MAN.CMD_RIGHT) CMD_RIGHT,IFNULL(MODEL.DOWN_RIGHT, MAN.DOWN_RIGHT) DOWN_RIGHT,IFNULL(MODEL.CMD_DOWN, MAN.CMD_DOWN) CMD_DOWN,IFNULL(MODEL.DOWN_LEFT, MAN.DOWN_LEFT) DOWN_LEFT,"
                + "IFNULL(MODEL.CMD_CENTER, MAN.CMD_CENTER) CMD_CENTER,IFNULL(MODEL.CMD_STOP, MAN.CMD_STOP) CMD_STOP,IFNULL(MODEL.H_PATROL, MAN.H_PATROL) H_PATROL,"
                + "IFNULL(MODEL.H_PATROL_STOP, MAN.H_PATROL_STOP) H_PATROL_STOP,IFNULL(MODEL.V_PATROL, MAN.V_PATROL) V_PATROL,IFNULL(MODEL.V_PATROL_STOP, MAN.V_PATROL_STOP) V_PATROL_STOP,"
                + "IFNULL(MODEL.PRESET, MAN.PRESET) PRESET,IFNULL(MODEL.BRIGHTNESS, MAN.BRIGHTNESS) BRIGHTNESS,IFNULL(MODEL.RAISE_BRIGHTNESS, MAN.RAISE_BRIGHTNESS) RAISE_BRIGHTNESS,"
                + "IFNULL(MODEL.LOWER_BRIGHTNESS, MAN.LOWER_BRIGHTNESS) LOWER_BRIGHTNESS,IFNULL(MODEL.CONTRAST, MAN.CONTRAST) CONTRAST,IFNULL(MODEL.RAISE_CONTRAST, MAN.RAISE_CONTRAST) RAISE_CONTRAST,"
                + "IFNULL(MODEL.LOWER_CONTRAST, MAN.LOWER_CONTRAST) LOWER_CONTRAST,IFNULL(MODEL.ZOOM_IN, MAN.ZOOM_IN) ZOOM_IN,IFNULL(MODEL.ZOOM_OUT, MAN.ZOOM_OUT) ZOOM_OUT,"
                + "IFNULL(MODEL.ZOOM_STOP, MAN.ZOOM_STOP) ZOOM_STOP,IFNULL(MODEL.IR_ON, MAN.IR_ON) IR_ON,IFNULL(MODEL.IR_OFF, MAN.IR_OFF) IR_OFF,"
                + "IFNULL(MODEL.IO_ON, MAN.IO_ON) IO_ON,IFNULL(MODEL.IO_OFF, MAN.IO_OFF) IO_OFF,IFNULL(MODEL.LOW_RESOLUTION, MAN.LOW_RESOLUTION) LOW_RESOLUTION,"
                + "IFNULL(MODEL.HIGH_RESOLUTION, MAN.HIGH_RESOLUTION) HIGH_RESOLUTION,IFNULL(MODEL.MODE_50, MAN.MODE_50) MODE_50,IFNULL(MODEL.MODE_60, MAN.MODE_60) MODE_60,"
                + "IFNULL(MODEL.MODE_OUTDOOR, MAN.MODE_OUTDOOR) MODE_OUTDOOR,MODEL.SORT_SEQ FROM MODELS MODEL INNER JOIN MANUFACTURERS MAN ON MAN.NAME = MODEL.MANUFACTURER AND MAN.STREAM_TYPE = MODEL.STREAM_TYPE"
                + " WHERE MODEL.ID = " + id;


        // The object is created before the query so that the caller always receives one, even when
        // no row matches.
        CameraSettings cameraSettings = new CameraSettings();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {

            CameraDbHelper dbHelper = new CameraDbHelper(context);
            db = dbHelper.getReadableDatabase();
            // No selection arguments are passed because the id is already embedded in the SQL
            // text.
            cursor = db.rawQuery(query, null);


            // An if is used instead of a loop, so at most one row is read and any further rows are
            // ignored.
            if (cursor.moveToNext()) {

                // The same column-to-setter mapping as the list query. If any getter throws
                // midway, the fields set before it remain on the returned object.
                cameraSettings.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                cameraSettings.setManufacturer(cursor.getString(cursor.getColumnIndex("MANUFACTURER")));
                cameraSettings.setStreamType(cursor.getString(cursor.getColumnIndex("STREAM_TYPE")));
                cameraSettings.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                cameraSettings.setImageUrl(cursor.getString(cursor.getColumnIndex("IMAGE_URL")));
                cameraSettings.setImageManager(cursor.getString(cursor.getColumnIndex("IMAGE_MANAGER")));
                cameraSettings.setParamsUrl(cursor.getString(cursor.getColumnIndex("PARAMS_URL")));
                cameraSettings.setCommandManager(cursor.getString(cursor.getColumnIndex("COMMAND_MANAGER")));
                cameraSettings.setCommandUrl1(cursor.getString(cursor.getColumnIndex("COMMAND_URL_1")));
                cameraSettings.setCommandUrl2(cursor.getString(cursor.getColumnIndex("COMMAND_URL_2")));
                cameraSettings.setCmdLeft(cursor.getString(cursor.getColumnIndex("CMD_LEFT")));
                cameraSettings.setUpLeft(cursor.getString(cursor.getColumnIndex("UP_LEFT")));
                cameraSettings.setCmdUp(cursor.getString(cursor.getColumnIndex("CMD_UP")));
                cameraSettings.setUpRight(cursor.getString(cursor.getColumnIndex("UP_RIGHT")));
                cameraSettings.setCmdRight(cursor.getString(cursor.getColumnIndex("CMD_RIGHT")));
                cameraSettings.setDownRight(cursor.getString(cursor.getColumnIndex("DOWN_RIGHT")));
                cameraSettings.setCmdDown(cursor.getString(cursor.getColumnIndex("CMD_DOWN")));
                cameraSettings.setDownLeft(cursor.getString(cursor.getColumnIndex("DOWN_LEFT")));
                cameraSettings.setCmdCenter(cursor.getString(cursor.getColumnIndex("CMD_CENTER")));
                cameraSettings.setCmdStop(cursor.getString(cursor.getColumnIndex("CMD_STOP")));
                cameraSettings.setHPatrol(cursor.getString(cursor.getColumnIndex("H_PATROL")));
                cameraSettings.setHPatrolStop(cursor.getString(cursor.getColumnIndex("H_PATROL_STOP")));
                cameraSettings.setVPatrol(cursor.getString(cursor.getColumnIndex("V_PATROL")));
                cameraSettings.setVPatrolStop(cursor.getString(cursor.getColumnIndex("V_PATROL_STOP")));
                cameraSettings.setPreset(cursor.getString(cursor.getColumnIndex("PRESET")));
                cameraSettings.setBrightness(cursor.getString(cursor.getColumnIndex("BRIGHTNESS")));
                cameraSettings.setRaiseBrightness(cursor.getString(cursor.getColumnIndex("RAISE_BRIGHTNESS")));
                cameraSettings.setLowerBrightness(cursor.getString(cursor.getColumnIndex("LOWER_BRIGHTNESS")));
                cameraSettings.setContrast(cursor.getString(cursor.getColumnIndex("CONTRAST")));
                cameraSettings.setRaiseContrast(cursor.getString(cursor.getColumnIndex("RAISE_CONTRAST")));
                cameraSettings.setLowerContrast(cursor.getString(cursor.getColumnIndex("LOWER_CONTRAST")));
                cameraSettings.setZoomIn(cursor.getString(cursor.getColumnIndex("ZOOM_IN")));
                cameraSettings.setZoomOut(cursor.getString(cursor.getColumnIndex("ZOOM_OUT")));
                cameraSettings.setZoomStop(cursor.getString(cursor.getColumnIndex("ZOOM_STOP")));
                cameraSettings.setIrOn(cursor.getString(cursor.getColumnIndex("IR_ON")));
                cameraSettings.setIrOff(cursor.getString(cursor.getColumnIndex("IR_OFF")));
                cameraSettings.setIoOn(cursor.getString(cursor.getColumnIndex("IO_ON")));
                cameraSettings.setIoOff(cursor.getString(cursor.getColumnIndex("IO_OFF")));
                cameraSettings.setLowResolution(cursor.getString(cursor.getColumnIndex("LOW_RESOLUTION")));
                cameraSettings.setHighResolution(cursor.getString(cursor.getColumnIndex("HIGH_RESOLUTION")));
                cameraSettings.setMode50(cursor.getString(cursor.getColumnIndex("MODE_50")));
                cameraSettings.setMode60(cursor.getString(cursor.getColumnIndex("MODE_60")));
                cameraSettings.setModeOutdoor(cursor.getString(cursor.getColumnIndex("MODE_OUTDOOR")));


            }


        } catch (Exception ex) {
            // The exception is printed and swallowed, and the method continues to return
            // cameraSettings in whatever state it reached.
            ex.printStackTrace();
        } finally {
            // Same independent close pattern as above: each close failure, including the null case
            // when opening failed, is caught separately.
            try {
                cursor.close();
            } catch (Exception e) {

            }
            try {
                db.close();
            } catch (Exception e) {

            }

        }

        // Returns the filled object when a row was found, and the unfilled one otherwise.
        return cameraSettings;

    }


}
