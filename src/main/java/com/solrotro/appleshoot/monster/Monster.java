/*
 * The constructor sets only the type, the textures and the size; init gives position, speed and
 * HP. update advances it by the elapsed seconds and draw renders its current state; hit tests an
 * arrow's step against its box, hurt applies damage, and reached tells when it has come to a given
 * x. State moves one way: once hurt brings HP to 0 it is dead, update then only advances
 * deathTime, and draw tips it over and fades it out until isGone.
 */
package com.solrotro.appleshoot.monster;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.graphics.Rect;

/**
 * What walks in from the right toward the player: x, y is its bottom-left corner on the ground line, speed is in
 * world units a second. Arrows hurt it; at 0 HP it falls over and fades away. A freeze stops it for a while in
 * FREEZE_CHAR_COLOR.
 */
public class Monster {
	public static enum MonsterType {
		Bear, Soldier, Dragon
	}

	/**
	 * Seconds: the hurt tint lasts HURT_TIME, the fall takes FALL_TIME, and the fade runs from 1 s
	 * after death until GONE_TIME.
	 */
	static final float HURT_TIME = 0.3f;
	static final float FALL_TIME = 0.4f;
	static final float GONE_TIME = 1.5f;

	public MonsterType type;
	public float x, y, width, height;
	public float speed;
	public int hp;
	public boolean dead;
	public float freezeTime;
	/**
	 * Timers in seconds: hurtTime counts down, while deathTime and walkTime count up; walkTime
	 * drives the walking bob.
	 */
	float hurtTime, deathTime, walkTime;
	TextureRegion texture, shadow;
	/**
	 * The hit box is reused for every test; only its X and Y move with the Monster.
	 */
	Rect rect;

	public Monster(MonsterType type) {
		this.type = type;
		switch (type) {
		case Bear:
			texture = Assets.BearTexture;
			shadow = Assets.Shadow_Monster;
			break;
		case Soldier:
			texture = Assets.SoldierTexture;
			shadow = Assets.Shadow_Monster;
			break;
		case Dragon:
			texture = Assets.DragonTexture;
			shadow = Assets.Shadow_Dragon;
			break;
		}
		// The size is taken from the texture, so the hit box matches the drawn picture.
		width = texture.getRegionWidth();
		height = texture.getRegionHeight();
		rect = new Rect(0, 0, width, height);
	}

	/** Puts it at its start, alive, at full HP and not frozen. */
	public void init(float x, float y, float speed, int hp) {
		this.x = x;
		this.y = y;
		this.speed = speed;
		this.hp = hp;
		dead = false;
		// Clearing every timer keeps a reused Monster from carrying over a leftover tint, fall or
		// freeze.
		freezeTime = hurtTime = deathTime = walkTime = 0;
	}

	/** Dead and faded away. */
	public boolean isGone() {
		return dead && deathTime > GONE_TIME;
	}

	public boolean isFrozen() {
		return freezeTime > 0;
	}

	public void freeze(float seconds) {
		// A new freeze replaces any time left rather than adding to it.
		freezeTime = seconds;
		Assets.PlaySound(Var.SOUND_FREEZE);
	}

	public void update(float delta) {
		// A dead Monster only counts toward its fade; it neither moves nor thaws.
		if (dead) {
			deathTime += delta;
			return;
		}
		if (hurtTime > 0)
			hurtTime -= delta;
		if (freezeTime > 0) {
			freezeTime -= delta;
			// The unfreeze sound plays once, on the frame the freeze runs out, and on that frame
			// the Monster still does not move.
			if (freezeTime <= 0) {
				freezeTime = 0;
				Assets.PlaySound(Var.SOUND_UNFREEZE);
			}
			return;
		}
		walkTime += delta;
		// It moves left, toward smaller x, by speed times the elapsed time: at speed 15, 0.5 s
		// moves it 7.5 units.
		x -= speed * delta;
	}

	public void hurt(int damage) {
		if (dead)
			return;
		Assets.PlayMonsterBloodSound();
		// Damage past zero is clamped so hp never reads below 0, and dying also cancels a freeze.
		hp -= damage;
		hurtTime = HURT_TIME;
		if (hp <= 0) {
			hp = 0;
			dead = true;
			freezeTime = 0;
			Assets.PlaySound(type == MonsterType.Dragon ? Var.SOUND_DRAGON_BODYDOWN : Var.SOUND_HUMAN_BODYDOWN);
		}
	}

	/** Whether the arrow's last step (from its last head lx, ly to its head hx, hy) went into it. */
	public boolean hit(float hx, float hy, float lx, float ly) {
		if (dead)
			return false;
		// The box follows the current position without the walking bob, so it stays on the ground
		// line.
		rect.X = x;
		rect.Y = y;
		return stepHits(rect, hx, hy, lx, ly);
	}

	/** Whether it has come to the given x (the player's front) alive. */
	public boolean reached(float px) {
		return !dead && x <= px;
	}

	/** Tests points along an arrow's last step, so a fast arrow can't jump over the box. */
	public static boolean stepHits(Rect r, float hx, float hy, float lx, float ly) {
		// Tests nine evenly spaced points from the last head (i = 0) to the current head (i = 8),
		// both ends included; a 40-unit step is tested every 5 units.
		for (int i = 0; i <= 8; i++) {
			if (r.Contains(lx + (hx - lx) * i / 8, ly + (hy - ly) * i / 8))
				return true;
		}
		return false;
	}

	public void draw(SpriteBatch batch) {
		if (isGone())
			return;
		// Fully opaque until 1 s after death, then a linear fade to 0 at GONE_TIME: at deathTime
		// 1.25, alpha is 1 - 0.25 / 0.5 = 0.5.
		float alpha = dead && deathTime > 1 ? 1 - (deathTime - 1) / (GONE_TIME - 1) : 1;
		batch.setColor(1, 1, 1, alpha);
		// The shadow is centred under the body and straddles the ground line.
		batch.draw(shadow, x + (width - shadow.getRegionWidth()) / 2, y - shadow.getRegionHeight() / 2);
		// The freeze tint wins over the hurt tint; with neither, the plain white set above stays.
		Color c = isFrozen() ? Var.FREEZE_CHAR_COLOR : hurtTime > 0 ? Var.WARNING_COLOR : null;
		if (c != null)
			batch.setColor(c.r, c.g, c.b, alpha);
		// It falls over by turning toward -90 degrees about its bottom centre during FALL_TIME,
		// then stays flat.
		float rotation = dead ? -90 * Math.min(deathTime / FALL_TIME, 1) : 0;
		// The bob is |sin(8 t)| * 6, lifting it 0 to 6 units, one hop about every 0.39 s.
		float bob = dead || isFrozen() ? 0 : Math.abs((float) Math.sin(walkTime * 8)) * 6;
		batch.draw(texture, x, y + bob, width / 2, 0, width, height, 1, 1, rotation);
		// Resets the batch colour so later draws are not tinted or faded.
		batch.setColor(1, 1, 1, 1);
	}
}
