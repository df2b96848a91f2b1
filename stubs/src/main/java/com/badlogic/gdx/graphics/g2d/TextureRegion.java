// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** A rectangle of a texture, in pixels from its top-left corner. */
public class TextureRegion {
	Texture texture;
	int x, y, width, height;

	public TextureRegion () {
	}

	public TextureRegion (Texture texture, int x, int y, int width, int height) {
		setRegion(texture, x, y, width, height);
	}

	/**
	 * Keeps the pixels as given; libGDX turns them into u/v fractions of the texture's size.
	 */
	public void setRegion (Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Texture getTexture () {
		return texture;
	}

	public int getRegionX () {
		return x;
	}

	public int getRegionY () {
		return y;
	}

	public int getRegionWidth () {
		return width;
	}

	public int getRegionHeight () {
		return height;
	}
}
