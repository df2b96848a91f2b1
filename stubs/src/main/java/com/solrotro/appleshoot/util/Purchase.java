// Stand-in for the store billing helper's purchase record.
package com.solrotro.appleshoot.util;

public class Purchase {
	String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
