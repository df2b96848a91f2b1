// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/** Looks at position; shows viewportWidth x viewportHeight units times zoom. */
public class OrthographicCamera {
	public final Vector3 position = new Vector3();
	public float viewportWidth, viewportHeight;
	public float zoom = 1;
	public final Matrix4 combined = new Matrix4();

	public OrthographicCamera (float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	public void update () {
		float hw = zoom * viewportWidth / 2, hh = zoom * viewportHeight / 2;
		combined.setToOrtho(position.x - hw, position.x + hw, position.y - hh, position.y + hh, -1, 1);
	}

	/** Turns window pixels (y down) into world units (y up) for the whole window. */
	public void unproject (Vector3 vec) {
		float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
		float nx = 2 * vec.x / w - 1, ny = 2 * (h - vec.y) / h - 1;
		// z always becomes 0 here; libGDX's unproject maps the given z as window depth through the
		// inverse of combined.
		vec.set(position.x + nx * zoom * viewportWidth / 2, position.y + ny * zoom * viewportHeight / 2, 0);
	}
}
