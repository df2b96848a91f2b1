/*
 * Builds the level-failed overlay on a fixed 800 by 480 viewport and animates it in and out. The
 * screen calls showOrHideTitles(true) to pop the title and buttons in, which refreshes the
 * continue cost from SaveData first. Button clicks record their id in downButton and go on to the
 * screen, which later calls showOrHideTitles(false). That hide puts the one completion listener on
 * the levels button's shrink, and completed() then reports downButton to the screen. backDown()
 * takes the same path with the levels id preset.
 */
package com.solrotro.appleshoot.screens.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.scene2d.NumberActor;
import com.solrotro.appleshoot.scene2d.ImageActor;
import com.solrotro.appleshoot.scene2d.ShootButtonActor;
import com.solrotro.appleshoot.screens.Scene;

/**
 * Level-failed overlay: continue (157), retry (158), levels (159) and shop (164). Over continue it shows what a
 * continue takes: a revive item (with the number owned) or PRICE_REVIVE gold. Clicks go on to the screen, which
 * hides the menu; when the hide ends the pressed button's id is sent to the screen as its menu event.
 */
public class GameFailMenu extends Stage implements ClickListener, OnActionCompleted {

	/** The revive icon and the items owned, or the coin icon and the price. */
	static class ReviveCostActor extends Actor {
		/**
		 * Set only by checkReviveItem, which every show runs before the fade-in.
		 */
		TextureRegion icon;
		int number;

		/**
		 * 130 by 40 covers the 40-wide icon at x + 10 and the number that starts at x + 58.
		 */
		ReviveCostActor() {
			width = 130;
			height = 40;
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			// Alpha is the actor's times the parent's, so the FadeIn and FadeOut run on this actor
			// reach the icon; the colour is put back afterwards so later drawing is not tinted.
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			batch.draw(icon, x + 10, y, 40, 40);
			// Left-aligned at x + 58, centred on y + 20.
			NumberActor.drawNumber(batch, number, x + 58, y + 5);
			batch.restoreColor();
		}
	}

	boolean show = false;
	/**
	 * Id of the last button pressed, or -1 from each show; completed() reads it once the hide
	 * ends.
	 */
	int downButton;
	Scene game_screen;

	ImageActor failed_text;
	ReviveCostActor cost_actor;
	ShootButtonActor button_continue, button_retry, button_levels, shop_button;
	Action finishAction;

	public GameFailMenu(Scene game_screen, float width, float height, boolean stretch, SpriteBatch batch) {
		super(width, height, stretch, batch);
		this.game_screen = game_screen;

		failed_text = new ImageActor(Assets.LevelFailed);
		cost_actor = new ReviveCostActor();
		button_continue = new ShootButtonActor(Assets.ContinueButton);
		button_retry = new ShootButtonActor(Assets.RetryButton);
		button_levels = new ShootButtonActor(Assets.LevelsButton);
		shop_button = new ShootButtonActor(Assets.UI_Texture.findRegion("shopwhite"));

		addActor(failed_text);
		addActor(cost_actor);
		addButton(button_continue, Var.BUTTON_GAME_FAIL_CONTINUE);
		addButton(button_retry, Var.BUTTON_GAME_FAIL_RETRY);
		addButton(button_levels, Var.BUTTON_GAME_FAIL_LEVELS);
		addButton(shop_button, Var.BUTTON_GAME_FAIL_SHOP);
	}

	/**
	 * Every button reports its clicks to this menu, which tells them apart by unique_id.
	 */
	private void addButton(ButtonActor actor, int button_id) {
		actor.initCenterScale();
		actor.setOnClickListener(this);
		actor.unique_id = button_id;
		addActor(actor);
	}

	private void placeButtons(float width, float height) {
		// With the stretched 800 by 480 viewport the height is 480, so the title sits at y = 307
		// and the bottom row at y = 29.
		failed_text.setPosition(174f, height - 30f - 143f);
		failed_text.initCenterScaleOutTexture();
		cost_actor.x = 535f;
		// 74 above the continue button, so the cost shows over it: y = 103 when the height is 480.
		cost_actor.y = height - 31f - 420f + 74f;
		button_levels.setPosition(133f, height - 31f - 420f);
		button_retry.setPosition(334f, height - 31f - 420f);
		button_continue.setPosition(535f, height - 31f - 420f);
		shop_button.setPosition(700, height - 75 - 15);
	}

