/*
 * Turns an int into its decimal string and draws one 20 x 30 cell of NumbersTexture per character;
 * numberWidth gives the width that same string takes, for layout.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solrotro.appleshoot.assets.Assets;

/**
 * A number in the digits of font_numbers.png (20 x 30 each), centred on x, y. It takes no touches.
 */
public class NumberActor extends Actor {
	static final int DIGIT_WIDTH = 20, DIGIT_HEIGHT = 30;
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
		// Centre anchor: 123 is 60 wide, so it starts 30 left of x and 15 below y.
		drawNumber(batch, number, x - numberWidth(number) / 2, y - DIGIT_HEIGHT / 2);
	}

	/**
	 * Draws n with its bottom-left corner at x, y; digit i is the cell at i*20 of font_numbers.png.
	 */
	public static void drawNumber(SpriteBatch batch, int n, float x, float y) {
		String digits = String.valueOf(n);
		// The source cell's x is the digit's value times 20, so '7' reads pixels 140 to 160 of the
		// top row.
		for (int i = 0; i < digits.length(); i++)
			batch.draw(Assets.NumbersTexture, x + i * DIGIT_WIDTH, y, (digits.charAt(i) - '0') * DIGIT_WIDTH, 0,
					DIGIT_WIDTH, DIGIT_HEIGHT);
	}

	public static float numberWidth(int n) {
		// One cell per character, so 0 is 20 wide and 1000 is 80.
		return String.valueOf(n).length() * DIGIT_WIDTH;
	}
}
