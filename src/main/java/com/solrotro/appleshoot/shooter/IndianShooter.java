/*
 * Builds the Indian archer through the archer constructor: a bow, a launch point at 0.85, 0.62 of
 * the body, and HUMAN_PARTS.
 */
package com.solrotro.appleshoot.shooter;

import com.solrotro.appleshoot.assets.Assets.ShooterType;
import com.solrotro.appleshoot.objects.ASEventListener;

/**
 * The Indian archer: a bow, shot from chest height.
 */
public class IndianShooter extends Shooter {

	public IndianShooter(float x, float y, boolean flip, ASEventListener listener) {
		super(ShooterType.IndianShooter, x, y, flip, listener);
	}
}
