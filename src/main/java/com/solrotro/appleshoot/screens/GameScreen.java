/*
 * Runs a single-player archery level frame by frame: render calls initLevel once, then updateLogic
 * drives the state machine (start, playing, wait, over, pause) and draw paints the world and the
 * stages. Touches go to an open menu first, then the HUD, then drag-to-aim; launchArrow starts a
 * flight that flyArrow advances and judgeArrow tests each frame until arrowDone. Outcomes go
 * through levelComplete or levelFailed, which show menus whose buttons return through click and
 * notifyMenuEvent. game_delta is zero while gamePausing, so play, the HUD and the notices stand
 * still while menus keep animating.
 */
package com.solrotro.appleshoot.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.solrotro.appleshoot.AppleShoot;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.assets.Assets.TargetType;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.data.stage.ASStage;
import com.solrotro.appleshoot.graphics.Rect;
import com.solrotro.appleshoot.graphics.Vector2;
import com.solrotro.appleshoot.monster.Monster;
import com.solrotro.appleshoot.objects.ASEventListener;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.screens.stage.CoinLackDialog;
import com.solrotro.appleshoot.screens.stage.DirectionStage;
import com.solrotro.appleshoot.screens.stage.GameFailMenu;
import com.solrotro.appleshoot.screens.stage.GamePauseMenu;
import com.solrotro.appleshoot.screens.stage.GameUIStage;
import com.solrotro.appleshoot.screens.stage.LevelCompleteMenu;
import com.solrotro.appleshoot.shooter.Shooter;
import com.solrotro.appleshoot.shooter.ShooterFactory;

/**
 * The single-player level, built like VersusScreen: the player (leftShooter) aims by dragging and shoots at
 * the targets standing in order on the holder's head (rightShooter, flipped) while the Monster walks in.
 *
 * Hooks for subclasses (TutorialScreen, FruitsFallScreen, FruitsMobileScreen, FruitsWallScreen):
 * - The ASStage describes the world: monsterShooterType null = no holder (rightShooter stays null),
 *   monsterType null = no Monster; stage.level is the level number used by complete (unlock, next).
 * - initLevel() runs at the first frame (after the subclass constructor), on retry and from nowhere else;
 *   override it (call super) to reset the subclass's own state.
 * - showStart(): the first thing a level shows (default: directionStage.showStartAnimation(), whose end is
 *   event 134 -> startPlay()). Events 130 / 132 / 133 of DirectionStage (good job, direction, result) reach
 *   notifyMenuEvent, which ignores them here: override notifyMenuEvent and call super for the rest.
 * - updatePlay(delta): one frame of play (time over, the Monster, the arrow: flyArrow).
 * - judgeArrow(): what the arrow's last step hit (target -> hitTarget(), Monster, holder); true stops it.
 * - arrowDone(): the arrow is down (out of bounds or after a hit): reload, or fail once the shots are out.
 * - drawWorld(delta): everything between the backgrounds and the HUD. updateLogic(delta) and draw(delta) act and
 *   draw this class's stages by name; a subclass with a stage of its own adds it (addStage, for resize) and
 *   overrides them (call super). aiming(pointer) says whether a touch may aim (here: play, no notice showing).
 * - levelComplete(), levelFailed(), revive(), nextLevel(): the end of the level and the menus' actions.
 * - newTry() for a new try (retry, revive, the tutorial's try again): no arrow flying, resetWorld() (HP, places,
 *   the Monster's start; override it, call super), the shots and the clock full again.
 * - touchBlocked(): touches stop before the HUD and the aim (here: while a menu pauses the game).
 * - Menu events: 120 next, 121 retry, 122 levels (LevelCompleteMenu); 154 continue, 155 retry, 156 levels
 *   (GamePauseMenu); 157 continue (revive), 158 retry, 159 levels (GameFailMenu).
 */
public class GameScreen extends Scene implements ASEventListener, ClickListener {
	/**
	 * Virtual screen size used for the cameras and for all stages.
	 */
	public final static int WIDTH = 800;
	public final static int HEIGHT = 480;

	public static final int GAME_START = 0;
	public static final int GAME_PLAYING = 1;
	public static final int GAME_PAUSE = 3;
	public static final int GAME_OVER = 4;
	/** The level is decided; the last animations play before the menu (death -> event, complete -> timer). */
	public static final int GAME_WAIT = 5;

