/*
 * Set the seconds with setTime, then call startTimer. act counts down only while started and stops
 * at 0, and timeOver reports when that has happened.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.Var;

/**
 * The level's clock: counts down in act while started and ticks (TimerSound, 70) as each of the last 5 seconds
 * begins. Draws the clock icon and the whole seconds left.
 */
public class TimerActor extends Actor {
	float time;
	boolean started;

	public TimerActor() {
		width = Assets.TimeCounter.getRegionWidth() + 70;
		height = Assets.TimeCounter.getRegionHeight();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setTime(int seconds) {
		time = seconds;
	}

	public void startTimer() {
		started = true;
	}

	public void pauseTimer() {
		started = false;
	}

	public boolean timeOver() {
		return time <= 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (started && time > 0) {
			// Compares the whole seconds shown before and after the step: going from 5.02 to 4.98,
			// the display goes from 6 to 5 and the tick plays.
			int before = (int) Math.ceil(time);
			time = Math.max(0, time - delta);
			int now = (int) Math.ceil(time);
			// No tick on reaching 0 or above 5, and a large delta that skips several seconds ticks
			// only once.
			if (now != before && now >= 1 && now <= 5)
				Assets.PlaySound(Var.SOUND_TIMER);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(Assets.TimeCounter, x, y);
		// Rounded up, so 0.2 s left still shows 1 and 0 appears only at the end.
		NumberActor.drawNumber(batch, (int) Math.ceil(time), x + Assets.TimeCounter.getRegionWidth() + 5,
				y + (height - NumberActor.DIGIT_HEIGHT) / 2);
		batch.restoreColor();
	}
}
