/*
 * Drives level play of GameScreen through GameDriver, with real taps and drags in window pixels
 * and game time stepped by frames. Each test edits the first Indian stage before play() loads it,
 * then checks the screen's state, menus and monster. It also reads the saved preferences, to prove
 * that gold, unlocks and item counts were written and not only changed in memory. shootAt turns a
 * target point into a drag through Aim.pull, so shots do not rest on hand-tuned pulls.
 */
package com.solrotro.appleshoot.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.solrotro.appleshoot.GameGlobal;
import com.solrotro.appleshoot.assets.Assets.TargetType;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.stage.ASStage;
import com.solrotro.appleshoot.graphics.Rect;
import com.solrotro.appleshoot.host.GameDriver;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameTest {
	// Window pixels (y down): the HUD's items (track, freeze, double hurt) and pause; a menu's right button
	// (next / continue), the pause menu's continue, the coin dialog's no; where an aiming drag starts.
	static final int[] TRACK = { 49, 39 }, FREEZE = { 134, 39 }, DOUBLE = { 219, 39 }, PAUSE = { 755, 440 },
			MENU_RIGHT = { 600, 419 }, PAUSE_CONTINUE = { 600, 299 }, NO = { 505, 310 }, AIM = { 400, 200 };

	GameDriver d;
	GameScreen g;
	/** Indian level 1, changed by a test before it plays. */
	ASStage level;

	@Before
	public void start() {
		// A fresh driver per test; level is the same stage object the game loads, so edits to it
		// reach play().
		d = GameDriver.start();
		level = GameGlobal.indianStages.stages[0];
	}

	void play() {
		// NEW_GAME loads level; waitFor gives the loading screen up to 5 before the game screen
		// must show.
		d.game().gotoLoadingScreen(LoadingScreen.NEW_GAME, level);
		d.waitFor(GameScreen.class, 5);
		g = (GameScreen) d.screen();
		waitState(GameScreen.GAME_PLAYING);
	}

	void waitState(int state) {
		// Steps at most 100 frames of 0.05, about 5 of game time, then fails if the state never
		// came.
		for (int i = 0; i < 100 && g.state != state; i++)
			d.frames(0.05f);
		assertEquals(state, g.state);
	}

	SharedPreferences saved() {
		// The preferences the save data is written to, so reading them checks what was persisted.
		return d.activity.getSharedPreferences("AppleShootSaveData", Context.MODE_PRIVATE);
	}

	/** Drags the pull whose flight passes nearest to (tx, ty), and releases it. */
	void shootAt(float tx, float ty) {
		int[] pull = new int[2];
		Aim.pull(g, tx, ty, pull);
		// Aim.pull fills pull with left and down amounts; the drag ends left of and below AIM
		// because window y grows downward.
		d.drag(AIM[0], AIM[1], AIM[0] - pull[0], AIM[1] + pull[1]);
	}

	void shootAt(Rect r) {
		// Aims at the rect's centre: X 300 with Width 40 gives 320.
		shootAt(r.X + r.Width / 2, r.Y + r.Height / 2);
	}

	@Test
	public void hitTargetCompletesLevelAndSavesUnlockAndGold() {
		// Only a coin target, so one hit ends the level and TARGET_GOLD[0] is the whole reward.
		level.targets = new TargetType[] { TargetType.Coin };
		play();
		g.placeTarget(TargetType.Coin);
		shootAt(g.targetRect);
		d.frames(1.5f);
		assertEquals(GameScreen.GAME_OVER, g.state);
		assertTrue(g.levelCompleteMenu.visible);
		assertEquals(GameScreen.TARGET_GOLD[0], saved().getInt("gold", -1));
		assertEquals(1, saved().getInt("indian_level_unlock", -1));
		// The level complete menu's right button opens the next stage, stages[1].
		d.tap(MENU_RIGHT[0], MENU_RIGHT[1]);
		d.frames(1);
		assertSame(GameGlobal.indianStages.stages[1], ((GameScreen) d.screen()).stage);
	}

	@Test
	public void shotIntoHolderHurtsIt() {
		// A still monster leaves the holder as the only thing the shot can hit.
		level.monsterSpeed = 0;
		play();
		shootAt(g.rightShooter.partRect[1]);
		d.frames(1);
		assertTrue(g.rightShooter.getHp() < GameScreen.HOLDER_HP);
		// A hit on the holder neither advances the target nor ends play.
		assertEquals(0, g.target_index);
		assertEquals(GameScreen.GAME_PLAYING, g.state);
	}

	@Test
	public void lastShotDownFailsAndReviveItemContinues() {
		// One shot, so a missed short pull of 20 pixels ends the level as failed.
		level.shot = 1;
		play();
		d.drag(AIM[0], AIM[1], AIM[0] - 20, AIM[1]);
		d.frames(1.5f);
		assertTrue(g.failMenu.visible);
		// One revive item is held when the fail menu shows; continue spends it and saves 0.
		assertEquals(1, SaveData.item_revive_n);
		d.tap(MENU_RIGHT[0], MENU_RIGHT[1]);
		d.frames(0.5f);
		assertFalse(g.failMenu.visible);
		assertEquals(GameScreen.GAME_PLAYING, g.state);
		assertTrue(g.shots_left);
		assertEquals(0, saved().getInt("item_revive_n", -1));
	}

	@Test
	public void continueWithoutReviveOffersCoinsThenBuysOne() {
		level.shot = 1;
		play();
		// With no revive left, continue asks for coins instead.
		SaveData.item_revive_n = 0;
		d.drag(AIM[0], AIM[1], AIM[0] - 20, AIM[1]);
		d.frames(1.5f);
		d.tap(MENU_RIGHT[0], MENU_RIGHT[1]);
		assertTrue(g.coinLackDialog.visible);
		d.tap(NO[0], NO[1]);
		assertFalse(g.coinLackDialog.visible);
		// Continuing by buying a revive costs 50: 60 gold leaves 10.
		SaveData.gold.setGold(60);
		d.tap(MENU_RIGHT[0], MENU_RIGHT[1]);
		d.frames(0.5f);
		assertEquals(GameScreen.GAME_PLAYING, g.state);
		assertEquals(10, saved().getInt("gold", -1));
	}

	@Test
	public void itemsTrackFreezeAndDoubleHurt() {
		level.monsterSpeed = 150;
		level.monsterHp = 5;
		play();
		// Track turns on and spends its one item; a second tap spends nothing more, as the count
		// stays 0.
		d.tap(TRACK[0], TRACK[1]);
		assertTrue(g.track_on);
		assertEquals(0, saved().getInt("item_track_n", -1));
		d.tap(TRACK[0], TRACK[1]);
		assertEquals(0, SaveData.item_track_n);

		// The monster walks left; wait until it is at x 420 or nearer before freezing it.
		while (g.monster.x > 420)
			d.frames(0.05f);
		d.tap(FREEZE[0], FREEZE[1]);
		float x = g.monster.x;
		d.frames(1);
		// While frozen it does not move over a whole second.
		assertEquals(x, g.monster.x, 0.001f);
		assertEquals(0, saved().getInt("item_freeze_n", -1));

		d.tap(DOUBLE[0], DOUBLE[1]);
		shootAt(g.monster.x + g.monster.width / 2, g.monster.y + g.monster.height / 2);
		d.frames(1);
		// Double hurt makes one hit take 2 of the monster's 5 hp, leaving 3.
		assertEquals(3, g.monster.hp);
		assertEquals(0, saved().getInt("item_doublehurt_n", -1));
	}

	@Test
	public void pauseStopsPlayAndContinueResumes() {
		play();
		d.tap(PAUSE[0], PAUSE[1]);
		d.frames(0.5f);
		assertTrue(g.pauseMenu.visible);
		// While paused the monster stays put; after continue it walks on, ending left of where it
		// stopped.
		float x = g.monster.x;
		d.frames(1);
		assertEquals(x, g.monster.x, 0.001f);
		d.tap(PAUSE_CONTINUE[0], PAUSE_CONTINUE[1]);
		d.frames(0.5f);
		assertFalse(g.pauseMenu.visible);
		assertEquals(GameScreen.GAME_PLAYING, g.state);
		assertTrue(g.monster.x < x);
	}
}