	/**
	 * World coordinates at zoom 1; the player's foot x is moved by shooterShift at other zooms.
	 */
	public final float FOOTLINE = 40f;
	public final float LEFT_SHOOTER_FOOTX = 60f;
	public final float RIGHT_SHOOTER_FOOTX = 600f;
	public final float MONSTER_START_X = 700f;
	public static final int PLAYER_HP = 50;
	public static final int HOLDER_HP = 50;
	public static final float FREEZE_TIME = 5f;
	/** Gold of a coin, a wallet and a chest. */
	public static final int TARGET_GOLD[] = { 10, 20, 50 };
	/**
	 * Explosion frames are named with these prefixes and suffixes 2 to 4, in the TargetType order.
	 */
	static final String EXPLODE_NAMES[] = { "apple", "ananas", "watermelon", "coin", "wallet", "baoxiang" };
	static final float EXPLODE_FRAME = 0.1f;

	protected AppleShoot game;
	protected ASStage stage;

	protected OrthographicCamera camera;
	protected OrthographicCamera fixedCamera;
	protected SpriteBatch sprite;
	protected ShapeRenderer shapeRender;

	protected Vector3 touchLocation, touchLocation2;
	protected Vector2 dragStartPoint;
	protected float deltaX, deltaY;
	protected float cameraChangeFactorX, cameraChangeFactorY;

	protected int state, lastState;
	protected float game_delta;
	protected float gameTime;
	protected boolean level_ready;
	protected boolean firstRunTime;
	protected boolean gamePausing;
	/** The arrow is flying. */
	protected boolean reboot;
	protected boolean arrowReady;
	protected boolean draggingArrow;
	/** False once addShot answered that the shots are used up. */
	protected boolean shots_left;
	protected boolean playDragSound;
	protected long dragSoundPlayTime;
	protected float complete_time;

	/**
	 * Moves the player left as the zoom grows, so a wider view keeps it near the left edge.
	 */
	protected float shooterShift;
	protected Shooter leftShooter, rightShooter;
	protected Monster monster;

	/**
	 * Index of the target on the holder's head; equal to targets.length once all are hit.
	 */
	protected int target_index;
	protected int apple_n, pineapple_n, watermelon_n, level_gold;
	protected Rect targetRect = new Rect(0, 0, 0, 0);
	protected TextureRegion targetTexture[];
	protected TextureRegion explodeFrames[][];
	protected int explode_type;
	/**
	 * A negative explode_time means no explosion is playing.
	 */
	protected float explode_time = -1, explode_x, explode_y;

	/**
	 * Item effects for the rest of the level; initLevel clears them.
	 */
	protected boolean track_on, double_hurt;
	protected boolean item_used[] = new boolean[3];

	protected GameUIStage gameUIStage;
	protected DirectionStage directionStage;
	protected LevelCompleteMenu levelCompleteMenu;
	protected GameFailMenu failMenu;
	protected GamePauseMenu pauseMenu;
	protected CoinLackDialog coinLackDialog;

	public GameScreen(AppleShoot game, ASStage stage) {
		this.game = game;
		this.stage = stage;
		sprite = game.sprite;
		shapeRender = game.shapeRender;

		camera = new OrthographicCamera(WIDTH, HEIGHT);
		fixedCamera = new OrthographicCamera(WIDTH, HEIGHT);
		fixedCamera.position.set(WIDTH / 2, HEIGHT / 2, 0);
		fixedCamera.update();
		// How far the camera centre moves for each unit of zoom above 1, applied in initLevel.
		cameraChangeFactorX = (1600f - Assets.CameraStartX) / 3;
		cameraChangeFactorY = (960f - Assets.CameraStartY) / 3;

		touchLocation = new Vector3(0, 0, 0);
		touchLocation2 = new Vector3(0, 0, 0);
		dragStartPoint = new Vector2(WIDTH / 2, HEIGHT / 2);

		leftShooter = ShooterFactory.createShooter(stage.shooterType, LEFT_SHOOTER_FOOTX, FOOTLINE, false, this);
		if (stage.monsterShooterType != null)
			rightShooter = ShooterFactory.createShooter(stage.monsterShooterType, RIGHT_SHOOTER_FOOTX, FOOTLINE, true, this);
		if (stage.monsterType != null)
			monster = new Monster(stage.monsterType);
		// The aiming track's dots take the scene's look for both shooters.
		TextureRegion track = stage.sceneType == Assets.SceneType.Sparta ? Assets.TrackSparta
				: stage.sceneType == Assets.SceneType.Viking ? Assets.TrackViking : Assets.TrackIndian;
		leftShooter.trackPoint = track;
		if (rightShooter != null)
			rightShooter.trackPoint = track;

		targetTexture = new TextureRegion[] { Assets.AppleTexture, Assets.AnanasTexture, Assets.WatermelonTexture,
				Assets.CoinTexture, Assets.WalletTexture, Assets.ChestTexture };
		// Laid out as [target type][frame], three frames each.
		explodeFrames = new TextureRegion[6][3];
		for (int i = 0; i < 6; i++)
			for (int j = 0; j < 3; j++)
				explodeFrames[i][j] = Assets.TargetsTexture.findRegion(EXPLODE_NAMES[i] + (j + 2));

		gameUIStage = new GameUIStage(this, WIDTH, HEIGHT, true, sprite);
		gameUIStage.setDrawItemNum(true);
		directionStage = new DirectionStage(this, WIDTH, HEIGHT, true, sprite);
		levelCompleteMenu = new LevelCompleteMenu(this, WIDTH, HEIGHT, true, sprite);
		failMenu = new GameFailMenu(this, WIDTH, HEIGHT, true, sprite);
		pauseMenu = new GamePauseMenu(this, WIDTH, HEIGHT, true, sprite);
		coinLackDialog = new CoinLackDialog(this, WIDTH, HEIGHT, true, sprite);

		// Stages from top to bottom.
		addStage(coinLackDialog);
		addStage(pauseMenu);
		addStage(failMenu);
		addStage(levelCompleteMenu);
		addStage(directionStage);
		addStage(gameUIStage);
	}

