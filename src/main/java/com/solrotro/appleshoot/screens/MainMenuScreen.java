/*
 * Runs the main menu. MainMenuStage holds the buttons and reports clicks to click(), where each
 * button either acts at once or prepares a screen change. Challenge, versus and shop hide the
 * titles and record a WAIT_* state. When completed() is next called, it opens the recorded screen
 * and sets OVER, so further completions do nothing. Versus is locked behind a WiGame purchase,
 * whose success callback unlocks it, saves and starts the same flow. BACK exits the app unless
 * FullScreen is showing.
 */
package com.solrotro.appleshoot.screens;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.doodlemobile.gamecenter.fullscreen.FullScreen;
import com.solrotro.appleshoot.AppleShoot;
import com.solrotro.appleshoot.AppleShootActivity;
import com.solrotro.appleshoot.GameGlobal;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.screens.stage.MainMenuStage;
import com.wiyun.game.WiGame;
import com.wiyun.game.WiGamePaymentCallback;

public class MainMenuScreen extends Scene implements ClickListener, OnActionCompleted, WiGamePaymentCallback 
{
	public static int WIDTH = 800;
	public static int HEIGHT = 480;
	
	/**
	 * A WAIT_* state names the screen to open when the next action completes. OVER blocks any
	 * further switch until show resets the state to START.
	 */
	public static int START = 0;
	public static int NORMAL = 1;
	public static int WAIT_TO_CHALLENGE = 2;
	public static int WAIT_TO_VSMODE = 3;
	public static int WAIT_TO_SHOP = 4;
	public static int OVER = 6;
	
	
	AppleShoot game;
	
	SpriteBatch sprite;
	OrthographicCamera camera;
	MainMenuStage stage_main;
	
	int state;
	
	public MainMenuScreen(AppleShoot _game)
	{
		game = _game;
		
		sprite = game.sprite;
		camera = new OrthographicCamera(WIDTH, HEIGHT);
		camera.position.set(WIDTH / 2, HEIGHT / 2, 0);
		camera.update();
		sprite.setProjectionMatrix(camera.combined);
		
		stage_main = new MainMenuStage(this, WIDTH, HEIGHT, true, sprite);
		stage_main.visible = true;
		addStage(stage_main);
		
		state = START;
	}
	
	@Override
	public void render(float delta)
	{
		// hasFocus is a one-shot flag cleared here, so each time it is set, music restarts once
		// rather than every frame.
		if (GameGlobal.hasFocus)
		{
			GameGlobal.hasFocus = false;
			Assets.playMusic(true);
		}
		
		update(delta);
		draw(delta);
	}
	
	@Override
	public void update(float delta)
	{
		super.update(delta);		
	}
	
	@Override
	public void draw(float delta)
	{
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		sprite.begin();
		// The background gets its own batch pass before super.draw, so the stages render on top of
		// it.
		sprite.draw(Assets.Main_Background, 0, 0, 800, 480);
		sprite.end();
		
		super.draw(delta);
	}
	
	@Override
	public void show()
	{
		// Resetting the state means a menu reached again after OVER can switch screens again.
		state = START;
		resize(WIDTH, HEIGHT);
		
		stage_main.showOrHideTitles(true);
	}
	
	@Override
	public void resume()
	{
		stage_main.resetAllButtonActors();
	}
	
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK)
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Keys.BACK)
		{
			try
			{
				// While FullScreen is showing, BACK only sends HIDE_FULLSCREEN and the app stays open.
				// If the check throws, the app exits anyway.
				if (FullScreen.isShowing())
				{
					GameGlobal.handler.sendEmptyMessage(AppleShootActivity.HIDE_FULLSCREEN);
					return true;
				}
			}
			catch (Exception e)
			{
				Log.e("AS", "FullScreen hide error:" + e.toString());
			}
			
			GameGlobal.gameActivity.exit();
			return true;
		}
		return false;
	}
	
	/*
	 * 
	 * Events
	 * 
	 */
	public void gotoChallenge()
	{
		stage_main.showOrHideTitles(false);
		state = WAIT_TO_CHALLENGE;
	}
	
	public void gotoVsMode()
	{
		stage_main.showOrHideTitles(false);
		state = WAIT_TO_VSMODE;
	}
	
	public void gotoShop()
	{
		stage_main.showOrHideTitles(false);
		state = WAIT_TO_SHOP;
	}
	
	public void gotoMoreGames()
	{
		GameGlobal.handler.sendEmptyMessage(AppleShootActivity.SHOW_MOREGAMES);
	}
	
	public void gotoRate()
	{
		GameGlobal.handler.sendEmptyMessage(AppleShootActivity.GOTO_MARKET);
	}
	
	public void click(Actor actor, float x, float y) {
		if (actor instanceof ButtonActor){
			Assets.PlaySound(Var.SOUND_BUTTON_DOWN);
			// The button sound plays for every ButtonActor, including ids that fall through to
			// default.
			switch (((ButtonActor) actor).unique_id) {
			case Var.BUTTON_CHALLENGE: gotoChallenge(); break;
			case Var.BUTTON_VSMODE: 
				// While challenge_mode_lock is set, the versus button starts a WiGame purchase
				// with this screen as the callback instead of opening versus mode.
				if (SaveData.challenge_mode_lock)
				{
					WiGame.buy("004", "关卡速进来开启对战模式", null, this);
				}
				else
					gotoVsMode();
				break;
			case Var.BUTTON_MAIN_RATE: gotoRate(); break;
			case Var.BUTTON_MAIN_MORE: gotoMoreGames(); break;
			case Var.BUTTON_MAIN_SHOP: gotoShop(); break;
			case Var.BUTTON_MAIN_SOUND: stage_main.changeSoundEffect(); break;
			case Var.BUTTON_MAIN_BLOOD: stage_main.changeBooldEffect(); break;
			default: break;
			}
			
		}
		
	}

	@Override
	public void completed(Action action) {
		// Only the first action completed after gotoChallenge, gotoVsMode or gotoShop switches
		// screens; in START, NORMAL or OVER it is ignored.
		if (state == WAIT_TO_CHALLENGE){
			game.gotoSceneSelectScreen();
			state = OVER;
		}
		else if (state == WAIT_TO_VSMODE){
			game.gotoVersusSelectScreen();
			state = OVER;
		}
		else if (state == WAIT_TO_SHOP){
			game.gotoShopScreen();
			state = OVER;
		}
	}

	@Override
	public void onBuyProductOK(String arg0) {
		// The lock is cleared and the save routine called before gotoVsMode. The switch then
		// happens through completed(), like a normal button press.
		SaveData.challenge_mode_lock = false;
		SaveData.SaveSaveSceneUnlockData();
		
		gotoVsMode();
	}

	@Override
	public void onBuyProductFailed(String arg0) {
	}
}
