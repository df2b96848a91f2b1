/*
 * A plain data holder for one level's settings, filled in by Stages and TutorialData; it has no
 * behaviour of its own.
 */
package com.solrotro.appleshoot.data.stage;

import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.monster.Monster;

/**
 * One level of a scene: who shoots, who holds the targets, what walks in, and the level's limits.
 */
public class ASStage {
	public Assets.SceneType sceneType;
	/** 0-17 within the scene. */
	public int level;
	/** The player's shooter. */
	public Assets.ShooterType shooterType;
	/** The one who holds the targets on its head. */
	public Assets.ShooterType monsterShooterType;
	/** What walks in toward the player. */
	public Monster.MonsterType monsterType;
	/** The targets to hit, in order. */
	public Assets.TargetType[] targets;
	/**
	 * Shots allowed; Stages gives the number of targets plus a few spare shots.
	 */
	public int shot;
	/** Seconds. */
	public int time;
	/**
	 * 1 means no zoom; Stages raises it from 1 at the first level to 3 at the last.
	 */
	public float zoom;
	/**
	 * Units a second; the tutorial uses 0.
	 */
	public float monsterSpeed;
	public int monsterHp;
}
