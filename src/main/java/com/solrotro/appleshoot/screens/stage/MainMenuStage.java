/*
 * Builds the main menu on a viewport the size MainMenuScreen declares. Layout parks both titles at
 * TITLE_OUT_Y, off the top. showOrHideTitles(true) sets the switches and coin display from saved
 * state, drops the titles to TITLE_Y and pops the buttons in one by one. Hiding reverses this and
 * puts the one completion listener on the first title's move, which is forwarded to the screen's
 * completed(). Clicks go straight to the screen, and changeSoundEffect and changeBooldEffect each
 * flip a switch together with its saved setting.
 */
package com.solrotro.appleshoot.screens.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.scene2d.CenterImageActor;
import com.solrotro.appleshoot.scene2d.CoinShowActor;
import com.solrotro.appleshoot.scene2d.ShootButtonActor;
import com.solrotro.appleshoot.scene2d.SwtichButtonActor;
import com.solrotro.appleshoot.screens.MainMenuScreen;

/**
 * Main menu: the two title images drop in from above and the buttons pop in. Hiding moves the
 * titles back up and shrinks the buttons; the one listener, on the first title's move, tells the
 * screen that the menu is gone. Buttons 100-104 are plain, 105 (sound) and 106 (blood) show the
 * saved state, index 0 meaning on.
 */
public class MainMenuStage extends Stage implements ClickListener, OnActionCompleted {
	/**
	 * TITLE_OUT_Y lies above the top of a 480-high view, so titles there are off screen.
	 */
	static final float TITLE_Y = 370f, TITLE_OUT_Y = 560f;

	boolean show = false;

	MainMenuScreen main_screen;

	CenterImageActor title1_actor;
	CenterImageActor title2_actor;
	ShootButtonActor challenge_button;
	ShootButtonActor vs_button;
	ShootButtonActor rate_button;
	ShootButtonActor more_button;
	ShootButtonActor shop_button;
	SwtichButtonActor sound_button;
	SwtichButtonActor blood_button;
	CoinShowActor coinshow_actor;

	Action finishAction;

	public MainMenuStage(MainMenuScreen main_screen, float width, float height, boolean stretch, SpriteBatch batch) {
		super(width, height, stretch, batch);
		this.main_screen = main_screen;

		TextureAtlas texture = Assets.UI_Texture;
		title1_actor = new CenterImageActor(texture.findRegion("titleapple"));
		title2_actor = new CenterImageActor(texture.findRegion("titleshoot"));

		challenge_button = new ShootButtonActor(texture.findRegion("mainchallenge"));
		vs_button = new ShootButtonActor(texture.findRegion("mainvs"));
		rate_button = new ShootButtonActor(texture.findRegion("mainrate"));
		more_button = new ShootButtonActor(texture.findRegion("mainmore"));
		shop_button = new ShootButtonActor(texture.findRegion("mainshop"));
		sound_button = new SwtichButtonActor(!Assets.Mute, texture.findRegion("soundwhite1"),
				texture.findRegion("soundwhite2"));
		blood_button = new SwtichButtonActor(SaveData.boold_effect, texture.findRegion("mainblood1"),
				texture.findRegion("mainblood2"));
		coinshow_actor = new CoinShowActor();

		addActor(title1_actor);
		addActor(title2_actor);
		addButton(challenge_button, Var.BUTTON_CHALLENGE);
		addButton(vs_button, Var.BUTTON_VSMODE);
		addButton(rate_button, Var.BUTTON_MAIN_RATE);
		addButton(more_button, Var.BUTTON_MAIN_MORE);
		addButton(shop_button, Var.BUTTON_MAIN_SHOP);
		addButton(sound_button, Var.BUTTON_MAIN_SOUND);
		addButton(blood_button, Var.BUTTON_MAIN_BLOOD);
		addActor(coinshow_actor);
	}

	private void addButton(ButtonActor actor, int button_id) {
		actor.initCenterScale();
		actor.setOnClickListener(this);
		actor.unique_id = button_id;
		addActor(actor);
	}

