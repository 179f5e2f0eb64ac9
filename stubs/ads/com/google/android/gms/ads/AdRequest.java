/*
 * Stand-in for the ad service (stubs/ads): a plain replacement of the ad SDK's AdRequest with
 * only the members this app calls. It carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest
{
	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
