/*
 * The constructor builds all 18 ASStage entries of a scene up front, storing each at its own
 * index, so stages[i].level equals i. Only the player's shooter depends on the scene. Every other
 * field comes from the level index alone, through integer divisions and the three-entry tables
 * below.
 */
package com.solrotro.appleshoot.data.stage;

import com.solrotro.appleshoot.assets.Assets.SceneType;
import com.solrotro.appleshoot.assets.Assets.ShooterType;
import com.solrotro.appleshoot.assets.Assets.TargetType;
import com.solrotro.appleshoot.monster.Monster.MonsterType;

/**
 * The 18 levels of one scene, made by rule: every six levels a new Monster and target holder; the later the
 * level, the more targets, the farther the holder (zoom 1.0 to 3.0), the fewer spare shots, the less time per
 * target and the faster and tougher the Monster. Every third level from the second on ends with a treasure.
 * The fruit levels get one too; their screens read the types from it.
 */
public class Stages {
	public ASStage[] stages;

	public static final TargetType[] FRUITS = { TargetType.Apple, TargetType.Ananas, TargetType.Watermelon };
	static final TargetType[] TREASURES = { TargetType.Coin, TargetType.Wallet, TargetType.Chest };
	static final ShooterType[] HOLDERS = { ShooterType.SoldierShooter, ShooterType.BearShooter, ShooterType.DragonShooter };
	static final MonsterType[] MONSTERS = { MonsterType.Bear, MonsterType.Soldier, MonsterType.Dragon };

	public Stages(SceneType type) {
		stages = new ASStage[18];
		for (int i = 0; i < 18; i++) {
			ASStage s = new ASStage();
			s.sceneType = type;
			s.level = i;
			switch (type) {
			case Sparta: s.shooterType = ShooterType.SpartaShooter; break;
			case Viking: s.shooterType = ShooterType.VikingShooter; break;
			default: s.shooterType = ShooterType.IndianShooter; break;
			}
			// i / 6 gives 0, 1 and 2 for levels 0-5, 6-11 and 12-17, so HOLDERS, MONSTERS and
			// TREASURES each need exactly three entries.
			s.monsterShooterType = HOLDERS[i / 6];
			s.monsterType = MONSTERS[i / 6];

			// Apples alone at first, then apples and pineapples, then watermelons too.
			int fruits = 1 + i / 4;
			// Levels 1, 4, 7, 10, 13 and 16 carry a treasure, which takes the last slot after the
			// fruits.
			boolean treasure = i % 3 == 1;
			s.targets = new TargetType[fruits + (treasure ? 1 : 0)];
			// The fruit kind depends on position: all apples below level 4, apple and pineapple
			// alternating below level 10, then apple, pineapple and watermelon in turn; level 12
			// has 4 fruits, Apple, Ananas, Watermelon and Apple.
			for (int j = 0; j < fruits; j++)
				s.targets[j] = FRUITS[i < 4 ? 0 : i < 10 ? j % 2 : j % 3];
			if (treasure)
				s.targets[fruits] = TREASURES[i / 6];

			// Spare shots fall from 4 to 1: level 0 has 1 target and 5 shots, and level 16 has 5
			// fruits plus a treasure, so 6 + 4 - 3 = 7 shots.
			s.shot = s.targets.length + 4 - i / 5;
			// Seconds per target fall from 20 to 12: level 17 has 5 targets and 5 * (20 - 8) = 60
			// seconds.
			s.time = s.targets.length * (20 - i / 2);
			// Float division, so level 17 gives 1 + 17 / 8.5 = 3.
			s.zoom = 1f + i / 8.5f;
			// Units a second.
			s.monsterSpeed = 15f + 2f * i;
			// 3 HP at first, 8 at level 17 (3 + 17 / 3 = 3 + 5).
			s.monsterHp = 3 + i / 3;
			stages[i] = s;
		}
	}
}
