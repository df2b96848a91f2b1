/*
 * Counts the shots used against a total and draws total - used beside the shot icon; setTotalShot
 * and resetShotZero prepare it for a level.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solrotro.appleshoot.assets.Assets;

/**
 * The level's shot counter: the shot icon and the shots left.
 */
public class ShotActor extends Actor {
	int total, used;

	public ShotActor() {
		width = Assets.ShotCounter.getRegionWidth() + 70;
		height = Assets.ShotCounter.getRegionHeight();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setTotalShot(int shot) {
		total = shot;
	}

	/**
	 * Counts one shot; answers false once the shots are used up (this one was the last, or none was left).
	 */
	public boolean addShot() {
		// used never passes total, so the number shown never drops below 0.
		if (used < total)
			used++;
		// With total 3, calls return true, true, false, and false on every call after that.
		return used < total;
	}

	public void resetShotZero() {
		// Leaves total as it is; call setTotalShot for a new level.
		used = 0;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(Assets.ShotCounter, x, y);
		NumberActor.drawNumber(batch, total - used, x + Assets.ShotCounter.getRegionWidth() + 5,
				y + (height - NumberActor.DIGIT_HEIGHT) / 2);
		batch.restoreColor();
	}
}
