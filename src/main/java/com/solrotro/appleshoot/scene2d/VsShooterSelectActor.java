/*
 * A character-select card for versus mode that shows a shooter portrait, uses the second-numbered
 * art when locked, and can flip to a tap-to-confirm image. changeState starts a shrink. act
 * notices that the shrink has finished, swaps the face through changeFocus and then grows the card
 * back. The flip therefore depends on that pair working together rather than on setFocus.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.Var;

public class VsShooterSelectActor extends ButtonActor{
	TextureAtlas texture = Assets.UI_Texture;
	public boolean focus;

	
	public Assets.ShooterType type;
	TextureRegion shooterTexture;	
	TextureRegion tapTexture;
	TextureRegion drawTexture;
	boolean locked;
	public VsShooterSelectActor( Assets.ShooterType type, boolean locked){
		this.type = type;
		focus = false;
		tapTexture = texture.findRegion("taptoconfirm");	
		// setLocked has to run before the size lines because it is what assigns shooterTexture, so
		// the card is sized to the portrait and not to the tap image.
		setLocked(locked);
		setFocus(false);
		width =  shooterTexture.getRegionWidth();
		height =  shooterTexture.getRegionHeight();
		originX = width/2f;
		// Scaling pivots on the horizontal centre, 50 units above the bottom, so the flip shrinks
		// toward that point.
		originY = 50f;
	}
	public boolean locked(){
		return locked;
	}
	public void setFocus(boolean focus){
		this.focus = focus; 
		if(focus){
			drawTexture = tapTexture;
		} else {
			drawTexture = shooterTexture;
		}
	}
	/**
	 * Unlike setFocus, this inverts the current flag; act calls it mid-flip so the face swaps
	 * while the card is at its smallest.
	 */
	public void changeFocus(){
		focus = !focus;
		if(focus){
			drawTexture = tapTexture;
		} else {
			drawTexture = shooterTexture;
		}
	}	
	//ACTIONS
	@Override
	public void act(float delta){
		actions.iter();
		Action action;
		while ((action = actions.next()) != null) {	
			action.act(delta);
			if (action.isDone()) {
				action.finish();
				actions.remove();
				// The shrink from changeState ends at exactly 0.1, which this check catches, while
				// a finished grow back to 1 fails it, so a flip is one shrink and one grow: scale
				// 0.1, swap face, back to 1 over 0.1 s.
				if(scaleX <= 0.1f){
					changeFocus();
					action(ScaleTo.$(1f, 1f, 0.1f));	
				}
			}
		}
	}
	public void changeState(){
		// Shrinks to 10% over 0.1 s and leaves the face swap and regrow to act.
		action(ScaleTo.$(0.1f, 0.1f, 0.1f));
	}
	public void setLocked(boolean locked){
		this.locked = locked;
		if(locked){
			// Locked cards ignore touches and take the second-numbered portrait, while unlocked
			// ones take the first.
			touchable = false;
			switch(type){
			case BearShooter: shooterTexture = texture.findRegion("npcc2");break;
			case SoldierShooter: shooterTexture = texture.findRegion("npca2");break;
			case DragonShooter:shooterTexture = texture.findRegion("npcd2");break;			
			case IndianShooter:shooterTexture = texture.findRegion("npcf2");break;			
			case SpartaShooter:shooterTexture = texture.findRegion("npcb2");break;
			case VikingShooter:shooterTexture = texture.findRegion("npce2");break;
			}			
		} else {
			touchable = true;
			switch(type){
				case BearShooter: shooterTexture = texture.findRegion("npcc1");break;
				case SoldierShooter: shooterTexture = texture.findRegion("npca1");break;
				case DragonShooter:shooterTexture = texture.findRegion("npcd1");break;			
				case IndianShooter:shooterTexture = texture.findRegion("npcf1");break;			
				case SpartaShooter:shooterTexture = texture.findRegion("npcb1");break;
				case VikingShooter:shooterTexture = texture.findRegion("npce1");break;
				}			
		}
		// The portrait is shown straight away, whatever the focus flag currently holds.
		drawTexture = shooterTexture;
	}
	//DRAW
	@Override
	public void draw (SpriteBatch batch, float parentAlpha) {
		// locked is tested first because locking also clears touchable, so locked cards skip the
		// disabled tint below and draw in normal colour.
		if(locked){
			batch.draw(drawTexture, x, y, originX, originY, drawTexture.getRegionWidth(), drawTexture.getRegionHeight(), scaleX, scaleY, rotation);
		} else if(is_touching){
			// While pressed, the card is drawn 20% larger about its origin, so scale 1 becomes
			// 1.2.
			batch.draw(drawTexture, x, y, originX, originY, drawTexture.getRegionWidth(), drawTexture.getRegionHeight(), scaleX*1.2f, scaleY*1.2f, rotation);
		} else if(touchable){
			batch.draw(drawTexture, x, y, originX, originY, drawTexture.getRegionWidth(), drawTexture.getRegionHeight(), scaleX, scaleY, rotation);
		} else {			
			// Only an unlocked card made untouchable elsewhere reaches this tint, and restoreColor
			// undoes it for later draws.
			batch.setColor(Var.ITEM_DISABLE_COLOR);
			batch.draw(drawTexture, x, y, originX, originY, drawTexture.getRegionWidth(), drawTexture.getRegionHeight(), scaleX, scaleY, rotation);
			batch.restoreColor();
		}
	}	
	@Override
	public Actor hit (float x, float y) {
		// The hit test uses local coordinates and excludes the edges, so a touch exactly at x = 0
		// misses.
		return (x > 0 && y > 0 && x < width && y <  height) ? this : null;
	}

}
