// Stand-in for the WiYun SDK's common helpers: the context and app key/version that WiGame.init got, URL parameters.
package com.wiyun.common;

import android.content.Context;

import com.wiyun.game.WiGame;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Builds URL-encoded UTF-8 query parameters from WiGame.init's values; before init they are null
 * and encoding throws.
 */
public class WiCommon {
	public static Context getContext() {
		return WiGame.context;
	}

	public static void appendFirstParam(StringBuilder sb, String key, String value) {
		sb.append('?').append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
				.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
	}

	public static void appendParam(StringBuilder sb, String key, String value) {
		sb.append('&').append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
				.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
	}

	public static void appendCommonParams(StringBuilder sb) {
		appendParam(sb, "app_key", WiGame.app_key);
		appendParam(sb, "app_version", WiGame.app_version);
	}
}