	/** (Re)starts the level: shooters, Monster, targets, HUD, items, menus hidden, start animation next. */
	protected void initLevel() {
		// lastState is also reset, so a pause and continue cannot return to a state from the
		// earlier try.
		state = lastState = GAME_START;
		firstRunTime = true;
		gamePausing = false;
		complete_time = 0;
		track_on = double_hurt = false;
		item_used[0] = item_used[1] = item_used[2] = false;
		target_index = 0;
		apple_n = pineapple_n = watermelon_n = level_gold = 0;
		explode_time = -1;

		pauseMenu.visible = false;
		levelCompleteMenu.visible = false;
		failMenu.visible = false;
		coinLackDialog.visible = false;
		directionStage.reset();

		// For example, zoom 1.5 gives -312, putting the player's foot at 60 - 312 = -252.
		shooterShift = -624f * (stage.zoom - 1);
		camera.zoom = stage.zoom;
		camera.position.set(WIDTH / 2 + cameraChangeFactorX * (stage.zoom - 1), HEIGHT / 2 + cameraChangeFactorY * (stage.zoom - 1), 0);
		camera.update();

		gameUIStage.setTotalShot(stage.shot);
		// newTry sets the clock, which is paused again until startPlay runs at the end of the
		// start animation.
		newTry();
		gameUIStage.pauseTimer();
		gameUIStage.setPower(0);
		gameUIStage.setStage(stage.sceneType == Assets.SceneType.Sparta ? 2 : stage.sceneType == Assets.SceneType.Viking ? 3 : 1);
		gameUIStage.setLevel(stage.level + 1);
		// Items can be enabled again since item_used was cleared above.
		refreshItems();
	}

	/** Full HP, everyone at the start, arrows on the bows, the Monster not frozen. */
	protected void resetWorld() {
		leftShooter.initHp(PLAYER_HP);
		leftShooter.initialize(LEFT_SHOOTER_FOOTX + shooterShift, FOOTLINE);
		leftShooter.resetAll();
		if (rightShooter != null) {
			rightShooter.initHp(HOLDER_HP);
			// These two holder types stand at 630 instead of RIGHT_SHOOTER_FOOTX.
			switch (rightShooter.type) {
			case BearShooter:
			case SoldierShooter:
				rightShooter.initialize(630, FOOTLINE);
				break;
			default:
				rightShooter.initialize(RIGHT_SHOOTER_FOOTX, FOOTLINE);
				break;
			}
			rightShooter.resetAll();
		}
		if (monster != null)
			monster.init(MONSTER_START_X, FOOTLINE, stage.monsterSpeed, stage.monsterHp);
	}

	/** A new try: no arrow flying, everyone at the start, the shots (the HUD's count and shots_left) and the clock full. */
	protected void newTry() {
		reboot = false;
		arrowReady = true;
		draggingArrow = false;
		resetWorld();
		// This is cleared at each launch from addShot's answer and restored only here.
		shots_left = true;
		gameUIStage.resetShotZero();
		gameUIStage.setTime(stage.time);
	}

	/** An item's button is on while it is not used in this level and one is owned (freeze needs a Monster). */
	protected void refreshItems() {
		// Indexed as in useItem: track, freeze, double hurt.
		int num[] = { SaveData.item_track_n, SaveData.item_freeze_n, SaveData.item_doublehurt_n };
		for (int i = 0; i < 3; i++) {
			if (!item_used[i] && num[i] > 0 && (i != 1 || monster != null))
				gameUIStage.enableItem(i);
			else
				gameUIStage.disableItem(i);
		}
	}

