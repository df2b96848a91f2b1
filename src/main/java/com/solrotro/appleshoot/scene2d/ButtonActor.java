/*
 * Works directly on the libGDX scene2d Actor's public fields: x, y, width, height, origin, scale,
 * color and touchable. touchDown marks the button pressed and returns true so it also gets the
 * touchUp. touchUp fires click_listener only when the release still hits it and it is touchable,
 * then clears the pressed state. enable and disable toggle touchable, which both blocks clicks and
 * switches draw to the disabled look.
 */
package com.solrotro.appleshoot.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.solrotro.appleshoot.data.Var;

/**
 * A button: pressed while touched, clicks its listener when released inside while touchable. x and y are its
 * bottom-left corner; the stage's screens tell buttons apart by unique_id.
 */
public class ButtonActor extends Actor {
	public int unique_id;
	public boolean is_touching;
	public ClickListener click_listener;
	public TextureRegion normal_texture_region;
	public TextureRegion pressed_texture_region;
	public TextureRegion disable_texture_region;

	/**
	 * Leaves the regions null and the size 0, for subclasses that set their own size and do their
	 * own drawing.
	 */
	public ButtonActor() {
	}

	public ButtonActor(TextureRegion normal, TextureRegion pressed, TextureRegion disable) {
		normal_texture_region = normal;
		pressed_texture_region = pressed;
		disable_texture_region = disable;
		// The size comes from the normal region, so the pressed and disable regions are drawn
		// stretched to it.
		width = normal.getRegionWidth();
		height = normal.getRegionHeight();
	}

	public void setOnClickListener(ClickListener listener) {
		click_listener = listener;
	}

	public void enable() {
		touchable = true;
	}

	public void disable() {
		touchable = false;
		// Also clears the pressed state, so a button disabled in the middle of a touch does not
		// stay drawn pressed.
		is_touching = false;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Scales about the centre, starting from nothing, so a ScaleTo pops it in.
	 */
	public void initCenterScale() {
		// The origin at the centre makes scaling and rotation happen about the middle rather than
		// the corner.
		originX = width / 2;
		originY = height / 2;
		scaleX = scaleY = 0;
	}

	public void initCenterNoScale() {
		originX = width / 2;
		originY = height / 2;
		scaleX = scaleY = 1;
	}

	/**
	 * Without a pressed region a touched button is drawn 1.1 times larger; without a disable region a disabled
	 * one is greyed.
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		TextureRegion region = normal_texture_region;
		float scale = 1f;
		boolean grey = false;
		// The disabled state takes precedence: an untouchable button never draws pressed, even
		// while is_touching is set.
		if (!touchable) {
			if (disable_texture_region != null)
				region = disable_texture_region;
			else
				grey = true;
		} else if (is_touching) {
			if (pressed_texture_region != null)
				region = pressed_texture_region;
			else
				scale = 1.1f;
		}
		// The grey replaces only the RGB; alpha is always the actor's alpha times the parent's.
		batch.setColor(grey ? Var.ITEM_DISABLE_COLOR.r : color.r, grey ? Var.ITEM_DISABLE_COLOR.g : color.g,
				grey ? Var.ITEM_DISABLE_COLOR.b : color.b, color.a * parentAlpha);
		// The 1.1 press scale multiplies any scale a running action has set, and grows about the
		// origin.
		batch.draw(region, x, y, originX, originY, width, height, scaleX * scale, scaleY * scale, rotation);
		batch.restoreColor();
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Returning true asks for the matching touchUp.
		is_touching = true;
		return true;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		// A release outside the button, as hit reports it, cancels the click.
		if (hit(x, y) != null && click_listener != null && touchable) {
			click_listener.click(this, x, y);
		}
		// Cleared after the listener runs, so the listener still sees the button as pressed.
		is_touching = false;
	}

	@Override
	public void resetPressed() {
		is_touching = false;
	}
}
