/*
 * A setup screen for a two-player match, run as a state machine held in `state`. Player 1 picks a
 * shooter on the left, player 2 picks one on the right, and then play is confirmed. Input arrives
 * three ways: stage button clicks through `click`, taps on the two panel rectangles through
 * `touchUp`, and the back key through `keyUp`. Each one either advances `state` with `nextState`
 * or rewinds it with `reset`. Leaving the screen is deferred: `gotoMainMenu` and `gotoPlay` only
 * hide the titles and set a waiting state. The actual screen switch happens later, in `completed`,
 * when an action reports that it has finished.
 */
package com.solrotro.appleshoot.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.solrotro.appleshoot.AppleShoot;
import com.solrotro.appleshoot.GameGlobal;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.data.VersusInfo;
import com.solrotro.appleshoot.graphics.Rect;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.scene2d.VsShooterSelectActor;
import com.solrotro.appleshoot.screens.stage.VersusSelectStage;

public class VersusSelectScreen extends Scene implements ClickListener,
		OnActionCompleted {

	/**
	 * Virtual resolution. The camera is centred on half of these values, so world coordinates run
	 * from 0 to 800 and from 0 to 480, which matches the background draw and the two tap
	 * rectangles.
	 */
	public static int WIDTH = 800, HEIGHT = 480;
	/**
	 * Side tags handed to `setShooter` through `now_side`.
	 */
	public static int LEFT = -1, RIGHT = 1;

	/**
	 * The states are numbered in the order that `nextState` walks through them.
	 */
	public static final int START = 0;
	public static final int WAIT_FOR_PLAYER1 = 1;
	public static final int WAIT_FOR_PLAYER2 = 2;
	public static final int WAIT_FOR_PLAY = 3;
	public static final int WAIT_FOR_VSSCREEN = 4;
	public static final int WAIT_FOR_BACK = 5;
	public static final int OVER = 6;

	/**
	 * Chooses which side a shooter pick applies to. It is LEFT while player 1 chooses and becomes
	 * RIGHT once player 1 confirms.
	 */
	int now_side;
	public int state;

	/**
	 * Tap areas over the two player panels. They are tested against the unprojected touch point in
	 * world coordinates, not against raw screen pixels.
	 */
	Rect leftRect = new Rect(18, 202, 202, 178);
	Rect rightRect = new Rect(636, 202, 202, 178);

	AppleShoot game;

	SpriteBatch sprite;

	OrthographicCamera camera;

	VersusSelectStage stage_vs_select;

	VersusInfo versusInfo;

	Vector3 touchLocation;

	public VersusSelectScreen(AppleShoot game) {
		this.game = game;
		this.sprite = game.sprite;

		camera = new OrthographicCamera(WIDTH, HEIGHT);
		camera.position.set(WIDTH / 2, HEIGHT / 2, 0);
		camera.update();
		// The batch belongs to the game and is shared, so the projection is set here for this
		// screen's drawing.
		sprite.setProjectionMatrix(camera.combined);

		stage_vs_select = new VersusSelectStage(this, WIDTH, HEIGHT, true,
				sprite);
		stage_vs_select.visible = true;
		addStage(stage_vs_select);
		versusInfo = new VersusInfo();
		touchLocation = new Vector3();

		// Starts in START. `show` later jumps straight to WAIT_FOR_PLAYER1.
		initSelect();
	}

	void initSelect() {
		now_side = LEFT;
		state = START;
	}

	@Override
	public void render(float delta) {
		// The focus flag is consumed once. Music restarts on the first frame after focus returns,
		// and the flag is then cleared so the music is not restarted every frame.
		if (GameGlobal.hasFocus) {
			GameGlobal.hasFocus = false;
			Assets.playMusic(true);
		}
		update(delta);
		draw(delta);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
	}

	@Override
	public void draw(float delta) {
		// The background is drawn in its own begin/end pair before `super.draw`, so the stages
		// render on top of it.
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		sprite.begin();
		{
			sprite.draw(Assets.Vs_Background, 0, 0, 800, 480);
		}
		sprite.end();
		super.draw(delta);
	}

	@Override
	public void show() {
		// Each time the screen is shown, it begins at player 1's choice regardless of where it was
		// left.
		state = WAIT_FOR_PLAYER1;
		resize(WIDTH, HEIGHT);
		stage_vs_select.showOrHideTitles(true);

	}

	@Override
	public void resume() {
		stage_vs_select.resetAllButtonActors();
	}

	@Override
	public boolean keyDown(int keycode) {
		// BACK is consumed on press but acted on only at release in `keyUp`, so one press triggers
		// `backDown` once.
		if (keycode == Keys.BACK) {
			return true;
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Keys.BACK) {
			backDown();
			return true;
		}
		return false;
	}

	/**
	 * Moves one step forward. From OVER, or from any unlisted value, new_state keeps its initial
	 * START, so state returns to START.
	 */
	public void nextState() {
		int new_state = START;
		switch (state) {
		case START:
			new_state = WAIT_FOR_PLAYER1;
			now_side = LEFT;
			break;
		case WAIT_FOR_PLAYER1:
			new_state = WAIT_FOR_PLAYER2;
			now_side = RIGHT;
			stage_vs_select.player1Confirm();
			break;
		case WAIT_FOR_PLAYER2:
			new_state = WAIT_FOR_PLAY;
			stage_vs_select.player2Confirm();
			break;
		case WAIT_FOR_PLAY:
			new_state = WAIT_FOR_VSSCREEN;
			break;
		case WAIT_FOR_VSSCREEN:
			new_state = OVER;
			break;
		case WAIT_FOR_BACK:
			new_state = OVER;
			break;
		case OVER:
			break;
		}
		state = new_state;
	}

	public void reset() {
		state = WAIT_FOR_PLAYER1;
		now_side = LEFT;
		stage_vs_select.reset();
	}

	public void backDown() {
		// At the first step, or in START or OVER, back leaves for the main menu. At any later step
		// it rewinds. For example, from WAIT_FOR_PLAYER2, `reset` returns to WAIT_FOR_PLAYER1 with
		// the side set to LEFT.
		if (state == START || state == WAIT_FOR_PLAYER1 || state == OVER)
			gotoMainMenu();
		else
			reset();
	}

	public void gotoMainMenu() {
		stage_vs_select.showOrHideTitles(false);
		// The screen does not change yet. `completed` sees WAIT_FOR_BACK and then moves to the
		// main menu.
		state = WAIT_FOR_BACK;
	}

	public void gotoPlay() {
		// Copies the stage's current picks into `versusInfo`, which `completed` later passes to
		// the loading screen.
		versusInfo.leftShooter = stage_vs_select.leftShooterType;
		versusInfo.rightShooter = stage_vs_select.rightShooterType;
		versusInfo.leftPlayerType = stage_vs_select.leftPlayerType;
		versusInfo.rightPlayerType = stage_vs_select.rightPlayerType;
		versusInfo.sceneType = stage_vs_select.selected_scene;
		stage_vs_select.showOrHideTitles(false);
		state = WAIT_FOR_VSSCREEN;
	}

	@Override
	public void click(Actor actor, float x, float y) {
		// Non-button actors are ignored entirely, and no click sound plays for them.
		if (!(actor instanceof ButtonActor))
			return;
		Assets.PlaySound(Var.SOUND_BUTTON_DOWN);
		int button_id = ((ButtonActor) actor).unique_id;
		if (actor instanceof VsShooterSelectActor) {
			// A shooter actor either confirms the current pick, which advances the state, or
			// selects its shooter for whichever side `now_side` names.
			if (stage_vs_select.checkConfirm((VsShooterSelectActor) actor)) {
				nextState();
				return;
			} else {
				switch (button_id) {
				case Var.BUTTON_VS_INDIAN_SHOOTER:
					stage_vs_select.setShooter(now_side,
							Assets.ShooterType.IndianShooter);
					break;
				case Var.BUTTON_VS_SPARTA_SHOOTER:
					stage_vs_select.setShooter(now_side,
							Assets.ShooterType.SpartaShooter);
					break;
				case Var.BUTTON_VS_VIKING_SHOOTER:
					stage_vs_select.setShooter(now_side,
							Assets.ShooterType.VikingShooter);
					break;
				case Var.BUTTON_VS_BEAR_SHOOTER:
					stage_vs_select.setShooter(now_side,
							Assets.ShooterType.BearShooter);
					break;
				case Var.BUTTON_VS_SOLDIER_SHOOTER:
					stage_vs_select.setShooter(now_side,
							Assets.ShooterType.SoldierShooter);
					break;
				case Var.BUTTON_VS_DRAGON_SHOOTER:
					stage_vs_select.setShooter(now_side,
							Assets.ShooterType.DragonShooter);
					break;
				}
				return;
			}
		}

		// Only buttons that are not shooter selectors reach this point.
		switch (button_id) {
		case Var.BUTTON_VS_BACK:
			backDown();
			break;
		case Var.BUTTON_VS_PLAY:
			gotoPlay();
			break;
		}
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Converts window pixels to world coordinates before the rectangle test.
		camera.unproject(touchLocation.set(x, y, 0));
		// A tap inside a panel is consumed even when it is not that side's turn, so it never
		// reaches the stage actors underneath.
		if (leftRect.Contains(touchLocation.x, touchLocation.y)) {
			if (state == WAIT_FOR_PLAYER1)
				if (stage_vs_select.checkFocus()) {
					nextState();
				}
			return true;
		}
		if (rightRect.Contains(touchLocation.x, touchLocation.y)) {
			if (state == WAIT_FOR_PLAYER2)
				if (stage_vs_select.checkFocus()) {
					nextState();
				}
			return true;
		}
		return super.touchUp(x, y, pointer, button);
	}

	@Override
	public void completed(Action action) {
		// After the main-menu switch, `nextState` moves WAIT_FOR_BACK to OVER, so the second check
		// below cannot also fire in the same call.
		if (state == WAIT_FOR_BACK) {
			game.gotoMainMenuScreen();
			nextState();
		}
		if (state == WAIT_FOR_VSSCREEN) {
			game.gotoLoadingScreen(LoadingScreen.VS_MODE, versusInfo);
			nextState();
		}
	}
}
