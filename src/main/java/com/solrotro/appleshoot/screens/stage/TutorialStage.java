/*
 * Plays the tutorial's notices as actions on three centred images and records which one runs in
 * notice. The screen starts one with showSteps, showTryAgain or showGoodJob. Each notice's last
 * action has this stage as its listener, and completed() either starts the next step or returns to
 * HOLD and sends the matching event to the screen. touchAble() lets the screen ignore touches
 * while a notice plays, and reset() clears all of it.
 */
package com.solrotro.appleshoot.screens.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.scene2d.CenterImageActor;
import com.solrotro.appleshoot.screens.GameScreen;

/**
 * The tutorial's notices over the game: its steps (regions of the tutorial atlas) slide through one at a time,
 * then try-again after a miss or good job after the apple hit. Touches are for the game only while no notice
 * plays. Events sent to game_screen when a notice ends:
 * 145 the last step has gone (the player may shoot), 146 try-again has gone, 147 good job has gone.
 */
public class TutorialStage extends Stage implements OnActionCompleted {

	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;
	/** Notice centres start off the right edge and leave off the left edge. */
	public static final int NOTICE_START_X = WIDTH + 300;
	public static final int NOTICE_END_X = -300;

	public static final int STEPS_DONE = 145;
	public static final int TRY_DONE = 146;
	public static final int GOOD_JOB_DONE = 147;

	static final String[] STEPS = { "dragtoaim", "releasetoshoot", "hittheapple" };

	/**
	 * Values of notice; HOLD means nothing plays.
	 */
	static final int HOLD = 0, SHOW_STEP = 1, SHOW_TRY = 2, SHOW_GOOD_JOB = 3;

	public GameScreen game_screen;

	public TextureAtlas texture;
	public CenterImageActor word1, word2, goodJobActor;
	/** watchAction ends the notice on word1 (steps), tryAction the one on word2 (try-again). */
	public Action watchAction, tryAction;

	/**
	 * Regions in STEPS order; step indexes into it.
	 */
	TextureRegion[] steps;
	int step;
	int notice;

	public TutorialStage(GameScreen game_screen, float width, float height,
			boolean stretch, SpriteBatch batch) {
		super(width, height, stretch, batch);
		this.game_screen = game_screen;
		initActors();
	}

	public void initActors() {
		texture = Assets.Tutorial_Texture;

		steps = new TextureRegion[STEPS.length];
		for (int i = 0; i < STEPS.length; i++)
			steps[i] = texture.findRegion(STEPS[i]);

		// No region yet; showStep sets one before each slide.
		word1 = new CenterImageActor();
		word2 = new CenterImageActor(texture.findRegion("tryagain"));
		goodJobActor = new CenterImageActor(texture.findRegion("goodjob"));

		addActor(word1);
		addActor(word2);
		addActor(goodJobActor);

		reset();
	}

	public void reset() {
		clearActions(word1, word2, goodJobActor);
		word1.visible = false;
		word2.visible = false;
		goodJobActor.visible = false;
		// Good job always plays at the view's centre, (400, 240).
		goodJobActor.setPosition(WIDTH / 2, HEIGHT / 2);
		step = 0;
		notice = HOLD;
	}

	@Override
	public void resize(int width, int height) {
		if (!resized) {
			resized = true;
			// Only the first call sets the viewport; nothing needs placing, since each notice sets
			// its own position.
			setViewport(800.0f, 480.0f, true);
			camera.update();
		}
	}

	public boolean touchAble() {
		return notice == HOLD;
	}

	/**
	 * Slides the steps through from the first; STEPS_DONE follows the last one.
	 */
	public void showSteps() {
		step = 0;
		showStep();
	}

	void showStep() {
		notice = SHOW_STEP;
		word1.setTexture(steps[step]);
		// A new action for each step, since the previous one has already run.
		watchAction = MoveTo.$(NOTICE_END_X, 240, 0.3f);
		// Each step takes 0.3 s in, a 1.6 s hold and 0.3 s out, so the three steps take 6.6 s
		// before STEPS_DONE.
		slideThrough(word1, watchAction, 1.6f);
	}

	public void showTryAgain() {
		notice = SHOW_TRY;
		tryAction = MoveTo.$(NOTICE_END_X, 240, 0.3f);
		// 0.3 + 1.2 + 0.3 = 1.8 s before TRY_DONE.
		slideThrough(word2, tryAction, 1.2f);
	}

	/**
	 * Slides the word in to the centre, holds it, then runs out, whose end reaches completed().
	 */
	void slideThrough(CenterImageActor word, Action out, float hold) {
		// Clearing first replaces any slide still running on this word rather than running both.
		word.clearActions();
		word.initCenterScaleInTexture(1.0f);
		word.setPosition(NOTICE_START_X, 240);
		word.visible = true;
		out.setCompletionListener(this);
		// Only out carries the listener, so completed() runs once per notice, after the hold.
		word.action(Sequence.$(MoveTo.$(400, 240, 0.3f), Delay.$(out, hold)));
	}

	public void showGoodJob() {
		notice = SHOW_GOOD_JOB;
		goodJobActor.clearActions();
		goodJobActor.initCenterScaleOutTexture();
		goodJobActor.visible = true;
		// Grows in 0.2 s, waits 1 s, then grows to 1.5 while fading over 0.6 s, so GOOD_JOB_DONE
		// comes 1.8 s after the call.
		watchAction = Parallel.$(ScaleTo.$(1.5f, 1.5f, 0.6f), FadeOut.$(0.6f));
		watchAction.setCompletionListener(this);
		goodJobActor.action(Sequence.$(ScaleTo.$(1.f, 1.f, 0.2f),
				Delay.$(watchAction, 1.0f)));
	}

	public void hideFloatWord() {
		word1.visible = false;
		word2.visible = false;
	}

	public void clearActions(Actor... actor) {
		for (int i = 0; i < actor.length; i++) {
			actor[i].clearActions();
		}
	}

	@Override
	public void completed(Action action) {
		// HOLD is set before notifying, so a notice the screen starts from the event keeps its own state.
		switch (notice) {
		case SHOW_STEP:
			// With steps left, the next slide keeps notice at SHOW_STEP and nothing is sent yet.
			step++;
			if (step < steps.length) {
				showStep();
				break;
			}
			hideFloatWord();
			notice = HOLD;
			game_screen.notifyMenuEvent(STEPS_DONE);
			break;
		case SHOW_TRY:
			hideFloatWord();
			notice = HOLD;
			game_screen.notifyMenuEvent(TRY_DONE);
			break;
		case SHOW_GOOD_JOB:
			goodJobActor.visible = false;
			notice = HOLD;
			game_screen.notifyMenuEvent(GOOD_JOB_DONE);
			break;
		}
	}
}
