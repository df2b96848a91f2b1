/*
 * Thin static wrappers around java.util.Base64's standard encoder and decoder, for byte arrays and
 * strings.
 */
package com.doodlemobile.gamecenter.utils;

import java.util.Base64;

public class DBase64 {

	public static byte[] encode(byte[] data) {
		return Base64.getEncoder().encode(data);
	}

	public static byte[] decode(String str) {
		return Base64.getDecoder().decode(str);
	}

}