	@Override
	public void resize(int width, int height) {
		// Only the first call lays out; later resizes keep the fixed 800 by 480 viewport and the
		// same positions.
		if (!resized) {
			resized = true;
			setViewport(800f, 480f, true);
			camera.update();
			placeButtons(this.width, this.height);
		}
	}

	/** Shows what continue takes now: a revive item while one is owned, else the price in gold. */
	public void checkReviveItem() {
		if (SaveData.item_revive_n > 0) {
			cost_actor.icon = Assets.Shop_Revive_Item;
			cost_actor.number = SaveData.item_revive_n;
		} else {
			cost_actor.icon = Assets.CoinIcon;
			cost_actor.number = Var.PRICE_REVIVE;
		}
	}

	public void showOrHideTitles(boolean show) {
		// A repeated show or hide does nothing, so the sound and animations never restart midway;
		// running actions are cleared so a hide begun during the pop-in does not fight it.
		if (this.show != show) {
			this.show = show;
			failed_text.clearActions();
			cost_actor.clearActions();
			button_continue.clearActions();
			button_retry.clearActions();
			button_levels.clearActions();
			shop_button.clearActions();
			if (show) {
				Assets.PlaySound(Var.SOUND_FAIL_MENU);
				// Cleared on each show so a press from the previous showing is never reported.
				downButton = -1;
				checkReviveItem();
				button_levels.initCenterScale();
				button_retry.initCenterScale();
				button_continue.initCenterScale();
				shop_button.initCenterScale();
				// Invisible until its fade-in starts at 0.35 s, together with the continue
				// button's pop.
				cost_actor.color.a = 0;
				failed_text.action(ScaleTo.$(1f, 1f, 0.1f));
				// The bottom row pops from the left, 0.05 s apart: each grows to 1.2 in 0.15 s and
				// settles to 1 in 0.05 s, so continue is done at 0.55 s.
				button_levels.action(Delay.$(Sequence.$(ScaleTo.$(1.2f, 1.2f, 0.15f), ScaleTo.$(1f, 1f, 0.05f)), 0.25f));
				button_retry.action(Delay.$(Sequence.$(ScaleTo.$(1.2f, 1.2f, 0.15f), ScaleTo.$(1f, 1f, 0.05f)), 0.3f));
				button_continue.action(Delay.$(Sequence.$(ScaleTo.$(1.2f, 1.2f, 0.15f), ScaleTo.$(1f, 1f, 0.05f)), 0.35f));
				cost_actor.action(Delay.$(FadeIn.$(0.15f), 0.35f));
				shop_button.action(Delay.$(ScaleTo.$(1f, 1f, 0.15f), 0.35f));
			} else {
				// Every shrink and fade lasts 0.15 s, so the levels button's shrink ends together
				// with the rest.
				failed_text.action(ScaleTo.$(0, 0, 0.15f));
				cost_actor.action(FadeOut.$(0.15f));
				button_continue.action(ScaleTo.$(0, 0, 0.15f));
				button_retry.action(ScaleTo.$(0, 0, 0.15f));
				// Only this shrink reports, once the whole menu is gone.
				finishAction = ScaleTo.$(0, 0, 0.15f);
				finishAction.setCompletionListener(this);
				button_levels.action(finishAction);
				shop_button.action(ScaleTo.$(0, 0, 0.15f));
			}
		}
	}

	/** BACK acts as levels. */
	public void backDown() {
		// Preset before hiding, since completed() only reports what downButton holds.
		downButton = Var.BUTTON_GAME_FAIL_LEVELS;
		showOrHideTitles(false);
	}

	@Override
	public void completed(Action action) {
		// Shop, and -1 when no button was pressed, are not reported; only continue, retry and
		// levels become menu events.
		if (downButton == Var.BUTTON_GAME_FAIL_CONTINUE || downButton == Var.BUTTON_GAME_FAIL_RETRY || downButton == Var.BUTTON_GAME_FAIL_LEVELS)
			game_screen.notifyMenuEvent(downButton);
	}

	@Override
	public void click(Actor actor, float x, float y) {
		// A click while the menu shrinks away would act twice (and take a second revive).
		if (!show)
			return;
		// A non-button actor still goes to the screen but leaves downButton as it was.
		if (actor instanceof ButtonActor)
			downButton = ((ButtonActor) actor).unique_id;
		game_screen.click(actor, x, y);
	}
}
