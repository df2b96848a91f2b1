/*
 * Runs a two-player archery duel in which a left and a right shooter take turns firing arrows at
 * each other, either by touch-drag or by computer auto-shot. An int state drives the turns: render
 * computes a frame delta that is zero while paused, updateLogic advances the UI stages and then
 * the active side's shooting logic, and draw renders the zoomed scene with the UI and menu stages
 * above it. A shot ends when the arrow hits the opponent or leaves the bounds, and events from the
 * shooters through notifyEvent then switch sides or open the end menu. Pause, retry and return to
 * selection come from button clicks, the back key and menu events, and each retry rebuilds the
 * scene from the shared VersusInfo values.
 */
package com.solrotro.appleshoot.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.solrotro.appleshoot.AppleShoot;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.assets.Assets.PlayerType;
import com.solrotro.appleshoot.assets.Assets.ShooterType;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.data.VersusInfo;
import com.solrotro.appleshoot.graphics.Vector2;
import com.solrotro.appleshoot.objects.ASEventListener;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.screens.stage.VersusCompleteMenu;
import com.solrotro.appleshoot.screens.stage.VersusPauseMenu;
import com.solrotro.appleshoot.screens.stage.VersusUIStage;
import com.solrotro.appleshoot.shooter.DragonShooter;
import com.solrotro.appleshoot.shooter.Shooter;
import com.solrotro.appleshoot.shooter.ShooterFactory;

import java.util.Random;

/**
 * 对战模式屏幕
 * 
 */
public class VersusScreen extends Scene implements ASEventListener, ClickListener
{
	// 视角宽高
	public final static int	WIDTH				= 800;
	/**
	 * Virtual viewport size, shared by both cameras and by all three UI stages.
	 */
	public final static int	HEIGHT				= 480;

	// 对战状态
	public static final int	GAME_START			= 0;
	/**
	 * Values of state; updateLogic, draw and the input handlers each branch on them, and
	 * GAME_PAUSE and GAME_OVER both fall through to pauseGame.
	 */
	public static final int	GAME_LEFT_SHOOTING	= 1;
	public static final int	GAME_RIGHT_SHOOTING	= 2;
	public static final int	GAME_PAUSE			= 3;
	public static final int	GAME_OVER			= 4;

	// 重开方式
	static final int		SAME				= 20;
	/**
	 * Retry modes for Game_Retry; only HARDER changes VersusInfo before the scene is rebuilt.
	 */
	static final int		HARDER				= 21;

	/**
	 * Arguments to ShootHit naming the side that was struck, which selects whose blood sound
	 * plays.
	 */
	private final int		HIT_LEFT_SHOOTER	= 10;
	private final int		HIT_RIGHT_SHOOTER	= 11;

	AppleShoot				game;
	VersusInfo				versusInfo;
	Random					ran;
	Assets.PlayerType		leftType, rightType;

	OrthographicCamera		camera;
	SpriteBatch				sprite;
	ShapeRenderer			shapeRender;
	OrthographicCamera		fixedCamera;
	BitmapFont				font;

	// 触摸拖动位置
	Vector3					touchLocation;
	Vector3					touchLocation2;
	Vector2					dragStartPoint;

	// 游戏参数
	float					cameraChangeFactorX, cameraChangeFactorY;
	/**
	 * lastState keeps the state that was current before the latest changeToState, so restoreState
	 * can return from GAME_PAUSE to the turn that was running.
	 */
	int						state, lastState;
	float					targetZoom;
	float					deltaX, deltaY;
	float					gameTime;
	/**
	 * Frame delta actually fed to the game; render sets it to 0 while gamePausing is true, which
	 * freezes the shooters and the UI stage.
	 */
	float					game_delta;

	Vector2					head, lasthead;

	boolean					leftShooterHurtOver;
	boolean					rightShooterHurtOver;
	boolean					shooterHurtOver;
	boolean					shootOver;
	boolean					leftShooterDied;
	boolean					rightShooterDied;
	boolean					shooterDied;
	boolean					firstRunTime;
	/**
	 * True while a shot is in progress, either launched by launchArrow or started as an auto-shot;
	 * the present methods advance the arrow only while it is set.
	 */
	boolean					reboot;
	/**
	 * True while the active side's arrow is still nocked; launchArrow clears it and a finished
	 * shot restores it.
	 */
	boolean					arrowReady;
	/**
	 * Cleared by ShootHit so the struck side's hurt sequence can play; changeSide sets it again
	 * when the turn passes.
	 */
	boolean					updateArrow;
	boolean					draggingArrow;
	boolean					gamePausing;
	boolean					dragonFirePlaying;

	// 弓箭拖动时播放的声效间隔
	boolean					playDragSound;
	/**
	 * Time of the last drag sound in milliseconds, compared in playDragSound to space repeats at
	 * least 300 ms apart.
	 */
	long					dragSoundPlayTime;

