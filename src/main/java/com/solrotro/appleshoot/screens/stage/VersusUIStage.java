/*
 * Holds the versus HUD on a fixed 800 by 480 viewport. The pause button reports its clicks
 * straight to the VersusScreen, not to this stage. The screen drives each side's power meter
 * through the set and reset methods and calls showStartAnimation to begin. Only the second word's
 * last action has this stage as its listener, so completed() runs once per animation and switches
 * the screen to GAME_LEFT_SHOOTING.
 */
package com.solrotro.appleshoot.screens.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.scene2d.CenterImageActor;
import com.solrotro.appleshoot.scene2d.PowerActor;
import com.solrotro.appleshoot.scene2d.ShootButtonActor;
import com.solrotro.appleshoot.screens.VersusScreen;

/**
 * Versus HUD: the pause button (200, clicks go to the screen), a power meter for each side, and the
 * "ready" / "shoot" start animation whose end starts the left side's turn.
 */
public class VersusUIStage extends Stage implements OnActionCompleted {

	VersusScreen versusScreen;
	ShootButtonActor pauseButton;
	PowerActor leftPower, rightPower;
	CenterImageActor word1, word2;

	public VersusUIStage(VersusScreen versusScreen, float width, float height, boolean stretch, SpriteBatch batch) {
		super(width, height, stretch, batch);
		this.versusScreen = versusScreen;

		pauseButton = new ShootButtonActor(Assets.PauseButton);
		pauseButton.unique_id = Var.BUTTON_VS_GAME_PAUSE;
		pauseButton.setOnClickListener(versusScreen);
		leftPower = new PowerActor();
		rightPower = new PowerActor();
		word1 = new CenterImageActor(Assets.UI_Texture.findRegion("vsready"));
		word2 = new CenterImageActor(Assets.UI_Texture.findRegion("vsshoot"));
		// Hidden until showStartAnimation, and again once it ends.
		word1.visible = false;
		word2.visible = false;

		addActor(leftPower);
		addActor(rightPower);
		addActor(word1);
		addActor(word2);
		// Added last, so it draws above the meters and words.
		addActor(pauseButton);
	}

	@Override
	public void resize(int width, int height) {
		if (!resized) {
			resized = true;
			setViewport(800, 480, true);
			camera.update();
			// Layout happens on the first resize only; the meters sit 40 below the top and 20 in
			// from each side.
			pauseButton.setPosition(725, 10);
			leftPower.setPosition(20, this.height - 40);
			// The right meter mirrors the left's 20 margin by taking its own width off the right
			// edge.
			rightPower.setPosition(this.width - 20 - rightPower.width, this.height - 40);
		}
	}

	public void setLeftPower(float power) {
		leftPower.setPower(power);
	}

	public void setRightPower(float power) {
		rightPower.setPower(power);
	}

	public void resetLeftPower() {
		// Only raises the meter's reseting flag; no power value is changed here.
		leftPower.reseting = true;
	}

	public void resetRightPower() {
		rightPower.reseting = true;
	}

	/**
	 * "Ready" grows in and fades out larger, then "shoot" does the same from 0.8 s; its end (1.8 s)
	 * starts GAME_LEFT_SHOOTING.
	 */
	public void showStartAnimation() {
		word1.clearActions();
		word1.initCenterScaleOutTexture();
		word1.setPosition(400, 240);
		word2.clearActions();
		word2.initCenterScaleOutTexture();
		word2.setPosition(400, 240);
		word1.visible = true;
		word2.visible = true;

		// Ready takes a 0.2 s grow, a 0.2 s hold and a 0.6 s grow-and-fade, so it is gone at 1.0 s
		// and overlaps shoot from 0.8 s.
		word1.action(Sequence.$(ScaleTo.$(1f, 1f, 0.2f), Delay.$(Parallel.$(ScaleTo.$(1.5f, 1.5f, 0.6f), FadeOut.$(0.6f)), 0.2f)));

		// Built apart so the listener goes only on shoot's last action.
		Action watchAction = Parallel.$(ScaleTo.$(1.5f, 1.5f, 0.6f), FadeOut.$(0.6f));
		watchAction.setCompletionListener(this);
		word2.action(Delay.$(Sequence.$(ScaleTo.$(1f, 1f, 0.2f), Delay.$(watchAction, 0.2f)), 0.8f));
	}

	@Override
	public void completed(Action action) {
		// The fades only take alpha to 0, so both words are hidden here before the next run.
		word1.visible = false;
		word2.visible = false;
		versusScreen.changeToState(VersusScreen.GAME_LEFT_SHOOTING);
	}
}
