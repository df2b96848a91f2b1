// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.PooledLinkedList;

/** Something on a stage: a box at x, y of width x height, scaled and rotated about its origin. Touch coordinates
 * that reach it are its own (0, 0 at its bottom-left corner). */
public abstract class Actor {
	public Group parent;
	public String name;
	public float x, y, width, height, originX, originY;
	public float scaleX = 1, scaleY = 1, rotation;
	public final Color color = new Color(1, 1, 1, 1);
	public boolean visible = true, touchable = true;
	protected final PooledLinkedList<Action> actions = new PooledLinkedList<Action>(10);

	public abstract void draw (SpriteBatch batch, float parentAlpha);

	/** Steps each action; a done one is finished and removed. */
	public void act (float delta) {
		actions.iter();
		Action action;
		while ((action = actions.next()) != null) {
			action.act(delta);
			if (action.isDone()) {
				action.finish();
				actions.remove();
			}
		}
	}

	public Actor hit (float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	public boolean touchDown (float x, float y, int pointer) {
		return false;
	}

	public void touchUp (float x, float y, int pointer) {
	}

	public void touchDragged (float x, float y, int pointer) {
	}

	/** Drops any pressed state (Stage.resetAllButtonActors). */
	public void resetPressed () {
	}

	public void action (Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	public void clearActions () {
		actions.clear();
	}
}
