package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solrotro.appleshoot.assets.Assets;

/**
 * The HUD's "LEVEL s-l": the level word, the scene's number, a dash and the level's number.
 */
public class GameLevelActor extends Actor {
	int stage, level;
	TextureRegion dash;
	NumberActor num_actor = new NumberActor(0);

	public GameLevelActor() {
		dash = Assets.UI_Texture.findRegion("leveldash");
		width = Assets.LevelChar.getRegionWidth() + 90;
		height = 30;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(Assets.LevelChar, x, y);
		float nx = x + Assets.LevelChar.getRegionWidth() + 6;
		nx = drawNumber(batch, stage, nx);
		batch.draw(dash, nx + 2, y);
		drawNumber(batch, level, nx + 16);
		batch.restoreColor();
	}

	/** Left-aligned at left; answers where it ends. */
	float drawNumber(SpriteBatch batch, int n, float left) {
		int len = String.valueOf(n).length();
		num_actor.number = n;
		num_actor.x = left + len * 10;
		num_actor.y = y + 15;
		num_actor.draw(batch, 1);
		return left + len * 20;
	}
}
