/*
 * Draws a versus-select title plate with a label on top whose art and horizontal inset depend on
 * the title type: the computer label sits 5 units in, the player labels 13, and every label sits
 * 19 units up.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.screens.stage.VersusSelectStage;

public class VsTitleActor extends ImageActor{
	TextureRegion charTexture;
	float offset;
	public VsTitleActor(VersusSelectStage.TitleType type ) {
		super(Assets.UI_Texture.findRegion("title"));
		setType(type);
	}
	public void setType(VersusSelectStage.TitleType type){
		switch(type){
		case Computer: charTexture = Assets.UI_Texture.findRegion("computer");offset = 5f;break;
		case Player1: charTexture = Assets.UI_Texture.findRegion("p1");offset = 13f;break;
		case Player2:  charTexture = Assets.UI_Texture.findRegion("p2");offset = 13f;break;
		}
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha){
		batch.draw(image_texture, x, y);
		// Only position is used here, so scale, rotation and parentAlpha leave both images
		// unchanged.
		batch.draw(charTexture, x+offset, y+19f);
	}

}
