/*
 * Taps each main menu button at its window position and checks where it leads: another screen, an
 * intent started on the activity, or a flag flipped. The sound and blood flags are checked again
 * after d.restart(), so they must be persisted, not only held in static fields. The paid flag
 * lives in WiGame, which is why it is cleared after every test.
 */
package com.solrotro.appleshoot.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;

import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.host.GameDriver;
import com.wiyun.game.WiGame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MainMenuTest {
	// Button centres in window pixels (y down).
	static final int CHALLENGE_X = 270, VS_X = 530, BIG_Y = 245;
	static final int RATE_X = 85, MORE_X = 195, SHOP_X = 305, SOUND_X = 605, BLOOD_X = 715, SMALL_Y = 405;

	GameDriver d;

	@Before
	public void start() {
		d = GameDriver.start();
		// One frame lets the menu appear before the first tap.
		d.frames(1);
	}

	@After
	public void unpay() {
		// WiGame's paid flag is static and would otherwise carry into the next test.
		WiGame.setPaid(false);
	}

	@Test
	public void challengeOpensSceneSelect() {
		d.tap(CHALLENGE_X, BIG_Y);
		d.waitFor(SceneSelectScreen.class, 1);
	}

	@Test
	public void versusWhileLockedStaysUnpaid() {
		d.tap(VS_X, BIG_Y);
		d.frames(1);
		// Unpaid, versus stays on the main menu and the lock stays set.
		assertTrue(d.screen() instanceof MainMenuScreen);
		assertTrue(SaveData.challenge_mode_lock);
	}

	@Test
	public void versusPaidOpensVersusSelect() {
		WiGame.setPaid(true);
		d.tap(VS_X, BIG_Y);
		d.waitFor(VersusSelectScreen.class, 1);
	}

	@Test
	public void rateOpensTheMarket() {
		d.tap(RATE_X, SMALL_Y);
		// Robolectric records the intents the activity started; the next one is the rate intent.
		Intent intent = shadowOf(d.activity).getNextStartedActivity();
		assertEquals("market://details?id=com.solrotro.appleshoot", intent.getDataString());
	}

	@Test
	public void moreOpensMoreGames() {
		d.tap(MORE_X, SMALL_Y);
		Intent intent = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().contains("moregames"));
	}

	@Test
	public void shopOpensShop() {
		d.tap(SHOP_X, SMALL_Y);
		d.waitFor(ShopScreen.class, 1);
	}

	@Test
	public void soundFlipSurvivesRestart() {
		// Music plays at start, and muting stops it at once.
		assertTrue(Assets.MainBGM.isPlaying());
		d.tap(SOUND_X, SMALL_Y);
		assertTrue(Assets.Mute);
		assertFalse(Assets.MainBGM.isPlaying());
		d = d.restart();
		assertTrue(Assets.Mute);
	}

	@Test
	public void bloodFlipSurvivesRestart() {
		// Blood effect starts off; boold_effect is the flag's name as the code has it.
		assertFalse(SaveData.boold_effect);
		d.tap(BLOOD_X, SMALL_Y);
		assertTrue(SaveData.boold_effect);
		d = d.restart();
		assertTrue(SaveData.boold_effect);
	}

	@Test
	public void backFinishesTheActivity() {
		d.back();
		// Back on the main menu finishes the activity.
		assertTrue(d.activity.isFinishing());
	}
}