	ShooterFactory			shooterFactory;
	public final float		FOOTLINE			= 40f;
	public final float		LEFT_SHOOTER_FOOTX	= 60f;
	public final float		RIGHT_SHOOTER_FOOTX	= 600f;
	/**
	 * Horizontal offset of the left shooter that grows with zoom, so the two shooters sit farther
	 * apart on harder levels.
	 */
	float					shooterShift;
	Vector2					leftShooterPosition, rightShooterPosition;
	Shooter					leftShooter, rightShooter;

	VersusUIStage			versusUIStage;
	VersusCompleteMenu		versusCompleteMenu;
	VersusPauseMenu			pauseMenu;

	/**
	 * Builds cameras, shooters and stages once; everything that a retry must reset is done
	 * afterwards in initGameScene, which can be called again.
	 */
	public VersusScreen(AppleShoot g, VersusInfo _info)
	{
		game = g;
		versusInfo = _info;
		ran = new Random();

		initVersusInfo();

		leftType = versusInfo.leftPlayerType;
		rightType = versusInfo.rightPlayerType;

		camera = new OrthographicCamera(WIDTH, HEIGHT);

		sprite = g.sprite;
		shapeRender = g.shapeRender;

		fixedCamera = new OrthographicCamera(WIDTH, HEIGHT);

		fixedCamera.position.set(WIDTH / 2, HEIGHT / 2, 0);
		fixedCamera.update();

		font = new BitmapFont();

		touchLocation = new Vector3(0, 0, 0);
		touchLocation2 = new Vector3(0, 0, 0);
		dragStartPoint = new Vector2(WIDTH / 2, HEIGHT / 2);

		shooterFactory = new ShooterFactory();

		// With the zoom of 1.75 set by initVersusInfo the shift is -624 × 0.75 = -468, so the left
		// shooter's feet start at 60 - 468 = -408.
		shooterShift = -624f * (versusInfo.zoom - 1);
		leftShooterPosition = new Vector2(LEFT_SHOOTER_FOOTX + shooterShift, FOOTLINE);
		leftShooter = shooterFactory.createShooter(versusInfo.leftShooter, leftShooterPosition.X, leftShooterPosition.Y, false, this);
		rightShooterPosition = new Vector2(RIGHT_SHOOTER_FOOTX, FOOTLINE);
		rightShooter = shooterFactory.createShooter(versusInfo.rightShooter, rightShooterPosition.X, rightShooterPosition.Y, true, this);

		// || this is a UI stage that will receive the input
		versusUIStage = new VersusUIStage(this, WIDTH, HEIGHT, true, sprite);

		versusCompleteMenu = new VersusCompleteMenu(this, WIDTH, HEIGHT, true, sprite);

		pauseMenu = new VersusPauseMenu(this, WIDTH, HEIGHT, true, sprite);

		// Stage结构从上到下
		addStage(versusCompleteMenu);
		addStage(versusUIStage);
		addStage(pauseMenu);

		// Camera offset per unit of zoom above 1; initData moves the camera by this factor times
		// (zoom - 1) so the view widens as the scene zooms out.
		cameraChangeFactorX = (1600f - Assets.CameraStartX) / 3;
		cameraChangeFactorY = (960f - Assets.CameraStartY) / 3;

		// Both shooters get the same trajectory marker texture, chosen by the scene; any other
		// scene type leaves trackPoint as the factory set it.
		switch (versusInfo.sceneType)
		{
			case Indian:
				leftShooter.trackPoint = Assets.TrackIndian;
				rightShooter.trackPoint = Assets.TrackIndian;
				break;
			case Sparta:
				leftShooter.trackPoint = Assets.TrackSparta;
				rightShooter.trackPoint = Assets.TrackSparta;
				break;
			case Viking:
				leftShooter.trackPoint = Assets.TrackViking;
				rightShooter.trackPoint = Assets.TrackViking;
				break;
		}

		// Must run after the shooters and stages exist, because initFlags hides the menus and
		// initData positions the shooters and resets the power bars.
		initGameScene();
	}

	/**
	 * Called only from the constructor, so the HP and zoom raised by GenHarderLevel carry over to
	 * later retries within the same screen.
	 */
	void initVersusInfo()
	{
		versusInfo.leftHp = 50;
		versusInfo.rightHp = 50;
		versusInfo.zoom = 1.75f;
	}

	/**
	 * Resets the turn machine to GAME_START and clears per-match flags, then repositions
	 * everything from the current VersusInfo; shared by the constructor and Game_Retry.
	 */
	void initGameScene()
	{
		state = GAME_START;
		lastState = GAME_START;

		initFlags();

		initData();
	}

	void initFlags()
	{
		firstRunTime = true;
		reboot = false;
		shootOver = false;

		arrowReady = true;
		draggingArrow = false;
		updateArrow = true;

		gamePausing = false;
		dragonFirePlaying = false;

		versusCompleteMenu.visible = false;
		pauseMenu.visible = false;
	}

