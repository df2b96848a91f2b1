/*
 * Plain holder for one versus match's settings: each side's player type, shooter and hit points,
 * plus the zoom and the scene.
 */
package com.solrotro.appleshoot.data;

import com.solrotro.appleshoot.assets.Assets;

public class VersusInfo {
	public Assets.PlayerType leftPlayerType;
	public Assets.PlayerType rightPlayerType;
	
	public Assets.ShooterType leftShooter;
	public Assets.ShooterType rightShooter;
	
	public int rightHp;
	public int leftHp;
	
	public float zoom;
	
	public Assets.SceneType sceneType;
}
