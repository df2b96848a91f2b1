/*
 * Tests Shooter instances built by ShooterFactory without a screen: launch mirroring, power from
 * the pull, damage by body part, the head-top point, and the computer's auto shot. load() queues
 * the Indian shooter's assets, lets the manager load them, then loads both facings; the bear test
 * does the same for one facing. Events the shooter notifies go into events, so the auto-shot test
 * can check them.
 */
package com.solrotro.appleshoot.shooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.assets.Assets.ShooterType;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.graphics.Rect;
import com.solrotro.appleshoot.graphics.Vector2;
import com.solrotro.appleshoot.host.GameDriver;
import com.solrotro.appleshoot.objects.ASEventListener;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShooterTest {
	/**
	 * Filled by notifyEvent; menu events are ignored.
	 */
	final List<Integer> events = new ArrayList<Integer>();
	final ASEventListener listener = new ASEventListener() {
		public void notifyEvent(int event) {
			events.add(event);
		}

		public void notifyMenuEvent(int event) {
		}
	};

	@Before
	public void load() {
		GameDriver.start();
		Assets.LoadingShooter(ShooterType.IndianShooter);
		Assets.manager.update();
		Assets.LoadShooter(ShooterType.IndianShooter, true);
		Assets.LoadShooter(ShooterType.IndianShooter, false);
	}

	Shooter indian(float x, boolean flip) {
		// Every test shooter stands at y 40 with 50 hp.
		Shooter s = ShooterFactory.createShooter(ShooterType.IndianShooter, x, 40, flip, listener);
		s.initHp(50);
		return s;
	}

	@Test
	public void flipMirrorsTheLaunch() {
		Shooter left = indian(0, false);
		// Placed so it mirrors the left shooter across the span 0 to 1000.
		Shooter right = indian(1000 - left.width, true);
		left.updateDragShift(100, 60);
		right.updateDragShift(-100, 60);
		left.updateThrow(0.1f, 10);
		right.updateThrow(0.1f, 10);
		assertTrue(left.GetArrowX() > 300);
		// Mirrored pulls give mirrored flights: the x values add up to 1000 and the y values
		// match.
		assertEquals(1000, left.GetArrowX() + right.GetArrowX(), 0.01f);
		assertEquals(left.GetArrowY(), right.GetArrowY(), 0.01f);
	}

	@Test
	public void powerFollowsThePullAndClampsAt100() {
		Shooter s = indian(0, false);
		s.updateDragShift(60, 80);
		// Power follows the pull's length: (60, 80) is 100 long and gives 50; (600, 800) is 1000
		// long but stops at 100.
		assertEquals(50, s.getPower(), 0.01f);
		s.updateDragShift(600, 800);
		assertEquals(100, s.getPower(), 0.01f);
	}

	@Test
	public void headHitHurtsMoreThanLegHit() {
		// Two shooters, each taking one hit from 50 hp, so their damages can be compared.
		Shooter a = indian(0, false), b = indian(0, false);
		Rect head = a.partRect[0], legs = b.partRect[2];
		assertTrue(a.JudgeShot(head.X + 5, head.Y + 5, head.X - 20, head.Y + 40));
		assertTrue(b.JudgeShot(legs.X + 5, legs.Y + 5, legs.X - 20, legs.Y + 5));
		assertTrue(a.getHp() < b.getHp());
		assertTrue(b.getHp() < 50);
	}

	@Test
	public void targetStandsOnTheFlippedBearsHead() {
		Assets.LoadingShooter(ShooterType.BearShooter);
		Assets.manager.update();
		Assets.LoadShooter(ShooterType.BearShooter, false);
		Shooter bear = ShooterFactory.createShooter(ShooterType.BearShooter, 600, 40, true, listener);
		Vector2 top = bear.getHeadTop();
		// The point one unit below the returned Y still lies inside the head rect.
		assertTrue(bear.partRect[0].Contains(top.X, top.Y - 1));
	}

	@Test
	public void computerChargesLaunchesAndLandsNearItsTarget() {
		Shooter s = indian(0, false);
		// Where the arrow leaves, used to measure how far it flew.
		float startX = s.x + s.launchArrowStartX;
		s.startAutoShoot(1000, 1.75f);
		float time = 0;
		// Runs at most 1000 steps, stopping once the arrow has launched, is at or below its last
		// head point, and is at y 100 or lower.
		for (int i = 0; i < 1000 && (!s.launched || s.GetArrowY() > s.GetArrowLastHead().Y || s.GetArrowY() > 100); i++) {
			// Flight time counts only after launch, scaled by ARROW_SPEED_RATE.
			time = s.launched ? time + Var.ARROW_SPEED_RATE * 0.016f : 0;
			s.autoShoot(0.016f, time);
		}
		// Exactly one event was notified, with value 32.
		assertEquals("[32]", events.toString());
		// The arrow lands within 200 of the 1000 asked for.
		assertEquals(1000, s.GetArrowX() - startX, 200);
	}
}
