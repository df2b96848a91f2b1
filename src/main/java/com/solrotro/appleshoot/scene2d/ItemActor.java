/*
 * Uses the black frame as its ButtonActor normal region, so its size and hit box are the frame's,
 * and draws the icon and count on top. Its draw replaces ButtonActor's: it keeps the 1.1 press
 * scale and the grey for disabled, with no pressed or disable regions. getNum reads the owned
 * count from SaveData on every frame.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.Var;

/**
 * An item button of the game HUD: the item's icon on the black frame, greyed while disabled, and, when asked,
 * how many of that item the player owns (SaveData).
 */
public class ItemActor extends ButtonActor {
	public Assets.ItemType type;
	TextureRegion icon;
	boolean draw_num;
	NumberActor num_actor = new NumberActor(0);

	public ItemActor(Assets.ItemType type) {
		super(Assets.ItemBlackFrame, null, null);
		this.type = type;
		// Any type other than Track and Freeze gets the double-hurt icon.
		switch (type) {
		case Track:
			icon = Assets.ItemTrack;
			break;
		case Freeze:
			icon = Assets.ItemFreeze;
			break;
		default:
			icon = Assets.ItemDoubleHurt;
			break;
		}
	}

	public void setDrawNum(boolean draw) {
		draw_num = draw;
	}

	public int getNum() {
		// Uses the same default: any type other than Track and Freeze reports the double-hurt
		// count.
		switch (type) {
		case Track:
			return SaveData.item_track_n;
		case Freeze:
			return SaveData.item_freeze_n;
		default:
			return SaveData.item_doublehurt_n;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The pressed scale applies only while touchable, the same precedence ButtonActor uses.
		float scale = touchable && is_touching ? 1.1f : 1f;
		if (touchable)
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		else
			batch.setColor(Var.ITEM_DISABLE_COLOR.r, Var.ITEM_DISABLE_COLOR.g, Var.ITEM_DISABLE_COLOR.b, color.a * parentAlpha);
		// The frame scales about its centre, whatever originX and originY hold.
		batch.draw(normal_texture_region, x, y, width / 2, height / 2, width, height, scaleX * scale, scaleY * scale, rotation);
		float iw = icon.getRegionWidth(), ih = icon.getRegionHeight();
		// The icon is centred on the frame and scales about its own centre, so both grow together
		// from the middle.
		batch.draw(icon, x + (width - iw) / 2, y + (height - ih) / 2, iw / 2, ih / 2, iw, ih, scaleX * scale, scaleY * scale, rotation);
		if (draw_num) {
			// Centred on the frame's bottom-right corner area.
			num_actor.number = getNum();
			// NumberActor centres on its x, y, so the digits sit centred 14 units in from the
			// right edge and 15 up.
			num_actor.x = x + width - 14;
			num_actor.y = y + 15;
			num_actor.draw(batch, parentAlpha);
		}
		batch.restoreColor();
	}
}
