package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solrotro.appleshoot.assets.Assets;

/**
 * A number in the digits of font_numbers.png (20 x 30 each), centred on x, y. It takes no touches.
 */
public class NumberActor extends Actor {
	public int number;

	public NumberActor(int number) {
		this.number = number;
		touchable = false;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		String digits = String.valueOf(number);
		float left = x - digits.length() * 10;
		for (int i = 0; i < digits.length(); i++)
			batch.draw(Assets.NumbersTexture, left + i * 20, y - 15, (digits.charAt(i) - '0') * 20, 0, 20, 30);
	}
}