	/** Back from the shop: the fail menu shows what continue takes now; items bought there can be used. */
	public void checkReviveItem() {
		failMenu.checkReviveItem();
		refreshItems();
	}

	protected void showStart() {
		directionStage.showStartAnimation();
	}

	/** Play begins (or resumes after a revive): the clock runs. */
	protected void startPlay() {
		changeToState(GAME_PLAYING);
		gameUIStage.startTimer();
	}

	public void changeToState(int _state) {
		lastState = state;
		state = _state;
	}

	protected void updateLogic(float delta) {
		// HUD and notices use game_delta and freeze while paused; menus get the real delta so they
		// still animate.
		gameUIStage.act(game_delta);
		directionStage.act(game_delta);
		if (levelCompleteMenu.visible)
			levelCompleteMenu.act(delta);
		if (failMenu.visible)
			failMenu.act(delta);
		if (pauseMenu.visible)
			pauseMenu.act(delta);
		if (coinLackDialog.visible)
			coinLackDialog.act(delta);

		if (explode_time >= 0) {
			explode_time += game_delta;
			// The explosion lasts three frames, 0.3 seconds, then stops.
			if (explode_time >= EXPLODE_FRAME * 3)
				explode_time = -1;
		}

		switch (state) {
		case GAME_START:
			// firstRunTime makes showStart run once per initLevel, not every frame of GAME_START.
			if (firstRunTime) {
				firstRunTime = false;
				showStart();
			}
			break;
		case GAME_PLAYING:
			updatePlay(game_delta);
			break;
		case GAME_WAIT:
			// Only a complete sets complete_time; a death leaves it at 0 and waits for the death
			// event.
			if (complete_time > 0) {
				complete_time -= game_delta;
				if (complete_time <= 0)
					levelComplete();
			}
			break;
		default:
			break;
		}
	}

	protected void updatePlay(float delta) {
		if (gameUIStage.timeOver()) {
			levelFailed();
			return;
		}
		if (monster != null) {
			monster.update(delta);
			// Touching the player's front kills it at once by dealing its whole HP.
			if (monster.reached(leftShooter.x + leftShooter.width)) {
				// The player falls; its death event (31) fails the level.
				leftShooter.hurt(leftShooter.getHp());
				Assets.PlayShooterBloodSound(leftShooter.type);
				waitForEnd();
				return;
			}
		}
		flyArrow(delta);
	}

	protected void flyArrow(float delta) {
		if (reboot) {
			// Flight time is scaled by ARROW_SPEED_RATE and restarts at each launch.
			gameTime += Var.ARROW_SPEED_RATE * delta;
			leftShooter.updateThrow(delta, gameTime);
			// Judging comes first, so a hit on the step that also leaves the bounds still counts.
			if (judgeArrow() || arrowOutofBounds()) {
				reboot = false;
				arrowDone();
			}
		} else if (arrowReady) {
			leftShooter.updateArrowTail();
			playDragSound();
		}
	}

	/** Tests the arrow's last step against the current target, the Monster and the holder, in that order. */
	protected boolean judgeArrow() {
		Vector2 head = leftShooter.GetArrowHead(), last = leftShooter.GetArrowLastHead();
		// There is no target test without a holder or once every target is hit.
		if (rightShooter != null && target_index < stage.targets.length) {
			placeTarget(stage.targets[target_index]);
			if (Monster.stepHits(targetRect, head.X, head.Y, last.X, last.Y)) {
				hitTarget();
				return true;
			}
		}
		if (monster != null && monster.hit(head.X, head.Y, last.X, last.Y)) {
			// Double hurt doubles every Monster hit for the rest of the level.
			monster.hurt(double_hurt ? 2 : 1);
			return true;
		}
		if (rightShooter != null && rightShooter.JudgeShot(head.X, head.Y, last.X, last.Y)) {
			Assets.PlayShooterBloodSound(rightShooter.type);
			// Its death event (21) fails the level.
			if (rightShooter.isDead())
				waitForEnd();
			return true;
		}
		return false;
	}

	/** Puts targetRect round the target standing on the holder's head. */
	protected void placeTarget(TargetType type) {
		TextureRegion r = targetTexture[type.ordinal()];
		Vector2 top = rightShooter.getHeadTop();
		targetRect.Width = r.getRegionWidth();
		targetRect.Height = r.getRegionHeight();
		targetRect.X = top.X - targetRect.Width / 2;
		targetRect.Y = top.Y;
	}

