/*
 * Drives the app's screens under Robolectric as a user would, with helpers inherited from
 * HomeCamTest. Cameras go into storage with addCamera, screens are started, and clicks go to the
 * real views. follow and nextStarted read what a screen started next. AdManager.adCount is set
 * beforehand to choose between going straight on (6) and passing an interstitial (0). Background
 * results such as frames, model lists and tints are awaited with waitFor, and stored state is read
 * back through storedCameras or CameraDao.
 */
package org.dravetia.homecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, the gallery, camera management and the config screen, as a user goes through them.
 */
public class ScreensTest extends HomeCamTest
{
	/**
	 * Uses the intent the package manager gives a launcher, so MainActivity sees a real launch
	 * rather than an empty intent.
	 */
	private Activity launch() throws Exception
	{
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return start(MainActivity.class, launcher);
	}

	@Test
	public void startShowsAnInterstitialThenTheGallery() throws Exception
	{
		Activity main = launch();

		// The launch counts exactly one interstitial and finishes MainActivity, and what it starts
		// next must be the gallery.
		assertEquals(1, AdManager.adCount);
		assertTrue(main.isFinishing());
		assertTrue(follow(main) instanceof CameraGalleryActivity);
	}

	@Test
	public void seventhInterstitialOfAProcessIsNotShown() throws Exception
	{
		// With six already counted, the launch must leave the count at 6, showing none, yet still
		// reach the gallery.
		AdManager.adCount = 6;

		Activity main = launch();

		assertEquals(6, AdManager.adCount);
		assertTrue(follow(main) instanceof CameraGalleryActivity);
	}

