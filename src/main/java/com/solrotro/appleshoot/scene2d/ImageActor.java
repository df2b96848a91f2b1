/*
 * A base picture actor whose size follows its region. Subclasses such as CenterImageActor keep
 * setTexture and change only the anchoring, the hit test and the scale set-up.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A picture with its bottom-left corner at x, y, tinted by its colour's alpha.
 */
public class ImageActor extends Actor {
	public TextureRegion image_texture;

	/**
	 * With no region, draw does nothing until setTexture is called.
	 */
	public ImageActor() {
	}

	public ImageActor(TextureRegion region) {
		setTexture(region);
	}

	public void setTexture(TextureRegion region) {
		image_texture = region;
		// The size resets to the new region's pixels, so a region of another size resizes the
		// actor.
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Scaled to nothing about the centre, fully opaque again, ready to grow in.
	 */
	public void initCenterScaleOutTexture() {
		// A scale of 0 hides it until an action grows it back.
		initCenterScaleInTexture(0);
	}

	public void initCenterScaleInTexture(float scale) {
		originX = width / 2;
		originY = height / 2;
		scaleX = scaleY = scale;
		// Setting alpha back to 1 undoes any earlier fade before it is shown again.
		color.a = 1;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (image_texture == null)
			return;
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Scale and rotation turn about originX, originY, which stay at the bottom-left unless an
		// initCenter method has moved them.
		batch.draw(image_texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
		batch.restoreColor();
	}
}
