/*
 * Holds process-wide interstitial ad state: a shared request builder and a count of ads shown,
 * capped at six. Callers check canShowAd() and call recordAdShown() when they show one, so the
 * count moves toward the cap.
 */
package org.dravetia.homecam;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager
{
	private static int maxAds = 6;
	public static int adCount = 0;
	
	private static AdRequest.Builder adRequest = 
	new AdRequest.Builder();

	public static InterstitialAd createInterstitial(Activity activity, AdListener callback)
	{
		InterstitialAd interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitial.loadAd(adRequest.build());
		if (callback != null)
			interstitial.setAdListener(callback);
		return interstitial;
	}
	
	public static boolean canShowAd()
	{
		return adCount < maxAds; 
	}
	
	public static boolean chooseAtRandom()
	{
	    // Truncates to 0 to 99 and passes the even values, half of them; 0.374 gives 37, so false.
	    return ((int) (Math.random() * 100.0) % 2)==0;	  
	}

	public static void recordAdShown()
	{
		adCount++;
	}
}
