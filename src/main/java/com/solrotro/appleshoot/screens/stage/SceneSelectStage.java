/*
 * Lays out the scene picker on a fixed 800 by 480 viewport and passes every click to the screen,
 * which tells buttons apart by unique_id. refresh() shows the Sparta and Viking tiles locked or
 * open from SaveData and hides buy. showBuy() then moves buy and the price under one tile and
 * shows them. The layout never places buy or the price; only showBuy does.
 */
package com.solrotro.appleshoot.screens.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.scene2d.CenterImageActor;
import com.solrotro.appleshoot.scene2d.NumberActor;
import com.solrotro.appleshoot.scene2d.ShootButtonActor;
import com.solrotro.appleshoot.screens.Scene;

/**
 * Tutorial (110), the three scene tiles (111-113), back (114) and, under a locked tile that was picked, buy
 * (115) with the price beside it. Clicks go on to the screen.
 */
public class SceneSelectStage extends Stage implements ClickListener {

	Scene parent_screen;
	TextureAtlas texture;

	CenterImageActor title_actor;
	ShootButtonActor tutorial_button, back_button, buy_button;
	ShootButtonActor indian_button, sparta_button, viking_button;
	NumberActor price_actor;

	public SceneSelectStage(Scene parent_screen, float width, float height, boolean stretch, SpriteBatch batch) {
		super(width, height, stretch, batch);
		this.parent_screen = parent_screen;
		texture = Assets.UI_Texture;

		title_actor = new CenterImageActor(texture.findRegion("scene"));
		tutorial_button = new ShootButtonActor(texture.findRegion("scenetutorial"));
		indian_button = new ShootButtonActor(texture.findRegion("indianscene"));
		sparta_button = new ShootButtonActor(texture.findRegion("spartascene"));
		viking_button = new ShootButtonActor(texture.findRegion("vikingscene"));
		back_button = new ShootButtonActor(Assets.Back_Button_Texture);
		buy_button = new ShootButtonActor(texture.findRegion("scenebuy"));
		// Starts at 0; showBuy sets the real number before the price is shown.
		price_actor = new NumberActor(0);

		addActor(title_actor);
		addButton(tutorial_button, Var.BUTTON_TUTORIAL_SCENE);
		addButton(indian_button, Var.BUTTON_INDIAN_SCENE);
		addButton(sparta_button, Var.BUTTON_SPARTA_SCENE);
		addButton(viking_button, Var.BUTTON_VIKING_SCENE);
		addButton(back_button, Var.BUTTON_SCENE_SELECT_BACK);
		addButton(buy_button, Var.BUTTON_SCENE_SELECT_BUY);
		addActor(price_actor);
	}

	private void addButton(ButtonActor actor, int button_id) {
		actor.setOnClickListener(this);
		actor.unique_id = button_id;
		addActor(actor);
	}

	@Override
	public void resize(int width, int height) {
		// Only the first resize sets the viewport and lays out.
		if (!resized) {
			resized = true;
			setViewport(800, 480, true);
			camera.update();
			placeButtons(this.width, this.height);
		}
	}

	private void placeButtons(float width, float height) {
		title_actor.setPosition(400, height - 30);
		// 80 below the top: y = 400 when the height is 480.
		tutorial_button.setPosition(640, height - 80);
		indian_button.setPosition(70, 140);
		sparta_button.setPosition(300, 140);
		viking_button.setPosition(530, 140);
		back_button.setPosition(9, 8);
	}

	/**
	 * Shows the saved locks on the tiles and hides buy.
	 */
	public void refresh() {
		// The region is picked from the lock flag on each call, so a scene bought since the last
		// refresh shows open.
		sparta_button.normal_texture_region = texture.findRegion(SaveData.sparta_scene_lock ? "spartalocked" : "spartascene");
		viking_button.normal_texture_region = texture.findRegion(SaveData.viking_scene_lock ? "vikinglocked" : "vikingscene");
		buy_button.visible = false;
		price_actor.visible = false;
		resetAllButtonActors();
	}

	/**
	 * Puts buy and the price under the tile of the given button id.
	 */
	public void showBuy(int button_id, int price) {
		// Any id other than Sparta's puts buy under the Viking tile.
		float x = button_id == Var.BUTTON_SPARTA_SCENE ? sparta_button.x : viking_button.x;
		// Buy sits at y = 70, under the tiles at y = 140, with the price 160 to its right at y =
		// 98.
		buy_button.setPosition(x, 70);
		price_actor.setPosition(x + 160, 98);
		price_actor.number = price;
		buy_button.visible = true;
		price_actor.visible = true;
	}

	@Override
	public void click(Actor actor, float x, float y) {
		parent_screen.click(actor, x, y);
	}
}
