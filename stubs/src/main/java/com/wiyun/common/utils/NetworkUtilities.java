// Stand-in for the WiYun SDK's network helpers.
package com.wiyun.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class NetworkUtilities {
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** A client whose connect and read timeouts are seconds long (0: no timeout). */
	public static DefaultHttpClient createBetterHttpClient(int seconds) {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), seconds * 1000);
		HttpConnectionParams.setSoTimeout(client.getParams(), seconds * 1000);
		return client;
	}
}
