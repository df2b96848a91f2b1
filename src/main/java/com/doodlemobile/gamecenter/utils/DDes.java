/*
 * DES (ECB mode, PKCS5 padding) encryption of strings under one shared static key, with ciphertext
 * carried as Base64 text through DBase64. Each method prints failures and returns an empty string
 * or null instead of throwing.
 */
package com.doodlemobile.gamecenter.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DDes {

	public static Key key = getKey("1234567890ABCDEF");

	/**
	 * Copies at most the first 8 bytes of the string's default-charset encoding into the DES key,
	 * so a 16-byte string contributes only its first 8.
	 */
	public static Key getKey(String arrBTmp) {
		Key key = null;
		try {
			byte[] arrTmp = arrBTmp.getBytes();
			byte[] arrB = new byte[8];
			for (int i = 0; i < arrTmp.length && i < arrB.length; i++) {
				arrB[i] = arrTmp[i];
			}
			key = new SecretKeySpec(arrB, "DES");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return key;
	}

	// Encrytion
	public static String getEncString(String str) {
		// An empty string is returned when encoding, encryption or Base64 fails; getDesString
		// below does the same on decryption failure.
		String strMsg = "";
		try {
			byte[] encodedByte = getEncCode(str.getBytes("UTF8"));
			return new String(DBase64.encode(encodedByte) );
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strMsg;
	}

	// Decrytion
	public static String getDesString(String str) {
		String strMsg = "";
		try {
			byte[] encodedByte = getDesCode(DBase64.decode(str));
			return new String(encodedByte, "UTF8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strMsg;
	}

	private static byte[] getEncCode(byte[] byteS) {
		byte[] byteFina = null;
		Cipher cipher;
		try {
			cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byteFina = cipher.doFinal(byteS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return byteFina;
	}

	private static byte[] getDesCode(byte[] byteD) {
		Cipher cipher;
		byte[] byteFina = null;
		try {
			cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			byteFina = cipher.doFinal(byteD);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return byteFina;
	}

}
