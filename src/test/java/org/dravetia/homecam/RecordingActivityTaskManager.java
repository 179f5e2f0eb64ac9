/*
 * Wraps the activity service in a dynamic proxy for Robolectric tests. A call named startActivity
 * first has each Intent argument appended to started. Every call, that one included, then goes on
 * to a fresh deep proxy for its return value.
 */
package org.dravetia.homecam;

import android.app.ActivityTaskManager;
import android.app.IActivityTaskManager;
import android.content.Intent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Activity.startActivityIfNeeded hands its intent straight to the system's activity service,
 * which Robolectric answers with a proxy that keeps nothing. This one keeps the intents.
 */
@Implements(value = ActivityTaskManager.class, isInAndroidSdk = false)
public class RecordingActivityTaskManager
{
	/**
	 * Static, so it is shared across tests and never emptied here; a test must clear it before
	 * acting.
	 */
	static final List<Intent> started = new ArrayList<>();

	@Implementation
	protected static IActivityTaskManager getService()
	{
		IActivityTaskManager service = ReflectionHelpers.createDeepProxy(IActivityTaskManager.class);
		return (IActivityTaskManager) Proxy.newProxyInstance(IActivityTaskManager.class.getClassLoader(),
				new Class<?>[] { IActivityTaskManager.class }, (proxy, method, args) -> {
					if (method.getName().equals("startActivity"))
						for (Object arg : args)
							if (arg instanceof Intent)
								started.add((Intent) arg);
					return method.invoke(service, args);
				});
	}
}
