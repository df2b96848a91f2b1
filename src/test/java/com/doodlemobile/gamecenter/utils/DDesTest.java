/*
 * Checks that DDes encryption changes a sample save string and that decrypting the result gives
 * back exactly the same string.
 */
package com.doodlemobile.gamecenter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class DDesTest {
	@Test
	public void encryptedStringDecryptsToTheOriginal() {
		String s = "gold=1200;level=7";
		String enc = DDes.getEncString(s);
		assertNotEquals(s, enc);
		assertEquals(s, DDes.getDesString(enc));
	}
}