	@Override
	public void resize(int width, int height) {
		// Only the first resize lays out, and only here are the titles put at TITLE_OUT_Y without
		// animation.
		if (!resized) {
			resized = true;
			setViewport(MainMenuScreen.WIDTH, MainMenuScreen.HEIGHT, true);
			camera.update();
			placeButtons(this.width, this.height);
		}
	}

	private void placeButtons(float width, float height) {
		// Titles start above the screen; showOrHideTitles drops them to TITLE_Y.
		title1_actor.setPosition(265, TITLE_OUT_Y);
		title2_actor.setPosition(535, TITLE_OUT_Y);

		challenge_button.setPosition(150, 190);
		vs_button.setPosition(410, 190);
		rate_button.setPosition(40, 30);
		more_button.setPosition(150, 30);
		shop_button.setPosition(260, 30);
		sound_button.setPosition(560, 30);
		blood_button.setPosition(670, 30);

		// 55 below the top: y = 425 when the height is 480.
		coinshow_actor.setPosition(Var.COINSHOWER_X, height - 35f - 20f);
	}

	public void showOrHideTitles(boolean show) {
		if (this.show != show) {
			this.show = show;
			// Running moves and scales are cleared so a hide begun during the drop-in starts from
			// where the actors are.
			clearActions(title1_actor, title2_actor, challenge_button, vs_button, rate_button, more_button,
					shop_button, sound_button, blood_button);
			if (show) {
				// The switches show what is saved now; a pause menu may have changed the sound.
				sound_button.setIndex(Assets.Mute ? 1 : 0);
				// Blood index 0 when the effect is on; sound index 0 when not muted.
				blood_button.setIndex(SaveData.boold_effect ? 0 : 1);
				coinshow_actor.updatePosition();

				// The titles keep their x and only drop: the first over 0.3 s, the second 0.1 s
				// later.
				title1_actor.action(MoveTo.$(title1_actor.x, TITLE_Y, 0.3f));
				title2_actor.action(Delay.$(MoveTo.$(title2_actor.x, TITLE_Y, 0.3f), 0.1f));
				// Pops start at 0.1 s; the last, blood, starts at 0.5 s and settles at 0.7 s.
				popIn(challenge_button, 0.1f);
				popIn(vs_button, 0.2f);
				popIn(rate_button, 0.3f);
				popIn(more_button, 0.35f);
				popIn(shop_button, 0.4f);
				popIn(sound_button, 0.45f);
				popIn(blood_button, 0.5f);
			} else {
				// Every hide lasts at most 0.3 s, so the first title's move marks the end of all.
				finishAction = MoveTo.$(title1_actor.x, TITLE_OUT_Y, 0.3f);
				finishAction.setCompletionListener(this);
				title1_actor.action(finishAction);
				title2_actor.action(MoveTo.$(title2_actor.x, TITLE_OUT_Y, 0.3f));
				popOut(challenge_button, vs_button, rate_button, more_button, shop_button, sound_button,
						blood_button);
			}
		}
	}

	private void popIn(Actor actor, float delay) {
		// After the delay, grows to 1.2 in 0.15 s, then settles to 1 in 0.05 s.
		actor.action(Delay.$(Sequence.$(ScaleTo.$(1.2f, 1.2f, 0.15f), ScaleTo.$(1.0f, 1.0f, 0.05f)), delay));
	}

	private void popOut(Actor... actor) {
		// All shrink to 0 together in 0.2 s, inside the titles' 0.3 s move.
		for (int i = 0; i < actor.length; i++)
			actor[i].action(ScaleTo.$(0.0f, 0.0f, 0.2f));
	}

	public void clearActions(Actor... actor) {
		for (int i = 0; i < actor.length; i++) {
			actor[i].clearActions();
		}
	}

	public void changeSoundEffect() {
		// Flips the switch picture and the saved mute state together so they stay in step.
		sound_button.change();
		Assets.ChangeMute();
	}

	public void changeBooldEffect() {
		blood_button.change();
		// Same pairing for the blood switch and its saved setting.
		SaveData.ChangeBloodEffect();
	}

	@Override
	public void click(Actor actor, float x, float y) {
		main_screen.click(actor, x, y);
	}

	@Override
	public void completed(Action action) {
		// Passes the end of the hide on to the screen; only the first title's move carries this
		// listener.
		main_screen.completed(action);
	}
}
