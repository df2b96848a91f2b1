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
	TextureRegion scene_texture, lock_texture, frame_texture;

	public VsSceneSelectActor(SceneType type) {
		super(Assets.UI_Texture.findRegion(type == SceneType.Sparta ? "vsscene2"
				: type == SceneType.Viking ? "vsscene3" : "vsscene1"), null, null);
		scene_texture = normal_texture_region;
		lock_texture = Assets.UI_Texture.findRegion("vsscenelock");
		frame_texture = Assets.UI_Texture.findRegion("vssceneframe");
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
		touchable = !locked;
		normal_texture_region = locked ? lock_texture : scene_texture;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (selected)
			batch.draw(frame_texture, x + (width - frame_texture.getRegionWidth()) / 2,
					y + (height - frame_texture.getRegionHeight()) / 2);
		batch.draw(normal_texture_region, x, y, width / 2, height / 2, width, height, scaleX * (is_touching ? 1.1f : 1),
				scaleY * (is_touching ? 1.1f : 1), rotation);
	}
}
