/*
 * Mutable record of one camera: connection data (host, port, credentials or a whole URL), display
 * name, list index, channel, resolution, active flag, scale and an optional CameraSettings. Its
 * getters feed the list row with the name, address and active state. The row's listeners pass
 * getIndex to CameraConfigActivity, and they write the active flag back before CameraDao saves it.
 */
package org.dravetia.homecam;

public class CameraInfo
{
	private String host;
	private String username;
	private String password;
	private String name;
	private Integer port;
	/**
	 * Stays -1 until setIndex; the list's click listeners send this value as the "cameraInfo"
	 * extra to CameraConfigActivity.
	 */
	private int index=-1;
	private int resolution=8;
	private CameraSettings settings=null;
	/**
	 * When set, getAddress returns it verbatim instead of building one from host and port.
	 */
	private String url=null;
	private int channel=1;
	/**
	 * CameraListItem sets its checkbox from this value.
	 */
	private boolean active=true;
	private int width;
	private int height;
	private int cameraType;
	private int rotation;
	private float scale=1f;

	public String getName()
    {
    	return name;
    }

	public String getUrl()
	{
		return this.url;
	}

	public void setScale(float scale)
	{
		this.scale=scale;
	}
	public void setChannel(int channel)
	{
		this.channel=channel;
	}

	public void setPort(Integer port)
	{
		this.port=port;
	}

	public void setUrl(String url)
	{
		this.url=url;
	}

	public void setSettings(CameraSettings settings)
    {
    	this.settings = settings;
    	
    }

	public void setActive(boolean active)
	{
		this.active=active;
    }

	public int getChannel()
    {
    	return channel;
    	
    }

	public void setResolution(int resolution)
    {
    	this.resolution = resolution;
    	
    }

	public void setName(String name)
    {
		this.name=name;
    }

	public String getAddress()
    {
		// Example: with url null, host "cam" and port 8080 this gives "cam:8080/"; a null port
		// gives "cam:null/" because string concatenation prints null.
		return url==null?host+":"+port+"/":url;
    }

	public void setCameraType(int cameraType)
    {
    	this.cameraType = cameraType;
    	
    }

	public void setHost(String host)
    {
    	this.host = host;
    	
    }

	public int getResolution()
    {
    	return resolution;
    	
    }

	public void setIndex(int index)
    {
    	this.index = index;
    	
    }

	public void setUsername(String username)
    {
    	this.username = username;
    	
    }

	public int getCameraType()
    {
    	return cameraType;
    	
    }

	public void setPassword(String password)
    {
    	this.password = password;
    	
    }

	public Integer getPort()
    {
    	return port;
    }

	public int getIndex()
    {
    	return index;
    	
    }

	public int getHeight()
    {
    	return height;
    	
    }

	public int getWidth()
    {
    	return width;
    	
    }

	public int getRotation()
    {
    	return rotation;
    	
    }

	public CameraSettings getSettings()
    {
    	return settings;
    	
    }

	public float getScale()
	{
		return scale;
	}

	public String getHost()
    {
    	return host;
    	
    }

	public String getUsername()
    {
    	return username;
    	
    }

	public String getPassword()
    {
    	return password;
    	
    }

	public boolean isActive()
    {
    	return active;
    	
    }

}
