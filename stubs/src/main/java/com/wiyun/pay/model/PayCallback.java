// Stand-in for the WiYun pay SDK's callback: PayCore hands it (url, data) for the urls it names (none: all).
package com.wiyun.pay.model;

public interface PayCallback {
	boolean handle(String url, String data);

	String[] getUrls();
}
