// Stand-in for the WiYun pay SDK's core: keeps the registered callbacks and hands them what arrives.
package com.wiyun.pay.core;

import com.wiyun.pay.model.PayCallback;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

public class PayCore {
	static CopyOnWriteArrayList<PayCallback> callbacks = new CopyOnWriteArrayList<PayCallback>();

	public static void registerCallback(PayCallback callback) {
		callbacks.add(callback);
	}

	public static void unregisterCallback(PayCallback callback) {
		callbacks.remove(callback);
	}

	/** Hands (url, data) to each callback that names no url or names this one. */
	public static void dispatch(String url, String data) {
		for (PayCallback c : callbacks) {
			String[] urls = c.getUrls();
			if (urls.length == 0 || Arrays.asList(urls).contains(url))
				c.handle(url, data);
		}
	}
}
