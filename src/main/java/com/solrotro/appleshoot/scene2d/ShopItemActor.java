/*
 * The constructor picks the picture and price by ShopItemType; setBought and the enable override
 * keep a bought row untouchable. draw lays out fixed offsets on the row region and reads the owned
 * count from SaveData on every frame. Clicks go through ButtonActor.touchUp, which checks
 * touchable, so a bought row gives no click.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.assets.Assets.ShopItemType;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.Var;

/**
 * One row of the shop: the picture, its price, the count owned (items only) and a buy button. The
 * whole row is the button. A bought shooter shows OWNED and stays untouchable, whatever enable()
 * the shop's scrolling calls, so it cannot be bought twice. A row out of the shop's band is
 * disabled and greyed.
 */
public class ShopItemActor extends ButtonActor {
	ShopItemType type;
	TextureRegion picture;
	TextureRegion buy_texture;
	TextureRegion bought_texture;
	TextureRegion have_texture;
	/**
	 * The coins shown beside the coin icon; this class only displays the price.
	 */
	int price;
	boolean bought;

	public ShopItemActor(ShopItemType type) {
		super(Assets.UI_Texture.findRegion("shoprow"), null, null);
		this.type = type;
		TextureAtlas texture = Assets.UI_Texture;
		buy_texture = texture.findRegion("shopbuy");
		bought_texture = texture.findRegion("shopbought");
		have_texture = texture.findRegion("shophave");
		// Each type needs a case here; a type without one would leave picture null for draw.
		switch (type) {
		case Track: picture = Assets.Shop_Track_Item; price = Var.PRICE_TRACK; break;
		case Freeze: picture = Assets.Shop_Freeze_Item; price = Var.PRICE_FREEZE; break;
		case DoubleHurt: picture = Assets.Shop_DoubleHurt_Item; price = Var.PRICE_DOUBLEHURT; break;
		case Revive: picture = Assets.Shop_Revive_Item; price = Var.PRICE_REVIVE; break;
		// Shooter rows use atlas regions directly and have no owned count.
		case Bear: picture = texture.findRegion("npcc1"); price = Var.PRICE_BEAR_SHOOTER; break;
		case Soldier: picture = texture.findRegion("npca1"); price = Var.PRICE_SOLDIER_SHOOTER; break;
		case Dragon: picture = texture.findRegion("npcd1"); price = Var.PRICE_DRAGON_SHOOTER; break;
		}
	}

	public void setBought(boolean bought) {
		this.bought = bought;
		// Unmarking does not re-enable the row; the next call to enable does.
		if (bought)
			disable();
	}

	@Override
	public void enable() {
		// Ignores enable while bought, so the shop's scrolling cannot make a bought row clickable
		// again.
		if (!bought)
			super.enable();
	}

	/**
	 * The count owned, or -1 for a shooter.
	 */
	int count() {
		switch (type) {
		case Track: return SaveData.item_track_n;
		case Freeze: return SaveData.item_freeze_n;
		case DoubleHurt: return SaveData.item_doublehurt_n;
		case Revive: return SaveData.item_revive_n;
		// -1 tells draw to skip the owned line.
		default: return -1;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// A bought row keeps its normal colour although untouchable; only rows disabled for other
		// reasons are greyed.
		Color tint = touchable || bought ? color : Var.ITEM_DISABLE_COLOR;
		batch.setColor(tint.r, tint.g, tint.b, color.a * parentAlpha);
		batch.draw(normal_texture_region, x, y);
		// The picture is squeezed into a 100 x 100 box, whatever its size.
		batch.draw(picture, x + 10, y + 10, 100, 100);
		// Once bought, the bought label replaces both the price and the buy label.
		if (bought) {
			batch.draw(bought_texture, x + 320, y + 35);
		} else {
			batch.draw(Assets.Main_Coin_Texture, x + 130, y + 70);
			NumberActor.drawNumber(batch, price, x + 165, y + 70);
			// Only the buy label grows when pressed, about its own centre; the row stays still.
			float scale = is_touching ? 1.1f : 1f;
			batch.draw(buy_texture, x + 320, y + 35, buy_texture.getRegionWidth() / 2, buy_texture.getRegionHeight() / 2,
					buy_texture.getRegionWidth(), buy_texture.getRegionHeight(), scale, scale, 0);
		}
		int n = count();
		// Items show their owned count whether bought or not; shooters never do.
		if (n >= 0) {
			batch.draw(have_texture, x + 130, y + 20);
			NumberActor.drawNumber(batch, n, x + 135 + have_texture.getRegionWidth(), y + 20);
		}
		batch.restoreColor();
	}
}
