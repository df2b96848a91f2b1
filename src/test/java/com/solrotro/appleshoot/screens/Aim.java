/*
 * Builds a twin of the stage's shooter at the left shooter's spot, with no listener, and tries
 * pulls by simulating each flight in arrow time.
 */
package com.solrotro.appleshoot.screens;

import com.solrotro.appleshoot.shooter.Shooter;
import com.solrotro.appleshoot.shooter.ShooterFactory;

/** The tests' aiming: flies a twin of the player's shooter to pick a pull. */
class Aim {
	/**
	 * Puts in pull the drag (whole window pixels) whose flight passes nearest to (tx, ty); answers the flight's
	 * game time to that point.
	 */
	static float pull(GameScreen g, float tx, float ty, int[] pull) {
		Shooter probe = ShooterFactory.createShooter(g.stage.shooterType, g.leftShooter.x, g.leftShooter.y, false, null);
		float best = Float.MAX_VALUE, time = 0;
		// Pulls run from 20 to 190 along x with upward parts from 0 to px in steps of 2, which
		// covers angles from 0 to 45 degrees.
		for (int px = 20; px <= 190; px++) {
			for (int py = 0; py <= px; py += 2) {
				// Each trial restarts from the bow, so no earlier flight carries over.
				probe.resetAll();
				probe.updateDragShift(px, py);
				probe.updateArrowTail();
				float t = 0;
				// Flies in steps of 0.02 arrow time until the arrow passes tx or drops below
				// ground; t ends one step past the last point flown.
				for (; probe.GetArrowX() < tx && probe.GetArrowY() >= 0; t += 0.02f)
					probe.updateThrow(0, t);
				float miss = Math.abs(probe.GetArrowY() - ty);
				// Only flights that reach tx count, and a tie keeps the earlier pull.
				if (probe.GetArrowX() >= tx && miss < best) {
					best = miss;
					pull[0] = px;
					pull[1] = py;
					time = t;
				}
			}
		}
		return time;
	}
}
