/*
 * A dialog stage telling the player there are not enough coins. It shows a paper backdrop, a coin
 * picture and a caption, plus two buttons, tagged BUTTON_GET_MORE and BUTTON_NO_THANKS. Clicks are
 * relayed unchanged to the owning Scene, which tells the buttons apart by `unique_id`. Layout
 * happens once, on the first resize, in 800x480 virtual coordinates.
 */
package com.solrotro.appleshoot.screens.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.scene2d.CenterImageActor;
import com.solrotro.appleshoot.scene2d.ShootButtonActor;
import com.solrotro.appleshoot.screens.Scene;

public class CoinLackDialog extends Stage implements ClickListener {

	boolean show = false;
	Scene parent_screen;
	TextureAtlas texture;

	CenterImageActor background_actor;
	CenterImageActor pic_actor;
	CenterImageActor coinback_actor;
	ShootButtonActor getmore_button;
	ShootButtonActor cancel_button;

	public CoinLackDialog(Scene parent_screen, float width, float height,
			boolean stretch, SpriteBatch batch) {
		super(width, height, stretch, batch);

		this.parent_screen = parent_screen;

		texture = Assets.UI_Texture;

		background_actor = new CenterImageActor(texture.findRegion("paper"));
		pic_actor = new CenterImageActor(texture.findRegion("notenoughcoins"));
		coinback_actor = new CenterImageActor(texture.findRegion("dialogcoin"));

		getmore_button = new ShootButtonActor(texture.findRegion("get"));
		cancel_button = new ShootButtonActor(texture.findRegion("no"));

		// The order in which actors are added sets the draw order: paper at the bottom, then the
		// coin image, then the caption picture.
		this.addActor(background_actor);
		this.addActor(coinback_actor);
		this.addActor(pic_actor);

		addButton(getmore_button, Var.BUTTON_GET_MORE);
		addButton(cancel_button, Var.BUTTON_NO_THANKS);
	}

	/**
	 * The dialog itself is each button's listener. Its `click` passes the event on to
	 * `parent_screen`.
	 */
	private void addButton(ButtonActor actor, int button_id) {
		actor.setOnClickListener(this);
		actor.unique_id = button_id;
		addActor(actor);
	}

	@Override
	public void resize(int width, int height) {
		// The `resized` flag limits layout to the first call. Later resizes leave the viewport and
		// positions as they are.
		if (!resized) {
			resized = true;
			setViewport(800, 480, true);
			camera.update();
			placeButtons(this.width, this.height);
		}
	}

	private void placeButtons(float width, float height) {
		// (400, 240) is the middle of the 800x480 viewport. The coin image and the caption share
		// one point, 25 units higher.
		background_actor.setPosition(400, 240);

		coinback_actor.setPosition(400, 265);
		pic_actor.setPosition(400, 265);

		getmore_button.setPosition(220, 142);
		cancel_button.setPosition(430, 142);
	}

	public void showOrHideTitles(boolean show) {
		if (this.show != show) {
			this.show = show;
		}
	}

	/**
	 * Clears pending actions on every actor given. Calling it with no arguments does nothing.
	 */
	public void clearActions(Actor... actor) {
		for (int i = 0; i < actor.length; i++) {
			actor[i].clearActions();
		}
	}

	@Override
	public void click(Actor actor, float x, float y) {
		// Relays the original actor so that the parent can read its `unique_id`.
		parent_screen.click(actor, x, y);
	}

}
