package com.solrotro.appleshoot.screens;

import com.solrotro.appleshoot.AppleShoot;
import com.solrotro.appleshoot.GameGlobal;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.Var;

/**
 * The wall fruit game. Still a plain level while its own issue is open.
 */
public class FruitsWallScreen extends GameScreen {
	public FruitsWallScreen(AppleShoot game, Assets.SceneType sceneType, int splv_index) {
		super(game, GameGlobal.indianStages.stages[splv_index == 0 ? Var.FRUITS_WALL_LEVEL : Var.FRUITS_WALL_LEVEL2]);
	}
}
