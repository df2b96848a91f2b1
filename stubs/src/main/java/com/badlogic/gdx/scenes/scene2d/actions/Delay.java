// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Waits, then runs its action; the inner action's listener hears when it is done. */
public class Delay extends Action {
	Action action;
	float duration, taken;
	boolean done;

	public static Delay $ (Action action, float duration) {
		Delay delay = new Delay();
		delay.action = action;
		delay.duration = duration;
		return delay;
	}

	@Override
	public void setTarget (Actor actor) {
		super.setTarget(actor);
		action.setTarget(actor);
	}

	@Override
	public void act (float delta) {
		if (done) return;
		if (taken < duration) {
			taken += delta;
			if (taken < duration) return;
			delta = taken - duration;
		}
		action.act(delta);
		if (action.isDone()) {
			done = true;
			action.finish();
		}
	}

	@Override
	public boolean isDone () {
		return done;
	}

	@Override
	public void restart () {
		taken = 0;
		done = false;
		action.restart();
	}
}
