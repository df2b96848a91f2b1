// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.graphics;

public class Color {
	public float r, g, b, a;

	public Color (float r, float g, float b, float a) {
		set(r, g, b, a);
	}

	public Color set (Color color) {
		return set(color.r, color.g, color.b, color.a);
	}

	public Color set (float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		return this;
	}
}
