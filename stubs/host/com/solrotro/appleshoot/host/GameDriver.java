// The start's and the tests' hand on the game: runs AppleShootActivity under Robolectric and plays it by touch.
package com.solrotro.appleshoot.host;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.solrotro.appleshoot.AppleShoot;
import com.solrotro.appleshoot.AppleShootActivity;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.screens.MainMenuScreen;
import com.solrotro.appleshoot.screens.Scene;

/**
 * Builds AppleShootActivity through its lifecycle, runs its frames by advancing the main looper's clock and hands
 * touches (window pixels, y down) and BACK to its game view.
 */
public class GameDriver {
	static final long FRAME_MS = 16;

	public final ActivityController<AppleShootActivity> controller;
	public final AppleShootActivity activity;
	public final View view;
	/** Runs after every frame (the start prints what changed). */
	public Runnable observer;

	/** Builds and starts the activity; no frame has run yet. */
	GameDriver() {
		// A game left from an earlier run in this JVM must not pass for the new one.
		Assets.game = null;
		controller = Robolectric.buildActivity(AppleShootActivity.class).setup();
		activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		view = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	/** Starts the activity and runs it until the main menu shows. */
	public static GameDriver start() {
		GameDriver driver = new GameDriver();
		driver.waitFor(MainMenuScreen.class, 10);
		return driver;
	}

	/** Ends this activity and starts a new one, as after the player closed the game. */
	public GameDriver restart() {
		controller.pause().stop().destroy();
		return start();
	}

	public AppleShoot game() {
		return Assets.game;
	}

	public Scene screen() {
		return Assets.game == null ? null : Assets.game.current_screen;
	}

	public void frames(float seconds) {
		for (long ms = 0; ms < seconds * 1000; ms += FRAME_MS) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
			if (observer != null)
				observer.run();
		}
	}

	public void waitFor(Class<? extends Scene> type, float maxSeconds) {
		for (float t = 0; t <= maxSeconds; t += 0.05f) {
			if (screen() != null && screen().getClass() == type)
				return;
			frames(0.05f);
		}
		fail("expected " + type.getSimpleName() + " but the screen is " + (screen() == null ? null : screen().getClass().getSimpleName()));
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(0.05f);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(0.1f);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(0.05f);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frames(0.03f);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(0.1f);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(0.05f);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(0.1f);
	}
}
