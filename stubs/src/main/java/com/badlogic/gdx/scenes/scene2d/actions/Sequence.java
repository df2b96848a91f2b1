// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Runs its actions one after the other; each one's listener hears when it is done. */
public class Sequence extends Action {
	Action[] actions;
	int current;

	public static Sequence $ (Action... actions) {
		Sequence sequence = new Sequence();
		sequence.actions = actions;
		return sequence;
	}

	@Override
	public void setTarget (Actor actor) {
		super.setTarget(actor);
		for (Action action : actions)
			action.setTarget(actor);
	}

	@Override
	public void act (float delta) {
		if (current >= actions.length) return;
		Action action = actions[current];
		action.act(delta);
		if (action.isDone()) {
			current++;
			action.finish();
		}
	}

	@Override
	public boolean isDone () {
		return current >= actions.length;
	}

	@Override
	public void restart () {
		current = 0;
		for (Action action : actions)
			action.restart();
	}
}
