/*
 * Builds the Spartan archer through the archer constructor: a bow, a launch at 0.85, 0.62, and
 * HUMAN_PARTS.
 */
package com.solrotro.appleshoot.shooter;

import com.solrotro.appleshoot.assets.Assets.ShooterType;
import com.solrotro.appleshoot.objects.ASEventListener;

/**
 * The Spartan archer: a bow, shot from chest height.
 */
public class SpartaShooter extends Shooter {

	public SpartaShooter(float x, float y, boolean flip, ASEventListener listener) {
		super(ShooterType.SpartaShooter, x, y, flip, listener);
	}
}
