/*
 * A turn runs resetArrow, then aims, either by updateDragShift for a player or by startAutoShoot
 * followed by autoShoot each frame for the computer. It then calls updateThrow with a growing
 * arrow time; the first call launches from head. The caller passes head and lastHead to the other
 * shooter's JudgeShot, which can call hurt. setFootX keeps partRect and the arrow on the bow in
 * step with x and y, so it needs width, height and parts set first. draw is the only place that
 * moves HURT back to IDLE and DYING to DEAD.
 */
package com.solrotro.appleshoot.shooter;

import java.util.Random;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.assets.Assets.ShooterType;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.graphics.Rect;
import com.solrotro.appleshoot.graphics.Vector2;
import com.solrotro.appleshoot.objects.ASEventListener;

/**
 * One side's shooter in world units: x, y is the bottom-left of its body (y = the feet), width and
 * height come from the "idle" frame of its side's hurt/die atlas. The left one faces right; flip faces
 * left and mirrors every offset. The arrow (or thrown object) is aimed by a pull or by the computer, flies
 * on a parabola in arrow time (ARROW_SPEED_RATE units a second) and is judged against partRect (head, body,
 * legs). draw advances the hurt and death animations (a delta of 0 freezes them) and sends their events.
 */
public abstract class Shooter {
	// Pull in screen units that gives full power.
	static final float MAX_PULL = 200f;
	// Launch speed at power 100 and gravity, per unit of arrow time.
	static final float MAX_SPEED = 108f;
	/**
	 * Arrow height at time t is startY + speedY t - 1.8 t², so an arrow returns to its launch
	 * height after 2 speedY / 3.6. At full power and 45 degrees, speedY is about 76.4 and that
	 * takes about 42.4 units of arrow time.
	 */
	static final float GRAVITY = 3.6f;
	// Power a second the computer adds while it charges.
	static final float AUTO_POWER_RATE = 70f;
	// How far full power draws the arrow back on the bow.
	static final float DRAW_BACK = 30f;
	/**
	 * The hurt animation shows two frames of 0.4 s; the death animation shows three frames of 0.4
	 * s.
	 */
	static final float HURT_TIME = 0.8f, DIE_TIME = 1.2f;
	// Damage of a hit on partRect[0..2]: head, body, legs.
	static final int DAMAGE[] = { 25, 15, 10 };
	// Head, body and legs of a standing man (x, y, width, height as fractions of the body, facing right).
	static final float HUMAN_PARTS[] = { 0.3f, 0.78f, 0.4f, 0.22f, 0.2f, 0.42f, 0.6f, 0.36f, 0.25f, 0f, 0.5f, 0.42f };
	/**
	 * The states run IDLE, then HURT, then back to IDLE, or IDLE, then DYING, then DEAD; hurt
	 * enters HURT or DYING.
	 */
	static final int IDLE = 0, HURT = 1, DYING = 2, DEAD = 3;
	/**
	 * One generator is shared by every shooter's computer aim.
	 */
	static final Random ran = new Random();

	public ShooterType type;
	public float x, y, width, height;
	// Where the arrow leaves, from x.
	public float launchArrowStartX;
	/**
	 * Set by launch and cleared only by resetArrow; while it is false, setFootX and autoShoot keep
	 * the arrow on the bow.
	 */
	public boolean launched;
	/**
	 * The constructor never sets it; drawTrack draws with it, so it must be assigned before
	 * drawTrack is called.
	 */
	public TextureRegion trackPoint;
	/**
	 * The number of partRect entries JudgeShot tests, in the order head, body, legs; a lower value
	 * leaves out the last ones.
	 */
	public int partNum = 3;
	public Rect partRect[] = new Rect[3];

	boolean flip;
	boolean thrower;
	ASEventListener listener;
	// Head, body and legs as fractions of the body, facing right.
	float parts[];
	/**
	 * Height of the launch point above y, unchanged by flip.
	 */
	float launchArrowStartY;

	TextureRegion idle, aim, weapon, arrow;
	TextureRegion hurtFrames[], dieFrames[];
	/**
	 * One region reused by drawBooldBar for the cropped bar, so nothing is allocated each frame.
	 */
	final TextureRegion part = new TextureRegion();

