/*
 * Walks from the main menu through scene and level selection to a loading screen, and checks which
 * task and stage the selection sets. press hands taps to the game without stepping frames, so
 * loading() can read the LoadingScreen before it moves on. The gold tests buy the locked Sparta
 * scene, then follow the coin dialog into the shop.
 */
package com.solrotro.appleshoot.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.solrotro.appleshoot.GameGlobal;
import com.solrotro.appleshoot.assets.Assets.SceneType;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.host.GameDriver;
import com.solrotro.appleshoot.scene2d.ShopBuyCoinActor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SelectTest {
	// Window pixels (y down).
	static final int[] CHALLENGE = { 270, 245 }, INDIAN = { 170, 225 }, SPARTA = { 400, 225 }, PLAY = { 718, 442 },
			BUY = { 360, 382 }, GET_MORE = { 295, 310 };

	GameDriver d;

	@Before
	public void start() {
		d = GameDriver.start();
		d.frames(1);
	}

	static int[] tile(int index) {
		// Six tiles per row, 110 apart, from (130, 125): tile 7 is (240, 235) and tile 12 is (130,
		// 345).
		return new int[] { 130 + index % 6 * 110, 125 + index / 6 * 110 };
	}

	/** A tap handed straight to the game, with no frame after it, so a loading screen can be seen before it loads. */
	void press(int[] p) {
		d.game().touchDown(p[0], p[1], 0, 0);
		d.game().touchUp(p[0], p[1], 0, 0);
	}

	LoadingScreen loading(int task) {
		LoadingScreen l = (LoadingScreen) d.screen();
		// Fails unless the loading screen was started for the expected task.
		assertEquals(task, l.task);
		return l;
	}

	@Test
	public void challengeIndianFirstLevelPlays() {
		d.tap(CHALLENGE[0], CHALLENGE[1]);
		d.waitFor(SceneSelectScreen.class, 2);
		d.tap(INDIAN[0], INDIAN[1]);
		d.waitFor(LevelSelectScreen.class, 1);
		d.tap(tile(0)[0], tile(0)[1]);
		press(PLAY);
		// The first Indian tile starts a NEW_GAME with stages[0].
		assertSame(GameGlobal.indianStages.stages[0], loading(LoadingScreen.NEW_GAME).stage);
		d.waitFor(GameScreen.class, 3);
	}

	@Test
	public void fruitLevelsTakeTheirTasksAndLockedLevelsAreRefused() {
		// Eleven levels unlocked; tiles 2 and 11 are fruit levels and tile 12 lies beyond the
		// unlock.
		SaveData.indian_level_unlock = 11;
		d.game().newLevelSelectScreen(SceneType.Indian);
		press(tile(2));
		press(PLAY);
		// splv_index counts fruit levels in order: tile 2 gives 0 and tile 11 gives 1.
		assertEquals(0, loading(LoadingScreen.FALL_GAME).splv_index);
		d.game().backToLevelSelectScreen();
		press(tile(11));
		press(PLAY);
		assertEquals(1, loading(LoadingScreen.FALL_GAME).splv_index);
		d.game().backToLevelSelectScreen();
		press(tile(1));
		// Tile 12 is refused, so the pick of tile 1 stays and stages[1] loads.
		press(tile(12));
		press(PLAY);
		assertSame(GameGlobal.indianStages.stages[1], loading(LoadingScreen.NEW_GAME).stage);
	}

	@Test
	public void spartaBoughtWithGoldStaysUnlocked() {
		SaveData.gold.setGold(300);
		d.game().gotoSceneSelectScreen();
		d.tap(SPARTA[0], SPARTA[1]);
		// A locked scene does not open; it offers the buy button instead.
		assertTrue(d.screen() instanceof SceneSelectScreen);
		d.tap(BUY[0], BUY[1]);
		// 300 gold buys Sparta exactly, leaving 0, and the unlock survives a restart.
		assertFalse(SaveData.sparta_scene_lock);
		d.tap(SPARTA[0], SPARTA[1]);
		d.waitFor(LevelSelectScreen.class, 1);
		// Sparta is scene index 1.
		assertEquals(1, SaveData.scene_index);
		d = d.restart();
		assertFalse(SaveData.sparta_scene_lock);
		assertEquals(0, SaveData.gold.getGold());
	}

	@Test
	public void spartaShortOfGoldOffersTheShopsCoins() {
		// One gold short of 300: the dialog shows, and neither the lock nor the gold changes.
		SaveData.gold.setGold(299);
		d.game().gotoSceneSelectScreen();
		d.tap(SPARTA[0], SPARTA[1]);
		d.tap(BUY[0], BUY[1]);
		assertTrue(((SceneSelectScreen) d.screen()).coin_lack_dialog.visible);
		assertTrue(SaveData.sparta_scene_lock);
		assertEquals(299, SaveData.gold.getGold());
		// Get more opens the shop.
		d.tap(GET_MORE[0], GET_MORE[1]);
		d.waitFor(ShopScreen.class, 1);
		// The first coin pack, in stage units: shown only on the coin tab.
		assertTrue(((ShopScreen) d.screen()).shop_stage.root.hit(200, 230) instanceof ShopBuyCoinActor);
	}
}
