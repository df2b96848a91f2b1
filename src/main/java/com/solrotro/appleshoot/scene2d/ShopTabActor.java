/*
 * Built with ButtonActor's empty constructor, so it sets its own size from the first tab region
 * and draws the tabs itself. touchUp turns the touch's x into a tab index before
 * ButtonActor.touchUp calls the listener, so the listener can read the new index.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solrotro.appleshoot.assets.Assets;

/**
 * The shop's three tabs side by side: items, shooters, coins. A click first puts the tab under the
 * touch into index, then reaches the listener; the selected tab is drawn highlighted.
 */
public class ShopTabActor extends ButtonActor {
	public int index;
	TextureRegion[] tabs;
	TextureRegion[] selected_tabs;
	/**
	 * Every tab is taken to be as wide as the first.
	 */
	float tab_width;

	public ShopTabActor() {
		TextureAtlas texture = Assets.UI_Texture;
		tabs = new TextureRegion[] { texture.findRegion("tabitem"), texture.findRegion("tabshooter"),
				texture.findRegion("tabcoin") };
		selected_tabs = new TextureRegion[] { texture.findRegion("tabitemon"), texture.findRegion("tabshooteron"),
				texture.findRegion("tabcoinon") };
		tab_width = tabs[0].getRegionWidth();
		width = tab_width * 3;
		height = tabs[0].getRegionHeight();
	}

	public void setSelect(int index) {
		this.index = index;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		// Integer division by the tab width picks the tab: with 150-wide tabs, x 320 gives 2, and
		// the min caps it at 2 if x reaches the right edge. The index changes on any release
		// inside, even while untouchable, though the click itself still needs touchable.
		if (hit(x, y) != null)
			index = Math.min(2, (int) (x / tab_width));
		super.touchUp(x, y, pointer);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Only the selected tab uses its highlighted region.
		for (int i = 0; i < 3; i++)
			batch.draw(i == index ? selected_tabs[i] : tabs[i], x + i * tab_width, y);
		batch.restoreColor();
	}
}
