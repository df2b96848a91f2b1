/*
 * Holds static state shared between the activity and the game code: the activity and its handler,
 * the focus, loading and purchase flags, and the stage data built by createStages.
 */
package com.solrotro.appleshoot;

import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.stage.Stages;
import com.solrotro.appleshoot.data.stage.TutorialData;

public class GameGlobal {
	public static boolean hasFocus = false;
	public static boolean showLoading;
	public static Stages		indianStages;
	public static Stages		spartaStages;		
	public static Stages		vikingStages;
	public static AppleShootActivity gameActivity;
	public static AppleShootActivity.MyHandler handler;
	
	public static boolean	buyCoinsSuccess;
	
	public static TutorialData	tutorialData;
	
	/**
	 * Builds one Stages set per scene type plus the tutorial data; these fields stay null until
	 * this runs.
	 */
	public static void createStages()
	{
		indianStages = new Stages(Assets.SceneType.Indian);
		spartaStages = new Stages(Assets.SceneType.Sparta);
		vikingStages = new Stages(Assets.SceneType.Viking);
		
		tutorialData = new TutorialData();
	}
}
