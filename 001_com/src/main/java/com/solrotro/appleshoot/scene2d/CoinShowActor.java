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
	static final int NUM_WIDTH = 20, NUM_HEIGHT = 30, GAP = 5;
	float right_x;

	public void setPosition(float x, float y) {
		right_x = x;
		this.y = y;
		updatePosition();
	}

	public void updatePosition() {
		width = Assets.Main_Coin_Texture.getRegionWidth() + GAP + numberWidth(SaveData.gold.getGold());
		height = NUM_HEIGHT;
		x = right_x - width;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(Assets.Main_Coin_Texture, x, y);
		drawNumber(batch, SaveData.gold.getGold(), x + Assets.Main_Coin_Texture.getRegionWidth() + GAP, y);
		batch.restoreColor();
	}

	/**
	 * Draws n with its bottom-left corner at x, y; digit i is the 20x30 cell at i*20 of font_numbers.png.
	 */
	public static void drawNumber(SpriteBatch batch, int n, float x, float y) {
		String digits = String.valueOf(n);
		for (int i = 0; i < digits.length(); i++)
			batch.draw(Assets.NumbersTexture, x + i * NUM_WIDTH, y, (digits.charAt(i) - '0') * NUM_WIDTH, 0, NUM_WIDTH,
					NUM_HEIGHT);
	}

	public static float numberWidth(int n) {
		return String.valueOf(n).length() * NUM_WIDTH;
	}
}
