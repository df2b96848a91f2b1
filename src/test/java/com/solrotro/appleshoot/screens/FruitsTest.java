/*
 * Plays the fall, mobile and wall modes of the Indian scene under Robolectric. play loads a mode
 * and runs frames until GAME_PLAYING. Shots use Aim's simulated pull, dragged from AIM, and lead
 * moving targets by their flight time. Each test plays to GAME_OVER and checks which menu shows
 * and what SaveData.indian_level_unlock reads.
 */
package com.solrotro.appleshoot.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.graphics.Vector2;
import com.solrotro.appleshoot.host.GameDriver;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FruitsTest {
	/** Where an aiming drag starts (window pixels); the drag runs ~0.35 s before its release. */
	static final int AIM[] = { 400, 200 };
	static final float DRAG_TIME = 0.35f;

	GameDriver d;
	GameScreen g;
	/**
	 * The pull chosen by aim, as an x and y in window pixels; release reads it.
	 */
	final int[] pull = new int[2];

	void play(int task, Class<? extends GameScreen> type) {
		d = GameDriver.start();
		d.game().gotoLoadingScreen(task, Assets.SceneType.Indian, 0);
		d.waitFor(type, 5);
		g = (GameScreen) d.screen();
		// At most 200 frames of 0.05 s, 10 s in all, before the assert.
		for (int i = 0; i < 200 && g.state != GameScreen.GAME_PLAYING; i++)
			d.frames(0.05f);
		assertEquals(GameScreen.GAME_PLAYING, g.state);
	}

	/** The player may shoot: playing, arrow on the bow, no notice showing, not the other side's turn. */
	boolean playerTurn() {
		return g.state == GameScreen.GAME_PLAYING && g.arrowReady && g.aiming(0);
	}

	void waitTurn() {
		// Waits at most 10 s, and stops early if the game leaves GAME_PLAYING.
		for (int i = 0; i < 200 && g.state == GameScreen.GAME_PLAYING && !playerTurn(); i++)
			d.frames(0.05f);
	}

	/** Picks the pull whose flight passes nearest to (tx, ty); answers the seconds from the drag's start to there. */
	float aim(float tx, float ty) {
		// Arrow time becomes seconds by dividing by ARROW_SPEED_RATE; the drag's 0.35 s before
		// release is then added.
		return DRAG_TIME + Aim.pull(g, tx, ty, pull) / Var.ARROW_SPEED_RATE;
	}

	void release() {
		// Drags from AIM by -pull[0] in x and +pull[1] in y.
		d.drag(AIM[0], AIM[1], AIM[0] - pull[0], AIM[1] + pull[1]);
	}

	/** Shoots at a target moving along x at vx, leading it by the flight. */
	void shootAhead(float x, float y, float vx) {
		// Two passes: the first aim gives the time to reach (x, y), and the second aims where the
		// target will be by then. At vx -40 and 1.5 s, that is 60 further toward lower x.
		aim(x + vx * aim(x, y), y);
		release();
	}

	void playUntilOver(float seconds) {
		for (float t = 0; t < seconds && g.state != GameScreen.GAME_OVER; t += 0.1f)
			d.frames(0.1f);
		assertEquals(GameScreen.GAME_OVER, g.state);
	}

	@Test
	public void fallTimeOverWithMonsterStoppedCompletes() {
		play(LoadingScreen.FALL_GAME, FruitsFallScreen.class);
		// At most 20 shots at the monster's centre, leading it at -speed.
		for (int i = 0; i < 20 && !g.monster.dead; i++) {
			waitTurn();
			shootAhead(g.monster.x + g.monster.width / 2, g.monster.y + g.monster.height / 2, -g.monster.speed);
			d.frames(1);
		}
		assertTrue(g.monster.dead);
		// The stage time is the most this waits for the end.
		playUntilOver(g.stage.time);
		assertTrue(g.levelCompleteMenu.visible);
		// Completing this level must set indian_level_unlock to 3.
		assertEquals(3, SaveData.indian_level_unlock);
	}

	@Test
	public void fallMonsterReachingPlayerFails() {
		play(LoadingScreen.FALL_GAME, FruitsFallScreen.class);
		// No shots are fired, so the monster reaches the player before time runs out.
		playUntilOver(g.stage.time);
		assertTrue(g.leftShooter.isDead());
		assertTrue(g.failMenu.visible);
		assertEquals(0, SaveData.indian_level_unlock);
	}

	/** Hits the walking holder's fruit until `fruits` are down. */
	void hitMobileFruits(FruitsMobileScreen m, int fruits) {
		for (int i = 0; i < 20 && m.fruits() < fruits; i++) {
			waitTurn();
			Vector2 top = m.rightShooter.getHeadTop();
			// The target is 24 above the holder's head top; lead is the seconds a shot there
			// takes.
			float vx = m.walk_dir * FruitsMobileScreen.WALK_SPEED[0], lead = aim(top.X, top.Y + 24);
			float x = top.X + vx * lead - m.rightShooter.width / 2;
			// When the led position falls outside home_x - WALK_RANGE to home_x, the test waits
			// 0.3 s and tries again rather than firing.
			if (x < m.home_x - FruitsMobileScreen.WALK_RANGE || x > m.home_x) {
				d.frames(0.3f);
				continue;
			}
			shootAhead(top.X, top.Y + 24, vx);
			d.frames(1);
		}
		assertEquals(fruits, m.fruits());
	}

	@Test
	public void mobileThreeFruitsByTimeOverComplete() {
		play(LoadingScreen.MOBILE_GAME, FruitsMobileScreen.class);
		hitMobileFruits((FruitsMobileScreen) g, 3);
		playUntilOver(g.stage.time);
		assertTrue(g.levelCompleteMenu.visible);
		// Completing this level must set indian_level_unlock to 9.
		assertEquals(9, SaveData.indian_level_unlock);
	}

	@Test
	public void mobileFewerFruitsByTimeOverFails() {
		play(LoadingScreen.MOBILE_GAME, FruitsMobileScreen.class);
		hitMobileFruits((FruitsMobileScreen) g, 1);
		playUntilOver(g.stage.time);
		assertTrue(g.failMenu.visible);
	}

	@Test
	public void wallLeftLeadingCompletes() {
		play(LoadingScreen.WALL_GAME, FruitsWallScreen.class);
		FruitsWallScreen w = (FruitsWallScreen) g;
		// Every shot of the player's takes a fruit from the nearest column: on an odd wall the left side leads.
		// The computer may take the last fruit; the result then shows on the next frame.
		while (w.state == GameScreen.GAME_PLAYING) {
			waitTurn();
			// Stops when the computer's turn ends the game or the wall is already clear.
			if (!playerTurn() || w.cleared())
				break;
			int near = -1;
			// Finds the lit fruit with the smallest x.
			for (int i = 0; i < w.fruit_on.length; i++)
				if (w.fruit_on[i] && (near < 0 || w.fruit_x[i] < w.fruit_x[near]))
					near = i;
			int before = w.left_score;
			w.placeFruit(near);
			aim(w.fruit_x[near], w.targetRect.Y + w.targetRect.Height / 2);
			release();
			// Waits up to 5 s for the arrow to return to the bow before checking the score.
			for (int i = 0; i < 100 && !w.arrowReady; i++)
				d.frames(0.05f);
			// Each of the player's shots must add exactly one point.
			assertEquals(before + 1, w.left_score);
		}
		playUntilOver(5);
		assertTrue(w.left_score > w.right_score);
		assertTrue(g.levelCompleteMenu.visible);
		// Completing this level must set indian_level_unlock to 6.
		assertEquals(6, SaveData.indian_level_unlock);
	}

	@Test
	public void wallRightLeadingFails() {
		play(LoadingScreen.WALL_GAME, FruitsWallScreen.class);
		FruitsWallScreen w = (FruitsWallScreen) g;
		// The player's shots go into the ground; the computer's go at the wall.
		while (w.state == GameScreen.GAME_PLAYING) {
			waitTurn();
			if (playerTurn())
				d.drag(AIM[0], AIM[1], AIM[0] - 30, AIM[1] - 30);
		}
		playUntilOver(5);
		// The player scores nothing while the computer scores, so the fail menu must show.
		assertEquals(0, w.left_score);
		assertTrue(w.right_score > 0);
		assertTrue(g.failMenu.visible);
	}
}
