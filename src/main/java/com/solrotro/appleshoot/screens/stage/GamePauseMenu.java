/*
 * Builds the pause overlay on a fixed 800 by 480 viewport. showOrHideTitles(true) asks the
 * activity's handler to show the top ads, sets the sound switch from Assets.Mute and pops the
 * buttons in; hiding hides the ads and shrinks them, with the completion listener on the continue
 * button's shrink. Clicks on continue, retry or levels store the id in downButton and go on to the
 * screen, while the sound button toggles mute here and is never stored. completed() then sends the
 * stored id to the screen.
 */
package com.solrotro.appleshoot.screens.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.solrotro.appleshoot.AppleShootActivity;
import com.solrotro.appleshoot.GameGlobal;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.scene2d.ShootButtonActor;
import com.solrotro.appleshoot.scene2d.SwtichButtonActor;
import com.solrotro.appleshoot.screens.Scene;

/**
 * Pause overlay of the single-player game: continue (154), retry (155), levels (156) and sound (163). Clicks go on
 * to the screen, which hides the menu; when the hide ends, the pressed button's id is sent to the screen as its
 * menu event (154, 155 or 156).
 */
public class GamePauseMenu extends Stage implements ClickListener, OnActionCompleted {

	boolean show = false;

	/**
	 * Pressed id, or -1 from each show; the sound button never writes it.
	 */
	int downButton;

	Scene game_screen;

	ShootButtonActor continueButton;
	ShootButtonActor retryButton;
	ShootButtonActor levelsButton;
	SwtichButtonActor soundButton;
	Action finishAction;

	public GamePauseMenu(Scene game_screen, float width, float height, boolean stretch, SpriteBatch batch) {
		super(width, height, stretch, batch);
		this.game_screen = game_screen;

		continueButton = new ShootButtonActor(Assets.ContinueButton);
		retryButton = new ShootButtonActor(Assets.RetryButton);
		levelsButton = new ShootButtonActor(Assets.LevelsButton);
		soundButton = new SwtichButtonActor(true, Assets.UI_Texture.findRegion("soundwhite1"),
				Assets.UI_Texture.findRegion("soundwhite2"));

		addButton(continueButton, Var.BUTTON_GAME_PAUSE_CONTINUE);
		addButton(retryButton, Var.BUTTON_GAME_PAUSE_RETRY);
		addButton(levelsButton, Var.BUTTON_GAME_PAUSE_LEVELS);
		addButton(soundButton, Var.BUTTON_GAME_PAUSE_SOUND);
	}

	private void addButton(ButtonActor actor, int button_id) {
		actor.initCenterScale();
		actor.setOnClickListener(this);
		actor.unique_id = button_id;
		addActor(actor);
	}

	private void placeButtons(float width, float height) {
		// With a height of 480 the row sits at y = 149 and the sound switch at y = 12.
		continueButton.setPosition(535, height - 331);
		retryButton.setPosition(334, height - 331);
		levelsButton.setPosition(133, height - 331);
		soundButton.setPosition(695, height - 468);
	}

	@Override
	public void resize(int width, int height) {
		// Only the first resize sets the viewport and lays out.
		if (!resized) {
			resized = true;
			setViewport(800.0f, 480.0f, true);
			camera.update();
			placeButtons(this.width, this.height);
		}
	}

	/** BACK acts as continue. */
	public void backDown() {
		// Set before hiding because completed() reports only what downButton holds.
		downButton = Var.BUTTON_GAME_PAUSE_CONTINUE;
		showOrHideTitles(false);
	}

	public void showOrHideTitles(boolean show) {
		if (this.show != show) {
			this.show = show;
			continueButton.clearActions();
			retryButton.clearActions();
			levelsButton.clearActions();
			soundButton.clearActions();
			if (show) {
				GameGlobal.handler.sendEmptyMessage(AppleShootActivity.SHOW_TOPADS);
				// Index 1 when muted, so the switch matches the current mute state whatever
				// changed it.
				soundButton.setIndex(Assets.Mute ? 1 : 0);
				downButton = -1;
				// Pops start 0.1 s apart from the left: each reaches 1.2 in 0.15 s and 1 in 0.05
				// s, so continue settles at 0.4 s; the sound switch only grows to 1, from 0.25 s.
				levelsButton.action(Sequence.$(ScaleTo.$(1.2f, 1.2f, 0.15f), ScaleTo.$(1f, 1f, 0.05f)));
				retryButton.action(Delay.$(Sequence.$(ScaleTo.$(1.2f, 1.2f, 0.15f), ScaleTo.$(1f, 1f, 0.05f)), 0.1f));
				continueButton.action(Delay.$(Sequence.$(ScaleTo.$(1.2f, 1.2f, 0.15f), ScaleTo.$(1f, 1f, 0.05f)), 0.2f));
				soundButton.action(Delay.$(ScaleTo.$(1f, 1f, 0.15f), 0.25f));
			} else {
				GameGlobal.handler.sendEmptyMessage(AppleShootActivity.HIDE_TOPADS);
				// Only the continue button's shrink reports, once the whole menu is gone.
				finishAction = ScaleTo.$(0, 0, 0.15f);
				finishAction.setCompletionListener(this);
				// All four shrinks last 0.15 s, so this one ends when the whole menu is gone.
				continueButton.action(finishAction);
				retryButton.action(ScaleTo.$(0, 0, 0.15f));
				levelsButton.action(ScaleTo.$(0, 0, 0.15f));
				soundButton.action(ScaleTo.$(0, 0, 0.15f));
			}
		}
	}

	@Override
	public void completed(Action action) {
		// downButton is -1 after a show, so a hide with no button pressed sends nothing.
		if (downButton > 0)
			game_screen.notifyMenuEvent(downButton);
	}

	@Override
	public void click(Actor actor, float x, float y) {
		if (actor instanceof ButtonActor) {
			int id = ((ButtonActor) actor).unique_id;
			// The switch picture and the mute state flip together so they stay in step; the screen
			// still receives the click.
			if (id == Var.BUTTON_GAME_PAUSE_SOUND) {
				soundButton.change();
				Assets.ChangeMute();
			} else
				downButton = id;
		}
		game_screen.click(actor, x, y);
	}
}
