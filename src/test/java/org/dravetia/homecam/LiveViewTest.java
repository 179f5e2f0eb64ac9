/*
 * Opens live views for cameras of the seeded models against CameraStandIn and checks what reaches
 * the screen and the camera. The checks cover frames of both stream types, the loops left after a
 * pause and resume, zone taps, pinch limits, second-finger pan and zoom, mode turns, snapshots on
 * disk and the adaptive stream's resolution switch. Commands are checked through the request paths
 * that CameraStandIn records, read by commands(). The last test feeds MjpegStream a stream built
 * in memory, with no activity. Model numbers are the seeded MODELS ids: 1 Standard MJPEG, 3 JPEG,
 * 4 adaptive.
 */
package org.dravetia.homecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.dravetia.homecam.source.MjpegStream;
import org.dravetia.homecam.view.CameraPreview;
import org.dravetia.homecam.view.RenderThread;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.camera.CameraStandIn;

/**
 * The live view of each stream type, its commands, snapshots and resolutions.
 */
public class LiveViewTest extends HomeCamTest
{
	/**
	 * Opens the live view of a stored camera. The phone creates the preview's surface once the
	 * screen shows, which Robolectric does not do by itself.
	 */
	private CameraViewActivity openLiveView(int index) throws Exception
	{
		Intent intent = new Intent(app, CameraViewActivity.class).putExtra("cameraInfo", index);
		ActivityController<CameraViewActivity> controller = create(CameraViewActivity.class, intent);
		// The source's view exists from create on, so its surface can be made before start and
		// resume.
		View image = controller.get().cameraView.getChildAt(0);
		// Only a CameraPreview needs this step; other source views are left as they are.
		if (image instanceof CameraPreview)
			((CameraPreview) image).surfaceCreated(((CameraPreview) image).getHolder());
		CameraViewActivity live = controller.start().postCreate(null).resume().visible().get();
		// Waits until the source has a frame and the view has been laid out, which the touch tests
		// need for their geometry.
		waitFor("a frame", () -> live.source.getWidth() > 0 && live.cameraView.getHeight() > 0);
		return live;
	}

