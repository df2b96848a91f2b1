/*
 * Runs the moving-holder level: a holder walks back and forth with the fruits cycling on its head,
 * and answers each player shot with one computer throw. updatePlay switches between walk and
 * holderShoot on holder_turn. arrowDone starts the throw, and event 22 resets its flight clock.
 * hitTarget counts fruits without ever completing, so only the clock ends the level, with the
 * result decided by the fruit count.
 */
package com.solrotro.appleshoot.screens;

import com.solrotro.appleshoot.AppleShoot;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.assets.Assets.TargetType;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.data.stage.Stages;
import com.solrotro.appleshoot.graphics.Vector2;

/**
 * The mobile game: the holder walks to and fro with a fruit on its head, and after each of the player's shots
 * it throws back once as a computer side; a hit on the player costs HP, and the player's death fails the level.
 * Time over completes it with at least FRUITS_TO_WIN fruits hit, else fails it. splv_index 1 (the later twin)
 * walks faster.
 */
public class FruitsMobileScreen extends GameScreen {
	/**
	 * Walking speed in units a second, indexed by splv_index.
	 */
	static final float WALK_SPEED[] = { 60f, 100f };
	/** How far left of its place the holder walks. */
	static final float WALK_RANGE = 240f;
	/** The player takes a throw for every shot here, so it has more HP than in a level. */
	static final int MOBILE_PLAYER_HP = 100;
	static final int FRUITS_TO_WIN = 3;

	int splv_index;
	float home_x, walk_dir;
	/** The holder's answer is being charged or flying. */
	boolean holder_turn;
	float holder_time;

	public FruitsMobileScreen(AppleShoot game, Assets.SceneType sceneType, int splv_index) {
		super(game, FruitsFallScreen.fruitStage(sceneType,
				splv_index == 0 ? Var.FRUITS_MOBILE_LEVEL : Var.FRUITS_MOBILE_LEVEL2, LoadingScreen.MOBILE_GAME));
		this.splv_index = splv_index;
		// The stage built for MOBILE_GAME has no targets, so the three fruits are put back to be
		// shot in turn.
		stage.targets = Stages.FRUITS;
		gameUIStage.setShowShotActor(false);
	}

	int fruits() {
		return apple_n + pineapple_n + watermelon_n;
	}

	@Override
	protected void resetWorld() {
		super.resetWorld();
		// Set after super, which would otherwise reset the player to PLAYER_HP.
		leftShooter.initHp(MOBILE_PLAYER_HP);
		// The holder's reset position becomes the right end of its walk.
		home_x = rightShooter.x;
		walk_dir = -1;
		holder_turn = false;
	}

	@Override
	protected void showStart() {
		directionStage.showDirection(Assets.MobileDirection1);
	}

	@Override
	protected void updatePlay(float delta) {
		if (gameUIStage.timeOver()) {
			if (fruits() >= FRUITS_TO_WIN)
				levelComplete();
			else
				levelFailed();
			return;
		}
		if (holder_turn)
			holderShoot(delta);
		else
			walk(delta);
		super.updatePlay(delta);
	}

	void walk(float delta) {
		float x = rightShooter.x + walk_dir * WALK_SPEED[splv_index] * delta;
		// On passing either end the direction flips and the position is clamped. For example, with
		// home 600 and range 240, a step to 355 becomes 360 and the holder then walks right.
		if (x < home_x - WALK_RANGE || x > home_x) {
			walk_dir = -walk_dir;
			x = Math.max(home_x - WALK_RANGE, Math.min(home_x, x));
		}
		rightShooter.setFootX(x);
	}

	/** The holder charges, throws (event 22) and its throw flies until it hits the player or is down. */
	void holderShoot(float delta) {
		// The throw's time advances at the same rate as the player's arrow in flyArrow.
		holder_time += Var.ARROW_SPEED_RATE * delta;
		rightShooter.autoShoot(delta, holder_time);
		// While the holder is still charging there is no arrow to test.
		if (!rightShooter.launched)
			return;
		Vector2 head = rightShooter.GetArrowHead(), last = rightShooter.GetArrowLastHead();
		// Only the player is tested, so the holder's throw cannot hit fruits or the holder itself.
		if (leftShooter.JudgeShot(head.X, head.Y, last.X, last.Y)) {
			Assets.PlaySound(Var.SOUND_MOBILE_HUMAN_HURT);
			endHolderTurn();
			// Its death event (31) fails the level.
			if (leftShooter.isDead())
				waitForEnd();
		} else if (rightArrowOut(this)) {
			endHolderTurn();
		}
	}

	/** The computer's arrow from the right is on the ground or past the player's back. */
	static boolean rightArrowOut(GameScreen g) {
		// A quarter of the screen width, scaled by zoom, is the margin behind the player; also
		// used by FruitsWallScreen.
		return g.rightShooter.GetArrowY() < 0 || g.rightShooter.GetArrowX() < g.leftShooter.x - g.camera.zoom * (WIDTH / 4);
	}

	void endHolderTurn() {
		holder_turn = false;
		rightShooter.resetArrow();
	}

	/** After each of the player's shots the holder answers once. */
	@Override
	protected void arrowDone() {
		super.arrowDone();
		// super.arrowDone can already have ended the level, so no throw is started then.
		if (state != GAME_PLAYING)
			return;
		holder_turn = true;
		// Aims at the player's middle, as a distance from the holder's launch point.
		rightShooter.startAutoShoot(leftShooter.x + leftShooter.width / 2 - (rightShooter.x + rightShooter.launchArrowStartX),
				camera.zoom);
	}

	/** The fruit on the head is hit: counted, and the next one goes up. */
	@Override
	protected void hitTarget() {
		// Overrides the base hit, so no gold is counted and the level never completes from a hit.
		FruitsFallScreen.hitFruit(this, stage.targets[target_index], targetRect.X + targetRect.Width / 2,
				targetRect.Y + targetRect.Height / 2, true);
		// The index wraps, so the fruits on the head repeat without end.
		target_index = (target_index + 1) % stage.targets.length;
	}

	@Override
	protected boolean aiming(int pointer) {
		// The player cannot drag while the holder's turn runs.
		return super.aiming(pointer) && !holder_turn;
	}

	@Override
	protected void drawWorld(float delta) {
		super.drawWorld(delta);
		// The player's HP bar shows the hits taken from the holder.
		leftShooter.drawBooldBar(delta, sprite);
	}

	@Override
	public void notifyEvent(int event) {
		// Event 22 marks the throw's launch, and the holder's flight time restarts from there.
		if (event == 22)
			holder_time = 0;
		else
			super.notifyEvent(event);
	}

	@Override
	public void notifyMenuEvent(int event) {
		if (event == 132)
			startPlay();
		else
			super.notifyMenuEvent(event);
	}
}