	@Test
	public void galleryShowsEachActiveCameraWithItsLivePreview() throws Exception
	{
		addCamera("Porch", 1);
		// Garden is switched off through setCameraActive, so only Porch may get a tile; addCamera
		// returns the index that getCamera takes.
		CameraInfo garden = CameraDao.getInstance().getCamera(app, addCamera("Garden", 1));
		garden.setActive(false);
		CameraDao.getInstance().setCameraActive(app, garden);

		// The controller is kept so this test can drive the lifecycle by hand and pause and resume
		// later.
		ActivityController<CameraGalleryActivity> controller = create(CameraGalleryActivity.class, null);
		CameraGalleryActivity gallery = controller.start().postCreate(null).resume().visible().get();

		LinearLayout tiles = gallery.findViewById(R.id.galleryList);
		assertEquals(1, tiles.getChildCount());
		GalleryItemView tile = (GalleryItemView) tiles.getChildAt(0);
		assertEquals("Porch", ((TextView) tile.findViewById(R.id.txtName)).getText().toString());
		waitFor("a preview frame", () -> tile.getIcon().getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) tile.getIcon().getDrawable()).getBitmap().getWidth() == 320);
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.adView).getVisibility());

		// A tile runs one preview loop however often it is started; a pause ends it, a resume
		// starts it again.
		String loop = PreviewUpdateThread.class.getName();
		waitFor("one preview loop", () -> loops(loop) == 1);
		tile.startUpdates();
		// A fixed sleep rather than waitFor, because the check is that a second loop never
		// appears; 300 ms gives one time to show before counting.
		Thread.sleep(300);
		assertEquals(1, loops(loop));
		controller.pause();
		waitFor("no preview loop", () -> loops(loop) == 0);
		controller.resume();
		waitFor("the preview loop again", () -> loops(loop) == 1);
	}

	@Test
	public void galleryOpensManagementDirectlyOrAfterAnInterstitial() throws Exception
	{
		CameraGalleryActivity gallery = start(CameraGalleryActivity.class, null);

		AdManager.adCount = 6;
		gallery.findViewById(R.id.btnManage).performClick();
		assertEquals(ManageCamerasActivity.class.getName(), nextStarted(gallery).getComponent().getClassName());

		// At 0 the test calls showAd itself with the screen's own listener, and the closing
		// interstitial must lead to the same start.
		AdManager.adCount = 0;
		gallery.showAd(gallery.interstitialListener);
		assertEquals(ManageCamerasActivity.class.getName(), nextStarted(gallery).getComponent().getClassName());
	}

	@Test
	public void tileOpensTheLiveViewDirectlyOrAfterAnInterstitial() throws Exception
	{
		int index = addCamera("Porch", 1);
		CameraGalleryActivity gallery = start(CameraGalleryActivity.class, null);
		GalleryItemView tile = (GalleryItemView) ((LinearLayout) gallery.findViewById(R.id.galleryList)).getChildAt(0);
		waitFor("a clickable tile", () -> tile.getIcon().hasOnClickListeners());

		AdManager.adCount = 6;
		tile.getIcon().performClick();
		Intent live = nextStarted(gallery);
		assertEquals(CameraViewActivity.class.getName(), live.getComponent().getClassName());
		// The extra must carry the index addCamera returned; -1 is only the fallback when the
		// extra is absent.
		assertEquals(index, live.getIntExtra("cameraInfo", -1));

		AdManager.adCount = 0;
		// The tile's own PreviewClickListener is taken from the icon and wrapped, so the closed
		// interstitial must open the live view for the same index.
		gallery.showAd(new PreviewAdCallback((PreviewClickListener) shadowOf(tile.getIcon()).getOnClickListener()));
		assertEquals(index, nextStarted(gallery).getIntExtra("cameraInfo", -1));
	}

	@Test
	public void managementListsEachCameraAndTintsItGreenOnAFrame() throws Exception
	{
		addCamera("Porch", 1);

		ManageCamerasActivity manage = start(ManageCamerasActivity.class, null);

		LinearLayout rows = manage.findViewById(R.id.cameraList);
		assertEquals(1, rows.getChildCount());
		CameraListItem row = (CameraListItem) rows.getChildAt(0);
		assertEquals("Porch", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
		assertEquals("http://127.0.0.1:" + camera.getPort() + "/", ((TextView) row.findViewById(R.id.txtAddress)).getText().toString());
		assertTrue(((CheckBox) row.findViewById(R.id.chkActive)).isChecked());
		// The tint is awaited, not read once, because it comes only after a frame arrives.
		waitFor("the green tint", () -> ((ColorDrawable) row.getBackground()).getColor() == Color.argb(50, 80, 180, 80));
		assertEquals(View.VISIBLE, manage.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void activeBoxIsStoredAndTheGalleryLeavesTheCameraOut() throws Exception
	{
		addCamera("Porch", 1);
		ManageCamerasActivity manage = start(ManageCamerasActivity.class, null);

		((LinearLayout) manage.findViewById(R.id.cameraList)).getChildAt(0).findViewById(R.id.chkActive).performClick();

		// One click unticks the box, which a new camera starts with ticked, and the change is
		// stored with no save step. A gallery opened afterwards builds no tile for it.
		assertFalse(storedCameras().get(0).isActive());
		CameraGalleryActivity gallery = start(CameraGalleryActivity.class, null);
		assertEquals(0, ((LinearLayout) gallery.findViewById(R.id.galleryList)).getChildCount());
	}

	/**
	 * Opens the config screen from management's add button, with its model list loaded.
	 */
	private CameraConfigActivity openAdd(ManageCamerasActivity manage) throws Exception
	{
		manage.findViewById(R.id.btnAdd).performClick();
		CameraConfigActivity config = (CameraConfigActivity) follow(manage);
		// models stays null until the list has loaded after the screen opens, and the tests read
		// the spinners only after that.
		waitFor("the model list", () -> config.models != null);
		return config;
	}

	private static void type(Activity activity, int field, String text)
	{
		((TextView) activity.findViewById(field)).setText(text);
	}

	@Test
	public void addingStoresPort80AndTheChosenModel() throws Exception
	{
		ManageCamerasActivity manage = start(ManageCamerasActivity.class, null);
		CameraConfigActivity config = openAdd(manage);
		Spinner manufacturers = config.findViewById(R.id.spnManufacturer);
		// Manufacturer 1 is Generic MJPEG with models Standard and HD; picking model 1, HD, is
		// stored as camera type 2.
		manufacturers.setSelection(1);
		waitFor("the MJPEG models", () -> config.models.size() == 2);
		config.modelSpinner.setSelection(1);
		type(config, R.id.txtName, "Porch");
		// Typed without scheme or port and with a trailing slash: the stored host gains the http
		// scheme, drops the slash, and the empty port becomes 80.
		type(config, R.id.txtHost, "127.0.0.1/");

		config.findViewById(R.id.btnSave).performClick();

		CameraInfo stored = storedCameras().get(0);
		assertEquals("http://127.0.0.1", stored.getHost());
		assertEquals(Integer.valueOf(80), stored.getPort());
		assertEquals(2, stored.getCameraType());
		assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
		assertTrue(config.isFinishing());
		// Robolectric does not hand a finished activity's result to its caller, so the test
		// delivers RESULT_OK to management, whose list then shows the row.
		shadowOf(manage).receiveResult(new Intent(manage, CameraConfigActivity.class), Activity.RESULT_OK, null);
		assertEquals(1, ((LinearLayout) manage.findViewById(R.id.cameraList)).getChildCount());
	}

	@Test
	public void hostMistakesShowTheirToastAndStoreNothing() throws Exception
	{
		CameraConfigActivity config = openAdd(start(ManageCamerasActivity.class, null));
		// Each pair is an input and the toast it must bring: an empty host, a host carrying its
		// own port, and a bare name.
		String[][] cases = {
				{ "", "Please insert a valid IP Address/Domain name" },
				{ "camera.local:8080", "Please specify the port number in the Port field" },
				{ "camera", "Please insert a valid IP Address/Domain name" } };
		for (String[] mistake : cases)
		{
			// Cleared each round so the toast read is the one this save produced, not a leftover.
			ShadowToast.reset();
			type(config, R.id.txtHost, mistake[0]);
			config.findViewById(R.id.btnSave).performClick();
			// The input is the failure message, so a failing round names its case.
			assertEquals(mistake[0], mistake[1], ShadowToast.getTextOfLatestToast());
		}
		assertTrue(storedCameras().isEmpty());
		assertFalse(config.isFinishing());
	}

	@Test
	public void editingShowsTheStoredCameraAndUpdatesIt() throws Exception
	{
		int index = addCamera("Porch", 2);
		ManageCamerasActivity manage = start(ManageCamerasActivity.class, null);
		((LinearLayout) manage.findViewById(R.id.cameraList)).getChildAt(0).performClick();
		// Clicking the row itself, not one of its buttons, opens the config screen for editing.
		CameraConfigActivity config = (CameraConfigActivity) follow(manage);
		waitFor("the model list", () -> config.models != null);

		assertEquals("Porch", ((TextView) config.findViewById(R.id.txtName)).getText().toString());
		assertEquals("http://127.0.0.1", ((TextView) config.findViewById(R.id.txtHost)).getText().toString());
		assertEquals(String.valueOf(camera.getPort()), ((TextView) config.findViewById(R.id.txtPort)).getText().toString());
		assertEquals("admin", ((TextView) config.findViewById(R.id.txtUser)).getText().toString());
		assertEquals("secret", ((TextView) config.findViewById(R.id.txtPassword)).getText().toString());
		// Camera type 2 comes back as Generic MJPEG with model HD, the same mapping the add test
		// stores.
		assertEquals("Generic MJPEG", ((Spinner) config.findViewById(R.id.spnManufacturer)).getSelectedItem().toString());
		assertEquals("HD", config.modelSpinner.getSelectedItem().toString());

		type(config, R.id.txtName, "Front door");
		config.findViewById(R.id.btnSave).performClick();

		// Still one record: saving an edit overwrites the camera at its index instead of adding
		// one.
		assertEquals(1, storedCameras().size());
		CameraInfo stored = CameraDao.getInstance().getCamera(app, index);
		assertEquals("Front door", stored.getName());
		assertEquals(2, stored.getCameraType());
		// After a save the camera is sent command 0.
		waitForRequest("/decoder_control.cgi?command=0");
	}

	@Test
	public void cloningStoresASecondCamera() throws Exception
	{
		addCamera("Porch", 1);
		ManageCamerasActivity manage = start(ManageCamerasActivity.class, null);
		((LinearLayout) manage.findViewById(R.id.cameraList)).getChildAt(0).findViewById(R.id.cmdClone).performClick();
		CameraConfigActivity config = (CameraConfigActivity) follow(manage);
		waitFor("the model list", () -> config.models != null);
		assertEquals("Porch", ((TextView) config.findViewById(R.id.txtName)).getText().toString());

		config.findViewById(R.id.btnSave).performClick();

		// The clone is added beside the first record and keeps its port.
		assertEquals(2, storedCameras().size());
		assertEquals(storedCameras().get(0).getPort(), storedCameras().get(1).getPort());
	}

	@Test
	public void deletingAsksAndOnlyYesDeletes() throws Exception
	{
		addCamera("Porch", 1);
		ManageCamerasActivity manage = start(ManageCamerasActivity.class, null);
		LinearLayout rows = manage.findViewById(R.id.cameraList);

		rows.getChildAt(0).findViewById(R.id.cmdRemove).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// idle runs the work the click posted before the count is checked.
		idle();
		assertEquals(1, storedCameras().size());

		rows.getChildAt(0).findViewById(R.id.cmdRemove).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(storedCameras().isEmpty());
		assertEquals(0, rows.getChildCount());
	}

	@Test
	public void choosingAManufacturerListsItsModelsByName() throws Exception
	{
		CameraConfigActivity config = openAdd(start(ManageCamerasActivity.class, null));
		Spinner manufacturers = config.findViewById(R.id.spnManufacturer);
		assertEquals("Generic JPEG", manufacturers.getSelectedItem().toString());
		assertEquals(1, config.modelSpinner.getCount());

		manufacturers.setSelection(1);
		// The model spinner refills after the selection, so the test waits for the new count.
		waitFor("the MJPEG models", () -> config.modelSpinner.getCount() == 2);

		assertEquals("Standard", config.modelSpinner.getItemAtPosition(0).toString());
		assertEquals("HD", config.modelSpinner.getItemAtPosition(1).toString());
	}

	@Test
	@Config(shadows = RecordingActivityTaskManager.class)
	public void managementOpensTheGallery() throws Exception
	{
		ManageCamerasActivity manage = start(ManageCamerasActivity.class, null);
		// Cleared after the screen opens, so that only the button's start is left to count.
		RecordingActivityTaskManager.started.clear();

		manage.findViewById(R.id.btnGallery).performClick();

		assertEquals(1, RecordingActivityTaskManager.started.size());
		assertEquals(CameraGalleryActivity.class.getName(), RecordingActivityTaskManager.started.get(0).getComponent().getClassName());
		assertTrue(manage.isFinishing());
	}
}