	/**
	 * Applies VersusInfo to the match: HP, zoom, the shooters' feet positions and the camera, and
	 * empties both power bars.
	 */
	public void initData()
	{
		targetZoom = versusInfo.zoom;

		// 初始化并初始化所有人物属性
		leftShooter.initHp(versusInfo.leftHp);
		rightShooter.initHp(versusInfo.rightHp);

		// 放在设置leftShooter 和rightShooter之间
		shooterShift = -624f * (targetZoom - 1);

		// The left shooter's position depends on shooterShift, so it is recomputed here for the
		// current zoom before initialize.
		leftShooterPosition.set(LEFT_SHOOTER_FOOTX + shooterShift, FOOTLINE);
		leftShooter.initialize(leftShooterPosition.X, leftShooterPosition.Y);
		leftShooter.resetAll();

		// Bear and soldier shooters stand at x 630 instead of the usual 600; all others use
		// RIGHT_SHOOTER_FOOTX.
		switch (versusInfo.rightShooter)
		{
			case BearShooter:
				rightShooter.initialize(630, rightShooterPosition.Y);
				rightShooter.resetAll();
				break;
			case SoldierShooter:
				rightShooter.initialize(630, rightShooterPosition.Y);
				rightShooter.resetAll();
				break;
			default:
				rightShooter.initialize(RIGHT_SHOOTER_FOOTX, rightShooterPosition.Y);
				rightShooter.resetAll();
				break;
		}

		camera.zoom = targetZoom;
		// At zoom 1 the camera centers on (400, 240); higher zoom moves it right and up in
		// proportion to (zoom - 1).
		camera.position.set(WIDTH / 2 + cameraChangeFactorX * (targetZoom - 1), HEIGHT / 2 + cameraChangeFactorY * (targetZoom - 1), 0);

		camera.update();

		versusUIStage.setLeftPower(0);
		versusUIStage.setRightPower(0);
	}

	/**
	 * Pauses play and shows the end menu with the winner set to the given side; entering GAME_OVER
	 * also stops any dragon fire sound.
	 */
	public void ShowCompletelMenu(int side)
	{
		gamePausing = true;
		versusCompleteMenu.setWinSide(side);
		versusCompleteMenu.visible = true;
		versusCompleteMenu.showOrHideTitles(true);

		changeToState(GAME_OVER);
	}

	/**
	 * Stops the dragon fire sound only if it was started here, keeping the flag and the sound in
	 * step.
	 */
	public void checkDragonFireState()
	{
		if (dragonFirePlaying)
		{
			dragonFirePlaying = false;
			Assets.StopDragonFire();
		}
	}

	public void restoreState()
	{
		state = lastState;
	}

	/**
	 * Records the previous state before switching. When the new turn belongs to a computer player,
	 * its auto-shot starts at once, aimed over the horizontal distance from its launch point to
	 * the middle of the opponent, and reboot is set so the present method drives it.
	 */
	public void changeToState(int _state)
	{
		lastState = state;
		state = _state;

		checkDragonFireState();

		if (state == GAME_LEFT_SHOOTING && leftType == PlayerType.Computer)
		{
			// 电脑方朝对手自动射击
			leftShooter.startAutoShoot(rightShooter.x + rightShooter.width / 2 - (leftShooter.x + leftShooter.launchArrowStartX), camera.zoom);
			reboot = true;
		}
		else if (state == GAME_RIGHT_SHOOTING && rightType == PlayerType.Computer)
		{
			rightShooter.startAutoShoot(leftShooter.x + leftShooter.width / 2 - (rightShooter.x + rightShooter.launchArrowStartX), camera.zoom);
			reboot = true;
		}
	}

	/**
	 * Any state other than left shooting leads to left shooting, so leaving GAME_START always
	 * gives the left side the first turn.
	 */
	void changeSide()
	{
		if (state == GAME_LEFT_SHOOTING)
		{
			changeToState(GAME_RIGHT_SHOOTING);
		}
		else
		{
			changeToState(GAME_LEFT_SHOOTING);
		}

		updateArrow = true;
	}

	/**
	 * UI stage actions use game_delta and freeze during a pause, while the pause and end menus use
	 * the real delta so they keep animating.
	 */
	public void updateLogic(float delta)
	{
		if (versusUIStage.visible)
		{
			versusUIStage.act(game_delta);
		}

		if (pauseMenu.visible)
		{
			pauseMenu.act(delta);
		}

		if (versusCompleteMenu.visible)
		{
			versusCompleteMenu.act(delta);
		}

		switch (state)
		{
			case GAME_START:
				presentGameStart(game_delta);
				break;
			case GAME_LEFT_SHOOTING:
				presentLeftShooting(game_delta);
				break;
			case GAME_RIGHT_SHOOTING:
				presentRightShooting(game_delta);
				break;
			case GAME_PAUSE:
			case GAME_OVER:
				pauseGame(game_delta);
				break;
			default:
				break;
		}
	}

	// 游戏开始，一个动画过度，不响应输入
	public void presentGameStart(float delta)
	{
		if (firstRunTime)
		{
			firstRunTime = false;
			versusUIStage.showStartAnimation();
		}
	}

