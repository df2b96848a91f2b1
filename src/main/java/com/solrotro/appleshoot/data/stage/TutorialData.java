/*
 * The constructor builds the single fixed ASStage of the tutorial, setting the same fields that
 * Stages sets by rule.
 */
package com.solrotro.appleshoot.data.stage;

import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.monster.Monster;

/**
 * The tutorial level: the Indian scene, one apple on the holder's head, a Monster that stands still, shots and
 * time to spare, no zoom.
 */
public class TutorialData {
	public ASStage stage;

	public TutorialData() {
		stage = new ASStage();
		stage.sceneType = Assets.SceneType.Indian;
		stage.level = 0;
		stage.shooterType = Assets.ShooterType.IndianShooter;
		stage.monsterShooterType = Assets.ShooterType.BearShooter;
		stage.monsterType = Monster.MonsterType.Bear;
		stage.targets = new Assets.TargetType[] { Assets.TargetType.Apple };
		// Far more than Stages gives a one-target level, which gets 5 shots and 20 seconds.
		stage.shot = 20;
		stage.time = 120;
		stage.zoom = 1;
		// As a Monster speed, 0 makes update move it by nothing.
		stage.monsterSpeed = 0;
		stage.monsterHp = 3;
	}
}
