/*
 * Shows one versus scene as a touchable tile and draws a frame behind it while it is selected. A
 * locked tile falls back to the lock picture as its disabled face.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.assets.Assets.SceneType;

/**
 * Versus scene tile: the scene's picture, or the lock while locked (then untouchable); a frame
 * behind it while selected.
 */
public class VsSceneSelectActor extends ButtonActor {
	public boolean locked, selected;
	TextureRegion frame_texture;

	public VsSceneSelectActor(SceneType type) {
		super(Assets.UI_Texture.findRegion(type == SceneType.Sparta ? "vsscene2"
				: type == SceneType.Viking ? "vsscene3" : "vsscene1"), null, Assets.UI_Texture.findRegion("vsscenelock"));
		frame_texture = Assets.UI_Texture.findRegion("vssceneframe");
		// A touched tile grows about its centre.
		initCenterNoScale();
	}

	/** The lock is the disabled face. */
	public void setLocked(boolean locked) {
		this.locked = locked;
		// A locked tile takes no touches, so it can be neither picked nor grown.
		touchable = !locked;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The frame is drawn first so the tile's picture covers it, and it is centred on the
		// tile's box. For example, a 200-wide tile with a 220-wide frame starts the frame 10 units
		// to the left of x.
		if (selected)
			batch.draw(frame_texture, x + (width - frame_texture.getRegionWidth()) / 2,
					y + (height - frame_texture.getRegionHeight()) / 2);
		super.draw(batch, parentAlpha);
	}
}
