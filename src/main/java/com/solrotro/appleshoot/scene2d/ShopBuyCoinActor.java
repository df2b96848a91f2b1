/*
 * Draws the plain coin pack button, then the pack's coin count from Var.PRICE_COINS over it.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.Var;

/**
 * A coin pack tile of the shop's coin tab, showing the coins pack index brings (Var.PRICE_COINS).
 */
public class ShopBuyCoinActor extends ButtonActor {
	int index;

	public ShopBuyCoinActor(int index) {
		super(Assets.UI_Texture.findRegion("coinpack"), null, null);
		this.index = index;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		int coins = Var.PRICE_COINS[index];
		// Centred across the tile, 15 units up; index must lie inside PRICE_COINS, or draw throws
		// ArrayIndexOutOfBoundsException.
		NumberActor.drawNumber(batch, coins, x + (width - NumberActor.numberWidth(coins)) / 2, y + 15);
	}
}
