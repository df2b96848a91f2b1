/*
 * Holds four counts by index: 0 apple, 1 pineapple, 2 watermelon, 3 coin, in the same order as the
 * icons. draw lays out four GAP-wide slots side by side from x.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solrotro.appleshoot.assets.Assets;

/**
 * The level-complete tally: apples, pineapples, watermelons and coins, each an icon and its count on a bar, side
 * by side.
 */
public class LevelCompleteTargetsActor extends Actor {
	static final float GAP = 176;
	/**
	 * The counts start at 0 and keep their values until set again; nothing here resets them.
	 */
	int num[] = new int[4];
	TextureRegion icon[];

	public LevelCompleteTargetsActor() {
		icon = new TextureRegion[] { Assets.AppleIcon, Assets.PineappleIcon, Assets.WatermelonIcon, Assets.CoinIcon };
		// Four slots of 176 give a width of 704.
		width = GAP * 4;
		height = Assets.CompleteCounterBar.getRegionHeight();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setAppleNum(int n) {
		num[0] = n;
	}

	public void setPineappleNum(int n) {
		num[1] = n;
	}

	public void setWatermelonNum(int n) {
		num[2] = n;
	}

	public void setCoinNum(int n) {
		num[3] = n;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		for (int i = 0; i < 4; i++) {
			float bx = x + i * GAP;
			// Each bar is stretched to 168 wide, leaving an 8-unit gap before the next slot.
			batch.draw(Assets.CompleteCounterBar, bx, y, GAP - 8, height);
			// The icon sits 4 units into the bar, centred vertically.
			batch.draw(icon[i], bx + 4, y + (height - icon[i].getRegionHeight()) / 2);
			// The count starts 10 units past the icon's right edge, centred vertically on the bar.
			NumberActor.drawNumber(batch, num[i], bx + icon[i].getRegionWidth() + 14,
					y + (height - NumberActor.DIGIT_HEIGHT) / 2);
		}
		batch.restoreColor();
	}
}
