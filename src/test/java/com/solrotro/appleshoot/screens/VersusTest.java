/*
 * Plays versus rounds from the main menu. enter sets WiGame's paid flag, unlocks the Viking scene,
 * picks Indian on the left and Viking on the right, and starts. The observer records the screens
 * passed on the way, shoot mirrors the pull for whichever side's turn it is, and waitState steps
 * frames until the turn state arrives. A body hit takes 15 of 50 hp, so four hits kill; harder
 * then restarts with more hp and a closer camera.
 */
package com.solrotro.appleshoot.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.solrotro.appleshoot.assets.Assets.PlayerType;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.host.GameDriver;
import com.solrotro.appleshoot.scene2d.VsShooterSelectActor;
import com.solrotro.appleshoot.shooter.IndianShooter;
import com.solrotro.appleshoot.shooter.VikingShooter;
import com.wiyun.game.WiGame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class VersusTest {
	// Window pixels (y down): main menu VS, the Indian and Viking tiles, the right side's player button, play,
	// harder, and where an aiming drag starts.
	static final int[] VS = { 530, 245 }, INDIAN = { 289, 100 }, VIKING = { 513, 100 }, RIGHT_PLAYER = { 650, 290 },
			PLAY = { 718, 442 }, HARDER = { 600, 389 }, AIM = { 500, 150 };
	// A 45-degree pull of this many units on each axis puts the left arrow into the right Viking's body at zoom 1.75.
	static final int BODY_HIT = 76;

	GameDriver d;
	VersusScreen vs;
	List<String> seen = new ArrayList<String>();

	@After
	public void unpay() {
		WiGame.setPaid(false);
	}

	/** Buys versus, picks Indian for player 1 and Viking for the right side (a player or the computer), plays. */
	void enter(boolean rightPlayer) {
		d = GameDriver.start();
		d.frames(1);
		// Paid before the tap, so VS opens the select screen instead of staying locked.
		WiGame.setPaid(true);
		SaveData.viking_scene_lock = false;
		d.tap(VS[0], VS[1]);
		d.waitFor(VersusSelectScreen.class, 2);
		d.frames(0.5f);
		pick(INDIAN);
		if (rightPlayer)
			d.tap(RIGHT_PLAYER[0], RIGHT_PLAYER[1]);
		pick(VIKING);
		d.frames(0.5f);
		d.observer = new Runnable() {
			public void run() {
				String name = d.screen().getClass().getSimpleName();
				// A name is added only when the screen changes, so the list holds each screen
				// once, in the order reached.
				if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(name))
					seen.add(name);
			}
		};
		d.tap(PLAY[0], PLAY[1]);
		d.waitFor(VersusScreen.class, 3);
		vs = (VersusScreen) d.screen();
	}

	/** Taps a tile, which flips to its full-size confirm face, then taps it again to pick it. */
	void pick(int[] tile) {
		VersusSelectScreen select = (VersusSelectScreen) d.screen();
		// The stage's y grows upward, so the window y is turned round before the hit test.
		VsShooterSelectActor actor = (VsShooterSelectActor) select.stage_vs_select.root.hit(tile[0], VersusSelectScreen.HEIGHT - tile[1]);
		d.tap(tile[0], tile[1]);
		d.frames(0.3f);
		// After the first tap the tile is full size and focused; the second tap picks it.
		assertEquals(1f, actor.scaleX, 0f);
		assertTrue(actor.focus);
		d.tap(tile[0], tile[1]);
		d.frames(0.3f);
	}

	void waitState(int state) {
		// At most 300 steps of 0.05, about 15 of game time; the extra 0.1 lets the new turn
		// settle.
		for (int i = 0; i < 300 && vs.state != state; i++)
			d.frames(0.05f);
		assertEquals(state, vs.state);
		d.frames(0.1f);
	}

	/** A pull back of k units on each axis, mirrored for the right side. */
	void shoot(int k) {
		// On the left's turn the pull goes left of AIM, otherwise right; both pull down by k.
		int dx = vs.state == VersusScreen.GAME_LEFT_SHOOTING ? -k : k;
		d.drag(AIM[0], AIM[1], AIM[0] + dx, AIM[1] + k);
	}

	@Test
	public void selectionPlaysIndianAgainstComputerViking() {
		enter(false);
		// The observer starts just before play, so the select, loading and versus screens follow
		// in turn.
		assertEquals("[VersusSelectScreen, LoadingScreen, VersusScreen]", seen.toString());
		assertTrue(vs.leftShooter instanceof IndianShooter);
		assertTrue(vs.rightShooter instanceof VikingShooter);
		assertEquals(PlayerType.Player, vs.versusInfo.leftPlayerType);
		assertEquals(PlayerType.Computer, vs.versusInfo.rightPlayerType);
	}

	@Test
	public void turnPassesToTheComputerAndBack() {
		enter(false);
		waitState(VersusScreen.GAME_LEFT_SHOOTING);
		// A 20-unit pull misses.
		shoot(20);
		// A tap while the arrow flies, and later one on the top strip, where no aim starts: neither fires.
		d.tap(AIM[0], AIM[1]);
		waitState(VersusScreen.GAME_RIGHT_SHOOTING);
		waitState(VersusScreen.GAME_LEFT_SHOOTING);
		// The miss left the computer's Viking untouched at 50 hp.
		assertEquals(50, vs.rightShooter.getHp());
		d.tap(400, 30);
		d.frames(0.1f);
		// The tap on the top strip started no aim, so the arrow is still ready.
		assertTrue(vs.arrowReady);
	}

	@Test
	public void hitOnTheBodyLowersHp() {
		enter(false);
		waitState(VersusScreen.GAME_LEFT_SHOOTING);
		shoot(BODY_HIT);
		d.frames(1.5f);
		// One body hit takes 15: 50 to 35.
		assertEquals(35, vs.rightShooter.getHp());
		waitState(VersusScreen.GAME_RIGHT_SHOOTING);
	}

	@Test
	public void deathShowsCompleteMenuAndHarderRaisesHpAndZoom() {
		// The right side is a player, so its turns also come from drags.
		enter(true);
		for (int hit = 0; hit < 4; hit++) {
			waitState(VersusScreen.GAME_LEFT_SHOOTING);
			shoot(BODY_HIT);
			if (hit < 3) {
				waitState(VersusScreen.GAME_RIGHT_SHOOTING);
				// A weak pull of 5 misses, so only the left's hits land: 50, 35, 20, 5, then dead.
				shoot(5);
			}
		}
		waitState(VersusScreen.GAME_OVER);
		assertTrue(vs.versusCompleteMenu.visible);
		assertTrue(vs.rightShooter.isDead());
		d.frames(1);
		d.tap(HARDER[0], HARDER[1]);
		d.frames(0.5f);
		assertFalse(vs.versusCompleteMenu.visible);
		// Harder moves zoom from 1.75 to 2 and starts both sides at 55 hp.
		assertEquals(2f, vs.camera.zoom, 0.001f);
		assertEquals(55, vs.leftShooter.getHp());
		assertEquals(55, vs.rightShooter.getHp());
		assertEquals(VersusScreen.GAME_START, vs.state);
	}
}
