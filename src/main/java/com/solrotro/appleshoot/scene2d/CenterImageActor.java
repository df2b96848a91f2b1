/*
 * Moves ImageActor's anchor from the bottom-left to the centre: draw offsets the picture by half
 * its size and scales about its middle, and hit tests a box centred on the local origin.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A picture whose centre is at x, y, so moves and scales keep it centred.
 */
public class CenterImageActor extends ImageActor {

	public CenterImageActor() {
	}

	public CenterImageActor(TextureRegion region) {
		super(region);
	}

	@Override
	public void initCenterScaleInTexture(float scale) {
		// The origin is set to 0, but draw ignores it and always scales about the centre; only the
		// scale and full opacity take effect.
		originX = originY = 0;
		scaleX = scaleY = scale;
		color.a = 1;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (image_texture == null)
			return;
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(image_texture, x - width / 2, y - height / 2, width / 2, height / 2, width, height, scaleX, scaleY,
				rotation);
		batch.restoreColor();
	}

	@Override
	public Actor hit(float x, float y) {
		// Strict comparisons, so edge points miss: a 100-wide image hits for x strictly between
		// -50 and 50.
		return Math.abs(x) < width / 2 && Math.abs(y) < height / 2 ? this : null;
	}
}
