// Stand-in for the store in-app billing helper: answers unpaid; it owns only what a test's own addPurchase call put there.
package com.solrotro.appleshoot.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	static Inventory owned = new Inventory();
	Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * The key is ignored; the real IabHelper checks purchase signatures against it.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	/** Only tests call this: the store then holds a purchase of sku. */
	public static void addPurchase(String sku) {
		owned.purchases.put(sku, new Purchase(sku));
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				Inventory inv = new Inventory();
				inv.purchases.putAll(owned.purchases);
				listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refresh successful."), inv);
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				boolean held = owned.purchases.remove(purchase.getSku()) != null;
				listener.onConsumeFinished(purchase, held ? new IabResult(IabResult.OK, "Consumed.")
						: new IabResult(IabResult.ERROR, "Item not owned."));
			}
		});
	}

	/**
	 * Always false; the real helper handles the result of its own purchase request and returns
	 * true for it.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		handler.removeCallbacksAndMessages(null);
	}
}