	int hp, maxHp;
	/**
	 * Power runs from 0 to 100; lastPower is the value powerAdding saw last.
	 */
	float power, lastPower;
	// Aim in radians above the facing direction.
	float angle;
	/**
	 * The power startAutoShoot picked; autoShoot charges up to it.
	 */
	float autoPower;
	/**
	 * The flight's start point and launch velocity, the arrow time flown so far, and a thrown
	 * object's spin in degrees.
	 */
	float startX, startY, speedX, speedY, flightTime, spin;
	/**
	 * head is the arrow tip now and lastHead its point one step before; headTop is reused by
	 * getHeadTop.
	 */
	final Vector2 head = new Vector2(0, 0), lastHead = new Vector2(0, 0), headTop = new Vector2(0, 0);
	int state;
	/**
	 * stateTime counts seconds in the current state; signTime drives the sign's bob; hitX and hitY
	 * centre the blood effect.
	 */
	float stateTime, signTime, hitX, hitY;

	/** launchFx, launchFy: where the arrow leaves, as fractions of the body facing right; parts as the field. */
	Shooter(ShooterType type, float x, float y, boolean flip, ASEventListener listener, boolean thrower,
			float launchFx, float launchFy, float parts[]) {
		this.type = type;
		this.flip = flip;
		this.listener = listener;
		this.thrower = thrower;
		this.parts = parts;
		// The right side (flip) takes every frame from the monster atlas.
		TextureAtlas atlas = flip ? Assets.MonsterShooterHurtDeathTexture : Assets.ShooterHurtDeathTexture;
		idle = atlas.findRegion("idle");
		aim = atlas.findRegion("aim");
		hurtFrames = new TextureRegion[] { atlas.findRegion("hurt1"), atlas.findRegion("hurt2") };
		dieFrames = new TextureRegion[] { atlas.findRegion("die1"), atlas.findRegion("die2"), atlas.findRegion("die3") };
		weapon = atlas.findRegion(thrower ? "arm" : "bow");
		arrow = atlas.findRegion("arrow");
		// Width and height must be set before the launch offsets and initialize, because both
		// scale their fractions by them.
		width = idle.getRegionWidth();
		height = idle.getRegionHeight();
		// A flipped shooter mirrors the fraction: 0.85 of a 100-wide body is 85 facing right and
		// 15 facing left.
		launchArrowStartX = (flip ? 1 - launchFx : launchFx) * width;
		launchArrowStartY = launchFy * height;
		for (int i = 0; i < 3; i++)
			partRect[i] = new Rect(0, 0, 0, 0);
		// initialize places the arrow with angle 0; resetAll then sets the starting angle and
		// places it again through resetArrow.
		initialize(x, y);
		resetAll();
	}

	/** An archer: a bow, shot from chest height; a man's parts. */
	Shooter(ShooterType type, float x, float y, boolean flip, ASEventListener listener) {
		// Archers fire from 0.85, 0.62 of the body, with the bow as weapon and a man's parts.
		this(type, x, y, flip, listener, false, 0.85f, 0.62f, HUMAN_PARTS);
	}

	public void initHp(int hp) {
		// Sets both current and maximum HP; drawBooldBar draws hp / maxHp, and an empty bar while
		// maxHp is 0.
		this.hp = maxHp = hp;
	}

	/** Stands the shooter with its feet at footY and its body's left edge at footX. */
	public void initialize(float footX, float footY) {
		y = footY;
		setFootX(footX);
	}

	/** Moves the whole shooter (body, parts, arrow on the bow) so its body's left edge is at footX. */
	public void setFootX(float footX) {
		x = footX;
		for (int i = 0; i < 3; i++) {
			float fx = parts[i * 4], fw = parts[i * 4 + 2];
			// Flipped rectangles are mirrored about the body's centre. The bear's head, at 0.55
			// and 0.4 wide, starts at 0.55 facing right and at 1 - 0.55 - 0.4 = 0.05 facing left.
			partRect[i].X = x + (flip ? 1 - fx - fw : fx) * width;
			partRect[i].Y = y + parts[i * 4 + 1] * height;
			partRect[i].Width = fw * width;
			partRect[i].Height = parts[i * 4 + 3] * height;
		}
		// An arrow in flight keeps its own path when the shooter moves.
		if (!launched)
			updateArrowTail();
	}

	/** Idle at the starting aim, arrow on the bow, not launched. */
	public void resetAll() {
		state = IDLE;
		stateTime = 0;
		// The starting aim is 0.35 rad, about 20 degrees up.
		angle = 0.35f;
		resetArrow();
	}

