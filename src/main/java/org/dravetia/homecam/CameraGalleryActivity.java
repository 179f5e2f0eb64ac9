/*
 * Builds a GalleryItemView for each active camera, starts the tiles' updates while the activity is
 * in front and stops them when it pauses. The tile list is rebuilt whenever a started activity
 * returns, because the set of active cameras may have changed. shouldShowAd and showAd work on the
 * interstitial created here and have package access for the classes that share this activity.
 * showAd records the ad with AdManager before showing it, so the next canShowAd counts it.
 */
package org.dravetia.homecam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A live preview tile for each active camera, and the way to camera management.
 */
public class CameraGalleryActivity extends Activity
{
	ManageCamerasLaunchAdCallback interstitialListener;
	InterstitialAd interstitial;
	/**
	 * Holds only GalleryItemView children, since onResume and onPause cast every child to that
	 * type.
	 */
	private LinearLayout galleryList;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		interstitialListener = new ManageCamerasLaunchAdCallback(this);
		interstitial = AdManager.createInterstitial(this, interstitialListener);
		findViewById(R.id.btnManage).setOnClickListener(new GalleryActionClickListener(this));
		galleryList = findViewById(R.id.galleryList);
		// The banner stays hidden until GalleryAdListener hears that it has loaded.
		AdView adView = findViewById(R.id.adView);
		adView.setAdListener(new GalleryAdListener(this, adView));
		adView.loadAd(new AdRequest.Builder().build());
		buildGallery();
	}

	/**
	 * Runs while no tile updates: in onCreate, and in onActivityResult, after onPause.
	 */
	private void buildGallery()
	{
		// Old tiles are removed first, so a rebuild never shows a camera twice.
		galleryList.removeAllViews();
		for (CameraInfo camera : CameraDao.getInstance().getActiveCameras(this))
			galleryList.addView(new GalleryItemView(this, camera));
	}

	protected void onResume()
	{
		super.onResume();
		// Tiles built in onCreate start here too, because onResume follows onCreate.
		for (int i = 0; i < galleryList.getChildCount(); i++)
			((GalleryItemView) galleryList.getChildAt(i)).startUpdates();
	}

	protected void onPause()
	{
		super.onPause();
		for (int i = 0; i < galleryList.getChildCount(); i++)
			((GalleryItemView) galleryList.getChildAt(i)).stopUpdates();
	}

	/**
	 * Cameras may have changed in management or in the live view.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		buildGallery();
	}

	/**
	 * On the random half, under the cap, and once an interstitial has loaded. The cap and the load
	 * are checked only on the random half.
	 */
	boolean shouldShowAd()
	{
		// The && short-circuits, so AdManager.canShowAd and isLoaded are not consulted when the
		// random choice says no.
		return AdManager.chooseAtRandom() && AdManager.canShowAd() && interstitial.isLoaded();
	}

	void showAd(AdListener callback)
	{
		AdManager.recordAdShown();
		interstitial.setAdListener(callback);
		interstitial.show();
	}
}
