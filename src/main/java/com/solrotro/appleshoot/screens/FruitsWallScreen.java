/*
 * Runs the fruit-wall duel on top of GameScreen. resetWorld builds a 3×3 wall, and the player and
 * a computer shooter alternate. arrowDone starts the computer's turn, and updatePlay flies its
 * arrow through takeFruit until it hits or leaves. Scores are kept per side; time over or an empty
 * wall shows the result notice, whose event 133 completes or fails the level. The drawing adds the
 * wall, a turn indicator and both scores.
 */
package com.solrotro.appleshoot.screens;

import com.solrotro.appleshoot.AppleShoot;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.assets.Assets.TargetType;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.data.stage.Stages;
import com.solrotro.appleshoot.graphics.Vector2;
import com.solrotro.appleshoot.monster.Monster;
import com.solrotro.appleshoot.shooter.Shooter;

/**
 * The wall game: the player's shooter on both sides, the right one the computer's, and a wall of fruits between
 * them. The sides shoot in turns, the player first; each fruit hit scores for the side that shot it (the
 * leader's score in WALL_WIN_COLOR). The wall cleared or the time over shows the result: complete if the left
 * side leads, else failed. splv_index 1 is the later twin, farther apart.
 */
public class FruitsWallScreen extends GameScreen {
	/**
	 * The wall has ROWS × COLS fruits of CELL units each; fruit i lies in row i / COLS (row 0 on
	 * the ground) and column i % COLS.
	 */
	static final int ROWS = 3, COLS = 3;
	static final float CELL = 70f;

	float fruit_x[] = new float[ROWS * COLS], fruit_y[] = new float[ROWS * COLS];
	boolean fruit_on[] = new boolean[ROWS * COLS];
	int left_score, right_score;
	/** The computer's shot is being charged or flying. */
	boolean right_turn;
	float right_time;

	public FruitsWallScreen(AppleShoot game, Assets.SceneType sceneType, int splv_index) {
		super(game, FruitsFallScreen.fruitStage(sceneType,
				splv_index == 0 ? Var.FRUITS_WALL_LEVEL : Var.FRUITS_WALL_LEVEL2, LoadingScreen.WALL_GAME));
		gameUIStage.setShowShotActor(false);
	}

	/** Every fruit of the wall is taken, each scoring for one side. */
	boolean cleared() {
		// Each removed fruit adds exactly one point to one side, so the sum reaching the count
		// means the wall is empty.
		return left_score + right_score == fruit_on.length;
	}

	TargetType fruitType(int i) {
		// The type runs along diagonals. For example, fruit 4 (row 1, column 1) gets FRUITS[2 % 3]
		// and fruit 5 gets FRUITS[0].
		return Stages.FRUITS[(i / COLS + i % COLS) % 3];
	}

	/** A full wall halfway between the sides, and no score. */
	@Override
	protected void resetWorld() {
		super.resetWorld();
		// The wall is centred between the player's front and the computer's foot x.
		float mid = (leftShooter.x + leftShooter.width + rightShooter.x) / 2;
		for (int i = 0; i < fruit_on.length; i++) {
			fruit_on[i] = true;
			// Columns sit at -1, 0 and +1 cells from the middle, e.g. mid - 70, mid and mid + 70.
			fruit_x[i] = mid + (i % COLS - (COLS - 1) / 2f) * CELL;
			fruit_y[i] = FOOTLINE + (i / COLS) * CELL;
		}
		left_score = right_score = 0;
		right_turn = false;
	}

	@Override
	protected void showStart() {
		directionStage.showDirection(Assets.WallDirection1);
	}

	@Override
	protected void updatePlay(float delta) {
		// Only the notice is shown here; the level is decided when its event 133 arrives.
		if (gameUIStage.timeOver() || cleared()) {
			waitForEnd();
			directionStage.showResult(left_score > right_score);
			return;
		}
		// On the player's turn the base handles the clock, the arrow and the judging; with no
		// Monster nothing else runs.
		if (!right_turn) {
			super.updatePlay(delta);
			return;
		}
		right_time += Var.ARROW_SPEED_RATE * delta;
		rightShooter.autoShoot(delta, right_time);
		// The computer's shot ends on a wall hit or once out of bounds; in both cases control goes
		// back to the player.
		if (rightShooter.launched && (takeFruit(rightShooter, false) || FruitsMobileScreen.rightArrowOut(this))) {
			rightShooter.resetArrow();
			right_turn = false;
		}
	}