	public void resetArrow() {
		// Clearing launched puts the arrow back on the bow; lastPower 0 means the next rise reads
		// as adding.
		launched = false;
		power = lastPower = 0;
		updateArrowTail();
	}

	/** HP left. */
	public int getHp() {
		return hp;
	}

	/** True once HP is 0 (the death animation may still be playing). */
	public boolean isDead() {
		// hurt clamps HP at 0, so this is the one dead value.
		return hp == 0;
	}

	/** The point just above the head, where a target stands (world units). */
	public Vector2 getHeadTop() {
		// The middle of the head rectangle's top edge. The same Vector2 comes back on every call,
		// so a later call overwrites what an earlier caller holds.
		headTop.set(partRect[0].X + partRect[0].Width / 2, partRect[0].Y + partRect[0].Height);
		return headTop;
	}

	/** Lowers HP and starts the hurt animation, or the death animation at 0 HP. */
	public void hurt(int damage) {
		// For example, a head hit of 25 on 20 HP gives max(0, -5) = 0, so the state goes to DYING.
		hp = Math.max(0, hp - damage);
		state = hp == 0 ? DYING : HURT;
		stateTime = 0;
		// The blood starts at the body's centre; JudgeShot then moves it to the point that was
		// hit.
		hitX = x + width / 2;
		hitY = y + height / 2;
	}

	/** Turns a pull (start minus current, screen units, y up) into the aim angle and a power 0-100. */
	public void updateDragShift(float dx, float dy) {
		// A pull of dx 120, dy 160 gives atan2(160, 120) ≈ 0.93 rad at length 200, which is power
		// 100. When flipped, dx is negated so the angle is still measured above the direction the
		// shooter faces.
		angle = (float) Math.atan2(dy, flip ? -dx : dx);
		// Clamped between about 60 degrees down (-1.05) and straight up (1.5708).
		angle = Math.max(-1.05f, Math.min(1.5708f, angle));
		power = Math.min(100f, (float) Math.sqrt(dx * dx + dy * dy) / MAX_PULL * 100f);
	}

	public float getPower() {
		return power;
	}

	/** True if the power rose since the last call. */
	public boolean powerAdding() {
		// Each call stores the power, so two calls in one frame return true at most once.
		boolean adding = power > lastPower;
		lastPower = power;
		return adding;
	}

	/** Keeps the arrow on the bow, drawn back by the power. */
	public void updateArrowTail() {
		// A bow's arrow sits half its length ahead of the launch point, while a thrown object sits
		// on it; full power takes 30 units off that. A 60-wide arrow at power 50 sits 30 - 15 = 15
		// units ahead, measured along the aim.
		float back = (thrower ? 0 : arrow.getRegionWidth() / 2f) - DRAW_BACK * power / 100f;
		head.set(x + launchArrowStartX + dirX() * back, y + launchArrowStartY + (float) Math.sin(angle) * back);
		// While on the bow, lastHead equals head, so a judge tests a single point.
		lastHead.set(head.X, head.Y);
	}

	float dirX() {
		// Cosine of the aim, with its sign flipped for a left-facing shooter.
		return (flip ? -1 : 1) * (float) Math.cos(angle);
	}

	void launch() {
		launched = true;
		startX = head.X;
		startY = head.Y;
		// At power 50 the speed is 54; at 0.35 rad facing right, that gives speedX ≈ 50.7 and
		// speedY ≈ 18.5.
		float speed = MAX_SPEED * power / 100f;
		speedX = dirX() * speed;
		speedY = (float) Math.sin(angle) * speed;
		flightTime = 0;
	}

	/** Flies the arrow to arrow time `time` after its launch; the first call launches it. */
	public void updateThrow(float delta, float time) {
		if (!launched)
			launch();
		// The position is a function of time rather than a sum of deltas, so long or skipped
		// frames keep the same path; delta only turns the spin, at 720 degrees a second.
		flightTime = time;
		spin += 720 * delta;
		// The previous point is kept so JudgeShot can test the segment between the two points.
		lastHead.set(head.X, head.Y);
		head.set(startX + speedX * time, startY + speedY * time - GRAVITY * time * time / 2);
	}

