/*
 * Root libgdx game that owns the shared sprite batch and shape renderer, switches among loading,
 * menu, shop, level, game and versus screens, and forwards each input event to the screen in
 * current_screen. Main menu, shop, scene select and versus select screens are built once and
 * reused, while loading, game and versus screens are rebuilt by every goto call. Most menu
 * transitions turn music on, and play screens turn it off. Each frame, render also times a global
 * loading request and then asks the Android handler to hide the indicator.
 */
package com.solrotro.appleshoot;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.assets.Assets.SceneType;
import com.solrotro.appleshoot.data.VersusInfo;
import com.solrotro.appleshoot.data.stage.ASStage;
import com.solrotro.appleshoot.screens.FruitsFallScreen;
import com.solrotro.appleshoot.screens.FruitsMobileScreen;
import com.solrotro.appleshoot.screens.FruitsWallScreen;
import com.solrotro.appleshoot.screens.GameScreen;
import com.solrotro.appleshoot.screens.LevelSelectScreen;
import com.solrotro.appleshoot.screens.LoadingScreen;
import com.solrotro.appleshoot.screens.MainMenuScreen;
import com.solrotro.appleshoot.screens.Scene;
import com.solrotro.appleshoot.screens.SceneSelectScreen;
import com.solrotro.appleshoot.screens.ShopScreen;
import com.solrotro.appleshoot.screens.TutorialScreen;
import com.solrotro.appleshoot.screens.VersusScreen;
import com.solrotro.appleshoot.screens.VersusSelectScreen;

public class AppleShoot extends Game implements ApplicationListener, InputProcessor {

	boolean firstTimeCreate = true;
	public SpriteBatch sprite;
	public ShapeRenderer shapeRender;
	/**
	 * current_screen receives all forwarded input; last_screen is set only on entering the shop,
	 * and holds the screen that was current just before it.
	 */
	public Scene current_screen, last_screen;
	
	GameScreen gameScreen = null;
	SceneSelectScreen sceneSelectScreen = null;
	LevelSelectScreen levelSelectScreen = null;
	MainMenuScreen mainMenuScreen = null;
	LoadingScreen loadingScreen = null;
	ShopScreen shopScreen = null;
	VersusSelectScreen versusSelectScreen = null;
	VersusScreen versusScreen = null;
	
	/**
	 * checkLoad is raised when GameGlobal.showLoading is consumed, and loadTime holds that moment
	 * in milliseconds.
	 */
	boolean checkLoad = false;
	long loadTime;

	@Override
	public void create() {
		// Catching the back key delivers it to keyDown, and registering this object as input
		// processor routes all input through the forwarding methods below.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(this);
				
		sprite = new SpriteBatch();
		shapeRender = new ShapeRenderer();
		
		Assets.game = this;
		// Assets needs the game reference and a fresh AssetManager before Loadloading runs, and
		// the START loading screen is shown last.
		Assets.manager = new AssetManager();
		Assets.Loadloading();
		gotoLoadingScreen(LoadingScreen.START);
	}
	
	/**
	 * Each overload builds a new LoadingScreen with the given task and its arguments, replacing
	 * any earlier one.
	 */
	public void gotoLoadingScreen(int task) {
		loadingScreen = new LoadingScreen(this, task);
		setScreen(loadingScreen);
		current_screen = loadingScreen;
	}
	
	public void gotoLoadingScreen(int task, ASStage set_stage) {
		loadingScreen = new LoadingScreen(this, task, set_stage);
		setScreen(loadingScreen);
		current_screen = loadingScreen;
	}
	
	public void gotoLoadingScreen(int task, SceneType set_type, int lv_index) {
		loadingScreen = new LoadingScreen(this, task, set_type, lv_index);
		setScreen(loadingScreen);
		current_screen = loadingScreen;
	}
	
	public void gotoLoadingScreen(int task, VersusInfo set_ver_info) {
		loadingScreen = new LoadingScreen(this, task, set_ver_info);
		setScreen(loadingScreen);
		current_screen = loadingScreen;
	}
	
	/**
	 * The main menu is built on first use and reused afterwards, so its state persists between
	 * visits.
	 */
	public void gotoMainMenuScreen() {
		if (mainMenuScreen == null) {
			mainMenuScreen = new MainMenuScreen(this);
			setScreen(mainMenuScreen);
		}
		else setScreen(mainMenuScreen);	
		Assets.playMusic(true);
		current_screen = mainMenuScreen;
	}
	
	/**
	 * Remembers the previous screen in last_screen before making the shop current.
	 */
	public void gotoShopScreen() {
		if (shopScreen == null) {
			shopScreen = new ShopScreen(this);
			setScreen(shopScreen);
		}
		else setScreen(shopScreen);	
		Assets.playMusic(true);
		last_screen = current_screen;
		current_screen = shopScreen;
	}
	
	/**
	 * The tab is applied after setScreen, so it is set after libgdx has called show on the shop.
	 */
	public void gotoShopScreen(int set_tab) {
		if (shopScreen == null) {
			shopScreen = new ShopScreen(this);
			setScreen(shopScreen);
			shopScreen.setTab(set_tab);
		}
		else {
			setScreen(shopScreen);
			shopScreen.setTab(set_tab);
		}
		Assets.playMusic(true);
		last_screen = current_screen;
		current_screen = shopScreen;
	}

