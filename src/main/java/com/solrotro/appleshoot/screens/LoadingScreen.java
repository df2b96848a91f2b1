/*
 * Shows an animated loading screen while assets for one task load, then opens the screen for that
 * task. The constructors record the task and whatever data it needs: a stage, a scene stage with a
 * level index, or versus info. On the first update, the Loading* calls queue the assets. Every
 * later frame advances the bear and dot timers and polls Assets.manager. Once polling reports
 * done, the matching Load* calls run and the game switches screen. The task, stage, splv_index and
 * versusInfo fields carry data from the constructor into update.
 */
package com.solrotro.appleshoot.screens;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.doodlemobile.gamecenter.fullscreen.FullScreen;
import com.solrotro.appleshoot.AppleShoot;
import com.solrotro.appleshoot.AppleShootActivity;
import com.solrotro.appleshoot.GameGlobal;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.VersusInfo;
import com.solrotro.appleshoot.data.stage.ASStage;

public class LoadingScreen extends Scene
{	
	/**
	 * Each task code needs the constructor that fills the data it reads. NEW_GAME and TUTORIAL
	 * need the ASStage constructor. NEXT_LEVEL and the three fruit games need the scene-and-index
	 * constructor. VS_MODE needs the VersusInfo constructor, and START needs only the two-argument
	 * one.
	 */
	public static final int START = 0;
	public static final int NEW_GAME = 1;
	public static final int NEXT_LEVEL = 2;
	public static final int VS_MODE = 3;
	public static final int TUTORIAL = 4;
	public static final int MOBILE_GAME = 5;
	public static final int FALL_GAME = 6;
	public static final int WALL_GAME = 7;
	
	/**
	 * The camera is centred at (400, 240), so drawing coordinates run from 0 to 800 across and 0
	 * to 480 up.
	 */
	static int WIDTH = 800;
	static int HEIGHT = 480;
	
	/**
	 * These are the seconds per bear frame and per extra loading dot.
	 */
	float bearGap = 0.3f;
	float pointGap = 0.6f;
	
	float bearTimer;
	float pointTimer;
	
	int task;
	int index;
	
	AppleShoot game;
	SpriteBatch sprite;
	OrthographicCamera camera;
	TextureRegion background;
	TextureRegion[] bearAnimation;
	TextureRegion loadChar;
	TextureRegion loadPoint;
	boolean firstTime;
	
	ASStage stage;
	int splv_index;
	
	VersusInfo versusInfo;
	
	public LoadingScreen(AppleShoot _game, int _task)
	{
		task = _task;	
		game = _game;
		
		sprite = game.sprite;
		camera = new OrthographicCamera(WIDTH, HEIGHT);
		camera.position.set(WIDTH / 2, HEIGHT / 2, 0);
		camera.update();
		// The batch is shared through game.sprite, so this projection stays set for its other
		// users until they set their own.
		sprite.setProjectionMatrix(camera.combined);
		
		background = Assets.Main_Background;
		
		// The cycle plays bear13, bear2, bear13, bear4, because slot 2 reuses the first region.
		bearAnimation = new TextureRegion[4];
		bearAnimation[0] = Assets.LoadingTexture.findRegion("bear13");
		bearAnimation[1] = Assets.LoadingTexture.findRegion("bear2");
		bearAnimation[2] = bearAnimation[0];
		bearAnimation[3] = Assets.LoadingTexture.findRegion("bear4");
		
		loadChar = Assets.LoadingTexture.findRegion("chars");
		loadPoint = Assets.LoadingTexture.findRegion("point");
		
		firstTime = true;
	}
	
	public LoadingScreen(AppleShoot _game, int _task, ASStage _stage)
	{
		this(_game, _task);
		
		switch(task)
		{
		case NEW_GAME: case TUTORIAL:
			stage = _stage;
			break;
		}
	}
	
