/*
 * Extends GameScreen by overriding its hooks. initLevel also resets the tutorial stage, showStart
 * runs the steps instead of the normal start, and item slots are always disabled. A failure, or an
 * arrow that ends while play goes on, leads to tryAgain. The stage's STEPS_DONE, TRY_DONE and
 * GOOD_JOB_DONE events then drive startPlay, newTry and the return to scene select.
 */
package com.solrotro.appleshoot.screens;

import com.solrotro.appleshoot.AppleShoot;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.data.stage.ASStage;
import com.solrotro.appleshoot.screens.stage.TutorialStage;

/**
 * The tutorial level: its steps slide through before play, touches wait while a notice plays, anything but the
 * apple (a miss, the holder's death, time over) shows try again and restarts the try, and the apple hit shows
 * good job, after which the scene select comes back. Nothing is saved and no item is spent here.
 */
public class TutorialScreen extends GameScreen {

	TutorialStage tutorialStage;

	public TutorialScreen(AppleShoot game, ASStage stage) {
		super(game, stage);
		tutorialStage = new TutorialStage(this, WIDTH, HEIGHT, true, sprite);
		// The tutorial stage is added after GameScreen's own stages, so those stages are offered
		// each touch first.
		addStage(tutorialStage);
	}

	@Override
	protected void initLevel() {
		super.initLevel();
		tutorialStage.reset();
	}

	@Override
	protected void refreshItems() {
		for (int i = 0; i < 3; i++)
			gameUIStage.disableItem(i);
	}

	@Override
	protected void showStart() {
		tutorialStage.showSteps();
	}

	@Override
	protected void arrowDone() {
		super.arrowDone();
		// If the base handling leaves the state at GAME_PLAYING, the arrow ended without ending
		// the level, so it counts as a miss.
		if (state == GAME_PLAYING)
			tryAgain();
	}

	@Override
	protected void levelFailed() {
		tryAgain();
	}

	/** The apple's explosion has played. */
	@Override
	protected void levelComplete() {
		changeToState(GAME_OVER);
		tutorialStage.showGoodJob();
	}

	void tryAgain() {
		// While a notice is already playing, a further failure neither ends the try nor restarts
		// the notice.
		if (!tutorialStage.touchAble())
			return;
		waitForEnd();
		tutorialStage.showTryAgain();
	}

	@Override
	protected void updateLogic(float delta) {
		super.updateLogic(delta);
		// The stage advances by game_delta, the screen's own game step, rather than by the raw
		// frame delta.
		tutorialStage.act(game_delta);
	}

	@Override
	public void draw(float delta) {
		super.draw(delta);
		// The tutorial overlay is drawn last, over the game, and is skipped while the game is
		// paused.
		if (!gamePausing)
			tutorialStage.draw();
	}

	@Override
	protected boolean touchBlocked() {
		return super.touchBlocked() || !tutorialStage.touchAble();
	}

	@Override
	public void notifyMenuEvent(int event) {
		switch (event) {
		case TutorialStage.STEPS_DONE:
			startPlay();
			break;
		case TutorialStage.TRY_DONE:
			newTry();
			startPlay();
			break;
		case TutorialStage.GOOD_JOB_DONE:
		// The pause menu's levels button leads to scene select as well, the same place the
		// good-job notice returns to.
		case Var.BUTTON_GAME_PAUSE_LEVELS:
			game.gotoSceneSelectScreen();
			break;
		default:
			super.notifyMenuEvent(event);
			break;
		}
	}
}
