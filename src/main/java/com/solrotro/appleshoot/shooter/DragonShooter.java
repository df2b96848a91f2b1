/*
 * Builds the dragon: a thrower with a fire sprite drawn at its launch point. The fire's scale
 * follows the power each time the arrow tail is updated, drops to zero at launch, and is drawn
 * over the body only while the dragon is idle.
 */
package com.solrotro.appleshoot.shooter;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.assets.Assets.ShooterType;
import com.solrotro.appleshoot.objects.ASEventListener;

/**
 * The dragon: spits a fireball from its mouth; the fire in its mouth grows with the power while it
 * charges and goes out at the launch. Its head is at the front, on a long neck.
 */
public class DragonShooter extends Shooter {
	/**
	 * Power over 100, from 0 to 1; draw skips the fire at 0.
	 */
	public float fireScale;
	TextureRegion fire;

	public DragonShooter(float x, float y, boolean flip, ASEventListener listener) {
		super(ShooterType.DragonShooter, x, y, flip, listener, true, 0.95f, 0.78f, new float[] { 0.68f, 0.62f, 0.32f,
				0.3f, 0.15f, 0.3f, 0.6f, 0.35f, 0.2f, 0f, 0.5f, 0.3f });
		// The fire comes from the same side's atlas as the body frames.
		fire = (flip ? Assets.MonsterShooterHurtDeathTexture : Assets.ShooterHurtDeathTexture).findRegion("fire");
	}

	@Override
	public void updateArrowTail() {
		super.updateArrowTail();
		// For example, power 60 gives a fire at 0.6 of its size.
		fireScale = power / 100f;
	}

	@Override
	void launch() {
		super.launch();
		fireScale = 0;
	}

	@Override
	public void draw(float delta, SpriteBatch batch, ShapeRenderer shapeRenderer, boolean updateArrow, boolean arrowReady) {
		super.draw(delta, batch, shapeRenderer, updateArrow, arrowReady);
		// The check reads state after super.draw has moved on any hurt or death animation;
		// 57.29578 turns radians into degrees.
		if (fireScale > 0 && state == IDLE)
			drawFacing(batch, fire, x + launchArrowStartX, y + launchArrowStartY, 0, fireScale, angle * 57.29578f);
	}
}
