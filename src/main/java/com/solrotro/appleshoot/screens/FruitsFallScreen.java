/*
 * Runs the falling-fruit level on top of GameScreen. resetWorld sets the Monster's speed from the
 * clock, and updatePlay drops one fruit at a time, moves it down and clears the streak on a miss.
 * judgeArrow tests the player's arrow against the falling fruit before the base checks. The
 * good-job notice comes back through notifyMenuEvent and adds time to the clock. fruitStage and
 * hitFruit are shared with the mobile and wall screens.
 */
package com.solrotro.appleshoot.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solrotro.appleshoot.AppleShoot;
import com.solrotro.appleshoot.GameGlobal;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.assets.Assets.TargetType;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.data.stage.ASStage;
import com.solrotro.appleshoot.data.stage.Stages;
import com.solrotro.appleshoot.graphics.Vector2;
import com.solrotro.appleshoot.monster.Monster;

/**
 * The fall game: fruits fall one by one between the player and the Monster. Each hit is counted, five in a row
 * give five seconds more, a fruit reaching the ground is missed. The Monster walks in as in a level and comes to
 * the player before the time is over unless it is stopped; time over with the Monster held off completes the
 * level. splv_index 1 (the later twin) drops the fruits faster.
 */
public class FruitsFallScreen extends GameScreen {
	/** Seconds a fruit takes from the top of the view to the ground, by splv_index. */
	static final float FALL_TIME[] = { 4f, 3f };
	/**
	 * Seconds between a fruit going (hit or missed) and the next drop, and also before the first
	 * drop.
	 */
	static final float DROP_GAP = 0.5f;
	/** Where the fruits fall in turn, as a share of the way from the player's front to the Monster. */
	static final float LANES[] = { 0.4f, 0.65f, 0.5f, 0.75f, 0.3f };
	static final int BONUS_HITS = 5;
	static final int BONUS_TIME = 5;
	/** Share of the level's time the Monster takes to reach the player. */
	static final float MONSTER_ARRIVAL = 0.7f;

	int splv_index;
	int fruit_n;
	boolean falling;
	float fruit_x, fruit_y, fall_speed, drop_time;
	int hits_in_row;
	/** Seconds left on the HUD clock, kept here to add the bonus to it. */
	float time_left;

	public FruitsFallScreen(AppleShoot game, Assets.SceneType sceneType, int splv_index) {
		// Both twins use the same Monster-only stage builder and differ only in the level number
		// and in splv_index.
		super(game, fruitStage(sceneType, splv_index == 0 ? Var.FRUITS_FALL_LEVEL : Var.FRUITS_FALL_LEVEL2,
				LoadingScreen.FALL_GAME));
		this.splv_index = splv_index;
		gameUIStage.setShowShotActor(false);
	}

	/**
	 * The fruit level `level` of the scene, with the types its loading task loaded (those of the scene's first
	 * level): FALL_GAME has no holder, MOBILE_GAME no Monster, WALL_GAME the player's shooter on both sides.
	 */
	static ASStage fruitStage(Assets.SceneType type, int level, int task) {
		// Scene, zoom, time and Monster HP come from the level's own entry, but the shooter and
		// Monster types come from level 0, so they match what the loading task loaded.
		ASStage all[] = (type == Assets.SceneType.Sparta ? GameGlobal.spartaStages
				: type == Assets.SceneType.Viking ? GameGlobal.vikingStages : GameGlobal.indianStages).stages;
		ASStage s = new ASStage();
		s.sceneType = all[level].sceneType;
		s.level = level;
		s.shooterType = all[0].shooterType;
		s.monsterShooterType = task == LoadingScreen.FALL_GAME ? null
				: task == LoadingScreen.WALL_GAME ? s.shooterType : all[0].monsterShooterType;
		s.monsterType = task == LoadingScreen.FALL_GAME ? all[0].monsterType : null;
		// No targets, so the base target test and drawing skip the holder's head.
		s.targets = new TargetType[0];
		// No shot limit in the fruit games.
		s.shot = Integer.MAX_VALUE;
		s.time = all[level].time;
		s.zoom = all[level].zoom;
		s.monsterHp = all[level].monsterHp;
		return s;
	}

	/** A fruit hit at x, y explodes with its sound; `count` counts it for the player. */
	static void hitFruit(GameScreen g, TargetType type, float x, float y, boolean count) {
		// Setting explode_time to 0 starts the three-frame explosion that updateLogic ages and
		// drawWorld shows.
		g.explode_type = type.ordinal();
		g.explode_time = 0;
		g.explode_x = x;
		g.explode_y = y;
		Assets.PlaySound(type == TargetType.Watermelon ? Var.SOUND_WATERMELON_EXPLODING : Var.SOUND_APPLE_EXPLODING);
		if (!count)
			return;
		// Any type that is neither Apple nor Ananas counts as a watermelon, so only fruit types
		// should be passed.
		switch (type) {
		case Apple:
			g.apple_n++;
			break;
		case Ananas:
			g.pineapple_n++;
			break;
		default:
			g.watermelon_n++;
			break;
		}
	}

