/*
 * Keeps the game's progress in static fields and mirrors them to a private SharedPreferences file
 * named "AppleShootSaveData". LoadData creates the Gold holder, then LoadSaveData opens the file
 * and fills every field, using defaults for keys that were never written. Each Save method writes
 * one subset of keys and commits synchronously, so callers change the static fields first and then
 * call the matching method. All of them use the preferences handle that only LoadSaveData assigns,
 * so loading must happen before any save.
 */
package com.solrotro.appleshoot.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.solrotro.appleshoot.GameGlobal;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.objects.Gold;

public class SaveData{
	/**
	 * Null until LoadSaveData runs; every save method writes through it.
	 */
	private static SharedPreferences savedata;
	
	/**
	 * Each LoadData call replaces this with a new instance, and LoadSaveData then only sets its
	 * amount.
	 */
	public static Gold gold;
	
	public static int item_freeze_n;
	public static int item_doublehurt_n;
	public static int item_track_n;
	public static int item_revive_n;
	
	public static int indian_level_unlock;
	public static int sparta_level_unlock;
	public static int viking_level_unlock;
	
	public static boolean sparta_scene_lock;
	public static boolean viking_scene_lock;
	public static boolean challenge_mode_lock;
	
	public static boolean bear_shooter_lock;
	public static boolean soldier_shooter_lock;
	public static boolean dragon_shooter_lock;
	
	/**
	 * Reaches storage only through SaveSceneIndex, which skips the write when the value is
	 * unchanged.
	 */
	public static int scene_index;
	
	public static boolean boold_effect;
	
	public static boolean purchased;
	
	/**
	 * Order matters: gold must exist before LoadSaveData calls setGold on it.
	 */
	public static void LoadData(){
		gold = new Gold();
		
		LoadSaveData();
		
	}
	
	/**
	 * Writes gold, scene and shooter locks, item counts and level unlocks. Purchased, mute, the
	 * blood setting and the scene index are saved only by their own methods.
	 */
	public static void SaveSaveAllData(){
		savedata.edit()
				.putInt("gold", gold.getGold())
				.putBoolean("sparta_scene_lock", sparta_scene_lock)
				.putBoolean("viking_scene_lock", viking_scene_lock)
				.putBoolean("challenge_mode_lock", challenge_mode_lock)
				.putBoolean("bear_shooter_lock", bear_shooter_lock)
				.putBoolean("soldier_shooter_lock", soldier_shooter_lock)
				.putBoolean("dragon_shooter_lock", dragon_shooter_lock)
				.putInt("item_track_n", item_track_n)
				.putInt("item_freeze_n", item_freeze_n)
				.putInt("item_doublehurt_n", item_doublehurt_n)
				.putInt("item_revive_n", item_revive_n)
				.putInt("indian_level_unlock", indian_level_unlock)
				.putInt("sparta_level_unlock", sparta_level_unlock)
				.putInt("viking_level_unlock", viking_level_unlock)
				.commit();
	}
	
	public static void SaveSaveShopData(){
		savedata.edit()
		.putInt("gold", gold.getGold())
		.putBoolean("purchased", purchased)
		.putBoolean("bear_shooter_lock", bear_shooter_lock)
		.putBoolean("soldier_shooter_lock", soldier_shooter_lock)
		.putBoolean("dragon_shooter_lock", dragon_shooter_lock)
		.putInt("item_track_n", item_track_n)
		.putInt("item_freeze_n", item_freeze_n)
		.putInt("item_doublehurt_n", item_doublehurt_n)
		.putInt("item_revive_n", item_revive_n)
		.commit();
	}
	
	public static void SaveSaveItemUseData(){
		savedata.edit()
		.putInt("item_track_n", item_track_n)
		.putInt("item_freeze_n", item_freeze_n)
		.putInt("item_doublehurt_n", item_doublehurt_n)
		.putInt("item_revive_n", item_revive_n)
		.commit();
	}
	
	public static void SaveSaveLevelCompleteData(){
		savedata.edit()
			.putInt("gold", gold.getGold())
			.putInt("indian_level_unlock", indian_level_unlock)
			.putInt("sparta_level_unlock", sparta_level_unlock)
			.putInt("viking_level_unlock", viking_level_unlock)
			.putInt("item_track_n", item_track_n)
			.putInt("item_freeze_n", item_freeze_n)
			.putInt("item_doublehurt_n", item_doublehurt_n)
			.putInt("item_revive_n", item_revive_n)
			.commit();
	}
	
