/*
 * Extends ManufacturerRecord with a camera's own id, manufacturer and a long set of command and
 * stream paths, each a plain field behind its getter or setter. Only getPath and toString read the
 * inherited record, and getPath falls back to the inherited image URL while no path of its own is
 * set.
 */
package org.dravetia.homecam;

/**
 * Per-camera path strings for video and control commands. Every string starts null and videoFormat
 * starts at 0. Each setter replaces its own field only. The model's own settings, as
 * ModelRepository reads them, come from ManufacturerRecord.
 */
public class CameraSettings extends ManufacturerRecord
{
		/**
		 * This id belongs to the settings object itself; setId and getId read or change nothing in
		 * ManufacturerRecord.
		 */
		private int id;
		private String manufacturer;
		/**
		 * The stream path that the sources read and rewrite. It is the model's image URL until
		 * setPath is called.
		 */
		private String path;
		/**
		 * videoPath and codec have no fallback: unlike getPath, their getters return null until
		 * set, even when path or the inherited image URL is present.
		 */
		private String videoPath;
		private String codec;
		/**
		 * Single-action command paths, one field per direction or state; none is derived from
		 * another, so setting lightPath leaves lightOnPath and lightOffPath null, and the reverse
		 * holds too.
		 */
		private String panLeftPath;
		private String panRightPath;
		private String zoomInPath;
		private String zoomOutPath;
		private String lightOnPath;
		private String lightOffPath;
		private String nightModeOnPath;
		private String nightModeOffPath;
		private String motionPath;
		private String tiltUpPath;
		private String tiltDownPath;
		/**
		 * Held apart from the per-direction pan and tilt paths; getPtzPath returns only this
		 * field.
		 */
		private String ptzPath;		
		private String audioPath;
		private String lightPath;
		private String nightPath;
		/**
		 * zoomPath and focusPath are general paths kept beside zoomInPath/zoomOutPath and
		 * focusNearPath/focusFarPath, and each getter returns only its own field.
		 */
		private String zoomPath;
		private String focusPath;
		private String presetPath;
		private String recordPath;
		private String alarmPath;
		private String standbyPath;
		private String rebootPath;
		private String wakePath;
		private String soundPath;
		private String streamPath;
		private String talkPath;
		private String mjpegPath;
		private String stopPath;
		private String pausePath;
		private String resumePath;
		/**
		 * Night settings live in three places: nightPath, this nightModePath and the
		 * nightModeOn/Off pair; getNightPath and getNightModePath each return only their own
		 * field.
		 */
		private String nightModePath;
		private String ptzHomePath;
		private String focusNearPath;
		private String focusFarPath;
		/**
		 * Because this is a primitive int, an unset format cannot be told apart from an explicit
		 * setVideoFormat(0).
		 */
		private int videoFormat;
		/**
		 * Alarm, sound and record each have a general path (alarmPath, soundPath, recordPath) and
		 * a separate on/off or start/stop pair with its own getters.
		 */
		private String alarmOnPath;
		private String alarmOffPath;
		private String soundOnPath;
		private String soundOffPath;
		private String recordStartPath;
		private String recordStopPath;

		public String getSoundOffPath()
		{
				return soundOffPath;
		}

		public void setNightModePath(String nightModePath)
		{
				this.nightModePath = nightModePath;
		}

		public String getRecordStartPath()
		{
				return recordStartPath;
		}

		public void setPtzHomePath(String ptzHomePath)
		{
				this.ptzHomePath = ptzHomePath;
		}

		public String getRecordStopPath()
		{
				return recordStopPath;
		}

		/**
		 * The parameter named path hides the path field here, so the right-hand side is the
		 * argument and the stream path is untouched; the same holds in every setter whose
		 * parameter is named path.
		 */
		public void setTiltUpPath(String path)
		{
				this.tiltUpPath=path;
		}

		public String getAlarmOnPath()
		{
				return alarmOnPath;
		}

		public void setZoomOutPath(String path)
		{
				this.zoomOutPath=path;
		}

		public String getAlarmOffPath()
		{
				return alarmOffPath;
		}

		public void setFocusNearPath(String path)
		{
				this.focusNearPath=path;
		}

		public void setFocusFarPath(String path)
		{
				this.focusFarPath=path;
		}

		public void setLightOnPath(String path)
		{
				this.lightOnPath=path;
		}

		public void setLightOffPath(String path)
		{
				this.lightOffPath=path;
		}

		public void setNightModeOnPath(String path)
		{
				this.nightModeOnPath=path;
		}

		public void setNightModeOffPath(String path)
		{
				this.nightModeOffPath=path;
		}

		public void setSoundOnPath(String path)
		{
				this.soundOnPath=path;
		}

		public void setSoundOffPath(String path)
		{
				this.soundOffPath=path;
		}


		public void setRecordStartPath(String path)
		{
				this.recordStartPath=path;
		}

		public void setRecordStopPath(String path)
		{
				this.recordStopPath=path;
		}

		public void setAlarmOnPath(String path)
		{
				this.alarmOnPath=path;
		}

