/*
 * Builds the bear: a thrower that launches from 0.85, 0.75 of its right-facing body, using its own
 * head, body and legs rectangles in place of a man's.
 */
package com.solrotro.appleshoot.shooter;

import com.solrotro.appleshoot.assets.Assets.ShooterType;
import com.solrotro.appleshoot.objects.ASEventListener;

/**
 * The bear: throws from its paw; a big head set forward over a wide body.
 */
public class BearShooter extends Shooter {

	public BearShooter(float x, float y, boolean flip, ASEventListener listener) {
		super(ShooterType.BearShooter, x, y, flip, listener, true, 0.85f, 0.75f, new float[] { 0.55f, 0.68f, 0.4f, 0.32f, 0.1f, 0.35f, 0.8f, 0.33f, 0.15f, 0f, 0.7f, 0.35f });
	}
}
