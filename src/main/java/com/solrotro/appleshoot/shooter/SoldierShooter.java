/*
 * Builds the soldier: a thrower with HUMAN_PARTS, launching from 0.8, 0.85 of the body, higher
 * than the archers' 0.62.
 */
package com.solrotro.appleshoot.shooter;

import com.solrotro.appleshoot.assets.Assets.ShooterType;
import com.solrotro.appleshoot.objects.ASEventListener;

/**
 * The soldier: throws overhand from above his head.
 */
public class SoldierShooter extends Shooter {

	public SoldierShooter(float x, float y, boolean flip, ASEventListener listener) {
		super(ShooterType.SoldierShooter, x, y, flip, listener, true, 0.8f, 0.85f, HUMAN_PARTS);
	}
}
