// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Runs its actions together; each one's listener hears when it is done. */
public class Parallel extends Action {
	Action[] actions;

	public static Parallel $ (Action... actions) {
		Parallel parallel = new Parallel();
		parallel.actions = actions;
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
		for (Action action : actions) {
			if (action.isDone()) continue;
			action.act(delta);
			if (action.isDone()) action.finish();
		}
	}

	@Override
	public boolean isDone () {
		for (Action action : actions)
			if (!action.isDone()) return false;
		return true;
	}

	@Override
	public void restart () {
		for (Action action : actions)
			action.restart();
	}
}
