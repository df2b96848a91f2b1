/*
 * An overlay stage on the game screen that plays short text animations. These are sliding
 * direction words, a ready/shoot zoom-and-fade, a bonus-time badge, and a side-wins banner. Each
 * show method first sets `direction_step`, then attaches this stage as the completion listener to
 * the last action of its animation (`watchAction` or `tryAction`). When that action ends,
 * `completed` uses `direction_step` to hide the right actors, return to Hold and send that
 * animation's event code to the game screen. While any animation runs, `touchAble` reports false.
 */
package com.solrotro.appleshoot.screens.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.scene2d.CenterImageActor;
import com.solrotro.appleshoot.scene2d.ImageActor;
import com.solrotro.appleshoot.screens.GameScreen;

public class DirectionStage extends TutorialStage {

	/**
	 * Hold means no animation is running. Each other value names the animation whose completion is
	 * awaited.
	 */
	public enum DirectionStep {
		Hold, ShowDirection, ShowGoodJob, ShowResult, ShowReady
	};

	public DirectionStep direction_step;

	/**
	 * Used only by `showResult`, for the side text and the win text.
	 */
	ImageActor sideActor, winActor;

	public DirectionStage(GameScreen game_screen, float width, float height,
			boolean stretch, SpriteBatch batch) {
		super(game_screen, width, height, stretch, batch);
	}

	@Override
	public void initActors() {

		texture = Assets.UI_Texture;

		goodJobActor = new CenterImageActor(Assets.BonusTime);

		word1 = new CenterImageActor();
		word2 = new CenterImageActor();
		sideActor = new CenterImageActor();
		winActor = new CenterImageActor();

		addActor(word1);
		addActor(word2);
		addActor(sideActor);
		addActor(winActor);

		addActor(goodJobActor);

		// Ends construction hidden and in Hold.
		reset();
	}

	@Override
	public void reset() {
		clearActions(word1, word2, goodJobActor);
		word1.visible = false;
		word2.visible = false;
		sideActor.visible = false;
		winActor.visible = false;
		goodJobActor.visible = false;
		// The bonus badge is put back at the centre of the stage on every reset.
		goodJobActor.setPosition(WIDTH / 2, HEIGHT / 2);
		direction_step = DirectionStep.Hold;
	}

	@Override
	public boolean touchAble() {
		// Touches are allowed only while idle.
		switch (direction_step) {
		case Hold:
			return true;
		default:
			return false;
		}
	}

	public void showDirection(TextureRegion direction) {
		direction_step = DirectionStep.ShowDirection;

		word1.clearActions();
		word1.setTexture(direction);
		word1.initCenterScaleInTexture(1.0f);
		word1.setPosition(NOTICE_START_X, 240);
		word1.visible = true;

		// Timeline: slide in to x=400 over 0.3s, hold for 1.95s, then slide out over 0.3s. Only
		// the exit move carries the listener, so `completed` fires at 0.3+1.95+0.3 = 2.55s.
		watchAction = MoveTo.$(NOTICE_END_X, 240, 0.3f);
		watchAction.setCompletionListener(this);

		word1.action(Sequence.$(MoveTo.$(400, 240, 0.3f),
				Delay.$(watchAction, 1.9499999f)));
	}

	public void showDirection(TextureRegion d1, TextureRegion d2) {
		direction_step = DirectionStep.ShowDirection;

		word1.clearActions();
		word1.setTexture(d1);
		word1.initCenterScaleInTexture(1.0f);
		word1.setPosition(NOTICE_START_X, 240);
		word1.visible = true;

		// `word1` has no listener here. It runs the same 2.55s timeline as the one-word version.
		word1.action(Sequence.$(
				MoveTo.$(400, 240, 0.3f),
				Delay.$(MoveTo.$(NOTICE_END_X, 240, 0.3f),
						1.9499999f)));

		word2.clearActions();
		word2.setTexture(d2);
		word2.initCenterScaleInTexture(1.0f);
		word2.setPosition(NOTICE_START_X, 240);
		word2.visible = true;

		watchAction = MoveTo.$(NOTICE_END_X, 240, 0.3f);
		watchAction.setCompletionListener(this);

		// `word2` waits 2.55s, exactly as long as `word1` takes to leave. It then slides in over
		// 0.3s, holds for 1.5s and slides out over 0.3s, so `completed` fires at 2.55+0.3+1.5+0.3
		// = 4.65s.
		word2.action(Delay.$(Sequence.$(MoveTo.$(400, 240, 0.3f),
				Delay.$(watchAction, 1.5f)),
				2.55f));
	}