	private static MotionEvent event(int action, float... xy)
	{
		// Coordinates come in x, y pairs, one pair per pointer, and pointer ids are 0, 1 and so on
		// in that order.
		int pointers = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now. The first two zeros leave meta state and buttons
		// empty, 1 and 1 are the x and y precision, and the last zeros are device, edge flags,
		// source and flags.
		return MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private List<String> commands()
	{
		List<String> commands = new ArrayList<>();
		for (String request : camera.requests)
			if (request.startsWith("/decoder_control.cgi"))
				commands.add(request.substring(request.indexOf('=') + 1));
		return commands;
	}

	@Test
	public void liveViewsOfMjpegAndJpegCamerasGetFrames() throws Exception
	{
		CameraViewActivity mjpeg = openLiveView(addCamera("Porch", 1));
		// The Standard MJPEG model's frames from CameraStandIn are 320x240.
		assertEquals(320, mjpeg.source.getWidth());
		assertEquals(240, mjpeg.cameraView.getFrame().getHeight());
		assertTrue(camera.requests.contains("/videostream.cgi"));
		// A pause ends the render loop, and a resume starts one again.
		String renderLoop = RenderThread.class.getName();
		mjpeg.source.stop();
		// Checked at once with no wait, so stop has to end the loop before it returns.
		assertEquals(0, loops(renderLoop));
		mjpeg.source.start();
		// The count must be one, not two: a restart must not leave the old loop running.
		waitFor("one render loop", () -> loops(renderLoop) == 1);

		CameraViewActivity jpeg = openLiveView(addCamera("Garden", 3));
		// A JPEG source shows its frames in a plain ImageView, whose drawable becomes a
		// BitmapDrawable once a snapshot has arrived.
		ImageView image = (ImageView) jpeg.cameraView.getChildAt(0);
		waitFor("the shown frame", () -> image.getDrawable() instanceof BitmapDrawable);
		assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		assertTrue(camera.requests.contains("/snapshot.cgi"));
		// A pause and a resume leave one poll loop, which goes on polling after the camera was away.
		jpeg.source.stop();
		jpeg.source.start();
		waitFor("one poll loop", () -> loops("org.dravetia.homecam.feed.PollThread") == 1);
		int port = camera.getPort();
		// Stopping CameraStandIn and making a new one on the same port takes the camera away and
		// brings it back, and the poll loop must survive the failed requests in between.
		camera.stop();
		Thread.sleep(300);
		camera = new CameraStandIn(port, "admin", "secret");
		waitForRequest("/snapshot.cgi");
	}

	@Test
	public void tapInACornerSendsItsZoneCommandAndTheReleaseStops() throws Exception
	{
		CameraViewActivity live = openLiveView(addCamera("Garden", 3));
		View image = live.cameraView.getChildAt(0);
		// The grid covers the image fitted to the view's height and centred.
		int width = (int) ((float) image.getHeight() / live.source.getHeight() * live.source.getWidth());
		int[] at = new int[2];
		image.getLocationInWindow(at);
		// The fitted image's left edge, clamped at 0 when it is wider than the view, plus 2 pixels
		// inside, which puts the touch in the north-west zone.
		float x = at[0] + Math.max(image.getWidth() / 2 - width / 2, 0) + 2;
		float y = at[1] + 2;
		View window = live.getWindow().getDecorView();

		window.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
		// Code 5 is UP_LEFT for the generic manufacturers.
		waitForRequest("/decoder_control.cgi?command=5");
		// Exactly one command, so the touch sent nothing else before it.
		assertEquals(List.of("5"), commands());

		window.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
		// The release sends CMD_STOP, which is code 1.
		waitForRequest("/decoder_control.cgi?command=1");
	}

	@Test
	public void pinchKeepsTheScaleWithinATenthAndOne() throws Exception
	{
		CameraViewActivity live = openLiveView(addCamera("Porch", 1));
		View image = live.cameraView.getChildAt(0);

		// Two fingers along the x axis, with the span growing in steps of 15 px, far past what the
		// scale needs to reach its limit.
		for (int span = 20; span < 3000; span += 15)
			image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, span, 0));
		// Widening the span lowers the scale, and it stops at 0.1.
		assertEquals(0.1f, live.cameraInfo.getScale(), 0.0001f);

