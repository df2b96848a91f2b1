/*
 * Draws the level word, then the two numbers with the dash between them, placing each piece from
 * the previous piece's width.
 */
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

	public GameLevelActor() {
		dash = Assets.UI_Texture.findRegion("leveldash");
		// A fixed 90 units after the level word; the width does not depend on the stage or level.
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
		NumberActor.drawNumber(batch, stage, nx, y);
		// Steps past the scene's digits so the dash follows them; scene 12 takes 40 units.
		nx += NumberActor.numberWidth(stage);
		batch.draw(dash, nx + 2, y);
		// The level number starts 16 units after the scene's digits, which is 14 past the dash's
		// left edge.
		NumberActor.drawNumber(batch, level, nx + 16, y);
		batch.restoreColor();
	}
}
