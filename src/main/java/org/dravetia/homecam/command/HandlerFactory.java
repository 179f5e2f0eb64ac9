/*
 * Turns a command code into a request path and starts a CommandThread for it. reportRemote does
 * the same for a numeric code.
 */
package org.dravetia.homecam.command;

import org.dravetia.homecam.CameraInfo;

/**
 * Sends command codes to a camera: an HTTP GET of the camera's address followed by its model's
 * COMMAND_URL_1, with the code in place of [COMMAND].
 */
public class HandlerFactory
{
	public static void reportRemote(CameraInfo cameraInfo, int command)
	{
		send(cameraInfo, String.valueOf(command));
	}

	/**
	 * Sends on a thread of its own, never the UI thread. Nothing is sent when the model has no
	 * command URL or no code for the command.
	 */
	static void send(CameraInfo cameraInfo, String code)
	{
		String commandUrl = cameraInfo.getSettings().getCommandUrl1();
		if (commandUrl == null || code == null)
			return;
		// Every [COMMAND] is replaced, so decoder_control.cgi?command=[COMMAND] with code 5
		// becomes decoder_control.cgi?command=5.
		new CommandThread(cameraInfo, commandUrl.replace("[COMMAND]", code)).start();
	}
}