		public void setAlarmOffPath(String alarmOffPath)
		{
				this.alarmOffPath = alarmOffPath;
		}

		public String getMotionPath()
		{
				return motionPath;
		}

		public void setVideoFormat(int videoFormat)
		{
				this.videoFormat = videoFormat;
		}

		public void setMotionPath(String motionPath)
		{
				this.motionPath=motionPath;
		}

		public String getNightPath()
		{
				return nightPath;
		}

		public void setNightPath(String nightPath)
		{
				this.nightPath=nightPath;
		}

		public int getVideoFormat()
		{
				return videoFormat;
		}

		public void setStopPath(String stopPath)
		{
				this.stopPath=stopPath;
		}

		public String getCodec()
		{
				return codec;
		}

		public void setResumePath(String resumePath)
		{
				this.resumePath=resumePath;
		}

		public String getVideoPath()
		{
				return videoPath;
		}

		public void setPanLeftPath(String path)
		{
				this.panLeftPath=path;
		}

		public String getAudioPath()
		{
				return audioPath;
		}

		public void setPanRightPath(String path)
		{
				this.panRightPath=path;
		}

		public String getPtzPath()
		{
				return ptzPath;
		}

		public void setTiltDownPath(String path)
		{
				this.tiltDownPath=path;
		}

		public String getLightPath()
		{
				return lightPath;
		}

		public void setZoomInPath(String path)
		{
				this.zoomInPath=path;
		}

		public String getFocusPath()
		{
				return focusPath;
		}

		public void setVideoPath(String videoPath)
		{
				this.videoPath=videoPath;
		}

		public String getPresetPath()
		{
				return presetPath;
		}

		public void setCodec(String codec)
		{
				this.codec=codec;
		}

		public String getRecordPath()
		{
				return recordPath;
		}

		public void setAudioPath(String audioPath)
		{
				this.audioPath=audioPath;
		}

		public String getAlarmPath()
		{
				return alarmPath;
		}

		public void setPtzPath(String ptzPath)
		{
				this.ptzPath=ptzPath;
		}

		public String getStandbyPath()
		{
				return standbyPath;
		}

		public void setLightPath(String lightPath)
		{
				this.lightPath=lightPath;
    }

		public String getRebootPath()
		{
    		return rebootPath;
		}

		public void setZoomPath(String zoomPath)
		{
    		this.zoomPath=zoomPath;
		}

		public String getWakePath()
		{
				return wakePath;
		}

		public void setFocusPath(String focusPath)
		{
    		this.focusPath = focusPath;
		}

		public String getSoundPath()
		{
				return soundPath;
		}

		public void setPresetPath(String presetPath)
		{
				this.presetPath=presetPath;
		}

		public String getTalkPath()
		{
				return talkPath;
		}

		public void setRecordPath(String recordPath)
		{
				this.recordPath=recordPath;
		}

		public String getMjpegPath()
		{
				return mjpegPath;
		}

		public void setAlarmPath(String alarmPath)
		{
				this.alarmPath=alarmPath;
		}

		public String getPausePath()
		{
				return pausePath;
		}

		public void setStandbyPath(String standbyPath)
		{
				this.standbyPath=standbyPath;
		}

		public String getNightModePath()
		{
				return nightModePath;
		}

		public void setRebootPath(String path)
		{
				this.rebootPath=path;
		}

	/**
	 * Returns the model's name, which labels the model spinner's rows.
	 */
	@Override public String toString()
		{
    	return getName();
    }

		public String getPtzHomePath()
		{
				return ptzHomePath;
		}

		public void setWakePath(String wakePath)
		{
    	this.wakePath = wakePath;
		}

		public String getTiltUpPath()
		{
				return tiltUpPath;
		}

		public void setSoundPath(String soundPath)
		{
				this.soundPath=soundPath;
		}

		public String getZoomOutPath()
		{
				return this.zoomOutPath;
		}

		public void setStreamPath(String streamPath)
		{
				this.streamPath=streamPath;
		}

		public String getFocusNearPath()
		{
				return focusNearPath;
		}

		public void setTalkPath(String talkPath)
		{
				this.talkPath=talkPath;
    }

		public String getFocusFarPath()
		{
				return focusFarPath;
		}

		public void setMjpegPath(String mjpegPath)
		{
				this.mjpegPath=mjpegPath;
		}

		public String getSoundOnPath()
		{
				return soundOnPath;
		}

		public void setPausePath(String pausePath)
		{
				this.pausePath=pausePath;
		}

		public int getId()
		{
				return id;
		}

		public void setId(int id)
		{
				this.id=id;
		}

		public String getManufacturer()
		{
				return manufacturer;
		}

		public void setManufacturer(String manufacturer)
		{
				this.manufacturer=manufacturer;
		}

		public String getPath()
		{
				// Example: after setPath(null) this returns getImageUrl() again; after
				// setPath("/stream") it returns "/stream". An empty string is non-null, so
				// setPath("") yields "" rather than the image URL.
				return path==null?getImageUrl():path;
		}

		/**
		 * Passing null restores the fallback to the inherited image URL.
		 */
		public void setPath(String path)
		{
				this.path=path;
		}
}
