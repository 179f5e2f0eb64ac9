/*
 * Plain holder for one row of the MANUFACTURERS table as loaded by ManufacturerRepository: every
 * column becomes a String field set through its setter, with no checks or conversion. Readers use
 * the getters, and only some fields have one. toString() returns the name, so an ArrayAdapter of
 * records lists manufacturers by name.
 */
package org.dravetia.homecam;

public class ManufacturerRecord
{
	/**
	 * From NAME; the repository's query orders records by it.
	 */
	private String name;
	/**
	 * From STREAM_TYPE; ManufacturerSelectedListener pairs it with the name when it asks
	 * ModelRepository for this manufacturer's models.
	 */
	private String streamType;
	/**
	 * This field and the five after it come from IMAGE_URL, IMAGE_MANAGER, COMMAND_MANAGER,
	 * COMMAND_URL_1, COMMAND_URL_2 and PARAMS_URL in turn, kept as the raw column text.
	 */
	private String imageUrl;
	private String imageManager;
	private String commandManager;
	private String commandUrl1;
	private String commandUrl2;
	private String paramsUrl;
	/**
	 * The fields from cmdLeft down to cmdStop come from CMD_LEFT, UP_LEFT, CMD_UP, UP_RIGHT,
	 * CMD_RIGHT, DOWN_RIGHT, CMD_DOWN, DOWN_LEFT, CMD_CENTER and CMD_STOP. The prefix differs from
	 * field to field, so match each one to its setter rather than to a name pattern.
	 */
	private String cmdLeft;
	private String upLeft;
	private String cmdUp;
	private String upRight;
	private String cmdRight;
	private String downRight;
	private String cmdDown;
	private String downLeft;
	private String cmdCenter;
	private String cmdStop;
	/**
	 * From H_PATROL, H_PATROL_STOP, V_PATROL and V_PATROL_STOP.
	 */
	private String hPatrol;
	private String hPatrolStop;
	private String vPatrol;
	private String vPatrolStop;
	private String preset;
	/**
	 * From BRIGHTNESS through LOWER_CONTRAST, one column each, in the same order as the fields.
	 */
	private String brightness;
	private String raiseBrightness;
	private String lowerBrightness;
	private String contrast;
	private String raiseContrast;
	private String lowerContrast;
	/**
	 * The zoom, IR, IO, resolution and mode fields each come from the column with the matching
	 * upper-case name, such as ZOOM_IN, IR_ON, LOW_RESOLUTION and MODE_50.
	 */
	private String zoomIn;
	private String zoomOut;
	private String zoomStop;
	private String irOn;
	private String irOff;
	private String ioOn;
	private String ioOff;
	private String lowResolution;
	private String highResolution;
	private String mode50;
	private String mode60;
	private String modeOutdoor;

	/**
	 * Each setter only stores its argument, and no value depends on another, so the order in which
	 * the repository calls them does not matter.
	 */
	public void setBrightness(String brightness)
	{
		this.brightness = brightness;
	}

	public void setContrast(String contrast)
	{
		this.contrast = contrast;
	}

	public void setZoomIn(String zoomIn)
	{
		this.zoomIn = zoomIn;
	}

	public void setZoomOut(String zoomOut)
	{
		this.zoomOut = zoomOut;
	}

	public void setZoomStop(String zoomStop)
	{
		this.zoomStop = zoomStop;
	}

	public void setIrOn(String irOn)
	{
		this.irOn = irOn;
	}

	public void setIrOff(String irOff)
	{
		this.irOff = irOff;
	}

	public void setIoOn(String ioOn)
	{
		this.ioOn = ioOn;
	}

	public void setIoOff(String ioOff)
	{
		this.ioOff = ioOff;
	}

	public void setLowResolution(String lowResolution)
	{
		this.lowResolution = lowResolution;
	}

	public void setHighResolution(String highResolution)
	{
		this.highResolution = highResolution;
	}

	public void setMode50(String mode50)
	{
		this.mode50 = mode50;
	}

	public void setMode60(String mode60)
	{
		this.mode60 = mode60;
	}