	public LoadingScreen(AppleShoot _game, int _task, Assets.SceneType _sceneType, int _stageIndex)
	{
		this(_game, _task);
		
		switch(task)
		{
		case NEXT_LEVEL:
			switch(_sceneType)
			{
			case Indian: stage = GameGlobal.indianStages.stages[_stageIndex]; break;
			case Sparta: stage = GameGlobal.spartaStages.stages[_stageIndex]; break;
			case Viking: stage = GameGlobal.vikingStages.stages[_stageIndex]; break;
			}
			break;
		// The fruit games always take the scene's first stage for its shooter, monster and scene
		// types, and the chosen level is kept only in splv_index. A scene type other than Indian,
		// Sparta or Viking leaves stage null.
		case MOBILE_GAME: case FALL_GAME: case WALL_GAME:
			splv_index = _stageIndex;
			switch(_sceneType)
			{
			case Indian: stage = GameGlobal.indianStages.stages[0]; break;
			case Sparta: stage = GameGlobal.spartaStages.stages[0]; break;
			case Viking: stage = GameGlobal.vikingStages.stages[0]; break;
			}
			break;
		}
	}
	
	public LoadingScreen(AppleShoot _game, int _task, VersusInfo _versusInfo)
	{
		this(_game, _task);
		
		switch(task)
		{
		case VS_MODE:
			versusInfo = _versusInfo;
			break;
		}
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// BACK is consumed on press, so only keyUp decides what happens when it is released.
		if (keycode == Keys.BACK)
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// BACK never leaves the loading screen. It only sends HIDE_FULLSCREEN while FullScreen is
		// showing, and errors are logged and swallowed.
		if (keycode == Keys.BACK)
		{
			try
			{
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
			return true;
		}
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Every touch is swallowed, so nothing reacts to input while loading.
		return true;
	}
	
	@Override
	public void render(float delta)
	{
		update(delta);
		draw(delta);
	}
	
	@Override
	public void update(float delta)
	{
		// Assets are queued once, on the first update; later frames only animate and poll.
		if (firstTime)
		{
			firstTime = false;
			index = 0;
			bearTimer = 0;
			pointTimer = 0;
			
			switch(task)
			{
			case START: Assets.LoadingStart(); break;
			case NEW_GAME: 
				Assets.LoadingShooter(stage.shooterType);
				Assets.LoadingShooter(stage.monsterShooterType);
				Assets.LoadingMonster(stage.monsterType);
				Assets.LoadingScene(stage.sceneType);
				break;
			case NEXT_LEVEL:
				Assets.LoadingShooter(stage.shooterType);
				Assets.LoadingShooter(stage.monsterShooterType);
				Assets.LoadingMonster(stage.monsterType);
				Assets.LoadingScene(stage.sceneType);
			    break;
			case VS_MODE:
				Assets.LoadingShooter(versusInfo.leftShooter);
				Assets.LoadingShooter(versusInfo.rightShooter);
				Assets.LoadingScene(versusInfo.sceneType);
				break;
			case TUTORIAL:
				Assets.LoadingTutorial();
				Assets.LoadingShooter(stage.shooterType);
				Assets.LoadingShooter(stage.monsterShooterType);
				Assets.LoadingMonster(stage.monsterType);
				Assets.LoadingScene(stage.sceneType);
				break;
			case MOBILE_GAME:
				Assets.LoadingShooter(stage.shooterType);
				Assets.LoadingShooter(stage.monsterShooterType);
				Assets.LoadingScene(stage.sceneType);
				break;
			case FALL_GAME:
				Assets.LoadingShooter(stage.shooterType);
				Assets.LoadingMonster(stage.monsterType);
				Assets.LoadingScene(stage.sceneType);
				break;
			case WALL_GAME:
				Assets.LoadingShooter(stage.shooterType);
				Assets.LoadingScene(stage.sceneType);
				break;
			}
		}
		
		
		updateTimers(delta);
		
		
		// AssetManager.update returns true only once every queued asset has finished loading.
		// Until then, this screen just keeps animating.
		if (Assets.manager.update())
		{			
			switch(task)
			{
			case START: 
				GameGlobal.createStages();
				Assets.LoadStart();
				try {
					// If sending FULLSCREEN_INACTIVE fails, the error is only logged and the main
					// menu still opens.
					GameGlobal.handler.sendEmptyMessage(AppleShootActivity.FULLSCREEN_INACTIVE);					
				} catch (Exception e) {
					Log.e("AS", "HIDE_FULLSCREEN error: " + e.toString());
				}				
				game.gotoMainMenuScreen();
				break;
			case NEW_GAME: case NEXT_LEVEL: 				
				// The flag is true for the first shooter (the stage shooter, or the left one in
				// versus) and false for the second.
				Assets.LoadShooter(stage.shooterType, true);
				Assets.LoadShooter(stage.monsterShooterType, false);
				Assets.LoadMonster(stage.monsterType);
				Assets.LoadScene(stage.sceneType);
				game.gotoGameScreen(stage);
			    break;
			case VS_MODE:
				Assets.LoadShooter(versusInfo.leftShooter, true);
				Assets.LoadShooter(versusInfo.rightShooter, false);
				Assets.LoadScene(versusInfo.sceneType);
				game.gotoVSGameScreen(versusInfo);
				break;
			case TUTORIAL:
				Assets.LoadTutorial();
				Assets.LoadShooter(stage.shooterType, true);
				Assets.LoadShooter(stage.monsterShooterType, false);
				Assets.LoadMonster(stage.monsterType);
				Assets.LoadScene(stage.sceneType);
				game.gotoTutorialScreen(stage);
				break;
			case MOBILE_GAME:
				Assets.LoadShooter(stage.shooterType, true);
				Assets.LoadShooter(stage.monsterShooterType, false);
				Assets.LoadScene(stage.sceneType);
				game.gotoFruitsMobileScreen(stage.sceneType, splv_index);
				break;
			case FALL_GAME:
				Assets.LoadShooter(stage.shooterType, true);
				Assets.LoadMonster(stage.monsterType);
				Assets.LoadScene(stage.sceneType);
				game.gotoFruitsFallScreen(stage.sceneType, splv_index);
				break;
			case WALL_GAME:
				Assets.LoadShooter(stage.shooterType, true);
				Assets.LoadShooter(stage.shooterType, false);
				Assets.LoadScene(stage.sceneType);
				game.gotoFruitsWallScreen(stage.sceneType, splv_index);
				break;
			}
		}
	}
	
	public void updateTimers(float delta)
	{
		bearTimer += delta;
		pointTimer += delta;
		
		// At 60 fps, delta is about 0.0167, so bearTimer first exceeds 0.3 around the 19th frame.
		// The index then advances, and the timer resets to 0, dropping the overshoot. The index
		// wraps from 3 back to 0.
		if (bearTimer > bearGap)
		{
			index++;
			if (index > 3)
				index = 0;
			bearTimer = 0;
		}
		
		// pointTimer cycles every 1.8 s, and draw reads it to decide how many dots to show.
		if (pointTimer > pointGap * 3)
		{
			pointTimer = 0;
		}
	}
	
	@Override
	public void draw(float delta)
	{
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		sprite.begin();
		
		sprite.enableBlending();
		
		sprite.draw(background, 0, 0);
		
		// The y values count down from the top, e.g. 480 - 382 = 98 in the y-up camera space.
		sprite.draw(bearAnimation[index], 344, HEIGHT - 382);
		sprite.draw(loadChar, 301, HEIGHT - 411);
		sprite.draw(loadPoint, 450, HEIGHT - 406);
		
		// One dot is always drawn. A second appears after 0.6 s and a third after 1.2 s, and the
		// display drops back to one at 1.8 s. The dots sit 13 px apart, at x = 450, 463 and 476.
		if (pointTimer > pointGap)
		{			
			sprite.draw(loadPoint, 450 + 13, HEIGHT - 406);
		}
		
		if (pointTimer > pointGap * 2)
		{			
			sprite.draw(loadPoint, 450 + 26, HEIGHT - 406);
		}
		
		sprite.end();
	}
}
