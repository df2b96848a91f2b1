/*
 * Runs the scene-select menu through click. It starts the tutorial's loading, saves the index of
 * an unlocked scene and opens its level select, or stores a locked scene's button id in buy_scene
 * and shows its price. buyScene spends gold for buy_scene and saves the unlock. When gold is
 * short, the coin-lack dialog takes touch-down and BACK until it is closed, and GET_MORE sends the
 * player to the shop.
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
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.screens.stage.CoinLackDialog;
import com.solrotro.appleshoot.screens.stage.SceneSelectStage;

/**
 * Tutorial, the three scenes and back. A locked scene shows buy with its price; buying pays from gold, or shows
 * the coin-lack dialog when gold is short.
 */
public class SceneSelectScreen extends Scene {
	public static int WIDTH = 800;
	public static int HEIGHT = 480;

	AppleShoot game;
	SpriteBatch sprite;
	OrthographicCamera camera;
	SceneSelectStage stage_scene;
	CoinLackDialog coin_lack_dialog;

	/** The id of the locked scene whose buy is shown, 0 when none. */
	int buy_scene;

	public SceneSelectScreen(AppleShoot _game) {
		game = _game;
		sprite = game.sprite;
		camera = new OrthographicCamera(WIDTH, HEIGHT);
		camera.position.set(WIDTH / 2, HEIGHT / 2, 0);
		camera.update();
		sprite.setProjectionMatrix(camera.combined);

		// The dialog is added first, so it is drawn over the scene stage and gets touches before
		// it; it starts out hidden.
		coin_lack_dialog = new CoinLackDialog(this, WIDTH, HEIGHT, true, sprite);
		coin_lack_dialog.visible = false;
		addStage(coin_lack_dialog);

		stage_scene = new SceneSelectStage(this, WIDTH, HEIGHT, true, sprite);
		addStage(stage_scene);
	}

	@Override
	public void render(float delta) {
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
		sprite.setProjectionMatrix(camera.combined);
		sprite.begin();
		sprite.draw(Assets.Main_Background, 0, 0, 800, 480);
		sprite.end();
		super.draw(delta);
	}

	@Override
	public void show() {
		// Each showing drops any pending buy and closes the dialog before the stage refreshes from
		// the current save data.
		buy_scene = 0;
		coin_lack_dialog.visible = false;
		resize(WIDTH, HEIGHT);
		stage_scene.refresh();
	}

	@Override
	public void resume() {
		stage_scene.resetAllButtonActors();
	}

	@Override
	public boolean keyDown(int keycode) {
		return keycode == Keys.BACK;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Keys.BACK) {
			// With the dialog up, the first BACK only closes it, and a second BACK leaves for the
			// main menu.
			if (coin_lack_dialog.visible)
				coin_lack_dialog.visible = false;
			else
				game.gotoMainMenuScreen();
			return true;
		}
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// The dialog is modal: nothing below it takes touches while it is up.
		if (coin_lack_dialog.visible) {
			coin_lack_dialog.touchDown(x, y, pointer, button);
			return true;
		}
		return super.touchDown(x, y, pointer, button);
	}

	int price() {
		// The Sparta price applies only when buy_scene is the Sparta button; any other value, 0
		// included, gives the Viking price, so buy_scene must be set before this is read.
		return buy_scene == Var.BUTTON_SPARTA_SCENE ? Var.PRICE_SPARTA_SCENE : Var.PRICE_VIKING_SCENE;
	}

	void selectScene(int button_id, SceneType type, boolean locked) {
		if (locked) {
			buy_scene = button_id;
			stage_scene.showBuy(button_id, price());
		} else {
			// The saved index is the button id minus the Indian button id, so Indian saves 0.
			SaveData.SaveSceneIndex(button_id - Var.BUTTON_INDIAN_SCENE);
			game.newLevelSelectScreen(type);
		}
	}

	void buyScene() {
		// When cost reports failure, nothing is unlocked and buy_scene is kept, so the buy panel
		// still refers to the same scene.
		if (!SaveData.gold.cost(price())) {
			coin_lack_dialog.visible = true;
			return;
		}
		// Any buy_scene other than the Sparta button unlocks Viking, matching the price charged
		// above.
		if (buy_scene == Var.BUTTON_SPARTA_SCENE)
			SaveData.sparta_scene_lock = false;
		else
			SaveData.viking_scene_lock = false;
		SaveData.SaveSaveSceneUnlockData();
		// The unlock is saved before buy_scene is cleared and the stage refreshes, so the
		// refreshed view reads the new lock state.
		buy_scene = 0;
		stage_scene.refresh();
	}

	@Override
	public void click(Actor actor, float x, float y) {
		if (!(actor instanceof ButtonActor))
			return;
		Assets.PlaySound(Var.SOUND_BUTTON_DOWN);
		switch (((ButtonActor) actor).unique_id) {
		// The tutorial skips the lock check and level select and loads
		// GameGlobal.tutorialData.stage directly. Indian is always passed as unlocked.
		case Var.BUTTON_TUTORIAL_SCENE: game.gotoLoadingScreen(LoadingScreen.TUTORIAL, GameGlobal.tutorialData.stage); break;
		case Var.BUTTON_INDIAN_SCENE: selectScene(Var.BUTTON_INDIAN_SCENE, SceneType.Indian, false); break;
		case Var.BUTTON_SPARTA_SCENE: selectScene(Var.BUTTON_SPARTA_SCENE, SceneType.Sparta, SaveData.sparta_scene_lock); break;
		case Var.BUTTON_VIKING_SCENE: selectScene(Var.BUTTON_VIKING_SCENE, SceneType.Viking, SaveData.viking_scene_lock); break;
		case Var.BUTTON_SCENE_SELECT_BACK: game.gotoMainMenuScreen(); break;
		case Var.BUTTON_SCENE_SELECT_BUY: buyScene(); break;
		case Var.BUTTON_GET_MORE:
			coin_lack_dialog.visible = false;
			// The dialog is closed before leaving, and the shop opens on tab 2; ShopScreen.goBack
			// comes back here when game.last_screen is a SceneSelectScreen.
			game.gotoShopScreen(2);
			break;
		case Var.BUTTON_NO_THANKS: coin_lack_dialog.visible = false; break;
		}
	}
}
