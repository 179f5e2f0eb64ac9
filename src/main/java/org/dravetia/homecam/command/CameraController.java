/*
 * Each method looks up one command code in the camera's settings and passes it to
 * HandlerFactory.send, which drops it when the code or the command URL is missing. Only toggleMode
 * keeps state, and CameraViewActivity creates a new controller in every onCreate.
 */
package org.dravetia.homecam.command;

import org.dravetia.homecam.CameraInfo;

/**
 * The live view's commands, each sending one code of the camera's model settings. The touch grid
 * over the image is the model's pan/tilt pad.
 */
public class CameraController
{
	/**
	 * The next toggleMode sends MODE_60 when true.
	 */
	private boolean mode60 = false;

	/**
	 * North-west zone: UP_LEFT.
	 */
	public void moveUpLeft(CameraInfo cameraInfo)
	{
		HandlerFactory.send(cameraInfo, cameraInfo.getSettings().getUpLeft());
	}

	/**
	 * North-east zone: UP_RIGHT.
	 */
	public void moveUpRight(CameraInfo cameraInfo)
	{
		HandlerFactory.send(cameraInfo, cameraInfo.getSettings().getUpRight());
	}

	/**
	 * West zone: CMD_LEFT.
	 */
	public void moveLeft(CameraInfo cameraInfo)
	{
		HandlerFactory.send(cameraInfo, cameraInfo.getSettings().getCmdLeft());
	}

	/**
	 * East zone: CMD_RIGHT.
	 */
	public void moveRight(CameraInfo cameraInfo)
	{
		HandlerFactory.send(cameraInfo, cameraInfo.getSettings().getCmdRight());
	}

	/**
	 * South-west zone: DOWN_LEFT.
	 */
	public void moveDownLeft(CameraInfo cameraInfo)
	{
		HandlerFactory.send(cameraInfo, cameraInfo.getSettings().getDownLeft());
	}

	/**
	 * South-east zone: DOWN_RIGHT.
	 */
	public void moveDownRight(CameraInfo cameraInfo)
	{
		HandlerFactory.send(cameraInfo, cameraInfo.getSettings().getDownRight());
	}

	/**
	 * The centre, a touch outside the image, or a release: CMD_STOP.
	 */
	public void stop(CameraInfo cameraInfo)
	{
		HandlerFactory.send(cameraInfo, cameraInfo.getSettings().getCmdStop());
	}

	/**
	 * The up button and the north zone: CMD_UP.
	 */
	public void moveUp(CameraInfo cameraInfo)
	{
		HandlerFactory.send(cameraInfo, cameraInfo.getSettings().getCmdUp());
	}

	/**
	 * The down button and the south zone: CMD_DOWN.
	 */
	public void moveDown(CameraInfo cameraInfo)
	{
		HandlerFactory.send(cameraInfo, cameraInfo.getSettings().getCmdDown());
	}

	/**
	 * With the generic manufacturers this sends code 9, and stopPan sends 10. LiveViewTest drives
	 * both with a second finger on the pan button.
	 */
	public void startPan(CameraInfo cameraInfo)
	{
		HandlerFactory.send(cameraInfo, cameraInfo.getSettings().getHPatrol());
	}

	public void stopPan(CameraInfo cameraInfo)
	{
		HandlerFactory.send(cameraInfo, cameraInfo.getSettings().getHPatrolStop());
	}

	/**
	 * With the generic manufacturers, ZOOM_IN is code 11 and stopZoom's ZOOM_STOP is 12.
	 */
	public void startZoom(CameraInfo cameraInfo)
	{
		HandlerFactory.send(cameraInfo, cameraInfo.getSettings().getZoomIn());
	}

	public void stopZoom(CameraInfo cameraInfo)
	{
		HandlerFactory.send(cameraInfo, cameraInfo.getSettings().getZoomStop());
	}

	/**
	 * Sends the single PRESET code stored for the model; no preset number is passed in.
	 */
	public void selectPreset(CameraInfo cameraInfo)
	{
		HandlerFactory.send(cameraInfo, cameraInfo.getSettings().getPreset());
	}

	/**
	 * MODE_50 and MODE_60 in turn, MODE_50 first.
	 */
	public void toggleMode(CameraInfo cameraInfo)
	{
		// Worked example: the first call sends MODE_50 (14 for the generic manufacturers), the
		// second MODE_60 (15), and the third MODE_50 again.
		HandlerFactory.send(cameraInfo, mode60 ? cameraInfo.getSettings().getMode60() : cameraInfo.getSettings().getMode50());
		// Flips even when send drops a missing code, so the alternation keeps its order.
		mode60 = !mode60;
	}
}
