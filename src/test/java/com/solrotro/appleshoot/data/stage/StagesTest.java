/*
 * Builds the stages of the Indian, Sparta and Viking scenes. Each scene must have 18 levels
 * numbered in order, with the scene's own shooter, a zoom between 1 and 3, more shots than
 * targets, and an Apple as the first target. Each level must be no easier than the one before it.
 */
package com.solrotro.appleshoot.data.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.solrotro.appleshoot.assets.Assets.SceneType;
import com.solrotro.appleshoot.assets.Assets.ShooterType;
import com.solrotro.appleshoot.assets.Assets.TargetType;

public class StagesTest {

	@Test
	public void eighteenLevelsOfTheSceneAndNoneEasierThanTheOneBefore() {
		SceneType[] scenes = { SceneType.Indian, SceneType.Sparta, SceneType.Viking };
		ShooterType[] shooters = { ShooterType.IndianShooter, ShooterType.SpartaShooter, ShooterType.VikingShooter };
		for (int k = 0; k < 3; k++) {
			ASStage[] s = new Stages(scenes[k]).stages;
			assertEquals(18, s.length);
			assertEquals(TargetType.Apple, s[0].targets[0]);
			for (int i = 0; i < 18; i++) {
				assertEquals(i, s[i].level);
				assertEquals(scenes[k], s[i].sceneType);
				assertEquals(shooters[k], s[i].shooterType);
				assertTrue(s[i].zoom >= 1f && s[i].zoom <= 3f);
				// At least one shot more than there are targets.
				assertTrue(s[i].shot > s[i].targets.length);
				if (i == 0)
					continue;
				ASStage a = s[i - 1], b = s[i];
				// Harder means more zoom and monster speed, no less monster HP, and no more spare
				// shots. Time per target is compared by cross-multiplying: 60 s for 3 targets,
				// then 70 s for 4, gives 70 · 3 = 210 ≤ 60 · 4 = 240.
				assertTrue("level " + i, b.zoom > a.zoom && b.monsterSpeed > a.monsterSpeed && b.monsterHp >= a.monsterHp
						&& b.shot - b.targets.length <= a.shot - a.targets.length
						&& b.time * a.targets.length <= a.time * b.targets.length);
			}
			// Across the 18 levels, spare shots must fall strictly and monster HP must rise
			// strictly, not just stay level.
			assertTrue(s[17].shot - s[17].targets.length < s[0].shot - s[0].targets.length);
			assertTrue(s[17].monsterHp > s[0].monsterHp);
		}
	}
}