		for (int span = 3000; span > 20; span -= 15)
			image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, span, 0));
		// Narrowing the span raises the scale again, and it stops at 1.
		assertEquals(1f, live.cameraInfo.getScale(), 0.0001f);
	}

	@Test
	public void secondFingerPansOrZoomsAndModeAlternates() throws Exception
	{
		CameraViewActivity live = openLiveView(addCamera("Porch", 1));
		// Puts pointer index 1 into the action's pointer-index bits, so the event is about the
		// second finger going down or up.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

		// Pan, then zoom: each starts on a second finger and stops on its release.
		for (int[] control : new int[][] { { R.id.btnPan, 9, 10 }, { R.id.btnZoom, 11, 12 } })
		{
			View button = live.findViewById(control[0]);
			// The first finger alone sends nothing. The second finger's down starts the command
			// and its up stops it.
			button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
			button.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | second, 5, 5, 20, 5));
			waitForRequest("/decoder_control.cgi?command=" + control[1]);
			button.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | second, 5, 5, 20, 5));
			waitForRequest("/decoder_control.cgi?command=" + control[2]);
			// Lifting the last finger ends the gesture before the next button is tried.
			button.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5, 5));
		}

		View mode = live.findViewById(R.id.btnMode);
		for (String expected : new String[] { "14", "15", "14" })
		{
			// The count is taken before the click, so the check looks at only the command this
			// click added.
			int before = commands().size();
			mode.performClick();
			waitFor("mode " + expected, () -> commands().size() > before);
			// The clicks must give MODE_50 (14), MODE_60 (15), then MODE_50 again.
			assertEquals(expected, commands().get(before));
		}
	}

	@Test
	public void snapshotIsSavedAsJpegOrItsErrorToastShows() throws Exception
	{
		CameraViewActivity live = openLiveView(addCamera("Porch", 1));

		live.findViewById(R.id.btnSnapshot).performClick();
		waitFor("the saved toast", () -> ShadowToast.getTextOfLatestToast() != null);
		String toast = ShadowToast.getTextOfLatestToast();
		// Snapshots go to a fixed folder under external storage, and the file name starts with the
		// camera's name and an underscore.
		File folder = new File(Environment.getExternalStorageDirectory(), "IP Camera Dashboard/snapshots");
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		assertEquals("Snapshot saved to " + saved[0].getAbsolutePath(), toast);
		assertTrue(saved[0].getName().startsWith("Porch_"));
		byte[] jpeg = Files.readAllBytes(saved[0].toPath());
		// Every JPEG begins with the start-of-image marker 0xFF 0xD8.
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);

		// With the camera gone there is no frame to save, and the failed save leaves no file. It
		// comes a second later, so that its name is not the first snapshot's.
		live.source.stop();
		long second = System.currentTimeMillis() / 1000;
		waitFor("the next second", () -> System.currentTimeMillis() / 1000 > second);
		// Clears the first toast, so the wait below sees only the error toast.
		ShadowToast.reset();
		live.findViewById(R.id.btnSnapshot).performClick();
		waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error while saving snapshot : "));
		assertEquals(1, folder.listFiles().length);
	}

	@Test
	public void newResolutionRestartsTheAdaptiveStream() throws Exception
	{
		CameraViewActivity live = openLiveView(addCamera("Hall", 4));
		// The adaptive model starts at code 8, the spinner's first entry, so its first frames are
		// 320x240.
		assertEquals(320, live.source.getWidth());
		assertTrue(camera.requests.contains("/videostream.cgi?resolution=8"));

		((Spinner) live.findViewById(R.id.spnResolution)).setSelection(1);

		waitForRequest("/videostream.cgi?resolution=32");
		// The source must request the new URL and then deliver 640x480 frames.
		waitFor("640x480 frames", () -> live.source.getWidth() == 640);
		assertEquals(32, live.cameraInfo.getResolution());
	}

	private static byte[] jpeg(int width, int height) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// An all-black image of the given size, encoded as JPEG, which is enough for the decoding
		// checks.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}

	private static MjpegStream stream(boolean withLength) throws Exception
	{
		ByteArrayOutputStream parts = new ByteArrayOutputStream();
		for (byte[] frame : new byte[][] { jpeg(320, 240), jpeg(640, 480) })
		{
			// Each part is a --frame boundary, a Content-Type header, a Content-Length only when
			// asked for, a blank line, the JPEG bytes and a CRLF.
			String headers = "--frame\r\nContent-Type: image/jpeg\r\n"
					+ (withLength ? "Content-Length: " + frame.length + "\r\n" : "") + "\r\n";
			parts.write(headers.getBytes("US-ASCII"));
			parts.write(frame);
			parts.write("\r\n".getBytes("US-ASCII"));
		}
		// A blank CameraInfo is passed, and the bytes come from memory, not from the network.
		return new MjpegStream(new CameraInfo(), new ByteArrayInputStream(parts.toByteArray()));
	}

	@Test
	public void mjpegStreamReadsFramesWithAndWithoutContentLength() throws Exception
	{
		for (boolean withLength : new boolean[] { true, false })
		{
			MjpegStream stream = stream(withLength);
			// Without Content-Length the reader must find where each JPEG ends by itself. The
			// second frame's height of 480 shows that the first frame was cut at the right place.
			Bitmap first = stream.readFrame();
			Bitmap second = stream.readFrame();
			assertEquals(320, first.getWidth());
			assertEquals(480, second.getHeight());
		}
	}
}
