/*
 * Base for the app's Robolectric tests. Each test gets the application, a fresh CameraStandIn with
 * user admin and password secret, and an ad count of zero. Activities go through create or start,
 * so that closeAll can pause, stop and destroy them before the camera stops. addCamera stores
 * cameras aimed at CameraStandIn's port with matching credentials. waitFor drives the main looper
 * while the background threads fetch and send.
 */
package org.dravetia.homecam;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.camera.CameraStandIn;

/**
 * Runs the app under Robolectric against the camera stand-in, and closes every activity it
 * started, so that no preview or render thread outlives its test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeCamTest
{
	protected Application app;
	protected CameraStandIn camera;
	/**
	 * Every controller from create, in the order they were made, for closeAll.
	 */
	private final List<ActivityController<?>> started = new ArrayList<>();

	@Before
	public void startCamera() throws Exception
	{
		app = RuntimeEnvironment.getApplication();
		camera = new CameraStandIn(0, "admin", "secret");
		// The count lives as long as the process, and tests share one.
		AdManager.adCount = 0;
	}

	@After
	public void closeAll()
	{
		for (ActivityController<?> controller : started)
		{
			try
			{
				// Pause runs the activity's onPause, which stops a live view's source before the
				// camera goes away. A controller that a test already closed throws, and it is
				// skipped.
				controller.pause().stop().destroy();
			}
			catch (RuntimeException alreadyClosed)
			{
			}
		}
		camera.stop();
	}

	/**
	 * Stores a camera of the given model that points at the stand-in, and returns its index.
	 */
	protected int addCamera(String name, int model)
	{
		CameraInfo cam = new CameraInfo();
		cam.setName(name);
		cam.setHost("http://127.0.0.1");
		cam.setPort(camera.getPort());
		cam.setUsername("admin");
		cam.setPassword("secret");
		cam.setCameraType(model);
		CameraDao.getInstance().insertCamera(app, cam);
		// The new row is found by name, so names must differ within a test; the first match in
		// getCameras order wins.
		for (CameraInfo stored : CameraDao.getInstance().getCameras(app))
			if (stored.getName().equals(name))
				return stored.getIndex();
		throw new AssertionError("camera not stored: " + name);
	}

	protected List<CameraInfo> storedCameras()
	{
		return CameraDao.getInstance().getCameras(app);
	}

	protected <T extends Activity> ActivityController<T> create(Class<T> type, Intent intent)
	{
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
		started.add(controller);
		return controller;
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent)
	{
		// Drives the lifecycle up to visible, so onResume has started any image source.
		return create(type, intent).start().postCreate(null).resume().visible().get();
	}

	/**
	 * Starts the activity that the given one started last, as the phone would, or returns null.
	 */
	protected Activity follow(Activity from) throws ClassNotFoundException
	{
		// Robolectric removes the recorded intent, so a second call sees the one after it.
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null)
			return null;
		// The class comes from the intent's component name, so this works for any activity the app
		// starts with an explicit class.
		return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	protected Intent nextStarted(Activity from)
	{
		return shadowOf(from).getNextStartedActivity();
	}

	/**
	 * Runs the main looper while background threads work, until the condition holds.
	 */
	protected void waitFor(String what, BooleanSupplier condition) throws InterruptedException
	{
		// Gives up after 15 seconds and lists what the camera received, to show how far the app
		// got.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what + "; camera saw " + camera.requests);
			// Advances the looper's clock by 20 ms and then sleeps 20 ms of real time, so both
			// posted tasks and background threads move on.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		// One more idle runs whatever the background work posted last.
		idle();
	}

	protected void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void waitForRequest(String request) throws InterruptedException
	{
		waitFor(request, () -> camera.requests.contains(request));
	}

	/**
	 * How many threads run the loop of the named thread class.
	 */
	protected static long loops(String threadClass)
	{
		// Counts live threads that have that class's run on their stack, so a loop left behind by
		// a pause shows up as a count above the expected one.
		return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
				.anyMatch(frame -> frame.getClassName().equals(threadClass) && frame.getMethodName().equals("run"))).count();
	}
}
