// The start: plays AppleShootActivity under Robolectric from a script of taps; run only by the README's command.
package com.solrotro.appleshoot.host;

import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;
import java.nio.file.Paths;

import android.content.Intent;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.solrotro.appleshoot.screens.Scene;

/**
 * Reads the script named by -Dscript (lines `tap X Y`, `drag X1 Y1 X2 Y2`, `back`, `wait SECONDS`; window pixels of
 * the 800x480 screen, y down) and prints each screen change, toast and started Intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartGame {
	Scene shown;
	Toast toast;

	@Test
	public void play() throws Exception {
		GameDriver driver = new GameDriver();
		driver.observer = () -> report(driver);
		report(driver);
		String script = System.getProperty("script");
		for (String line : script == null ? new java.util.ArrayList<String>() : Files.readAllLines(Paths.get(script))) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			switch (w[0]) {
			case "tap":
				driver.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				driver.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "back":
				driver.back();
				break;
			case "wait":
				driver.frames(Float.parseFloat(w[1]));
				break;
			default:
				System.out.println("unknown command: " + line);
			}
			if (driver.activity.isFinishing()) {
				System.out.println("activity finished");
				break;
			}
		}
	}

	void report(GameDriver driver) {
		Scene now = driver.screen();
		if (now != shown && now != null) {
			shown = now;
			System.out.println("screen: " + now.getClass().getSimpleName());
		}
		Toast latest = ShadowToast.getLatestToast();
		if (latest != null && latest != toast) {
			toast = latest;
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		Intent intent;
		while ((intent = shadowOf(driver.activity).getNextStartedActivity()) != null)
			System.out.println("intent: " + intent.getAction() + " " + intent.getDataString());
	}
}