	public static void SaveSaveGoldData(){
		savedata.edit()
		.putInt("gold", gold.getGold())
		.commit();
	}
	
	/**
	 * Adds coinNum to gold, sets purchased to true and persists only those two keys.
	 * SaveSaveShopData also writes locks and items.
	 */
	public static void PurchaseCoin(int coinNum) {
		gold.add(coinNum);
		
		purchased = true;
		
		savedata.edit()
		.putInt("gold", gold.getGold())
		.putBoolean("purchased", purchased)
		.commit();
	}
	
	public static void SaveSaveSceneUnlockData(){
		savedata.edit()
		.putInt("gold", gold.getGold())
		.putBoolean("sparta_scene_lock", sparta_scene_lock)
		.putBoolean("viking_scene_lock", viking_scene_lock)
		.putBoolean("challenge_mode_lock", challenge_mode_lock)
		.commit();
	}
	
	public static void SaveMute(){
		savedata.edit()
		.putBoolean("mute", Assets.Mute)
		.commit();
	}
	
	/**
	 * Flips the setting and commits it before reporting, so a failure in the analytics call below
	 * cannot undo the saved toggle.
	 */
	public static void ChangeBloodEffect(){
		boold_effect = !boold_effect;
		savedata.edit()
		.putBoolean("boold_effect", boold_effect)
		.commit();
		
		// Any exception from the event report is caught and logged under the "AS" tag and does not
		// reach the caller.
		try{
		FlurryAgent.onEvent("Boold Effect Turns: "+boold_effect);
		}
		catch (Exception e){
			Log.e("AS", "Flurry on Event Error: "+e.toString());
		}
	}
	
	public static void SaveSceneIndex(int index){
		// Comparing with the in-memory value skips redundant writes. For example, with scene_index
		// 2, SaveSceneIndex(2) does nothing, while SaveSceneIndex(1) sets and stores 1.
		if(scene_index!=index){
			scene_index = index;
			savedata.edit()
			.putInt("scene_index", scene_index)
			.commit();
		}
	}
	
	public static void LoadSaveData(){
		// Opening the file here lets this method reload from disk on its own, but gold must already
		// exist.
		savedata = GameGlobal.gameActivity.getSharedPreferences("AppleShootSaveData", Context.MODE_PRIVATE);
		
		//Gold
		gold.setGold(savedata.getInt("gold", 0));
		
		//Setting
		boold_effect = savedata.getBoolean("boold_effect", false);
		purchased = savedata.getBoolean("purchased", false);
		
		//Scene Unlock
		sparta_scene_lock = savedata.getBoolean("sparta_scene_lock", true);
		viking_scene_lock = savedata.getBoolean("viking_scene_lock", true);
		challenge_mode_lock = savedata.getBoolean("challenge_mode_lock", true);
		// Overrides the stored value read just above, so challenge mode always loads as locked,
		// whatever was saved.
		challenge_mode_lock = true;
		
		//Shooter Unlock
		bear_shooter_lock = savedata.getBoolean("bear_shooter_lock", true);
		// Shooters and scenes default to locked (true) when no value has been saved, so a fresh
		// install starts with them locked.
		soldier_shooter_lock = savedata.getBoolean("soldier_shooter_lock", true);
		dragon_shooter_lock = savedata.getBoolean("dragon_shooter_lock", true);
		
		//Scene Index.
		scene_index = savedata.getInt("scene_index", 0);
		
		//Item useNumber
		item_track_n = savedata.getInt("item_track_n", 1);
		// On a fresh install each item starts with one use, while gold and the level unlock
		// indexes start at zero.
		item_freeze_n = savedata.getInt("item_freeze_n", 1);
		item_doublehurt_n = savedata.getInt("item_doublehurt_n", 1);
		item_revive_n = savedata.getInt("item_revive_n", 1);
		
		//Level unlock index
		indian_level_unlock = savedata.getInt("indian_level_unlock", 0);
		sparta_level_unlock = savedata.getInt("sparta_level_unlock", 0);
		viking_level_unlock = savedata.getInt("viking_level_unlock", 0);
		
		//Mute
		Assets.Mute  = savedata.getBoolean("mute", false);
	}
}
