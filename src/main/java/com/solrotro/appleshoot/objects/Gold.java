/*
 * Holds a coin count with no bounds checks: add takes any int, and only cost refuses to take more
 * than is held.
 */
package com.solrotro.appleshoot.objects;

/**
 * The player's coins.
 */
public class Gold {
	int gold;

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getGold() {
		return gold;
	}

	public void add(int n) {
		gold += n;
	}

	/**
	 * Takes n coins. When short, takes nothing and returns false.
	 */
	public boolean cost(int n) {
		if (gold < n)
			return false;
		gold -= n;
		return true;
	}
}
