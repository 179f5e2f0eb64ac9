/*
 * Runs one HTTP GET of the camera's address plus a command path on its own thread. Each run uses a
 * fresh client and discards the reply.
 */
package org.dravetia.homecam.command;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.dravetia.homecam.CameraInfo;

/**
 * One command request, with the camera's user name and password as HTTP credentials.
 */
class CommandThread extends Thread
{
	private final CameraInfo cameraInfo;
	private final String path;

	CommandThread(CameraInfo cameraInfo, String path)
	{
		this.cameraInfo = cameraInfo;
		this.path = path;
	}

	public void run()
	{
		DefaultHttpClient client = new DefaultHttpClient();
		try
		{
			client.getCredentialsProvider().setCredentials(AuthScope.ANY,
					new UsernamePasswordCredentials(cameraInfo.getUsername(), cameraInfo.getPassword()));
			HttpResponse response = client.execute(new HttpGet(URI.create(cameraInfo.getAddress() + path)));
			// Reads the body to its end, which lets the connection be released before the shutdown
			// below.
			EntityUtils.consume(response.getEntity());
		}
		catch (Exception ex)
		{
			// A malformed address or a network failure is only printed; no result reaches the
			// caller.
			ex.printStackTrace();
		}
		finally
		{
			client.getConnectionManager().shutdown();
		}
	}
}
