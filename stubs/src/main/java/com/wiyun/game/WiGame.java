// Stand-in for the WiYun game SDK (billing): every purchase answers unpaid unless a test calls setPaid(true).
package com.wiyun.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WiGame {
	public static Context context;
	public static String app_key;
	public static String app_version;
	private static boolean paid;

	public static void init(Context ctx, String appKey, String secretKey, String version) {
		context = ctx;
		app_key = appKey;
		app_version = version;
	}

	/** Only tests call this. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public static void buy(final String productId, String name, String extra, final WiGamePaymentCallback callback) {
		final boolean ok = paid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (ok)
					callback.onBuyProductOK(productId);
				else
					callback.onBuyProductFailed(productId);
			}
		});
	}
}
