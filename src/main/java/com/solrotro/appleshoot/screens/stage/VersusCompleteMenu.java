/*
 * Runs the end-of-match screen for versus play: a winning-side title, a win title, a pulsing
 * light, and menu, retry and harder buttons on an 800 by 480 viewport. Button clicks are recorded
 * here and passed on to the versus screen. Hiding shrinks everything, and when the menu button's
 * shrink ends the recorded button becomes a menu event, so a click must come before the hide for
 * any event to be sent.
 */
package com.solrotro.appleshoot.screens.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.scene2d.CenterImageActor;
import com.solrotro.appleshoot.scene2d.ShootButtonActor;
import com.solrotro.appleshoot.screens.VersusScreen;
import com.solrotro.appleshoot.screens.VersusSelectScreen;

public class VersusCompleteMenu extends Stage implements ClickListener,
		OnActionCompleted {

	/**
	 * Last requested visibility; showOrHideTitles compares against it so repeat calls do not
	 * restart the animations.
	 */
	boolean show = false;

	/**
	 * Id of the last clicked button, reset to -1 on each show; -1 or an unmatched id sends no
	 * event in completed.
	 */
	int downButton;

	VersusScreen versusScreen;

	CenterImageActor side_text;
	CenterImageActor win_text;
	CenterImageActor light_actor;
	ShootButtonActor button_menu;
	ShootButtonActor button_retry;
	ShootButtonActor button_harder;
	/**
	 * The only action in this stage given a completion listener, so its end is what triggers
	 * completed.
	 */
	Action finishAction;

	public VersusCompleteMenu(VersusScreen versusScreen,float width, float height, boolean stretch,
			SpriteBatch batch) {
		super(width, height, stretch, batch);
		this.versusScreen = versusScreen;
		side_text = new CenterImageActor(Assets.LeftSideText);
		
		win_text = new CenterImageActor(Assets.WinText);

		light_actor = new CenterImageActor(Assets.CompleteLight);

		button_menu = new ShootButtonActor(Assets.MenuButton);
		button_retry = new ShootButtonActor(Assets.RetryButton);
		button_harder = new ShootButtonActor(Assets.HarderButton);

		// Added before the titles so the light is drawn beneath them.
		addActor(light_actor);
		addActor(side_text);
		addActor(win_text);
		
		addButton(button_menu, Var.BUTTON_VS_OVER_MENU);
		addButton(button_retry, Var.BUTTON_VS_OVER_RETRY);
		addButton(button_harder, Var.BUTTON_VS_OVER_HARDER);

	}
	
	
	/**
	 * Any value other than VersusSelectScreen.LEFT selects the right-side title.
	 */
	public void setWinSide(int side){
		if(side == VersusSelectScreen.LEFT){
			side_text.setTexture(Assets.LeftSideText);
		}
		else{
			side_text.setTexture(Assets.RightSideText);
		}
	}

	/**
	 * With a height of 480 the titles sit at y 360 and 270 and the buttons at y 59, 201 apart in
	 * x; the light uses a fixed y.
	 */
	private void placeButtons(float width, float height) {
		side_text.setPosition(400, height - 120);
		
		side_text.initCenterScaleOutTexture();

		win_text.setPosition(400, height - 210);

		win_text.initCenterScaleOutTexture();

		light_actor.setPosition(400, 249);

		button_menu.setPosition(133, height - 421);

		button_retry.setPosition(334, height - 421);

		button_harder.setPosition(535, height - 421);

	}

	private void addButton(final ShootButtonActor actor, int button_id) {
		actor.initCenterScale();
		actor.setOnClickListener(this);
		actor.unique_id = button_id;
		addActor(actor);
	}

	@Override
	public void resize(int width, int height) {
		// Layout runs only on the first resize; later calls keep the viewport and positions
		// already set.
		if (!resized) {
			resized = true;

			setViewport(800.0f, 480.0f, true);
			camera.update();
			placeButtons(this.width, this.height);
		}
	}

	public void showOrHideTitles(boolean show) {
		if (this.show != show) {
			this.show = show;
			// Stops any transition still running so the new one starts from the current state.
			clearActions(side_text, win_text, light_actor, button_retry, button_menu, button_harder);
			if (show) {

				Assets.PlaySound(Var.SOUND_COMPLETE_MENU);
				// Reset so a hide without a button click sends no menu event.
				downButton = -1;
				button_retry.initCenterScale();
				button_menu.initCenterScale();
				// Loops forever: fades to 0.7 alpha over 0.5 s, then to 0.4 over 0.5 s, a
				// one-second cycle.
				light_actor
						.action(Forever
								.$(Sequence
										.$(FadeTo
												.$(0.7f,
														0.5f),
												FadeTo.$(0.4f,
														0.5f))));
				side_text.action(ScaleTo.$(1.0f, 1.0f,
						0.15f));
				win_text.action(ScaleTo.$(1.0f, 1.0f,
						0.15f));
				
				// Each button waits its delay, grows to 1.2 over 0.15 s and settles over 0.05 s,
				// so menu finishes at 0.35 s, retry at 0.4 s and harder at 0.45 s.
				button_menu.action(Delay
						.$(Sequence.$(ScaleTo
								.$(1.2f, 1.2f, 0.15f),
								ScaleTo.$(1.0f, 1.0f,
										0.05f)),
								0.15f));
				button_retry
						.action(Delay
								.$(Sequence
										.$(ScaleTo
												.$(1.2f,
														1.2f,
														0.15f),
												ScaleTo.$(1.0f, 1.0f,
														0.05f)),
										0.2f));
				button_harder.action(Delay
						.$(Sequence.$(ScaleTo
								.$(1.2f, 1.2f, 0.15f),
								ScaleTo.$(1.0f, 1.0f,
										0.05f)),
								0.25f));

			} else {
				side_text.action(ScaleTo.$(0.0f, 0.0f,
						0.15f));
				win_text.action(ScaleTo.$(0.0f, 0.0f,
						0.15f));
				light_actor.action(FadeOut.$(0.15f));
				button_retry.action(ScaleTo.$(0.0f, 0.0f,
						0.15f));
				button_harder.action(ScaleTo.$(0.0f, 0.0f,
						0.15f));

				// Every hide animation lasts 0.15 s, so this one ending marks the whole menu as
				// hidden.
				finishAction = ScaleTo.$(0.0f, 0.0f,
						0.15f);

				finishAction.setCompletionListener(this);
				button_menu.action(finishAction);

			}
		}
	}

	public void clearActions(Actor... actor) {
		for (int i = 0; i < actor.length; i++) {
			actor[i].clearActions();
		}
	}

	/**
	 * Maps the recorded button to code 101 for retry, 103 for menu and 123 for harder.
	 */
	@Override
	public void completed(Action action) {

		// Forward the pressed button as a menu event once the hide animation ends
		switch (downButton) {

		case Var.BUTTON_VS_OVER_RETRY:
			versusScreen.notifyMenuEvent(101);
			break;
		case Var.BUTTON_VS_OVER_MENU:
			versusScreen.notifyMenuEvent(103);
			break;
		case Var.BUTTON_VS_OVER_HARDER:
			versusScreen.notifyMenuEvent(123);
			break;
		default:
			break;
		}

	}

	/**
	 * A later click overwrites an earlier one until the hide ends; every click is forwarded,
	 * button or not.
	 */
	@Override
	public void click(Actor actor, float x, float y) {

		if (actor instanceof ShootButtonActor) {
			downButton = ((ShootButtonActor) actor).unique_id;
		}

		versusScreen.click(actor, x, y);

	}

}
