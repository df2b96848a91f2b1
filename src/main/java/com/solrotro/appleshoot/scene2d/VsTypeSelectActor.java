/*
 * A selection button that shows its normal art when touchable and its disabled art otherwise, has
 * no pressed image, and reacts to releases over a hit area taller than the area it draws.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class VsTypeSelectActor extends ButtonActor{

	public VsTypeSelectActor(TextureRegion normalTextureRegion,
			TextureRegion disableTextureRegion) {
		super(normalTextureRegion, null, disableTextureRegion);
	}	
	@Override
	public void draw (SpriteBatch batch, float parentAlpha) {
		if(!touchable){
			batch.draw(disable_texture_region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
		} else {
			batch.draw(normal_texture_region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
		}
	}
	@Override
	public void touchUp (float x, float y, int pointer) {
		// A click fires only when the release lands inside the hit area while the button is
		// touchable; is_touching is cleared either way.
		if(hit(x, y) != null && click_listener != null && touchable){
			click_listener.click(this , x,y);
		}		
		is_touching = false;
	}
	@Override
	public Actor hit (float x, float y) {
		// The vertical band runs from one height below the origin to two heights above it, three
		// times the drawn height: with height 40, any y from -40 to 80 counts.
		return (x > 0 && y > - height && x < width && y < 2*height) ? this : null;
	}
	
	
}
