// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** Holds actors; the last added lies on top. Children are placed in the group's own coordinates. */
public class Group extends Actor {
	protected final ArrayList<Actor> children = new ArrayList<Actor>();

	public void addActor (Actor actor) {
		actor.parent = this;
		children.add(actor);
	}

	@Override
	public void act (float delta) {
		super.act(delta);
		for (int i = 0; i < children.size(); i++)
			children.get(i).act(delta);
	}

	/**
	 * Draws each visible child without applying the group's position, rotation or scale, unlike
	 * libGDX, whose Group applies its transform before drawing its children.
	 */
	@Override
	public void draw (SpriteBatch batch, float parentAlpha) {
		for (int i = 0; i < children.size(); i++) {
			Actor child = children.get(i);
			if (child.visible) child.draw(batch, parentAlpha * color.a);
		}
	}

	/** Turns a point of the parent's coordinates into the actor's own, undoing its position, rotation and scale. */
	static void toLocal (Actor actor, float x, float y, float[] out) {
		float dx = x - actor.x - actor.originX, dy = y - actor.y - actor.originY;
		if (actor.rotation != 0) {
			double r = Math.toRadians(-actor.rotation);
			float cos = (float)Math.cos(r), sin = (float)Math.sin(r);
			float rx = dx * cos - dy * sin;
			dy = dx * sin + dy * cos;
			dx = rx;
		}
		out[0] = dx / actor.scaleX + actor.originX;
		out[1] = dy / actor.scaleY + actor.originY;
	}

	/** The top-most visible, touchable actor under the point that answers its hit test. */
	@Override
	public Actor hit (float x, float y) {
		float[] local = new float[2];
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if (!child.visible || !child.touchable) continue;
			toLocal(child, x, y, local);
			Actor hit = child.hit(local[0], local[1]);
			if (hit != null) return hit;
		}
		return null;
	}
}