	// 左侧射击（左侧射箭）
	public void presentLeftShooting(float delta)
	{
		// Lets a finished hurt sequence re-enable arrow updates for this turn.
		if (shooterHurtOver)
		{
			// 一次发射结束
			// 重新更新设置逻辑
			updateArrow = true;
		}

		// While updateArrow is false after a hit, none of this runs, so the arrow stops and only
		// the dragon sound is cleared.
		if (updateArrow)
		{
			// 箭的生命周期结束
			if (shootOver)
			{
				shootOver = false;
				// 重新加载箭的位置
				arrowReady = true;
				leftShooter.resetArrow();
				rightShooter.resetArrow();
			}

			// 设置装载完成并且逻辑更新
			if (reboot && updateArrow)
			{
				// 游戏时间
				gameTime += Var.ARROW_SPEED_RATE * delta;

				// 通过update值更新位置
				if (leftType == PlayerType.Computer)
				{
					leftShooter.autoShoot(delta, gameTime);
					// A computer shooter first builds up power before launching; until then its
					// power bar is fed from the shooter and the drag sound plays.
					if (!leftShooter.launched)
					{// 判断箭是不是还没射出
						versusUIStage.setLeftPower(leftShooter.getPower());
						playDragSound();
					}
				}
				else
				{// 更新玩家射出的箭的飞行轨迹
					leftShooter.updateThrow(delta, gameTime);
				}

				// 逐渐更新箭的头部和尾部位置
				head = leftShooter.GetArrowHead();
				// The head and its previous position form a segment, so JudgeShot can test the
				// path covered this frame and not only a single point.
				lasthead = leftShooter.GetArrowLastHead();

				// 判断弓箭与rightshooter是否碰撞
				if (rightShooter.JudgeShot(head.X, head.Y, lasthead.X, lasthead.Y))
				{
					ShootHit(HIT_RIGHT_SHOOTER);
				}
			}

			// 判断弓箭是否出界
			if (arrowOutofBounds(VersusSelectScreen.LEFT))
			{
				// Leaving the bounds ends the shot without a hit and hands the turn over directly,
				// with no hurt sequence in between.
				reboot = false;
				// 一次发射结束
				shootOver = true;
				// 交换射击方
				changeSide();
			}

			// While the arrow is still nocked, its tail follows the current drag.
			if (arrowReady)
			{
				leftShooter.updateArrowTail();
				playDragSound();
			}

			// 龙发射火焰动画
			if (leftShooter.type == ShooterType.DragonShooter)
			{
				// Dragon shooters have no arrow drag sound; their fire sound follows the fire
				// scale instead.
				playDragonFire(leftShooter);
			}
			else
			{
				checkDragonFireState();
			}
		}
		else
		{
			checkDragonFireState();
		}
	}

	// 右侧射击（右侧射箭）
	public void presentRightShooting(float delta)
	{
		// Mirror of presentLeftShooting with the sides swapped: the right shooter fires and the
		// left shooter is tested for hits.
		if (shooterHurtOver)
		{
			// 一次发射结束
			// 重新更新设置逻辑
			updateArrow = true;
		}

		if (updateArrow)
		{
			// 箭的生命周期结束
			if (shootOver)
			{
				shootOver = false;
				// 重新加载箭的位置
				arrowReady = true;
				leftShooter.resetArrow();
				rightShooter.resetArrow();
			}

			// 设置装载完成并且逻辑更新
			if (reboot && updateArrow)
			{
				// 游戏时间
				gameTime += Var.ARROW_SPEED_RATE * delta;

				// 通过update值更新位置
				if (rightType == PlayerType.Computer)
				{
					rightShooter.autoShoot(delta, gameTime);
					if (!rightShooter.launched)
					{// 判断箭是不是还没射出
						versusUIStage.setRightPower(rightShooter.getPower());
						playDragSound();
					}
				}
				else
				{// 更新玩家射出的箭的飞行轨迹
					rightShooter.updateThrow(delta, gameTime);
				}

				// 逐渐更新箭的头部和尾部位置
				head = rightShooter.GetArrowHead();
				lasthead = rightShooter.GetArrowLastHead();

				// 判断弓箭与leftshooter是否碰撞
				if (leftShooter.JudgeShot(head.X, head.Y, lasthead.X, lasthead.Y))
				{
					ShootHit(HIT_LEFT_SHOOTER);
				}
			}

			// 判断弓箭是否出界
			if (arrowOutofBounds(VersusSelectScreen.RIGHT))
			{
				reboot = false;
				// 一次发射结束
				shootOver = true;
				// 交换射击方
				changeSide();
			}

			if (arrowReady)
			{
				rightShooter.updateArrowTail();
				playDragSound();
			}

			if (rightShooter.type == ShooterType.DragonShooter)
			{
				playDragonFire(rightShooter);
			}
			else
			{
				checkDragonFireState();
			}
		}
		else
		{
			checkDragonFireState();
		}
	}

	/**
	 * Paused and finished games have no per-frame logic; the menus are advanced in updateLogic.
	 */
	public void pauseGame(float delta)
	{
		// NOTHING TO DO
	}

