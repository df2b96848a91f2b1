// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Runs its action over and over; never done. */
public class Forever extends Action {
	Action action;

	public static Forever $ (Action action) {
		Forever forever = new Forever();
		forever.action = action;
		return forever;
	}

	@Override
	public void setTarget (Actor actor) {
		super.setTarget(actor);
		action.setTarget(actor);
	}

	@Override
	public void act (float delta) {
		action.act(delta);
		if (action.isDone()) {
			action.finish();
			action.restart();
		}
	}

	@Override
	public boolean isDone () {
		return false;
	}

	@Override
	public void restart () {
		action.restart();
	}
}
