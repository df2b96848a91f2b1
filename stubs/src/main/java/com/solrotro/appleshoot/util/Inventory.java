// Stand-in for the store billing helper's inventory of owned purchases.
package com.solrotro.appleshoot.util;

import java.util.HashMap;

public class Inventory {
	HashMap<String, Purchase> purchases = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
