// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d;

/** Changes its target over time; finish() tells the completion listener. */
public abstract class Action {
	protected Actor target;
	protected OnActionCompleted listener;

	public void setTarget (Actor actor) {
		target = actor;
	}

	public Actor getTarget () {
		return target;
	}

	public abstract void act (float delta);

	public abstract boolean isDone ();

	/** Makes the action start over on its next act, from the values its target has then. */
	public abstract void restart ();

	public void finish () {
		if (listener != null) listener.completed(this);
	}

	public Action setCompletionListener (OnActionCompleted listener) {
		this.listener = listener;
		return this;
	}
}
