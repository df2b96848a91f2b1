/*
 * With no pressed or disable region, ButtonActor draws it larger while pressed and greys it while
 * disabled.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The menus' one-image button, grown while pressed.
 */
public class ShootButtonActor extends ButtonActor {

	public ShootButtonActor(TextureRegion region) {
		super(region, null, null);
	}
}
