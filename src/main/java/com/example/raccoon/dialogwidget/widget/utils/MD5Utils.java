/*
 * Computes an MD5 digest of a byte array as a lowercase hex string, and builds such an array by
 * joining the bytes of two strings, in the form encryptionMD5 accepts.
 */
package com.example.raccoon.dialogwidget.widget.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	public static String encryptionMD5(byte[] buffer) {
		StringBuffer md5StrBuff = new StringBuffer();
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(buffer);

			byte[] byteArray = digest.digest();
			for (int i = 0; i < byteArray.length; i++) {
				// Each byte is masked to 0–255 and padded to two hex digits, so 0x0A becomes "0a"
				// and a 16-byte digest becomes 32 characters.
				if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
					md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
				else
					md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
			}
		} catch (NoSuchAlgorithmException e) {
			// If MD5 is unavailable, nothing has been appended yet, so the method returns an empty
			// string.
			e.printStackTrace();
		}
		return md5StrBuff.toString();
	}

	public static byte[] salt(String s1, String s2) {
		// Both strings are encoded with the platform default charset, so "ab" and "c" give a
		// 3-byte array with s1's bytes first.
		byte[] b1 = s1.getBytes();
		byte[] b2 = s2.getBytes();
		byte[] b = new byte[b1.length + b2.length];
		int len1 = b1.length;
		for (int i = 0; i < len1; i++) {
			b[i] = b1[i];
		}
		int len2 = b2.length;
		for (int j = 0; j < len2; j++) {
			b[j + len1] = b2[j];
		}
		return b;
	}
}