	/**
	 * Computer aim at a target `distance` away along x (negative for a flipped shooter), a little below the
	 * launch height: picks an angle and the power that carries the arrow there, off by a random error. The
	 * error shrinks as the zoom (and so the distance) grows, which keeps about the same share of hits.
	 */
	public void startAutoShoot(float distance, float zoom) {
		// The computer picks an angle between 0.6 and 0.95 rad.
		angle = 0.6f + ran.nextFloat() * 0.35f;
		// d is the horizontal gap from the arrow's starting tip, which sits half an arrow ahead,
		// projected onto x; it is at least 1 so the speed formula has a distance.
		double cos = Math.cos(angle), d = Math.max(1, Math.abs(distance) - arrow.getRegionWidth() / 2f * cos);
		// This solves d tan a - 1.8 d² / (v² cos² a) = -0.1 height for v. With d 200, a 45 degrees
		// and height 100: v² = 3.6 · 40000 / (2 · 0.5 · 210) ≈ 686, so v ≈ 26.2, which is power ≈
		// 24.
		float speed = (float) Math.sqrt(GRAVITY * d * d / (2 * cos * cos * (d * Math.tan(angle) + 0.1f * height)));
		// A random error of up to ±14% divided by zoom, so zoom 2 gives ±7%.
		autoPower = speed / MAX_SPEED * 100f * (1 + (ran.nextFloat() * 2 - 1) * 0.14f / zoom);
		// Clamped to 1..100, so a target beyond full-power range gets 100 and falls short.
		autoPower = Math.max(1f, Math.min(100f, autoPower));
		// Power restarts from 0 for the charge that autoShoot draws.
		resetArrow();
	}

	/** Computer turn: raises the power to the aimed one, then launches (event 32 / 22) and flies. */
	public void autoShoot(float delta, float time) {
		if (launched) {
			updateThrow(delta, time);
			// After launch, the caller's arrow time moves the flight.
			return;
		}
		// Charging adds 70 a second, so an aimed power of 35 is reached after 0.5 s.
		power = Math.min(autoPower, power + AUTO_POWER_RATE * delta);
		updateArrowTail();
		if (power >= autoPower) {
			launch();
			// The launch happens inside this frame; the next call flies the arrow.
			listener.notifyEvent(flip ? 22 : 32);
		}
	}

	public Vector2 GetArrowHead() {
		return head;
	}

	public Vector2 GetArrowLastHead() {
		return lastHead;
	}

	public float GetArrowX() {
		return head.X;
	}

	public float GetArrowY() {
		return head.Y;
	}

	/** Tests the arrow's last step against the parts; a hit hurts by the part (head most). */
	public boolean JudgeShot(float headX, float headY, float lastHeadX, float lastHeadY) {
		// A shooter at 0 HP takes no more hits.
		if (hp == 0)
			return false;
		// Five points at k/4 along the step from lastHead to head, so a fast arrow cannot step
		// over a thin part. The first point inside a part wins, and at each point the head is
		// tried before the body and the legs.
		for (int k = 0; k <= 4; k++) {
			float px = lastHeadX + (headX - lastHeadX) * k / 4, py = lastHeadY + (headY - lastHeadY) * k / 4;
			for (int i = 0; i < partNum; i++) {
				if (partRect[i].Contains(px, py)) {
					hurt(DAMAGE[i]);
					// Puts the blood at the point that was hit, in place of the body centre set by
					// hurt.
					hitX = px;
					hitY = py;
					return true;
				}
			}
		}
		return false;
	}

