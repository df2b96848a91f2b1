/*
 * Reads the coin total from SaveData.gold afresh on every draw, but its width and x change only in
 * setPosition and updatePosition, so the layout lags the total until updatePosition runs.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.SaveData;

/**
 * The coin icon followed by SaveData.gold in the number font. Its right end stays at the x it was
 * placed at; updatePosition re-aligns it when the number of digits changes.
 */
public class CoinShowActor extends Actor {
	static final int GAP = 5;
	float right_x;

	public void setPosition(float x, float y) {
		right_x = x;
		this.y = y;
		updatePosition();
	}

	public void updatePosition() {
		// With a 40-wide coin icon and 1234 coins the width is 40 + 5 + 80 = 125, so x = right_x -
		// 125.
		width = Assets.Main_Coin_Texture.getRegionWidth() + GAP + NumberActor.numberWidth(SaveData.gold.getGold());
		height = NumberActor.DIGIT_HEIGHT;
		x = right_x - width;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(Assets.Main_Coin_Texture, x, y);
		// The digits start GAP after the icon and are bottom-aligned with it at y.
		NumberActor.drawNumber(batch, SaveData.gold.getGold(), x + Assets.Main_Coin_Texture.getRegionWidth() + GAP, y);
		batch.restoreColor();
	}
}
