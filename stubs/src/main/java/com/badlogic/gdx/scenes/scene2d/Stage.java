// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d;

import java.util.HashMap;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

/** A width x height view of a tree of actors. Touches come in window pixels (y down), are turned into stage units
 * (y up) through the camera and go to the top-most visible, touchable actor under them that takes them; that actor
 * also gets the touch's drags and its release. */
public class Stage {
	public float width, height;
	public final OrthographicCamera camera;
	public final Group root;
	public final SpriteBatch batch;
	public boolean visible = true;
	protected boolean resized;

	final HashMap<Integer, Actor> focus = new HashMap<Integer, Actor>();
	final Vector3 point = new Vector3();
	final float[] local = new float[2];

	public Stage (float width, float height, boolean stretch, SpriteBatch batch) {
		this.batch = batch;
		camera = new OrthographicCamera(width, height);
		root = new Group();
		setViewport(width, height, stretch);
	}

	/**
	 * The stretch argument is ignored, so the camera always shows exactly width x height; libGDX
	 * with stretch false instead widens the view to keep the screen's aspect ratio.
	 */
	public void setViewport (float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
		camera.viewportWidth = width;
		camera.viewportHeight = height;
		camera.position.set(width / 2, height / 2, 0);
		camera.update();
	}

	public void resize (int width, int height) {
	}

	public void addActor (Actor actor) {
		root.addActor(actor);
	}

	public void act (float delta) {
		root.act(delta);
	}

	public void draw () {
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	/** Clears every actor's pressed state and forgets the touches in progress. */
	public void resetAllButtonActors () {
		focus.clear();
		reset(root);
	}

	private void reset (Group group) {
		for (Actor actor : group.children) {
			actor.resetPressed();
			if (actor instanceof Group) reset((Group)actor);
		}
	}

	private void toStage (int x, int y) {
		camera.unproject(point.set(x, y, 0));
	}

	/** The actor's own coordinates of a stage point. */
	private void toActor (Actor actor, float x, float y) {
		if (actor.parent == null) {
			local[0] = x;
			local[1] = y;
			return;
		}
		toActor(actor.parent, x, y);
		Group.toLocal(actor, local[0], local[1], local);
	}

	/** The actor under the point (the group's coordinates) that takes the touch, the top-most first. */
	private Actor touchDown (Group group, float x, float y, int pointer) {
		float[] at = new float[2];
		for (int i = group.children.size() - 1; i >= 0; i--) {
			Actor child = group.children.get(i);
			if (!child.visible || !child.touchable) continue;
			Group.toLocal(child, x, y, at);
			if (child instanceof Group) {
				Actor taken = touchDown((Group)child, at[0], at[1], pointer);
				if (taken != null) return taken;
			} else if (child.hit(at[0], at[1]) != null && child.touchDown(at[0], at[1], pointer)) return child;
		}
		return null;
	}

	public boolean touchDown (int x, int y, int pointer, int button) {
		toStage(x, y);
		Actor taken = touchDown(root, point.x, point.y, pointer);
		if (taken == null) return false;
		focus.put(pointer, taken);
		return true;
	}

	public boolean touchUp (int x, int y, int pointer, int button) {
		Actor actor = focus.remove(pointer);
		if (actor == null) return false;
		toStage(x, y);
		toActor(actor, point.x, point.y);
		actor.touchUp(local[0], local[1], pointer);
		return true;
	}

	public boolean touchDragged (int x, int y, int pointer) {
		Actor actor = focus.get(pointer);
		if (actor == null) return false;
		toStage(x, y);
		toActor(actor, point.x, point.y);
		actor.touchDragged(local[0], local[1], pointer);
		return true;
	}
}
