/*
 * Opens the shop from the main menu and buys by tapping rows, checking item counts and gold in
 * SaveData. Restarting the driver proves that purchases and gold were saved. A drag must scroll
 * the list without counting as a tap on a row.
 */
package com.solrotro.appleshoot.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.host.GameDriver;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShopTest {
	// Window pixels (y down): the first two rows, the shooter tab, the back button.
	static final int ROW_X = 400, FIRST_ROW_Y = 158, SECOND_ROW_Y = 296;

	GameDriver d;

	@Before
	public void openShop() {
		d = GameDriver.start();
		d.frames(1);
		d.tap(MainMenuTest.SHOP_X, MainMenuTest.SMALL_Y);
		d.waitFor(ShopScreen.class, 1);
	}

	@Test
	public void buyTakesGoldAndAddsTheItem() {
		// The first row costs 50: 100 gold leaves 50, and revive goes from 1 to 2.
		SaveData.gold.setGold(100);
		d.tap(ROW_X, FIRST_ROW_Y);
		assertEquals(2, SaveData.item_revive_n);
		assertEquals(50, SaveData.gold.getGold());
	}

	@Test
	public void buyShortOfGoldChangesNothing() {
		// 40 is below that price, so nothing changes.
		SaveData.gold.setGold(40);
		d.tap(ROW_X, FIRST_ROW_Y);
		assertEquals(1, SaveData.item_revive_n);
		assertEquals(40, SaveData.gold.getGold());
	}

	@Test
	public void draggingUpScrollsWithoutBuying() {
		SaveData.gold.setGold(100);
		// A 150-pixel upward drag scrolls and buys nothing; a tap at 284 then buys freeze.
		d.drag(ROW_X, 300, ROW_X, 150);
		assertEquals(1, SaveData.item_track_n);
		d.tap(ROW_X, 284);
		assertEquals(2, SaveData.item_freeze_n);
	}

	@Test
	public void shooterTabBuysTheBearOnceAndItStays() {
		SaveData.gold.setGold(600);
		// The shooter tab.
		d.tap(399, 55);
		d.tap(ROW_X, FIRST_ROW_Y);
		// The bear costs 300: 600 gold leaves 300.
		assertFalse(SaveData.bear_shooter_lock);
		// Scrolling re-enables the rows in the band; the bought bear must stay unbuyable.
		d.drag(ROW_X, 300, ROW_X, 250);
		d.tap(ROW_X, FIRST_ROW_Y - 50);
		assertEquals(300, SaveData.gold.getGold());
		assertEquals(1, SaveData.item_revive_n);
		// Back returns to the main menu before the restart checks what was saved.
		d.back();
		d.waitFor(MainMenuScreen.class, 1);
		d = d.restart();
		assertFalse(SaveData.bear_shooter_lock);
		assertEquals(300, SaveData.gold.getGold());
	}

	@Test
	public void backFromTheMenuShopSavesAndReturns() {
		SaveData.gold.setGold(100);
		// The second row costs 20: 100 gold leaves 80, and track goes from 1 to 2.
		d.tap(ROW_X, SECOND_ROW_Y);
		// The back button.
		d.tap(75, 47);
		d.waitFor(MainMenuScreen.class, 1);
		d = d.restart();
		assertEquals(2, SaveData.item_track_n);
		assertEquals(80, SaveData.gold.getGold());
	}
}
