/*
 * Keeps both regions and swaps normal_texture_region on each change; the size stays that of
 * region0.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A two-state button: index 0 shows the first region, 1 the second. Its owner flips it with change().
 */
public class SwtichButtonActor extends ButtonActor {
	TextureRegion[] regions;
	public int index;

	public SwtichButtonActor(boolean on, TextureRegion region0, TextureRegion region1) {
		super(region0, null, null);
		regions = new TextureRegion[] { region0, region1 };
		// on gives index 0, the first region.
		setIndex(on ? 0 : 1);
	}

	public void setIndex(int index) {
		this.index = index;
		normal_texture_region = regions[index];
	}

	public void change() {
		// Flips between 0 and 1; index must be one of these to pick a region.
		setIndex(1 - index);
	}
}
