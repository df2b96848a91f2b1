/*
 * Builds the level-select screen for one scene. The constructor picks that scene's Stages and sets
 * up an 800x480 camera on the batch it shares with the game. show reads the saved unlock count and
 * pre-selects it. Tile clicks change the single selected index that the stage highlights. play
 * then maps that index either to a fruit task with variant 0 or 1, or to the matching entry of
 * stages.stages.
 */
package com.solrotro.appleshoot.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solrotro.appleshoot.AppleShoot;
import com.solrotro.appleshoot.GameGlobal;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.assets.Assets.SceneType;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.data.stage.Stages;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.screens.stage.LevelSelectStage;

/**
 * The 18 levels of one scene. A tile picks its level, play starts it: a fruit level through its own loading task,
 * any other through NEW_GAME. Shown again after a game (backToLevelSelectScreen), it rereads the unlocks.
 */
public class LevelSelectScreen extends Scene {
	/**
	 * The virtual size is used by the camera, the stage and the resize in show, while draw paints
	 * the background with the literal 800x480, so the two have to change together.
	 */
	public static int WIDTH = 800;
	public static int HEIGHT = 480;

	AppleShoot game;
	SpriteBatch sprite;
	OrthographicCamera camera;
	LevelSelectStage stage_level;

	SceneType sceneType;
	Stages stages;
	/**
	 * A zero-based level index, written only through select so this value and the stage's
	 * highlight stay in step.
	 */
	int selected;

	public LevelSelectScreen(AppleShoot _game, SceneType type) {
		game = _game;
		sceneType = type;
		switch (type) {
		case Sparta: stages = GameGlobal.spartaStages; break;
		case Viking: stages = GameGlobal.vikingStages; break;
		// Indian, and any SceneType not named above, falls to indianStages; unlock() uses the same
		// fallback.
		default: stages = GameGlobal.indianStages; break;
		}
		sprite = game.sprite;
		camera = new OrthographicCamera(WIDTH, HEIGHT);
		// Centring at (400, 240) puts world (0, 0) at the bottom-left corner, so the background
		// drawn at 0,0 fills the view.
		camera.position.set(WIDTH / 2, HEIGHT / 2, 0);
		camera.update();
		sprite.setProjectionMatrix(camera.combined);

		stage_level = new LevelSelectStage(this, type, WIDTH, HEIGHT, true, sprite);
		addStage(stage_level);
	}

	int unlock() {
		switch (sceneType) {
		case Sparta: return SaveData.sparta_level_unlock;
		case Viking: return SaveData.viking_level_unlock;
		default: return SaveData.indian_level_unlock;
		}
	}

	@Override
	public void render(float delta) {
		// hasFocus is a one-shot flag: the first frame that sees it restarts the music and clears
		// it, so later frames leave the music alone.
		if (GameGlobal.hasFocus) {
			GameGlobal.hasFocus = false;
			Assets.playMusic(true);
		}
		update(delta);
		draw(delta);
	}

	@Override
	public void draw(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// The batch is shared through game.sprite, so the matrix is set again every frame before
		// the background, and the stages are drawn over it afterwards.
		sprite.setProjectionMatrix(camera.combined);
		sprite.begin();
		sprite.draw(Assets.Main_Background, 0, 0, 800, 480);
		sprite.end();
		super.draw(delta);
	}

	/**
	 * Picks the newest unlocked level.
	 */
	@Override
	public void show() {
		resize(WIDTH, HEIGHT);
		// The unlock count is used directly as the selected index and is capped at 17, the last of
		// the 18 levels: a count of 5 selects index 5, and a count of 20 selects 17.
		int unlock = Math.min(unlock(), 17);
		stage_level.setUnlock(unlock);
		select(unlock);
	}

	@Override
	public void resume() {
		stage_level.resetAllButtonActors();
	}

	void select(int index) {
		selected = index;
		stage_level.setSelected(index);
	}

	/**
	 * Each fruit level pair shares one loading task and is told apart by the last argument, 0 or
	 * 1. Every other index is looked up in stages.stages, so selected must fall inside that array.
	 */
	void play() {
		switch (selected) {
		case Var.FRUITS_FALL_LEVEL: game.gotoLoadingScreen(LoadingScreen.FALL_GAME, sceneType, 0); break;
		case Var.FRUITS_FALL_LEVEL2: game.gotoLoadingScreen(LoadingScreen.FALL_GAME, sceneType, 1); break;
		case Var.FRUITS_WALL_LEVEL: game.gotoLoadingScreen(LoadingScreen.WALL_GAME, sceneType, 0); break;
		case Var.FRUITS_WALL_LEVEL2: game.gotoLoadingScreen(LoadingScreen.WALL_GAME, sceneType, 1); break;
		case Var.FRUITS_MOBILE_LEVEL: game.gotoLoadingScreen(LoadingScreen.MOBILE_GAME, sceneType, 0); break;
		case Var.FRUITS_MOBILE_LEVEL2: game.gotoLoadingScreen(LoadingScreen.MOBILE_GAME, sceneType, 1); break;
		default: game.gotoLoadingScreen(LoadingScreen.NEW_GAME, stages.stages[selected]); break;
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// BACK is only claimed on key down; the screen changes on key up.
		return keycode == Keys.BACK;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Keys.BACK) {
			game.gotoSceneSelectScreen();
			return true;
		}
		return false;
	}

	@Override
	public void click(Actor actor, float x, float y) {
		if (!(actor instanceof ButtonActor))
			return;
		Assets.PlaySound(Var.SOUND_BUTTON_DOWN);
		int id = ((ButtonActor) actor).unique_id;
		// Level ids are offsets from BUTTON_LEVEL_INDEX_START, so the tile with id START+3 selects
		// index 3. This range is tested before the back and play ids.
		if (id >= Var.BUTTON_LEVEL_INDEX_START)
			select(id - Var.BUTTON_LEVEL_INDEX_START);
		else if (id == Var.BUTTON_LEVEL_SELECT_BACK)
			game.gotoSceneSelectScreen();
		else if (id == Var.BUTTON_LEVEL_SELECT_PLAY)
			play();
	}
}
