/*
 * Shows the level-complete overlay with its three result buttons and a shop button, animates it in
 * and out, and turns the player's choice into a menu event for the owning scene. A click only
 * records the button's id in downButton and passes the click on. Hiding starts the exit
 * animations, and the scale-down on the levels button is the one action wired to completed(). So
 * the event is sent only after the overlay has finished animating away. showOrHideTitles(true)
 * must run before a click, because that is what resets downButton.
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
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.scene2d.CenterImageActor;
import com.solrotro.appleshoot.scene2d.ImageActor;
import com.solrotro.appleshoot.scene2d.LevelCompleteTargetsActor;
import com.solrotro.appleshoot.scene2d.ShootButtonActor;
import com.solrotro.appleshoot.screens.Scene;

public class LevelCompleteMenu extends Stage implements ClickListener, OnActionCompleted {

	/**
	 * Id of the last clicked ButtonActor, or -1 after the overlay is shown; completed() reads it
	 * to pick the event.
	 */
	int downButton;
	ImageActor complete_text;
	CenterImageActor light_actor;
	LevelCompleteTargetsActor  targets_actor;
	ShootButtonActor button_next, button_retry, button_levels, shop_button;
	Scene game_screen;
	/**
	 * Current visibility, so repeated calls with the same value are ignored.
	 */
	boolean show = false;
	/**
	 * Holds the levels button's hide action, the only action that reports completion to this
	 * stage.
	 */
	Action finishAction;
	
	
	public LevelCompleteMenu(Scene game_screen, float width, float height, boolean stretch, SpriteBatch batch) {
        super(width, height, stretch, batch);
        this.game_screen = game_screen;
        
        complete_text = new ImageActor(Assets.LevelComplete);
        light_actor = new CenterImageActor(Assets.CompleteLight);
        targets_actor = new LevelCompleteTargetsActor();
        button_next = new ShootButtonActor(Assets.NextButton);
        button_retry = new ShootButtonActor(Assets.RetryButton);
        button_levels = new ShootButtonActor(Assets.LevelsButton);
        shop_button = new ShootButtonActor(Assets.UI_Texture.findRegion("shopwhite"));
        
        addActor(light_actor);
        addActor(complete_text);
        addActor(targets_actor);
        
        addButton(button_next, Var.BUTTON_GAME_SUCCESS_NEXT);
        addButton(button_retry, Var.BUTTON_GAME_SUCCESS_RETRY);
        addButton(button_levels, Var.BUTTON_GAME_SUCCESS_LEVELS);
        addButton(shop_button, Var.BUTTON_GAME_FAIL_SHOP);
    }
	
	public void setTargets(int apple, int pineapple, int watermelon, int coin) {
		targets_actor.setAppleNum(apple);
		targets_actor.setPineappleNum(pineapple);
		targets_actor.setWatermelonNum(watermelon);
		targets_actor.setCoinNum(coin);
	}
	
	/**
	 * Positions are for the 800x480 viewport: with height 480 the buttons sit at y = 480 - 451 =
	 * 29 and the title at y = 307.
	 */
	private void placeButtons(float width, float height) {
		complete_text.setPosition(174f, height - 30f - 143f);
		complete_text.initCenterScaleOutTexture();
		light_actor.setPosition(400f, 249f);
		targets_actor.setPosition(810f, height - 176f - 120f);
		button_levels.setPosition(133f, height - 31f - 420f);
		button_retry.setPosition(334f, height - 31f - 420f);
		button_next.setPosition(535f, height - 31f - 420f);
		// The targets panel starts at x 810, beyond the right edge of the 800-wide viewport, and
		// slides in when shown.
		shop_button.setPosition(700, height - 75 - 15);
	}
	
	private void addButton(ButtonActor actor, int button_id) {
		actor.initCenterScale();
		actor.setOnClickListener(this);
		actor.unique_id = button_id;
		addActor(actor);
	}
	
	@Override
	public void resize (int width, int height)
	{
		// Runs only on the first resize; later window changes keep the fixed 800x480 viewport with
		// its aspect kept.
		if(resized == false) {
			resized = true;
			setViewport(800f, 480f, true);
			camera.update();
			// Uses the stage's own width and height after setViewport, not the window size passed
			// in.
			placeButtons(this.width, this.height);
		}
	}
	
	public void showOrHideTitles(boolean show) {
		if(this.show!= show) {
			this.show = show;
			// Stops any half-finished show or hide animation so the new one starts cleanly.
			clearActions(complete_text, light_actor, targets_actor, button_next, button_retry, button_levels, shop_button);
			if(show == true) {
				Assets.PlaySound(Var.SOUND_COMPLETE_MENU);
				downButton = -1;//no button pressed yet
				
				// Each button is re-initialised with initCenterScale before it scales up again.
				button_levels.initCenterScale();
				button_retry.initCenterScale();
				button_next.initCenterScale();
				shop_button.initCenterScale();
				complete_text.action(ScaleTo.$(1f, 1f, 0.1f));
				light_actor.action(Forever.$(Sequence.$(FadeTo.$(0.7f, 0.5f), FadeTo.$(0.4f, 0.5f))));
				// After a 0.1 s delay the panel slides from its off-screen x to 48, keeping its y.
				targets_actor.action(Delay.$(MoveTo.$(48, targets_actor.y, 0.2f), 0.1f));
				
				// The delays of 0.25, 0.3 and 0.35 s make the buttons pop in from left to right,
				// each overshooting to 1.2 and settling at 1, so the next button finishes at 0.55
				// s.
				button_levels.action(Delay.$(Sequence.$(ScaleTo.$(1.2f, 1.2f, 0.15f), ScaleTo.$(1f, 1f, 0.05f)), 0.25f));
				button_retry.action(Delay.$(Sequence.$(ScaleTo.$(1.2f, 1.2f, 0.15f), ScaleTo.$(1f, 1f, 0.05f)), 0.3f));
				button_next.action(Delay.$(Sequence.$(ScaleTo.$(1.2f, 1.2f, 0.15f), ScaleTo.$(1f, 1f, 0.05f)), 0.35f));
				
				shop_button.action(Delay.$(ScaleTo.$(1f, 1f, 0.15f), 0.35f));
				
			}
			else {
				complete_text.action(ScaleTo.$(0, 0, 0.15f));
				light_actor.action(FadeOut.$(0.15f));
				targets_actor.action(MoveTo.$(810, targets_actor.y, 0.15f));
				button_next.action(ScaleTo.$(0, 0, 0.15f));
				button_retry.action(ScaleTo.$(0, 0, 0.15f));
				// All hide actions last 0.15 s, so the listener on this one fires once everything
				// has shrunk.
				finishAction = ScaleTo.$(0, 0, 0.15f);
				finishAction.setCompletionListener(this);
				button_levels.action(finishAction);
				shop_button.action(ScaleTo.$(0, 0, 0.15f));
			}
		}
	}
	
	public void clearActions(Actor ...actor) {
		for(int i = 0; i < actor.length; i++) {
			actor[i].clearActions();
		}
	}
	
	/**
	 * Acts like a press of the levels button, so the levels event is sent once the hide animation
	 * ends.
	 */
	public void backDown() {
		downButton = Var.BUTTON_GAME_SUCCESS_LEVELS;
		showOrHideTitles(false);
	}

	@Override
	public void completed (Action action) {
		// Any other value, such as -1 or the shop button's id, sends no event.
		switch(downButton) {
		case Var.BUTTON_GAME_SUCCESS_NEXT://Next Button
			game_screen.notifyMenuEvent(120);
			break;
		case Var.BUTTON_GAME_SUCCESS_RETRY://Retry Button
			game_screen.notifyMenuEvent(121);
			break;
		case Var.BUTTON_GAME_SUCCESS_LEVELS://Levels Button
			game_screen.notifyMenuEvent(122);
			break;
		}
	}

	@Override
	public void click(Actor actor, float x, float y) {
		if(actor instanceof ButtonActor) {
			// The id is recorded before the click is forwarded, so the scene can start hiding and
			// completed() then sees it.
			downButton = ((ButtonActor)actor).unique_id;
		}
		game_screen.click(actor, x, y);
	}
	
}