	public void setModeOutdoor(String modeOutdoor)
	{
		this.modeOutdoor = modeOutdoor;
	}

	public void setStreamType(String streamType)
	{
		this.streamType = streamType;
	}

	public String getName()
	{
		return this.name;
	}

	public void setCommandUrl1(String commandUrl1)
	{
		this.commandUrl1 = commandUrl1;
	}

	public String getStreamType()
	{
		return this.streamType;
	}

	public void setCommandUrl2(String commandUrl2)
	{
		this.commandUrl2 = commandUrl2;
	}

	public void setHPatrolStop(String hPatrolStop)
	{
		this.hPatrolStop = hPatrolStop;
	}

	public void setVPatrolStop(String vPatrolStop)
	{
		this.vPatrolStop = vPatrolStop;
	}

	public void setRaiseBrightness(String raiseBrightness)
	{
		this.raiseBrightness = raiseBrightness;
	}

	public void setLowerBrightness(String lowerBrightness)
	{
		this.lowerBrightness = lowerBrightness;
	}

	public void setRaiseContrast(String raiseContrast)
	{
		this.raiseContrast = raiseContrast;
	}

	public void setLowerContrast(String lowerContrast)
	{
		this.lowerContrast = lowerContrast;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public void setImageManager(String imageManager)
	{
		this.imageManager = imageManager;
	}

	public void setCommandManager(String commandManager)
	{
		this.commandManager = commandManager;
	}

	public void setParamsUrl(String paramsUrl)
	{
		this.paramsUrl = paramsUrl;
	}

	public void setCmdLeft(String cmdLeft)
	{
		this.cmdLeft = cmdLeft;
	}

	public void setUpLeft(String upLeft)
	{
		this.upLeft = upLeft;
	}

	public void setCmdUp(String cmdUp)
	{
		this.cmdUp = cmdUp;
	}

	public void setUpRight(String upRight)
	{
		this.upRight = upRight;
	}

	public void setCmdRight(String cmdRight)
	{
		this.cmdRight = cmdRight;
	}

	public void setDownRight(String downRight)
	{
		this.downRight = downRight;
	}

	public void setCmdDown(String cmdDown)
	{
		this.cmdDown = cmdDown;
	}

	public void setDownLeft(String downLeft)
	{
		this.downLeft = downLeft;
	}

	public void setCmdCenter(String cmdCenter)
	{
		this.cmdCenter = cmdCenter;
	}

	public void setCmdStop(String cmdStop)
	{
		this.cmdStop = cmdStop;
	}

	public void setHPatrol(String hPatrol)
	{
		this.hPatrol = hPatrol;
	}

	public void setVPatrol(String vPatrol)
	{
		this.vPatrol = vPatrol;
	}

	public void setPreset(String preset)
	{
		this.preset = preset;
	}

	public String getImageUrl()
	{
		return this.imageUrl;
	}

	public String getCommandUrl1()
	{
		return this.commandUrl1;
	}

	public String getCmdLeft()
	{
		return this.cmdLeft;
	}

	public String getUpLeft()
	{
		return this.upLeft;
	}

	public String getCmdUp()
	{
		return this.cmdUp;
	}

	public String getUpRight()
	{
		return this.upRight;
	}

	public String getCmdRight()
	{
		return this.cmdRight;
	}

	public String getDownRight()
	{
		return this.downRight;
	}

	public String getCmdDown()
	{
		return this.cmdDown;
	}

	public String getDownLeft()
	{
		return this.downLeft;
	}

	public String getCmdStop()
	{
		return this.cmdStop;
	}

	public String getHPatrol()
	{
		return this.hPatrol;
	}

	public String getHPatrolStop()
	{
		return this.hPatrolStop;
	}

	public String getZoomIn()
	{
		return this.zoomIn;
	}

	public String getZoomStop()
	{
		return this.zoomStop;
	}

	public String getPreset()
	{
		return this.preset;
	}

	public String getMode50()
	{
		return this.mode50;
	}

	public String getMode60()
	{
		return this.mode60;
	}

	/**
	 * Returns the name so list adapters show it; a record built without setName() returns null.
	 */
	public String toString()
	{
		return getName();
	}
}
