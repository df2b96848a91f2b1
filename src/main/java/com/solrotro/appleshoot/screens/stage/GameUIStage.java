/*
 * Builds the in-game HUD: a pause button, three item buttons, a power gauge, a level display, a
 * timer, a shot counter and a hidden bonus image. Button clicks go straight to the Scene passed
 * in, which identifies each button by `unique_id`. The public methods are thin pass-throughs that
 * push game values into these actors. Layout is done once, on the first resize, in 800x480 virtual
 * coordinates measured up from the bottom of the stage.
 */
package com.solrotro.appleshoot.screens.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.scene2d.GameLevelActor;
import com.solrotro.appleshoot.scene2d.ImageActor;
import com.solrotro.appleshoot.scene2d.ItemActor;
import com.solrotro.appleshoot.scene2d.PowerActor;
import com.solrotro.appleshoot.scene2d.ShootButtonActor;
import com.solrotro.appleshoot.scene2d.ShotActor;
import com.solrotro.appleshoot.scene2d.TimerActor;
import com.solrotro.appleshoot.screens.Scene;

public class GameUIStage extends Stage {
	/**
	 * Horizontal spacing between item buttons, giving x = 10, 95 and 180.
	 */
	public final static int ItemGap = 85;

	Scene game_screen;

	ShootButtonActor pauseActor;

	ItemActor shootItem[];
	PowerActor powerActor;
	GameLevelActor levelActor;
	TimerActor timerActor;
	ShotActor shotCounterActor;

	ImageActor bonusItem;

	public GameUIStage(Scene game_screen, float width, float height,
			boolean stretch, SpriteBatch batch) {
		super(width, height, stretch, batch);

		this.game_screen = game_screen;

		pauseActor = new ShootButtonActor(Assets.PauseButton);
		// The item slots are fixed: 0 is Track, 1 is Freeze and 2 is DoubleHurt. `disableItem` and
		// `enableItem` index into this array, so any index outside 0..2 throws.
		shootItem = new ItemActor[3];
		shootItem[0] = new ItemActor(Assets.ItemType.Track);
		shootItem[1] = new ItemActor(Assets.ItemType.Freeze);
		shootItem[2] = new ItemActor(Assets.ItemType.DoubleHurt);
		powerActor = new PowerActor();
		levelActor = new GameLevelActor();
		timerActor = new TimerActor();
		shotCounterActor = new ShotActor();

		bonusItem = new ImageActor(
				Assets.UI_Texture.findRegion("it1"));

		// The gauge starts empty before any value arrives from play.
		setPower(0);

		addButton(pauseActor, Var.BUTTON_GAME_PAUSE);
		addButton(shootItem[0], Var.BUTTON_ITEM_FULLTRACK);
		addButton(shootItem[1], Var.BUTTON_ITEM_FREEZE);
		addButton(shootItem[2], Var.BUTTON_ITEM_DOUBLEHURT);

		addActor(powerActor);
		addActor(levelActor);
		addActor(timerActor);
		addActor(shotCounterActor);
		addActor(bonusItem);

		// The bonus image is added to the stage but stays hidden until something sets it visible.
		bonusItem.visible = false;
	}

	void addButton(ButtonActor actor, int button_id) {
		actor.unique_id = button_id;
		// The game screen is the listener directly, so a click goes to it with no relay through
		// this stage.
		actor.setOnClickListener(game_screen);
		addActor(actor);
	}

	public void setDrawItemNum(boolean draw) {
		shootItem[0].setDrawNum(draw);
		shootItem[1].setDrawNum(draw);
		shootItem[2].setDrawNum(draw);
	}

	public void setShowShotActor(boolean show) {
		shotCounterActor.visible = show;
	}

	// 게임 아이템
	public void disableItem(int index) {
		shootItem[index].disable();
	}

	public void enableItem(int index) {
		shootItem[index].enable();
	}

	public void setStage(int stage) {
		levelActor.setStage(stage);
	}

	public void setLevel(int level) {
		levelActor.setLevel(level);
	}

	public void enableLevelActor() {
		levelActor.visible = true;
	}

	public void disableLevelActor() {
		levelActor.visible = false;
	}

	// 게임 파워
	public void setPower(float power) {
		powerActor.setPower(power);
	}

	public int getPower() {
		return powerActor.getPower();
	}

	public void resetPower() {
		// Sets the power actor's `reseting` flag instead of writing a power value.
		powerActor.reseting = true;
	}

	// 게임 타이머
	public void startTimer() {
		timerActor.startTimer();
	}

	public void pauseTimer() {
		timerActor.pauseTimer();
	}

	public boolean timeOver() {
		return timerActor.timeOver();
	}

	public void setTime(int time) {
		timerActor.setTime(time);
	}

	// 게임 샷카운터
	public boolean addShot() {
		return shotCounterActor.addShot();
	}

	public void setTotalShot(int shot) {
		shotCounterActor.setTotalShot(shot);
	}

	public void resetShotZero() {
		shotCounterActor.resetShotZero();
	}

	@Override
	public void addActor(Actor actor) {
		// Adds straight to the root group.
		root.addActor(actor);
	}

	private void placeButtons(float width, float height) {
		// 게임 메뉴 버튼
		pauseActor.setPosition(725, 10);

		// 게임 아이템
		for (int i = 0; i < 3; i++)
			shootItem[i].setPosition(10 + i * ItemGap, height - 75f);

		// 게임 파워
		powerActor.setPosition(295, height - 51f);

		// 게임 레벨
		levelActor.setPosition(378, height - 75f);

		timerActor.setPosition(647, height - 61f);

		shotCounterActor.setPosition(647, height - 135f);
	}

	@Override
	public void resize(int width, int height) {
		if (!resized) {
			resized = true;
			setViewport(800, 480, true);
			camera.update();
			// Uses the stage's own width and height, not the arguments, so positions follow the
			// 800x480 viewport whatever the window size.
			placeButtons(this.width, this.height);
		}
	}

}
