// Stand-in for the WiYun SDK's utilities.
package com.wiyun.common.utils;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * Reads the body as text, defaulting to UTF-8.
 */
public class Utilities {
	public static String getBodyAsString(HttpEntity entity) throws IOException {
		return EntityUtils.toString(entity, "UTF-8");
	}
}
