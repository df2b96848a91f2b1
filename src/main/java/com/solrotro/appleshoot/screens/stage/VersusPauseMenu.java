/*
 * Runs the versus pause menu: continue, retry and menu buttons plus a sound toggle, laid out once
 * on an 800 by 480 viewport. Showing asks the activity handler to show top ads, syncs the toggle
 * with the mute state and pops the three buttons in, playing a sound as each reaches full size.
 * Hiding asks to hide the ads and shrinks everything. When continue's shrink ends, the button
 * recorded by click or backDown becomes a menu event on the versus screen, so one of them must
 * come before the hide.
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
import com.solrotro.appleshoot.screens.VersusScreen;

public class VersusPauseMenu extends Stage implements ClickListener,
		OnActionCompleted {

	/**
	 * Besides blocking repeat calls, completed reads this to tell pop-in completions from the hide
	 * completion.
	 */
	boolean show = false;

	/**
	 * Set by click or backDown and reset to -1 on each show; -1 sends no menu event after the
	 * hide.
	 */
	int downButton;
	
	VersusScreen versusScreen;

	ShootButtonActor continueButton;
	ShootButtonActor retryButton;
	ShootButtonActor menuButton;
	SwtichButtonActor soundButton;
	/**
	 * The grow steps of the three pop-ins, rebuilt on each show; each reports to completed so the
	 * pop sound plays once per button.
	 */
	Action[] popAction;
	Action finishAction;

	public VersusPauseMenu(VersusScreen versusScreen,float width,float height, boolean stretch,SpriteBatch batch) {
		super(width, height, stretch,batch);
		
		this.versusScreen = versusScreen;

		continueButton = new ShootButtonActor(Assets.ContinueButton);
		retryButton = new ShootButtonActor(Assets.RetryButton);
		menuButton = new ShootButtonActor(Assets.MenuButton);

		soundButton = new SwtichButtonActor(true,
				Assets.UI_Texture.findRegion("soundwhite1"), Assets.UI_Texture.findRegion("soundwhite2"));

		popAction = new Action[3];

		addButton(continueButton, Var.BUTTON_VS_PAUSE_CONTINUE);
		addButton(retryButton, Var.BUTTON_VS_PAUSE_RETRY);
		addButton(menuButton, Var.BUTTON_VS_PAUSE_MENU);
		addButton(soundButton, Var.BUTTON_GAME_PAUSE_SOUND);
	}
	

	/**
	 * Takes ButtonActor so the sound toggle registers the same way as the shoot buttons; click
	 * switches on the id stored here.
	 */
	private void addButton(final ButtonActor actor, int button_id) {
		actor.initCenterScale();
		actor.setOnClickListener(this);
		actor.unique_id = button_id;
		addActor(actor);
	}

	/**
	 * With a height of 480 the three buttons sit at y 149 and the toggle at y 12 near the right
	 * edge.
	 */
	private void placeButtons(float width, float height) {
		continueButton.setPosition(51, height - 331);
		retryButton.setPosition(334, height - 331);
		menuButton.setPosition(564, height - 331);
		soundButton.setPosition(695, height - 468);
	}

	@Override
	public void resize(int width, int height) {
		// Viewport and layout are set only on the first resize.
		if (!resized) {
			resized = true;
			setViewport(800.0f, 480.0f, true);
			camera.update();
			placeButtons(this.width, this.height);
		}
	}
	
	/**
	 * Acts as pressing continue, so event 100 follows the shrink; if the menu is already hidden
	 * the hide call does nothing and no event follows.
	 */
	public void backDown(){
		downButton = Var.BUTTON_VS_PAUSE_CONTINUE;
		showOrHideTitles(false);
	}
	
	/**
	 * Flips the toggle image and the global mute together so the two stay in step.
	 */
	public void changeSoundEffect(){
		soundButton.change();
		Assets.ChangeMute();
	}
	

	public void showOrHideTitles(boolean show) {
		if (this.show != show) {
			this.show = show;
			// Stops any transition still running before the new one starts.
			clearActions(continueButton, retryButton, menuButton, soundButton);
			if (show) {
				
				GameGlobal.handler.sendEmptyMessage(AppleShootActivity.SHOW_TOPADS);
				
				// Index 1 while muted and 0 otherwise, so the toggle matches the current mute
				// state.
				if(Assets.Mute){
					soundButton.setIndex(1);
				}
				else{
					soundButton.setIndex(0);
				}
				downButton = -1;
				
				// Three separate instances because each runs on a different button and reports its
				// own completion.
				popAction[0] = ScaleTo.$(1.2f, 1.2f,
						0.15f);
				
				popAction[1] = ScaleTo.$(1.2f, 1.2f,
						0.15f);
				
				popAction[2] = ScaleTo.$(1.2f, 1.2f,
						0.15f);
				
				popAction[0].setCompletionListener(this);
				popAction[1].setCompletionListener(this);
				popAction[2].setCompletionListener(this);
				
				// Continue pops at once, retry after 0.1 s and menu after 0.2 s; each reaches 1.2
				// after 0.15 s, firing the pop sound, then settles to 1.0 over 0.05 s.
				continueButton.action(Sequence
							.$(popAction[0],
									ScaleTo.$(1.0f, 1.0f,
											0.05f)));
				
				retryButton
						.action(Delay
								.$(Sequence
										.$(popAction[1],
												ScaleTo.$(1.0f, 1.0f,
														0.05f)),
										0.1f));
				
				menuButton
						.action(Delay
								.$(Sequence
										.$(popAction[2],
												ScaleTo.$(1.0f, 1.0f,
														0.05f)),
										0.2f));
				
				// The toggle only scales in, from 0.25 s to 0.4 s, with no overshoot and no sound.
				soundButton
						.action(Delay
								.$(ScaleTo
										.$(1.0f,
												1.0f,
												0.15f),
												0.25f));
				

			} else {
				GameGlobal.handler.sendEmptyMessage(AppleShootActivity.HIDE_TOPADS);

				// Only continue's shrink has the listener; every shrink lasts 0.15 s, so its end
				// marks the menu as hidden.
				finishAction = ScaleTo.$(0.0f, 0.0f,
						0.15f);
				finishAction.setCompletionListener(this);
				continueButton.action(finishAction);
				retryButton.action(ScaleTo.$(0.0f, 0.0f,
						0.15f));
				menuButton.action(ScaleTo.$(0.0f, 0.0f,
						0.15f));
				soundButton.action(ScaleTo.$(0.0f, 0.0f,
						0.15f));
				
			}
		}
	}

	public void clearActions(Actor... actor) {
		for (int i = 0; i < actor.length; i++) {
			actor[i].clearActions();
		}
	}

	@Override
	public void completed(Action action) {
		// While shown, completions come from the pop actions, and the target check limits the
		// sound to the three shoot buttons.
		if (show) {
			Actor target = action.getTarget();
			if (target instanceof ShootButtonActor
					&& (target.equals(continueButton)
							|| target.equals(retryButton) || target
								.equals(menuButton)))
				Assets.PlaySound(Var.SOUND_BUTTON_POPOUT);

		} else {
			
			// Forward the pressed button as a menu event once the hide animation ends
			switch (downButton) {
			// Codes sent: continue 100, retry 101, menu 103; -1 or any other id sends nothing.
			case Var.BUTTON_VS_PAUSE_CONTINUE:
				versusScreen.notifyMenuEvent(100);
				break;

			case Var.BUTTON_VS_PAUSE_RETRY:
				versusScreen.notifyMenuEvent(101);
				break;
			case Var.BUTTON_VS_PAUSE_MENU:
				versusScreen.notifyMenuEvent(103);
				break;

			}

		}

	}

	/**
	 * The sound toggle acts at once and leaves downButton unchanged, so a later hide still reports
	 * the last main button chosen; every click is forwarded to the versus screen.
	 */
	@Override
	public void click(Actor actor, float x, float y) {
		if (actor instanceof ButtonActor) {
			int id = ((ButtonActor) actor).unique_id;
			switch (id) {
			case Var.BUTTON_VS_PAUSE_CONTINUE:
			case Var.BUTTON_VS_PAUSE_RETRY:
			case Var.BUTTON_VS_PAUSE_MENU:
				downButton = id;
				break;
			case Var.BUTTON_GAME_PAUSE_SOUND:
				changeSoundEffect();
				break;
			}

		}

		versusScreen.click(actor, x, y);

	}
}
