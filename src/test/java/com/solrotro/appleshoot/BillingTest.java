/*
 * Runs the game under Robolectric on an 800x480 landscape screen and buys the first coin pack from
 * the shop. WiGame.setPaid decides whether the pay step succeeds, and the @After method clears it
 * so every test starts unpaid. A purchase that IabHelper already holds before start must credit
 * its coins exactly once, even across a restart.
 */
package com.solrotro.appleshoot;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.host.GameDriver;
import com.solrotro.appleshoot.screens.ShopScreen;
import com.solrotro.appleshoot.util.IabHelper;
import com.wiyun.game.WiGame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BillingTest {
	@After
	public void unpay() {
		WiGame.setPaid(false);
	}

	/** Opens the shop's coin tab and taps the first pack. */
	void tapFirstCoinPack(GameDriver d) {
		// Tab 2 of the shop; waitFor allows it one second to appear.
		d.game().gotoShopScreen(2);
		d.waitFor(ShopScreen.class, 1);
		// The window point where the first pack sits on this layout.
		d.tap(267, 190);
	}

	@Test
	public void coinPackUnpaidFailsAndKeepsGold() {
		GameDriver d = GameDriver.start();
		SaveData.gold.setGold(10);
		tapFirstCoinPack(d);
		// Checks the text of the latest toast, then that the gold stayed at 10.
		assertEquals("支付失败或者取消.", ShadowToast.getTextOfLatestToast());
		assertEquals(10, SaveData.gold.getGold());
	}

	@Test
	public void paidFirstPackGivesItsCoins() {
		GameDriver d = GameDriver.start();
		WiGame.setPaid(true);
		tapFirstCoinPack(d);
		// The pack's coin count from Var.PRICE_COINS[0] is what the gold must read afterwards.
		assertEquals(Var.PRICE_COINS[0], SaveData.gold.getGold());
	}

	@Test
	public void heldPurchaseIsConsumedOnceAtStart() {
		IabHelper.addPurchase("001");
		GameDriver d = GameDriver.start();
		assertEquals(Var.PRICE_COINS[0], SaveData.gold.getGold());
		d.restart();
		// The same gold after a restart shows the held purchase was not credited a second time.
		assertEquals(Var.PRICE_COINS[0], SaveData.gold.getGold());
	}
}
