/*
 * Enters the tutorial from scene select and drives its scripted flow with timed frames and shots.
 * A notice blocks input at the start, and a missed shot shows a try-again word and blocks input
 * for a while. Hitting the apple ends in scene select without any reward.
 */
package com.solrotro.appleshoot.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.host.GameDriver;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TutorialTest {
	// Window pixels (y down). A drag from AIM pulls back (kx, ky) units to the left and down.
	static final int[] CHALLENGE = { 270, 245 }, TUTORIAL = { 715, 52 }, AIM = { 400, 200 }, PAUSE = { 755, 440 };

	GameDriver d;
	TutorialScreen t;

	@Before
	public void enter() {
		d = GameDriver.start();
		d.frames(1);
		d.tap(CHALLENGE[0], CHALLENGE[1]);
		d.waitFor(SceneSelectScreen.class, 2);
		d.tap(TUTORIAL[0], TUTORIAL[1]);
		d.waitFor(TutorialScreen.class, 3);
		t = (TutorialScreen) d.screen();
	}

	/**
	 * Drags from AIM to the left by kx and down by ky window pixels.
	 */
	void shoot(int kx, int ky) {
		d.drag(AIM[0], AIM[1], AIM[0] - kx, AIM[1] + ky);
	}

	@Test
	public void tapsWhileANoticePlaysDoNothing() {
		d.frames(1);
		// The opening notice ignores the pause tap; six seconds later play has started and pause
		// works.
		d.tap(PAUSE[0], PAUSE[1]);
		assertFalse(t.pauseMenu.visible);
		d.frames(6);
		assertEquals(GameScreen.GAME_PLAYING, t.state);
		d.tap(PAUSE[0], PAUSE[1]);
		assertTrue(t.pauseMenu.visible);
	}

	@Test
	public void missShowsTryAgainThenTheAppleEndsInSceneSelect() {
		int unlock = SaveData.indian_level_unlock, gold = SaveData.gold.getGold();
		d.frames(7);
		// A weak pull misses; try again shows, and touch stays off until about 2.5 seconds later.
		shoot(20, 20);
		d.frames(2);
		assertTrue(t.tutorialStage.word2.visible);
		assertFalse(t.tutorialStage.touchAble());
		d.frames(2.5f);
		assertTrue(t.tutorialStage.touchAble());
		// This pull hits the apple.
		shoot(170, 45);
		d.frames(2);
		assertTrue(t.tutorialStage.goodJobActor.visible);
		d.waitFor(SceneSelectScreen.class, 3);
		assertEquals(1, t.apple_n);
		// The tutorial leaves the level unlock and gold as they were.
		assertEquals(unlock, SaveData.indian_level_unlock);
		assertEquals(gold, SaveData.gold.getGold());
	}
}