	public void showStartAnimation() {
		direction_step = DirectionStep.ShowReady;

		word1.clearActions();
		word1.setTexture(texture.findRegion("vsready"));
		word1.initCenterScaleOutTexture();
		word1.setPosition(400, 240);

		word2.clearActions();
		word2.setTexture(texture.findRegion("vsshoot"));
		word2.initCenterScaleOutTexture();
		word2.setPosition(400, 240);

		word1.visible = true;
		word2.visible = true;

		// "Ready": scale to 1 over 0.2s, wait 0.2s, then grow to 1.5 while fading out over 0.6s.
		// It is gone at 1.0s.
		word1.action(Sequence.$(
				ScaleTo.$(1.f, 1.f, 0.2f),
				Delay.$(
						Parallel.$(ScaleTo.$(1.5f, 1.5f, 0.6f),
								FadeOut.$(0.6f)),
						0.2f)));

		watchAction = Parallel.$(ScaleTo.$(1.5f, 1.5f, 0.6f),
				FadeOut.$(0.6f));
		watchAction.setCompletionListener(this);

		// "Shoot" starts at 0.8s, overlapping the last 0.2s of the ready fade. It runs the same
		// 1.0s pattern, so `completed` fires at 1.8s.
		word2.action(Delay.$(Sequence.$(
				ScaleTo.$(1.f, 1.f, 0.2f),
				Delay.$(watchAction, 0.2f)),
				0.8f));
	}

	@Override
	public void showGoodJob() {
		direction_step = DirectionStep.ShowGoodJob;
		goodJobActor.initCenterScaleOutTexture();
		goodJobActor.visible = true;
		// Same pop-and-fade as ready: 0.2+0.2+0.6 = 1.0s until `completed`.
		tryAction = Parallel.$(ScaleTo.$(1.5f, 1.5f, 0.6f),
				FadeOut.$(0.6f));
		tryAction.setCompletionListener(this);
		goodJobActor.action(Sequence.$(ScaleTo.$(1.f, 1.f, 0.2f),
				Delay.$(tryAction, 0.2f)));
	}

	public void showResult(boolean left) {
		direction_step = DirectionStep.ShowResult;

		sideActor.clearActions();
		if (left)
			sideActor.setTexture(Assets.LeftSideText);
		else
			sideActor.setTexture(Assets.RightSideText);
		sideActor.initCenterScaleInTexture(1.0f);
		sideActor.setPosition(NOTICE_START_X, 285);
		sideActor.visible = true;
		// The side text at y=285 sits above the win text at y=195. Both slide in, hold for 1.5s
		// and slide out, taking 2.1s. Only the win text's exit is listened to, and since both
		// finish together, `hideResult` removes them at the same moment. Reading `y` after
		// `setPosition` keeps each word on its own row.
		sideActor.action(Sequence.$(
				MoveTo.$(400, sideActor.y, 0.3f),
				Delay.$(
						MoveTo.$(NOTICE_END_X, sideActor.y, 0.3f),
						1.5f)));

		winActor.clearActions();
		winActor.setTexture(Assets.WinText);
		winActor.initCenterScaleInTexture(1.0f);
		winActor.setPosition(NOTICE_START_X, 195);
		winActor.visible = true;
		watchAction = MoveTo.$(NOTICE_END_X, winActor.y, 0.3f);
		watchAction.setCompletionListener(this);

		winActor.action(Sequence.$(MoveTo.$(400, winActor.y, 0.3f),
				Delay.$(watchAction, 1.5f)));
	}

	public void hideResult() {
		sideActor.visible = false;
		winActor.visible = false;
	}

	@Override
	public void completed(Action action) {
		// Any completion that arrives while in Hold is ignored. Every other step hides its actors,
		// returns to Hold and sends its own code (130, 132, 133 or 134) to the game screen.
		switch (direction_step) {
		case Hold:
			break;
		case ShowGoodJob:
			goodJobActor.visible = false;
			direction_step = DirectionStep.Hold;
			game_screen.notifyMenuEvent(130);
			break;
		case ShowDirection:
			hideFloatWord();
			direction_step = DirectionStep.Hold;
			game_screen.notifyMenuEvent(132);
			break;
		case ShowResult:
			hideResult();
			direction_step = DirectionStep.Hold;
			game_screen.notifyMenuEvent(133);
			break;
		case ShowReady:
			hideFloatWord();
			direction_step = DirectionStep.Hold;
			game_screen.notifyMenuEvent(134);
			break;
		}

	}

}