	/** Puts targetRect round fruit i, centred in its cell. */
	void placeFruit(int i) {
		FruitsFallScreen.placeFruit(this, fruitType(i), fruit_x[i], fruit_y[i]);
		// Centres the fruit vertically in its cell, since placeFruit puts its bottom at the cell's
		// bottom.
		targetRect.Y += (CELL - targetRect.Height) / 2;
	}

	/** If the shooter's arrow went into a fruit of the wall, the fruit is gone and scores for that side. */
	boolean takeFruit(Shooter s, boolean left) {
		Vector2 head = s.GetArrowHead(), last = s.GetArrowLastHead();
		for (int i = 0; i < fruit_on.length; i++) {
			if (!fruit_on[i])
				continue;
			placeFruit(i);
			if (Monster.stepHits(targetRect, head.X, head.Y, last.X, last.Y)) {
				fruit_on[i] = false;
				if (left)
					left_score++;
				else
					right_score++;
				// Only the player's hits count towards the fruits shown by the complete menu; the
				// computer's hits only explode.
				FruitsFallScreen.hitFruit(this, fruitType(i), fruit_x[i], targetRect.Y + targetRect.Height / 2, left);
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean judgeArrow() {
		// Replaces the base judging, so the player's arrow hits only the wall and passes the
		// shooters.
		return takeFruit(leftShooter, true);
	}

	/** The player's arrow is down: the computer aims at the wall's nearest column still standing. */
	@Override
	protected void arrowDone() {
		super.arrowDone();
		// No turn is started after the wall is gone, because updatePlay is about to end the game.
		if (state != GAME_PLAYING || cleared())
			return;
		// The largest x still standing is the column nearest the computer.
		float aim = fruit_x[0];
		for (int i = 0; i < fruit_on.length; i++)
			if (fruit_on[i])
				aim = Math.max(aim, fruit_x[i]);
		right_turn = true;
		// The computer aims at a distance measured from its launch point, the same way as the
		// mobile holder.
		rightShooter.startAutoShoot(aim - (rightShooter.x + rightShooter.launchArrowStartX), camera.zoom);
	}

	@Override
	protected boolean aiming(int pointer) {
		return super.aiming(pointer) && !right_turn;
	}

	@Override
	protected void drawWorld(float delta) {
		for (int i = 0; i < fruit_on.length; i++) {
			if (fruit_on[i]) {
				placeFruit(i);
				sprite.draw(targetTexture[fruitType(i).ordinal()], targetRect.X, targetRect.Y);
			}
		}
		super.drawWorld(delta);
		if (state == GAME_PLAYING)
			(right_turn ? rightShooter : leftShooter).drawIndictorSign(delta, sprite);
		drawScore(left_score, leftShooter, left_score > right_score);
		drawScore(right_score, rightShooter, right_score > left_score);
	}

	/** The side's score above it in the digits of font_numbers.png, scaled with the view. */
	void drawScore(int score, Shooter s, boolean leads) {
		if (leads)
			sprite.setColor(Var.WALL_WIN_COLOR);
		String digits = String.valueOf(score);
		// Each digit is 20 × z wide, so starting half the total width left of centre centres the
		// number; for example, "12" at zoom 1 starts 20 left.
		float z = camera.zoom, left = s.x + s.width / 2 - digits.length() * 10 * z;
		for (int i = 0; i < digits.length(); i++)
			sprite.draw(Assets.NumbersTexture, left + i * 20 * z, s.y + s.height + 110, 20 * z, 30 * z,
					(digits.charAt(i) - '0') * 20, 0, 20, 30, false, false);
		// Resets the leader's tint so later draws are not coloured.
		sprite.setColor(1, 1, 1, 1);
	}

	@Override
	public void notifyEvent(int event) {
		if (event == 22) {
			right_time = 0;
			// Event 22 marks the computer's launch: its flight clock restarts and the launch sound
			// plays.
			Assets.PlaySound(Var.SOUND_ARROW_LAUNCH);
		} else
			super.notifyEvent(event);
	}

	@Override
	public void notifyMenuEvent(int event) {
		switch (event) {
		case 132:
			// The direction notice's end leads to the usual start animation, whose 134 starts
			// play.
			directionStage.showStartAnimation();
			break;
		case 133:
			// Ties go to the computer and fail the level.
			if (left_score > right_score)
				levelComplete();
			else
				levelFailed();
			break;
		default:
			super.notifyMenuEvent(event);
			break;
		}
	}
}
