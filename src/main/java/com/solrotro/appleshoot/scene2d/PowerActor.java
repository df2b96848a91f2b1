/*
 * The owner sets the value with setPower and reads it back truncated with getPower. Setting
 * reseting makes act drain it over the following frames. draw crops the colour bar to the share of
 * power, reusing one TextureRegion.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solrotro.appleshoot.assets.Assets;

/**
 * Power meter 0-100: the black bar, the colour bar cut to the power, the grid over them. While
 * reseting, act eases the power back to 0.
 */
public class PowerActor extends Actor {
	public boolean reseting;
	float power;
	/**
	 * One region reused and reset on every draw, so none is allocated per frame.
	 */
	final TextureRegion part = new TextureRegion();

	public PowerActor() {
		width = Assets.PowerBlackBar.getRegionWidth();
		height = Assets.PowerBlackBar.getRegionHeight();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Stops a reset in progress. */
	public void setPower(float power) {
		reseting = false;
		// Clamped, so 150 reads as 100 and -5 as 0.
		this.power = Math.max(0, Math.min(100, power));
	}

	public int getPower() {
		return (int) power;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (reseting) {
			// Drains 8 times the power per second, but at least 20 per second: from 100 at 1/60 s
			// the first step is 13.3, and near 0 the floor of 0.33 a frame finishes it.
			power -= Math.max(power * 8 * delta, 20 * delta);
			if (power <= 0) {
				power = 0;
				reseting = false;
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		TextureRegion bar = Assets.PowerColorBar;
		// Power 50 on a 300-wide bar shows its left 150 pixels.
		int w = (int) (bar.getRegionWidth() * power / 100);
		batch.draw(Assets.PowerBlackBar, x, y);
		part.setRegion(bar.getTexture(), bar.getRegionX(), bar.getRegionY(), w, bar.getRegionHeight());
		batch.draw(part, x, y);
		batch.draw(Assets.PowerGrid, x, y + (height - Assets.PowerGrid.getRegionHeight()) / 2);
	}
}