	/** The current target is hit: it explodes with its sound and is counted; all hit -> complete. */
	protected void hitTarget() {
		TargetType type = stage.targets[target_index];
		explode_type = type.ordinal();
		explode_time = 0;
		explode_x = targetRect.X + targetRect.Width / 2;
		explode_y = targetRect.Y + targetRect.Height / 2;
		switch (type) {
		case Apple:
			apple_n++;
			Assets.PlaySound(Var.SOUND_APPLE_EXPLODING);
			break;
		case Ananas:
			pineapple_n++;
			Assets.PlaySound(Var.SOUND_APPLE_EXPLODING);
			break;
		case Watermelon:
			watermelon_n++;
			Assets.PlaySound(Var.SOUND_WATERMELON_EXPLODING);
			break;
		case Coin:
			level_gold += TARGET_GOLD[0];
			Assets.PlaySound(Var.SOUND_SHOOT_COIN);
			break;
		case Wallet:
			level_gold += TARGET_GOLD[1];
			Assets.PlaySound(Var.SOUND_SHOOT_WALLET);
			break;
		case Chest:
			level_gold += TARGET_GOLD[2];
			Assets.PlaySound(Var.SOUND_SHOOT_CHEST);
			break;
		}
		target_index++;
		if (target_index >= stage.targets.length) {
			// The explosion plays out before the menu.
			waitForEnd();
			// The menu comes 0.5 seconds later: the 0.3-second explosion plus 0.2.
			complete_time = EXPLODE_FRAME * 3 + 0.2f;
		}
	}

	/** The level is decided: no more input or clock while the last animation plays. */
	protected void waitForEnd() {
		changeToState(GAME_WAIT);
		gameUIStage.pauseTimer();
		draggingArrow = false;
	}

	/** The arrow is down: back on the bow, or failed once the last shot was used. */
	protected void arrowDone() {
		leftShooter.resetArrow();
		arrowReady = true;
		// Failing waits until the last arrow is down, so the last shot can still finish the level,
		// and no fail follows once the state has left GAME_PLAYING.
		if (state == GAME_PLAYING && !shots_left)
			levelFailed();
	}

	public boolean arrowOutofBounds() {
		// The far edge is the holder, else the player's foot, pushed out to the Monster if it
		// stands farther.
		float far = rightShooter != null ? RIGHT_SHOOTER_FOOTX : LEFT_SHOOTER_FOOTX;
		if (monster != null)
			far = Math.max(far, monster.x);
		// For example, with the holder at 600, the Monster at 650 and zoom 1, the arrow is out
		// past 650 + 200 + 120 = 970, below 0, or a quarter screen behind the player.
		return leftShooter.GetArrowY() < 0 || leftShooter.GetArrowX() > far + camera.zoom * (WIDTH / 4) + 120
				|| leftShooter.GetArrowX() < leftShooter.x - camera.zoom * (WIDTH / 4);
	}

