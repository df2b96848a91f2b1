// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

/** Renders nothing, but keeps its colour and checks begin/end with the shape type, as the real one does. */
public class ShapeRenderer {
	public enum ShapeType {
		Rectangle, FilledRectangle
	}

	final Matrix4 projection = new Matrix4();
	final Color color = new Color(1, 1, 1, 1);
	ShapeType current;

	public void setProjectionMatrix (Matrix4 matrix) {
		projection.set(matrix);
	}

	public void setColor (Color color) {
		this.color.set(color);
	}

	public void setColor (float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public void begin (ShapeType type) {
		if (current != null) throw new IllegalStateException("Call end() before beginning a new shape batch");
		current = type;
	}

	public void end () {
		current = null;
	}

	public void rect (float x, float y, float width, float height) {
		if (current != ShapeType.Rectangle) throw new IllegalStateException("Must call begin(ShapeType.Rectangle)");
	}

	public void filledRect (float x, float y, float width, float height) {
		if (current != ShapeType.FilledRectangle)
			throw new IllegalStateException("Must call begin(ShapeType.FilledRectangle)");
	}
}