	public void gotoSceneSelectScreen() {
		if (sceneSelectScreen == null) {
			sceneSelectScreen = new SceneSelectScreen(this);
			setScreen(sceneSelectScreen);
		}
		else setScreen(sceneSelectScreen);	
		Assets.playMusic(true);
		current_screen = sceneSelectScreen;
	}
	
	/**
	 * Always builds a new level select for the given scene type and leaves the music as it is.
	 */
	public void newLevelSelectScreen(SceneType type) {
		levelSelectScreen = new LevelSelectScreen(this, type);
		setScreen(levelSelectScreen);
		current_screen = levelSelectScreen;
	}
	
	/**
	 * Reuses the level select from the last newLevelSelectScreen call, so that method must have
	 * run first.
	 */
	public void backToLevelSelectScreen() {
		setScreen(levelSelectScreen);
		Assets.playMusic(true);
		current_screen = levelSelectScreen;
	}
	
	/**
	 * The tutorial is stored in gameScreen, so backToGameScreen returns to it like any other game
	 * screen.
	 */
	public void gotoTutorialScreen(ASStage stage) {
		gameScreen = new TutorialScreen(this, stage);
		setScreen(gameScreen);
		Assets.playMusic(false);
		current_screen = gameScreen;
	}

	public void gotoGameScreen(ASStage stage) {
		gameScreen = new GameScreen(this, stage);
		setScreen(gameScreen);
		Assets.playMusic(false);
		current_screen = gameScreen;
	}
	
	/**
	 * Resumes the existing game screen without rebuilding it; checkReviveItem runs before the
	 * screen is shown again.
	 */
	public void backToGameScreen() {
		gameScreen.checkReviveItem();
		setScreen(gameScreen);
		Assets.playMusic(false);
		current_screen = gameScreen;
	}
	
	public void gotoFruitsMobileScreen(SceneType type, int splv_index) {
		gameScreen = new FruitsMobileScreen(this, type, splv_index);
		setScreen(gameScreen);
		Assets.playMusic(false);
		current_screen = gameScreen;
	}
	
	public void gotoFruitsFallScreen(SceneType type, int splv_index) {
		gameScreen = new FruitsFallScreen(this, type, splv_index);
		setScreen(gameScreen);
		Assets.playMusic(false);
		current_screen = gameScreen;
	}
	
	public void gotoFruitsWallScreen(SceneType type, int splv_index) {
		gameScreen = new FruitsWallScreen(this, type, splv_index);
		setScreen(gameScreen);
		Assets.playMusic(false);
		current_screen = gameScreen;
	}
	
	/**
	 * A reused versus select screen is reset before being shown, so earlier selections do not
	 * carry over.
	 */
	public void gotoVersusSelectScreen() {
		if (versusSelectScreen == null) {
		    versusSelectScreen = new VersusSelectScreen(this);
		    setScreen(versusSelectScreen);
        }
        else {
            versusSelectScreen.reset();
            setScreen(versusSelectScreen);
        }
        Assets.playMusic(true);
        current_screen = versusSelectScreen;
	}
	
	public void gotoVSGameScreen(VersusInfo info) {
		    versusScreen = new VersusScreen(this, info);
		    setScreen(versusScreen);
		Assets.playMusic(false);
		current_screen = versusScreen;
	}
	
	@Override
	public void render() {
		// The flag is cleared as soon as it is seen, so each request starts exactly one timer. For
		// example, a request seen at 1000 ms sends nothing on a frame at 1100 ms, and the first
		// frame at or after 1150 ms sends HIDE_LOADING.
		if (GameGlobal.showLoading) {
			GameGlobal.showLoading = false;
			checkLoad = true;
			loadTime = System.currentTimeMillis();
		}
		// Notify the handler once the loading indicator has been up for 150 ms
		if (checkLoad) {
			if (System.currentTimeMillis() - loadTime >= 150) {
				checkLoad = false;
				GameGlobal.handler.sendEmptyMessage(AppleShootActivity.HIDE_LOADING);
			}
		}
		// Game.render draws the current libgdx screen after the loading check.
		super.render();
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	/**
	 * Each input method forwards to current_screen and returns false, meaning unhandled, while no
	 * screen is set.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return current_screen != null ? current_screen.keyDown(keycode) : false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return current_screen != null ? current_screen.keyUp(keycode) : false;
	}

	@Override
	public boolean keyTyped(char character) {
		return current_screen != null ? current_screen.keyTyped(character) : false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return current_screen != null ? current_screen.touchDown(x, y, pointer, button) : false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return current_screen != null ? current_screen.touchUp(x, y, pointer, button) : false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return current_screen != null ? current_screen.touchDragged(x, y, pointer) : false;
	}

	@Override
	public boolean touchMoved(int x, int y) {
		return current_screen != null ? current_screen.touchMoved(x, y) : false;
	}

	@Override
	public boolean scrolled(int amount) {
		return current_screen != null ? current_screen.scrolled(amount) : false;
	}

}
