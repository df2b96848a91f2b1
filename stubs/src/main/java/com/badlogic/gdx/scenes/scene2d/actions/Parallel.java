// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Runs its actions together; each one's listener hears when it is done. */
public class Parallel extends Action {
	Action[] actions;
	boolean[] finished;

	public static Parallel $ (Action... actions) {
		Parallel parallel = new Parallel();
		parallel.actions = actions;
		parallel.finished = new boolean[actions.length];
		return parallel;
	}

	@Override
	public void setTarget (Actor actor) {
		super.setTarget(actor);
		for (Action action : actions)
			action.setTarget(actor);
	}

	@Override
	public void act (float delta) {
		for (int i = 0; i < actions.length; i++) {
			if (finished[i]) continue;
			actions[i].act(delta);
			if (actions[i].isDone()) {
				finished[i] = true;
				actions[i].finish();
			}
		}
	}

	@Override
	public boolean isDone () {
		for (boolean f : finished)
			if (!f) return false;
		return true;
	}

	@Override
	public void restart () {
		for (int i = 0; i < actions.length; i++) {
			finished[i] = false;
			actions[i].restart();
		}
	}
}
