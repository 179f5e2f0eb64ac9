/*
 * Checks the seeded database through CameraDao and ModelRepository. A stored camera's fields and
 * model settings must read back. A manufacturer's models must come in SORT_SEQ order, with the
 * manufacturer filling whatever a model leaves NULL. An inactive camera must drop out of the
 * active list but stay stored.
 */
package org.dravetia.homecam;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/**
 * The camera table and the model database, through CameraDao and the repositories.
 */
public class CameraStoreTest extends HomeCamTest
{
	@Test
	public void storedCameraReadsBackWithItsModelSettings()
	{
		int index = addCamera("Porch", 2);

		CameraInfo stored = CameraDao.getInstance().getCamera(app, index);
		assertEquals("Porch", stored.getName());
		// getAddress joins the host and port and adds a trailing slash, which the command paths
		// rely on.
		assertEquals("http://127.0.0.1:" + camera.getPort() + "/", stored.getAddress());
		assertEquals(2, stored.getCameraType());
		assertEquals("MJPEG", stored.getSettings().getStreamType());
		// Type 2 is the HD model, whose own IMAGE_URL comes back as getPath.
		assertEquals("videostream.cgi?resolution=32", stored.getSettings().getPath());
	}

	@Test
	public void modelsComeInSortOrderAndFallBackToTheirManufacturer()
	{
		List<CameraSettings> models = ModelRepository.getInstance().getModelsByManufacturer(app, "Generic MJPEG", "MJPEG");

		assertEquals(2, models.size());
		assertEquals("Standard", models.get(0).getName());
		assertEquals("HD", models.get(1).getName());
		// Standard has no image URL of its own; HD's own one wins over the manufacturer's.
		assertEquals("videostream.cgi", models.get(0).getPath());
		assertEquals("videostream.cgi?resolution=32", models.get(1).getPath());
		// Neither value is set on the MODELS row, so both come from the Generic MJPEG
		// manufacturer.
		assertEquals("0", models.get(1).getCmdUp());
		assertEquals("decoder_control.cgi?command=[COMMAND]", models.get(1).getCommandUrl1());
	}

	@Test
	public void inactiveCameraIsLeftOutOfActiveCameras()
	{
		addCamera("Garden", 1);
		CameraInfo porch = CameraDao.getInstance().getCamera(app, addCamera("Porch", 1));
		porch.setActive(false);
		CameraDao.getInstance().setCameraActive(app, porch);

		List<CameraInfo> active = CameraDao.getInstance().getActiveCameras(app);
		assertEquals(1, active.size());
		assertEquals("Garden", active.get(0).getName());
		// Both rows are still stored; only the active query leaves Porch out.
		assertEquals(2, storedCameras().size());
	}
}
