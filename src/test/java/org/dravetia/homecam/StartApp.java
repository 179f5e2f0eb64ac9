/*
 * Launches MainActivity with the launcher intent and keeps following whatever each screen starts
 * until follow returns null. It then prints the class name of the last screen and every visible,
 * non-empty text in its view tree, depth first.
 */
package org.dravetia.homecam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start (README): launches the app from its launcher intent as the phone does, follows each
 * activity that it starts, and prints the screen it ends on. Kept out of the test run.
 */
public class StartApp extends HomeCamTest
{
	@Test
	public void start() throws Exception
	{
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = start(MainActivity.class, launcher);
		for (Activity next = follow(screen); next != null; next = follow(next))
			screen = next;
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		printTexts(screen.getWindow().getDecorView());
	}

	private static void printTexts(View view)
	{
		// A hidden view hides its children too, so the whole branch is skipped.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
