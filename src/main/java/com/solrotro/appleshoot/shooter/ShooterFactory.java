/*
 * Maps a ShooterType to its subclass, passing position, side and listener through unchanged. The
 * constructor looks up its frames in the side's atlas at once.
 */
package com.solrotro.appleshoot.shooter;

import com.solrotro.appleshoot.assets.Assets.ShooterType;
import com.solrotro.appleshoot.objects.ASEventListener;

/**
 * Makes the shooter of a type, standing at x, y; flip for the right side. Its side's hurt/die atlas
 * must be loaded.
 */
public class ShooterFactory {

	public static Shooter createShooter(ShooterType type, float x, float y, boolean flip, ASEventListener listener) {
		switch (type) {
		case SpartaShooter:
			return new SpartaShooter(x, y, flip, listener);
		case VikingShooter:
			return new VikingShooter(x, y, flip, listener);
		case BearShooter:
			return new BearShooter(x, y, flip, listener);
		case SoldierShooter:
			return new SoldierShooter(x, y, flip, listener);
		case DragonShooter:
			return new DragonShooter(x, y, flip, listener);
		// Any type not listed, IndianShooter included, becomes an Indian archer.
		default:
			return new IndianShooter(x, y, flip, listener);
		}
	}
}