	public void draw(float delta, SpriteBatch batch, ShapeRenderer shapeRenderer, boolean updateArrow, boolean arrowReady) {
		// Time runs in every state; hurt sets it back to 0.
		stateTime += delta;
		// The aim frame shows while a charge is under way and the arrow has not left.
		TextureRegion body = !launched && power > 0 ? aim : idle;
		if (state == HURT) {
			// Frame 0 shows for the first 0.4 s and frame 1 after that; min keeps the index in
			// range.
			body = hurtFrames[Math.min(1, (int) (stateTime / (HURT_TIME / 2)))];
			if (stateTime >= HURT_TIME) {
				state = IDLE;
				// The end of a hurt is reported once, as 20 for the right side and 30 for the
				// left.
				listener.notifyEvent(flip ? 20 : 30);
			}
		} else if (state == DYING || state == DEAD) {
			// Each death frame shows for 0.4 s; DEAD keeps showing the last one.
			body = dieFrames[Math.min(2, (int) (stateTime / (DIE_TIME / 3)))];
			if (state == DYING && stateTime >= DIE_TIME) {
				state = DEAD;
				// The end of the death animation is reported once, as 21 or 31.
				listener.notifyEvent(flip ? 21 : 31);
			}
		}
		batch.draw(Assets.Shadow_Shooter, x, y - 8, width, 16);
		// An x scale of -1 about the body's centre mirrors the right side without moving it.
		batch.draw(body, x, y, width / 2, 0, width, height, flip ? -1 : 1, 1, 0);
		// Blood shows for 0.4 s after a hit when SaveData.boold_effect is set, one 64-pixel column
		// of the strip per 0.1 s: at stateTime 0.25 it is column 2, at x 128.
		if (state != IDLE && stateTime < 0.4f && SaveData.boold_effect)
			batch.draw(Assets.BooldExplodeTexture, hitX - 32, hitY - 32, 64 * (int) (stateTime / 0.1f), 0, 64, 64);
		// A dying or dead shooter shows no weapon or arrow.
		if (state == DYING || state == DEAD)
			return;
		float deg = angle * 57.29578f;
		drawFacing(batch, weapon, x + launchArrowStartX, y + launchArrowStartY, weapon.getRegionWidth() / 2f, 1, deg);
		// The arrow is drawn on the bow when arrowReady is set, and in flight when updateArrow is
		// set.
		if (arrowReady && !launched || updateArrow && launched) {
			if (launched && !thrower)
				deg = (float) Math.atan2(speedY - GRAVITY * flightTime, Math.abs(speedX)) * 57.29578f;
			drawFacing(batch, arrow, head.X, head.Y, thrower ? arrow.getRegionWidth() / 2f : arrow.getRegionWidth(), 1,
					launched && thrower ? deg + spin : deg);
		}
	}

	/** Draws a region pointing at deg above the facing direction, scaled about its point originX along it at (px, py). */
	void drawFacing(SpriteBatch batch, TextureRegion region, float px, float py, float originX, float scale, float deg) {
		float h = region.getRegionHeight();
		// The origin falls on (px, py) because the region starts originX to its left. When
		// flipped, the x scale and the angle are negated, so the region is mirrored and still tips
		// upward for a positive deg.
		batch.draw(region, px - originX, py - h / 2, originX, h / 2, region.getRegionWidth(), h, flip ? -scale : scale,
				scale, flip ? -deg : deg);
	}

	/** Dots along the aimed path, up to toX (or the ground). */
	public void drawTrack(SpriteBatch batch, float zoom, float toX) {
		// The same launch velocity as launch, taken from the current arrow head.
		float speed = MAX_SPEED * power / 100f, vx = dirX() * speed, vy = (float) Math.sin(angle) * speed;
		float size = 4 * zoom;
		for (int i = 1; i < 100; i++) {
			// One dot every 1.5 units of arrow time, at most 99 dots.
			float t = i * 1.5f, px = head.X + vx * t, py = head.Y + vy * t - GRAVITY * t * t / 2;
			// Stops below ground (y < 0) or past toX in the facing direction.
			if (py < 0 || (flip ? px < toX : px > toX))
				break;
			batch.draw(trackPoint, px - size / 2, py - size / 2, size, size);
		}
	}

	/** HP bar over the head: black back, this side's colour in proportion, the HP sign. */
	public void drawBooldBar(float delta, SpriteBatch batch) {
		TextureRegion bar = flip ? Assets.HpRightBar : Assets.HpLeftBar;
		// A 160-wide bar, 80 left of the body's centre and 24 above the head. 30 HP of 120 gives a
		// ratio of 0.25 and a 40-wide coloured part.
		float bx = x + width / 2 - 80, by = y + height + 24, ratio = maxHp > 0 ? (float) hp / maxHp : 0;
		batch.draw(Assets.HpBlackBar, bx, by, 160, 14);
		// The region is cut to the same share of its width, so the colour is cropped rather than
		// squeezed.
		part.setRegion(bar.getTexture(), bar.getRegionX(), bar.getRegionY(), (int) (bar.getRegionWidth() * ratio),
				bar.getRegionHeight());
		batch.draw(part, bx, by, 160 * ratio, 14);
		batch.draw(Assets.HpChar, bx - 40, by - 4, 36, 22);
	}

	/** The sign bobbing over the head of the side whose turn it is. */
	public void drawIndictorSign(float delta, SpriteBatch batch) {
		signTime += delta;
		// Bobs 8 units up and down, one cycle every 2π / 6 ≈ 1.05 s.
		batch.draw(Assets.IndictorSign, x + width / 2 - 20, y + height + 50 + 8 * (float) Math.sin(signTime * 6), 40, 40);
	}
}