	@Override
	protected void resetWorld() {
		// The Monster reaches the player's front after MONSTER_ARRIVAL of the time.
		float front = LEFT_SHOOTER_FOOTX + shooterShift + leftShooter.width;
		// This must run before super.resetWorld, because the Monster is initialised there with
		// stage.monsterSpeed. leftShooter has not been moved yet, so the front is worked out from
		// the foot x and shooterShift. For example, at zoom 1 with an 80-wide shooter the front is
		// 140, and with 60 seconds the speed is (700 - 140) / 42, about 13.3 units a second.
		stage.monsterSpeed = (MONSTER_START_X - front) / (stage.time * MONSTER_ARRIVAL);
		super.resetWorld();
		time_left = stage.time;
		fruit_n = 0;
		falling = false;
		drop_time = DROP_GAP;
		hits_in_row = 0;
	}

	@Override
	protected void showStart() {
		directionStage.showDirection(Assets.FallDirection1, Assets.FallDirection2);
	}

	@Override
	protected void updatePlay(float delta) {
		// This copy runs beside the HUD clock and is only read when the bonus is added.
		time_left -= delta;
		// The base updatePlay fails the level on time over, so time over must be caught here first
		// to turn it into a win.
		if (gameUIStage.timeOver()) {
			// The Monster has not reached the player.
			levelComplete();
			return;
		}
		if (!falling) {
			drop_time -= delta;
			if (drop_time <= 0)
				dropFruit();
		} else {
			fruit_y -= fall_speed * delta;
			// A fruit reaching the foot line is a miss: the streak is broken and the next drop
			// waits DROP_GAP again.
			if (fruit_y <= FOOTLINE) {
				falling = false;
				drop_time = DROP_GAP;
				hits_in_row = 0;
			}
		}
		super.updatePlay(delta);
	}

	void dropFruit() {
		// A dead Monster leaves the lanes spanning up to its start point instead.
		float front = leftShooter.x + leftShooter.width, end = monster.dead ? MONSTER_START_X : monster.x;
		// Lanes cycle through five shares. For example, the first fruit with front 140 and end 700
		// lands at 140 + 560 × 0.4 = 364.
		fruit_x = front + (end - front) * LANES[fruit_n % LANES.length];
		// The fruit starts at the top edge of the zoomed view.
		fruit_y = camera.position.y + HEIGHT / 2 * camera.zoom;
		// The speed is chosen so every fruit takes exactly FALL_TIME seconds, whatever the zoom.
		fall_speed = (fruit_y - FOOTLINE) / FALL_TIME[splv_index];
		falling = true;
		fruit_n++;
	}

	TargetType fruitType() {
		// fruit_n was already incremented at the drop, hence the minus one; fruits cycle through
		// the three FRUITS.
		return Stages.FRUITS[(fruit_n - 1) % 3];
	}

	/** Puts targetRect round a fruit of the type centred on x with its bottom at y. */
	static void placeFruit(GameScreen g, TargetType type, float x, float y) {
		TextureRegion r = g.targetTexture[type.ordinal()];
		g.targetRect.Width = r.getRegionWidth();
		g.targetRect.Height = r.getRegionHeight();
		g.targetRect.X = x - g.targetRect.Width / 2;
		g.targetRect.Y = y;
	}

	@Override
	protected boolean judgeArrow() {
		if (falling) {
			placeFruit(this, fruitType(), fruit_x, fruit_y);
			Vector2 head = leftShooter.GetArrowHead(), last = leftShooter.GetArrowLastHead();
			if (Monster.stepHits(targetRect, head.X, head.Y, last.X, last.Y)) {
				falling = false;
				drop_time = DROP_GAP;
				hitFruit(this, fruitType(), fruit_x, fruit_y + targetRect.Height / 2, true);
				// Only BONUS_HITS hits in a row show the good-job notice; its event 130 adds the
				// time.
				if (++hits_in_row == BONUS_HITS) {
					hits_in_row = 0;
					directionStage.showGoodJob();
				}
				// True makes flyArrow end the arrow, so it cannot also hit the Monster behind the
				// fruit.
				return true;
			}
		}
		return super.judgeArrow();
	}

	@Override
	protected void drawWorld(float delta) {
		if (falling) {
			placeFruit(this, fruitType(), fruit_x, fruit_y);
			sprite.draw(targetTexture[fruitType().ordinal()], targetRect.X, targetRect.Y);
		}
		super.drawWorld(delta);
	}

	@Override
	public void notifyMenuEvent(int event) {
		switch (event) {
		// The fall game's direction notice ends with 132, which starts play directly without the
		// base start animation.
		case 132:
			startPlay();
			break;
		case 130:
			if (state == GAME_PLAYING) {
				// The clock is rounded up before the bonus. For example, 12.3 seconds left becomes
				// 13 + 5 = 18, and the HUD is set to it.
				time_left = (int) Math.ceil(time_left) + BONUS_TIME;
				gameUIStage.setTime((int) time_left);
			}
			break;
		default:
			super.notifyMenuEvent(event);
			break;
		}
	}
}