	/**
	 * Plays the bow-drag sound only for the Indian, Sparta and Viking shooters, and only while
	 * their power is rising.
	 */
	public void playDragSound()
	{
		if (state == GAME_LEFT_SHOOTING)
		{
			switch (leftShooter.type)
			{
				case IndianShooter:
				case SpartaShooter:
				case VikingShooter:
					// Re-arms the sound once more than 300 ms have passed since it last played, so
					// a drag held over one second plays it at most four times.
					if (System.currentTimeMillis() - dragSoundPlayTime > 300)
					{
						playDragSound = true;
					}
					if (leftShooter.powerAdding() && playDragSound)
					{
						dragSoundPlayTime = System.currentTimeMillis();
						Assets.PlaySound(Var.SOUND_DRAGGING);
						playDragSound = false;
					}
					break;
				default:
					break;
			}
		}
		else if (state == GAME_RIGHT_SHOOTING)
		{
			switch (rightShooter.type)
			{
				case IndianShooter:
				case SpartaShooter:
				case VikingShooter:
					if (System.currentTimeMillis() - dragSoundPlayTime > 300)
					{
						playDragSound = true;
					}
					if (rightShooter.powerAdding() && playDragSound)
					{
						dragSoundPlayTime = System.currentTimeMillis();
						Assets.PlaySound(Var.SOUND_DRAGGING);
						playDragSound = false;
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Callers pass only a shooter whose type is DragonShooter, which the cast needs. The sound
	 * starts once when fireScale rises above 0.2 and stops when it falls back to 0.2 or below.
	 */
	public void playDragonFire(Shooter shooter)
	{
		if (((DragonShooter) shooter).fireScale > 0.2f)
		{
			if (!dragonFirePlaying)
			{
				dragonFirePlaying = true;
				Assets.PlaySound(Var.SOUND_DRAGON_FIRE);
			}
		}
		else
		{
			dragonFirePlaying = false;
			Assets.StopDragonFire();
		}
	}

	/**
	 * Ends the shot on a hit: the arrow stops updating and shooterHurtOver is cleared until the
	 * struck shooter finishes being hurt.
	 */
	public void ShootHit(int type)
	{
		reboot = false;
		shootOver = true;
		updateArrow = false;

		if (type == HIT_LEFT_SHOOTER)
		{
			shooterHurtOver = false;
			Assets.PlayShooterBloodSound(leftShooter.type);
		}

		if (type == HIT_RIGHT_SHOOTER)
		{
			shooterHurtOver = false;
			Assets.PlayShooterBloodSound(rightShooter.type);
		}
	}

	/**
	 * For the left side, an arrow is out once it drops below y 0 or passes 120 beyond the right
	 * shooter plus a quarter screen scaled by zoom; at zoom 1.75 that is 600 + 1.75 × 200 + 120 =
	 * 1070.
	 */
	public boolean arrowOutofBounds(int side)
	{
		if (side == VersusSelectScreen.LEFT)
		{
			if (leftShooter.GetArrowY() < 0 || leftShooter.GetArrowX() > rightShooterPosition.X + camera.zoom * (WIDTH / 4) + 120)
			{
				return true;
			}
		}
		else
		{
			// For the right side the arrow is out past the left shooter minus the scaled quarter
			// screen; at zoom 1.75 and left x -408 that is -408 - 350 = -758.
			if (rightShooter.GetArrowY() < 0 || rightShooter.GetArrowX() < leftShooterPosition.X - camera.zoom * (WIDTH / 4))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Draws the world with the zoomed camera, then the UI stage, the pause mask and the menus in
	 * that order, so later layers cover earlier ones.
	 */
	@Override
	public void draw(float delta)
	{
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// 设置投影矩阵
		sprite.setProjectionMatrix(camera.combined);
		shapeRender.setProjectionMatrix(camera.combined);

		// The three backgrounds are drawn from farthest to nearest, each larger than the last and
		// placed at fixed world coordinates.
		sprite.begin();

		sprite.enableBlending();

		// 按照camera视角进行背景图片以及shooter的投影
		sprite.draw(Assets.BgTexture3, -2124, -364, 3200, 1920);
		sprite.draw(Assets.BgTexture2, -862, -62, 1600, 960);
		sprite.draw(Assets.BgTexture1, 0, -32, 1024, 512);
		// 画人
		switch (state)
		{
			// Only the side whose turn it is draws its arrow as nocked; the start state shows the
			// left shooter ready.
			case GAME_START:
			case GAME_LEFT_SHOOTING:
				// 画左侧people和箭
				leftShooter.draw(delta, sprite, shapeRender, updateArrow, arrowReady);
				// 画右侧people和箭
				rightShooter.draw(delta, sprite, shapeRender, updateArrow, false);
				break;
			case GAME_RIGHT_SHOOTING:
				leftShooter.draw(delta, sprite, shapeRender, updateArrow, false);
				rightShooter.draw(delta, sprite, shapeRender, updateArrow, arrowReady);
				break;
			// In pause and game over both shooters get the current arrowReady flag.
			default:
				leftShooter.draw(delta, sprite, shapeRender, updateArrow, arrowReady);
				rightShooter.draw(delta, sprite, shapeRender, updateArrow, arrowReady);
				break;
		}

		// 画血条
		drawBooldBar(delta);

		// 画当前射击方的指示标志
		drawIndictorSign(delta);

		// 画抛物线
		if (arrowReady)
		{
			// The trajectory preview is shown for a nocked arrow, always on a computer turn and
			// only during a drag on a human turn.
			if (state == GAME_LEFT_SHOOTING)
			{
				// 电脑回合或玩家拖动时显示轨迹
				if (versusInfo.leftPlayerType.equals(PlayerType.Computer) || draggingArrow)
				{
					leftShooter.drawTrack(sprite, camera.zoom, rightShooter.x);
				}
			}
			else if (state == GAME_RIGHT_SHOOTING)
			{
				if (versusInfo.rightPlayerType.equals(PlayerType.Computer) || draggingArrow)
				{
					// The left target is the left shooter's right edge, since the right shooter
					// fires toward it from the other side.
					rightShooter.drawTrack(sprite, camera.zoom, leftShooter.x + leftShooter.width);
				}
			}
		}

		sprite.end();

		// 这里画舞台，是画UI部分
		if (versusUIStage.visible)
		{
			versusUIStage.draw();
		}

		// The mask sits between the UI stage and the menus, dimming the game and its UI while the
		// menus stay bright.
		if (gamePausing)
		{
			drawScreenMask();
		}

		// 游戏结束界面
		if (versusCompleteMenu.visible)
		{
			versusCompleteMenu.draw();
		}

		if (pauseMenu.visible)
		{
			pauseMenu.draw();
		}
	}

	// 画遮罩,不会感应touch事件
	void drawScreenMask()
	{
		// Uses fixedCamera so the translucent rectangle covers the whole screen whatever the game
		// camera's zoom; blending is switched off again afterwards.
		GLCommon gl = Gdx.graphics.getGLCommon();
		gl.glEnable(GL20.GL_BLEND);
		gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRender.setColor(Var.SCREEN_COVER_COLOR);
		shapeRender.setProjectionMatrix(fixedCamera.combined);
		shapeRender.begin(ShapeType.FilledRectangle);
		shapeRender.filledRect(0, 0, WIDTH, HEIGHT);
		shapeRender.end();
		gl.glDisable(GL20.GL_BLEND);
	}

	/**
	 * Outlines each shooter's part rectangles in white using the projection last set on
	 * shapeRender.
	 */
	void drawRects(float delta)
	{
		// 画人物边框范围
		shapeRender.setColor(1, 1, 1, 1);
		shapeRender.begin(ShapeType.Rectangle);
		int i;
		for (i = 0; i < leftShooter.partNum; i++)
		{
			shapeRender.rect(leftShooter.partRect[i].X, leftShooter.partRect[i].Y, leftShooter.partRect[i].Width, leftShooter.partRect[i].Height);
		}
		for (i = 0; i < rightShooter.partNum; i++)
		{
			shapeRender.rect(rightShooter.partRect[i].X, rightShooter.partRect[i].Y, rightShooter.partRect[i].Width, rightShooter.partRect[i].Height);
		}
		shapeRender.end();
	}

	/**
	 * Each shooter draws its own health bar inside the open sprite batch.
	 */
	void drawBooldBar(float delta)
	{
		leftShooter.drawBooldBar(delta, sprite);
		rightShooter.drawBooldBar(delta, sprite);
	}

	/**
	 * Only the side whose turn it is draws the turn indicator; other states draw none.
	 */
	void drawIndictorSign(float delta)
	{
		switch (state)
		{
			case GAME_LEFT_SHOOTING:
				leftShooter.drawIndictorSign(delta, sprite);
				break;
			case GAME_RIGHT_SHOOTING:
				rightShooter.drawIndictorSign(delta, sprite);
				break;
			default:
				break;
		}
	}

	/**
	 * Logic runs before drawing each frame, and both receive a zero game delta while paused.
	 */
	@Override
	public void render(float delta)
	{
		if (gamePausing)
		{
			game_delta = 0;
		}
		else
		{
			game_delta = delta;
		}

		updateLogic(delta);

		draw(game_delta);
	}

	@Override
	public void show()
	{
	}

	@Override
	public void hide()
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose()
	{
		font.dispose();
	}

	/**
	 * Consumes the back key on press so the system does not act on it; the action happens in
	 * keyUp.
	 */
	@Override
	public boolean keyDown(int keycode)
	{
		if (keycode == Keys.BACK)
			return true;
		return false;
	}

	/**
	 * Back on release closes the pause menu when paused, returns to selection when the game is
	 * over, and pauses in every other state.
	 */
	@Override
	public boolean keyUp(int keycode)
	{
		boolean res = false;
		if (keycode == Keys.BACK)
		{
			switch (state)
			{
				case GAME_PAUSE:
					pauseMenu.backDown();
					break;
				case GAME_OVER:
					Game_BackTo_Select();
					break;
				default:
					Game_Pause();
					break;
			}
			res = true;
		}

		return res;
	}

	/**
	 * Entering GAME_PAUSE stores the running state in lastState so Game_Continue can resume the
	 * same turn.
	 */
	public void Game_Pause()
	{
		gamePausing = true;
		changeToState(GAME_PAUSE);
		pauseMenu.visible = true;
		pauseMenu.showOrHideTitles(true);
	}

	/**
	 * Returns to the state saved before the pause and hides both menus.
	 */
	public void Game_Continue()
	{
		restoreState();
		gamePausing = false;
		pauseMenu.visible = false;
		versusCompleteMenu.visible = false;
	}

	/**
	 * Both retry modes restart through initGameScene, which hides the menus and returns the turn
	 * to GAME_START.
	 */
	public void Game_Retry(int type)
	{
		switch (type)
		{
			case SAME:
				break;
			case HARDER:
				GenHarderLevel();
				break;
			default:
				break;
		}

		initGameScene();
	}

	/**
	 * Each harder round raises a computer side's HP by 10 and a human side's by 5 and zooms out by
	 * 0.25 up to 4; from 50 HP and zoom 1.75, a human-versus-computer match becomes 55 and 60 at
	 * zoom 2.0.
	 */
	public void GenHarderLevel()
	{
		if (versusInfo.leftPlayerType == PlayerType.Computer)
		{
			versusInfo.leftHp += 10;
		}
		else
		{
			versusInfo.leftHp += 5;
		}

		if (versusInfo.rightPlayerType == PlayerType.Computer)
		{
			versusInfo.rightHp += 10;
		}
		else
		{
			versusInfo.rightHp += 5;
		}

		versusInfo.zoom += 0.25f;

		if (versusInfo.zoom > 4.f)
		{
			versusInfo.zoom = 4.f;
		}
	}

	/**
	 * Switches the game's screen first and then frees this screen's font.
	 */
	public void Game_BackTo_Select()
	{
		game.gotoVersusSelectScreen();
		// A match screen is never shown again: the next match builds its own.
		dispose();
	}

	/**
	 * Touches go to the first handler that applies: a visible pause menu, a visible end menu, a
	 * swallow while paused, the UI stage, and finally the arrow drag.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button)
	{
		boolean res = false;
		if (pauseMenu.visible)
		{
			res = pauseMenu.touchDown(x, y, pointer, button);
		}
		else if (versusCompleteMenu.visible)
		{
			res = versusCompleteMenu.touchDown(x, y, pointer, button);
		}
		else if (gamePausing)
		{
			res = true;
		}
		else if (versusUIStage.touchDown(x, y, pointer, button))
		{
			// VersusUIStage 消费了此事件
			res = true;
		}
		else
		{
			// Extra fingers and the start animation are consumed without effect, so only the first
			// finger aims.
			if (pointer > 0 || state == GAME_START)
			{
				res = true;
			}
			else
			{
				if ((state == GAME_LEFT_SHOOTING && (versusInfo.leftPlayerType != PlayerType.Computer))
						|| (state == GAME_RIGHT_SHOOTING && versusInfo.rightPlayerType != PlayerType.Computer))
				{
					// Converted into fixed screen coordinates with y upward; a touch at y 420 or
					// higher does not start a drag.
					fixedCamera.unproject(touchLocation.set(x, y, 0));
					if (touchLocation.y < 420)
					{
						draggingArrow = true;
						dragStartPoint.set(touchLocation.x, touchLocation.y);
					}
				}
				res = true;
			}
		}
		return res;
	}

	/**
	 * Routed in the same order as touchDown; on a human turn, releasing a drag with the arrow
	 * nocked fires it.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button)
	{
		boolean res = false;
		if (pauseMenu.visible)
		{
			res = pauseMenu.touchUp(x, y, pointer, button);
		}
		else if (versusCompleteMenu.visible)
		{
			res = versusCompleteMenu.touchUp(x, y, pointer, button);
		}
		else if (gamePausing)
		{
			res = true;
		}
		else if (versusUIStage.touchUp(x, y, pointer, button))
		{
			res = true;
		}
		else
		{
			if (pointer > 0 || state == GAME_START)
			{
				res = true;
			}
			else
			{
				if ((state == GAME_LEFT_SHOOTING && (versusInfo.leftPlayerType != PlayerType.Computer))
						|| (state == GAME_RIGHT_SHOOTING && versusInfo.rightPlayerType != PlayerType.Computer))
				{
					if (draggingArrow && arrowReady)
					{
						launchArrow();
					}
				}
				res = true;
			}
		}
		// The first finger's release ends its drag, wherever it went and whether or not it fired.
		if (pointer == 0)
		{
			draggingArrow = false;
		}
		return res;
	}

	/**
	 * Updates the pull only for the first finger during an active drag with a nocked arrow, always
	 * consuming the event.
	 */
	@Override
	public boolean touchDragged(int x, int y, int pointer)
	{
		if (gamePausing)
		{
			return true;
		}
		else if (pointer > 0 || state == GAME_START)
		{
		}
		else
		{
			if (draggingArrow && arrowReady)
			{
				fixedCamera.unproject(touchLocation2.set(x, y, 0));

				// The pull is the opposite of the finger's movement: moving 100 left and 50 down
				// from the start gives deltaX 100 and deltaY 50.
				deltaX = -(touchLocation2.x - dragStartPoint.X);
				deltaY = -(touchLocation2.y - dragStartPoint.Y);
				if (state == GAME_LEFT_SHOOTING)
				{
					leftShooter.updateDragShift(deltaX, deltaY);
					versusUIStage.setLeftPower(leftShooter.getPower());
				}
				else if (state == GAME_RIGHT_SHOOTING)
				{
					rightShooter.updateDragShift(deltaX, deltaY);
					versusUIStage.setRightPower(rightShooter.getPower());
				}
			}
		}
		return true;
	}

	@Override
	public boolean touchMoved(int x, int y)
	{
		return false;
	}

	@Override
	public boolean scrolled(int amount)
	{
		return false;
	}

	/**
	 * Events from the shooters: the death codes open the end menu for the other side as winner,
	 * the hurt-over codes pass the turn.
	 */
	@Override
	public void notifyEvent(int event)
	{
		switch (event)
		{
			case 31: // 左侧射手阵亡
				ShowCompletelMenu(VersusSelectScreen.RIGHT);
				break;
			case 21: // 右侧射手阵亡
				ShowCompletelMenu(VersusSelectScreen.LEFT);
				break;
			// Resets the shooter's arrow before changeSide, so the next side starts with a fresh
			// arrow.
			case 30: // 左侧射手受伤结束
				leftShooterHurtOver = true;
				rightShooter.resetArrow();
				changeSide();
				break;
			case 20: // 右侧射手受伤结束
				rightShooterHurtOver = true;
				leftShooter.resetArrow();
				changeSide();
				break;
			// These two codes fire the active side's arrow through the same path as a touch
			// release.
			case 32:
				launchArrow();
				break;
			case 22:
				launchArrow();
				break;
			default:
				break;
		}
	}

	/**
	 * Starts a shot for the current side: restarts the flight clock, marks the arrow as launched
	 * and empties that side's power bar.
	 */
	void launchArrow()
	{
		gameTime = 0;
		// 一次发射开始，这里是箭的状态
		reboot = true;
		// 箭已射出
		arrowReady = false;
		// 开始发射时设置弓状态改变
		if (state == GAME_LEFT_SHOOTING)
		{
			versusUIStage.resetLeftPower();
			switch (leftShooter.type)
			{
				case IndianShooter:
				case SpartaShooter:
				case VikingShooter:
					// Only the Indian, Sparta and Viking shooters stop the drag sound and play the
					// launch sound.
					Assets.StopDragging();
					Assets.PlaySound(Var.SOUND_ARROW_LAUNCH);
					break;
				default:
					break;
			}
		}
		else if (state == GAME_RIGHT_SHOOTING)
		{
			versusUIStage.resetRightPower();
			switch (rightShooter.type)
			{
				case IndianShooter:
				case SpartaShooter:
				case VikingShooter:
					Assets.StopDragging();
					Assets.PlaySound(Var.SOUND_ARROW_LAUNCH);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Clears the pause before acting, so both retries and leaving resume normal timing; the code
	 * mapping is 101 retry same, 123 retry harder, 100 continue, 103 back to selection.
	 */
	@Override
	public void notifyMenuEvent(int event)
	{
		gamePausing = false;
		switch (event)
		{
			case 101:
				Game_Retry(SAME);
				break;
			case 123:
				Game_Retry(HARDER);
				break;
			case 100:
				Game_Continue();
				break;
			case 103:
				Game_BackTo_Select();
				break;
			default:
				break;
		}
	}

	/**
	 * Every button plays the click sound; the pause button pauses the game, while pause and end
	 * menu buttons only hide their menu's titles here.
	 */
	@Override
	public void click(Actor actor, float x, float y)
	{
		if (actor instanceof ButtonActor)
		{
			Assets.PlaySound(Var.SOUND_BUTTON_DOWN);
			switch (((ButtonActor) actor).unique_id)
			{
				// 暂停按钮
				case Var.BUTTON_VS_GAME_PAUSE:
					Game_Pause();
					break;
				// 暂停菜单按钮
				case Var.BUTTON_VS_PAUSE_CONTINUE:
				case Var.BUTTON_VS_PAUSE_RETRY:
				case Var.BUTTON_VS_PAUSE_MENU:
					pauseMenu.showOrHideTitles(false);
					break;
				// 结束菜单按钮
				case Var.BUTTON_VS_OVER_RETRY:
				case Var.BUTTON_VS_OVER_MENU:
				case Var.BUTTON_VS_OVER_HARDER:
					versusCompleteMenu.showOrHideTitles(false);
					break;
				default:
					break;
			}
		}
	}
}
