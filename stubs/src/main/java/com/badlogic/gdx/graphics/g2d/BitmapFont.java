// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.graphics.g2d;

/** The engine's built-in font; VersusScreen only creates one. */
public class BitmapFont {
}
