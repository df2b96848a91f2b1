// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

/** Renders nothing, but checks begin/end and reads whatever it is asked to draw, as the real batch does. */
public class SpriteBatch {
	final Matrix4 projection = new Matrix4();
	final Color color = new Color(1, 1, 1, 1);
	final Color lastColor = new Color(1, 1, 1, 1);
	boolean drawing;

	public void begin () {
		if (drawing) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
		drawing = true;
	}

	public void end () {
		if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
		drawing = false;
	}

	public void setProjectionMatrix (Matrix4 projection) {
		this.projection.set(projection);
	}

	/**
	 * Blending is not tracked; libGDX's batch flushes and turns blending back on for later draws.
	 */
	public void enableBlending () {
	}

	public void setColor (Color tint) {
		setColor(tint.r, tint.g, tint.b, tint.a);
	}

	public void setColor (float r, float g, float b, float a) {
		lastColor.set(color);
		color.set(r, g, b, a);
	}

	/** Back to the colour before the last setColor. */
	public void restoreColor () {
		color.set(lastColor);
	}

	private void check (Texture texture) {
		if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
		texture.getWidth();
	}

	public void draw (Texture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
		check(texture);
	}

	public void draw (Texture texture, float x, float y, float width, float height, int srcX, int srcY, int srcWidth,
		int srcHeight, boolean flipX, boolean flipY) {
		check(texture);
	}

	public void draw (TextureRegion region, float x, float y) {
		check(region.getTexture());
	}

	public void draw (TextureRegion region, float x, float y, float width, float height) {
		check(region.getTexture());
	}

	public void draw (TextureRegion region, float x, float y, float originX, float originY, float width, float height,
		float scaleX, float scaleY, float rotation) {
		check(region.getTexture());
	}
}