	protected void launchArrow() {
		// addShot counts this shot and answers whether shots remain after it; arrowDone acts on
		// that answer.
		shots_left = gameUIStage.addShot();
		gameTime = 0;
		reboot = true;
		arrowReady = false;
		gameUIStage.resetPower();
		switch (leftShooter.type) {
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

	public void playDragSound() {
		switch (leftShooter.type) {
		case IndianShooter:
		case SpartaShooter:
		case VikingShooter:
			// The dragging sound plays at most once every 300 ms, and only while the power is
			// rising.
			if (System.currentTimeMillis() - dragSoundPlayTime > 300)
				playDragSound = true;
			if (leftShooter.powerAdding() && playDragSound) {
				dragSoundPlayTime = System.currentTimeMillis();
				Assets.PlaySound(Var.SOUND_DRAGGING);
				playDragSound = false;
			}
			break;
		default:
			break;
		}
	}

	/** Index 0 track, 1 freeze, 2 double hurt: takes one from its count, saves, and disables it for the level. */
	protected void useItem(int index) {
		// Items can be used before play starts, but not while paused, waiting or over.
		if (state != GAME_PLAYING && state != GAME_START)
			return;
		switch (index) {
		case 0:
			if (SaveData.item_track_n <= 0)
				return;
			SaveData.item_track_n--;
			track_on = true;
			break;
		case 1:
			if (SaveData.item_freeze_n <= 0 || monster == null || monster.dead)
				return;
			SaveData.item_freeze_n--;
			monster.freeze(FREEZE_TIME);
			break;
		default:
			if (SaveData.item_doublehurt_n <= 0)
				return;
			SaveData.item_doublehurt_n--;
			double_hurt = true;
			break;
		}
		// Saved at once, so a used item stays spent even if the level is left.
		SaveData.SaveSaveItemUseData();
		item_used[index] = true;
		gameUIStage.disableItem(index);
	}

	protected void levelComplete() {
		changeToState(GAME_OVER);
		gamePausing = true;
		gameUIStage.pauseTimer();
		// Gold from the hit targets is added only on a complete.
		SaveData.gold.add(level_gold);
		// Unlocks the next level capped at 17, and never lowers an unlock already reached.
		int next = Math.min(stage.level + 1, 17);
		switch (stage.sceneType) {
		case Sparta:
			SaveData.sparta_level_unlock = Math.max(SaveData.sparta_level_unlock, next);
			break;
		case Viking:
			SaveData.viking_level_unlock = Math.max(SaveData.viking_level_unlock, next);
			break;
		default:
			SaveData.indian_level_unlock = Math.max(SaveData.indian_level_unlock, next);
			break;
		}
		SaveData.SaveSaveLevelCompleteData();
		levelCompleteMenu.setTargets(apple_n, pineapple_n, watermelon_n, level_gold);
		levelCompleteMenu.visible = true;
		levelCompleteMenu.showOrHideTitles(true);
	}

	protected void levelFailed() {
		// Guards against a second fail, e.g. a death event arriving after time over has already
		// failed.
		if (state == GAME_OVER)
			return;
		changeToState(GAME_OVER);
		gamePausing = true;
		reboot = false;
		draggingArrow = false;
		gameUIStage.pauseTimer();
		failMenu.visible = true;
		failMenu.showOrHideTitles(true);
	}

	/** A revive item if one is owned, else one bought for PRICE_REVIVE gold; false when neither. */
	protected boolean takeRevive() {
		if (SaveData.item_revive_n > 0) {
			SaveData.item_revive_n--;
			SaveData.SaveSaveItemUseData();
			return true;
		}
		// Falls back to buying the revive with gold; the gold is saved only when this succeeds.
		if (SaveData.gold.cost(Var.PRICE_REVIVE)) {
			SaveData.SaveSaveGoldData();
			return true;
		}
		return false;
	}

	/** Continue after a fail: shots, time, HP and the Monster's start restored; hit targets stay hit. */
	protected void revive() {
		Assets.PlaySound(Var.SOUND_REVIVE);
		gamePausing = false;
		failMenu.visible = false;
		// newTry leaves target_index and the counts alone, so hit targets stay hit.
		newTry();
		startPlay();
	}

	/** The next level: a fruit level through its own task, the others through NEXT_LEVEL; after 17 the list. */
	protected void nextLevel() {
		int next = stage.level + 1;
		// Both twins of each fruit level go through that game's own task with splv_index 0 or 1.
		switch (next) {
		case Var.FRUITS_FALL_LEVEL:
		case Var.FRUITS_FALL_LEVEL2:
			game.gotoLoadingScreen(LoadingScreen.FALL_GAME, stage.sceneType, next == Var.FRUITS_FALL_LEVEL ? 0 : 1);
			break;
		case Var.FRUITS_WALL_LEVEL:
		case Var.FRUITS_WALL_LEVEL2:
			game.gotoLoadingScreen(LoadingScreen.WALL_GAME, stage.sceneType, next == Var.FRUITS_WALL_LEVEL ? 0 : 1);
			break;
		case Var.FRUITS_MOBILE_LEVEL:
		case Var.FRUITS_MOBILE_LEVEL2:
			game.gotoLoadingScreen(LoadingScreen.MOBILE_GAME, stage.sceneType, next == Var.FRUITS_MOBILE_LEVEL ? 0 : 1);
			break;
		default:
			if (next > 17)
				game.backToLevelSelectScreen();
			else
				game.gotoLoadingScreen(LoadingScreen.NEXT_LEVEL, stage.sceneType, next);
			break;
		}
	}

	public void Game_Pause() {
		// Pausing twice would overwrite lastState with GAME_PAUSE, and over cannot be paused.
		if (state == GAME_PAUSE || state == GAME_OVER)
			return;
		gamePausing = true;
		draggingArrow = false;
		changeToState(GAME_PAUSE);
		gameUIStage.pauseTimer();
		pauseMenu.visible = true;
		pauseMenu.showOrHideTitles(true);
	}

	public void Game_Continue() {
		// Returns to the state before the pause; the clock restarts only if that was play.
		state = lastState;
		gamePausing = false;
		pauseMenu.visible = false;
		if (state == GAME_PLAYING)
			gameUIStage.startTimer();
	}

	protected void showCoinLack() {
		coinLackDialog.visible = true;
		coinLackDialog.showOrHideTitles(true);
	}

	protected void hideCoinLack() {
		coinLackDialog.visible = false;
		coinLackDialog.showOrHideTitles(false);
	}

	@Override
	public void render(float delta) {
		// Runs at the first frame rather than in the constructor, so subclass fields are set
		// before initLevel and the overridden resetWorld use them.
		if (!level_ready) {
			level_ready = true;
			initLevel();
		}
		game_delta = gamePausing ? 0 : delta;
		updateLogic(delta);
		// The world draws with game_delta, so its animations freeze with the game.
		draw(game_delta);
	}

	@Override
	public void draw(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sprite.setProjectionMatrix(camera.combined);
		shapeRender.setProjectionMatrix(camera.combined);
		sprite.begin();
		sprite.enableBlending();
		// Three backgrounds, back to front, placed in world space so they move and zoom with the
		// camera.
		sprite.draw(Assets.BgTexture3, -2124, -364, 3200, 1920);
		sprite.draw(Assets.BgTexture2, -862, -62, 1600, 960);
		sprite.draw(Assets.BgTexture1, 0, -32, 1024, 512);
		drawWorld(delta);
		sprite.end();

		gameUIStage.draw();
		directionStage.draw();
		// The mask dims the world and the HUD but lies under the menus.
		if (gamePausing)
			drawScreenMask();
		if (levelCompleteMenu.visible)
			levelCompleteMenu.draw();
		if (failMenu.visible)
			failMenu.draw();
		if (pauseMenu.visible)
			pauseMenu.draw();
		if (coinLackDialog.visible)
			coinLackDialog.draw();
	}

	/** The holder with its target, the Monster, the player, the explosion and (with track) the aimed path. */
	protected void drawWorld(float delta) {
		if (rightShooter != null) {
			rightShooter.draw(delta, sprite, shapeRender, true, false);
			if (target_index < stage.targets.length) {
				placeTarget(stage.targets[target_index]);
				sprite.draw(targetTexture[stage.targets[target_index].ordinal()], targetRect.X, targetRect.Y);
			}
		}
		if (monster != null)
			monster.draw(sprite);
		leftShooter.draw(delta, sprite, shapeRender, true, arrowReady);
		if (explode_time >= 0) {
			// The frame follows the time, e.g. 0.25 s gives frame 2; min keeps the last frame
			// within range.
			TextureRegion frame = explodeFrames[explode_type][Math.min(2, (int) (explode_time / EXPLODE_FRAME))];
			sprite.draw(frame, explode_x - frame.getRegionWidth() / 2, explode_y - frame.getRegionHeight() / 2);
		}
		if (track_on && draggingArrow && arrowReady)
			leftShooter.drawTrack(sprite, camera.zoom, rightShooter != null ? rightShooter.x + rightShooter.width : WIDTH);
	}

	protected void drawScreenMask() {
		GLCommon gl = Gdx.graphics.getGLCommon();
		gl.glEnable(GL20.GL_BLEND);
		gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRender.setColor(Var.SCREEN_COVER_COLOR);
		// The fixed camera makes the mask cover the screen whatever the zoom.
		shapeRender.setProjectionMatrix(fixedCamera.combined);
		shapeRender.begin(ShapeType.FilledRectangle);
		shapeRender.filledRect(0, 0, WIDTH, HEIGHT);
		shapeRender.end();
		gl.glDisable(GL20.GL_BLEND);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back is taken on key down so its key up reaches keyUp.
		return keycode == Keys.BACK;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (keycode != Keys.BACK)
			return false;
		// Back closes the topmost thing: the coin dialog, then the open menu, else it pauses play.
		if (coinLackDialog.visible)
			hideCoinLack();
		else if (state == GAME_PAUSE)
			pauseMenu.backDown();
		else if (state == GAME_OVER) {
			if (levelCompleteMenu.visible)
				levelCompleteMenu.backDown();
			else
				failMenu.backDown();
		} else
			Game_Pause();
		return true;
	}

	/** The menus' stage on top, if one is up. */
	protected Stage menuStage() {
		// Checked in the same top-to-bottom order as the stages were added.
		if (coinLackDialog.visible)
			return coinLackDialog;
		if (pauseMenu.visible)
			return pauseMenu;
		if (failMenu.visible)
			return failMenu;
		if (levelCompleteMenu.visible)
			return levelCompleteMenu;
		return null;
	}

	/** No touch reaches the HUD or the aim while a menu pauses the game. */
	protected boolean touchBlocked() {
		return gamePausing;
	}

	/** Aiming is for the first finger during play while no notice blocks touches. */
	protected boolean aiming(int pointer) {
		return pointer == 0 && state == GAME_PLAYING && directionStage.touchAble();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// An open menu takes every touch, so nothing behind it reacts.
		if (menuStage() != null)
			return menuStage().touchDown(x, y, pointer, button);
		if (touchBlocked() || gameUIStage.touchDown(x, y, pointer, button))
			return true;
		if (aiming(pointer)) {
			// Screen units whatever the zoom; drags starting in the top 60 units are ignored.
			fixedCamera.unproject(touchLocation.set(x, y, 0));
			if (touchLocation.y < 420) {
				draggingArrow = true;
				dragStartPoint.set(touchLocation.x, touchLocation.y);
			}
		}
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (menuStage() != null)
			return menuStage().touchUp(x, y, pointer, button);
		if (touchBlocked() || gameUIStage.touchUp(x, y, pointer, button))
			return true;
		// Lifting the first finger after an aimed drag shoots.
		if (aiming(pointer) && draggingArrow && arrowReady)
			launchArrow();
		// Any other finger leaves the drag going.
		if (pointer == 0)
			draggingArrow = false;
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if (menuStage() != null)
			return menuStage().touchDragged(x, y, pointer);
		if (touchBlocked() || gameUIStage.touchDragged(x, y, pointer))
			return true;
		if (aiming(pointer) && draggingArrow && arrowReady) {
			fixedCamera.unproject(touchLocation2.set(x, y, 0));
			// Pulling back gives positive deltas: dragging left and down from the start gives
			// positive deltaX and deltaY.
			deltaX = -(touchLocation2.x - dragStartPoint.X);
			deltaY = -(touchLocation2.y - dragStartPoint.Y);
			leftShooter.updateDragShift(deltaX, deltaY);
			gameUIStage.setPower(leftShooter.getPower());
		}
		return true;
	}

	@Override
	public void notifyEvent(int event) {
		switch (event) {
		// Both deaths fail the level, after waitForEnd has held the game in GAME_WAIT.
		case 31: // the player died
		case 21: // the holder died
			levelFailed();
			break;
		default:
			break;
		}
	}

	@Override
	public void notifyMenuEvent(int event) {
		switch (event) {
		case 134:
			startPlay();
			break;
		case 120:
			nextLevel();
			break;
		case 121:
		// Retry from any menu restarts the whole level, including the counts and the used items.
		case Var.BUTTON_GAME_PAUSE_RETRY:
		case Var.BUTTON_GAME_FAIL_RETRY:
			initLevel();
			break;
		case 122:
		case Var.BUTTON_GAME_PAUSE_LEVELS:
		case Var.BUTTON_GAME_FAIL_LEVELS:
			game.backToLevelSelectScreen();
			break;
		case Var.BUTTON_GAME_PAUSE_CONTINUE:
			Game_Continue();
			break;
		case Var.BUTTON_GAME_FAIL_CONTINUE:
			revive();
			break;
		default:
			break;
		}
	}

	@Override
	public void click(Actor actor, float x, float y) {
		if (!(actor instanceof ButtonActor))
			return;
		Assets.PlaySound(Var.SOUND_BUTTON_DOWN);
		// Menu buttons only hide their menu's titles here; their action is carried out in
		// notifyMenuEvent.
		switch (((ButtonActor) actor).unique_id) {
		case Var.BUTTON_GAME_PAUSE:
			Game_Pause();
			break;
		case Var.BUTTON_ITEM_FULLTRACK:
			useItem(0);
			break;
		case Var.BUTTON_ITEM_FREEZE:
			useItem(1);
			break;
		case Var.BUTTON_ITEM_DOUBLEHURT:
			useItem(2);
			break;
		case Var.BUTTON_GAME_PAUSE_CONTINUE:
		case Var.BUTTON_GAME_PAUSE_RETRY:
		case Var.BUTTON_GAME_PAUSE_LEVELS:
			pauseMenu.showOrHideTitles(false);
			break;
		case Var.BUTTON_GAME_SUCCESS_NEXT:
		case Var.BUTTON_GAME_SUCCESS_RETRY:
		case Var.BUTTON_GAME_SUCCESS_LEVELS:
			levelCompleteMenu.showOrHideTitles(false);
			break;
		case Var.BUTTON_GAME_FAIL_CONTINUE:
			// The revive is paid before the menu closes; with neither an item nor enough gold the
			// coin dialog opens instead.
			if (takeRevive())
				failMenu.showOrHideTitles(false);
			else
				showCoinLack();
			break;
		case Var.BUTTON_GAME_FAIL_RETRY:
		case Var.BUTTON_GAME_FAIL_LEVELS:
			failMenu.showOrHideTitles(false);
			break;
		case Var.BUTTON_GAME_FAIL_SHOP:
			game.gotoShopScreen();
			break;
		case Var.BUTTON_GET_MORE:
			hideCoinLack();
			game.gotoShopScreen(2);
			break;
		case Var.BUTTON_NO_THANKS:
			hideCoinLack();
			break;
		default:
			break;
		}
	}
}
