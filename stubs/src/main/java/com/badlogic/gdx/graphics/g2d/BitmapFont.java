// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.graphics.g2d;

/** The engine's built-in font; VersusScreen creates one and disposes of it. */
public class BitmapFont {
	/** Frees the font's texture; this stand-in has none. */
	public void dispose() {
	}
}
