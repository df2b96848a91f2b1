// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Runs for a duration; on its first step it takes the target's values as the start. */
public abstract class TemporalAction extends Action {
	protected float duration, taken;
	protected boolean started, done;

	@Override
	public void act (float delta) {
		if (done) return;
		if (!started) {
			started = true;
			begin();
		}
		taken += delta;
		float percent = duration <= 0 || taken >= duration ? 1 : taken / duration;
		if (percent >= 1) done = true;
		update(percent);
	}

	protected abstract void begin ();

	protected abstract void update (float percent);

	/** The value between start and end, exactly end at percent 1. */
	protected static float lerp (float start, float end, float percent) {
		return start * (1 - percent) + end * percent;
	}

	@Override
	public boolean isDone () {
		return done;
	}

	@Override
	public void restart () {
		taken = 0;
		started = false;
		done = false;
	}
}
