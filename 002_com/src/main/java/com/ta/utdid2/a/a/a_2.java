/*
 * Encrypts strings to uppercase hex, and decrypts such hex back to strings, using AES in CBC mode
 * with PKCS5 padding. a(String) takes the key from a(), encrypts the string's bytes with the IV
 * from b() and hex-encodes the result. b(String) parses the hex with a_7 and decrypts it with the
 * same key and IV. Both string methods catch every exception and return null on failure.
 */
package com.ta.utdid2.a.a;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class a_2 {
	public static String a(final String str) {
		byte[] data = null;
		try {
			// A null str throws inside the try and so also ends in a null result. getBytes uses
			// the platform default charset, matching the new String in b(String).
			data = a(a(), str.getBytes());
		} catch (Exception e) {
		}

		if (data != null) {
			return a(data);
		}
		return null;
	}

	public static String b(final String str) {
		try {
			// A wrong or corrupted hex string usually fails the padding check in doFinal. That
			// failure is caught and yields null.
			byte[] rawBytes = b(a(), a_7(str));
			return new String(rawBytes);
		} catch (Exception e) {
		}

		return null;
	}

	public static byte[] a() {
		return f_2.a(new byte[] { 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
	}

	public static byte[] b(final byte[] rawKey, final byte[] encrypted)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		IvParameterSpec ivParameterSpec = new IvParameterSpec(b());
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
		byte[] original = cipher.doFinal(encrypted);
		return original;
	}

	public static byte[] a(final byte[] rawKey, final byte[] raw)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		IvParameterSpec ivParameterSpec = new IvParameterSpec(b());
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
		byte[] encrypted = cipher.doFinal(raw);

		return encrypted;
	}

	/**
	 * If decoding throws or yields null, the IV falls back to a fresh 16-byte array, the length an
	 * AES CBC IV must have.
	 */
	public static byte[] b() {
		try {
			byte[] decode = b_2.decode(
					"IUQSvE6r1TfFPdPEjfklLw==".getBytes("UTF-8"),
					2);
			if (decode != null) {
				return f_2.a(decode);
			}
		} catch (Exception e) {
		}

		return new byte[16];
	}

	public static byte[] a_7(final String str) {
		// An odd trailing character is ignored. Each pair is parsed as base 16 and narrowed to a
		// byte, so "1aFF" gives {0x1A, -1}, and a non-hex pair throws NumberFormatException.
		int len = str.length() / 2;
		byte[] buffer = new byte[len];

		for (int i = 0; i < len; i++) {
			buffer[i] = Integer.valueOf(str.substring(i * 2, i * 2 + 2), 16)
					.byteValue();
		}
		return buffer;
	}

	public static String a(final byte[] data) {
		if (null == data) {
			return "";
		}
		StringBuffer strBuf = new StringBuffer(data.length * 2);
		int i = 0;
		while (i < data.length) {
			a(strBuf, data[i]);
			i++;
		}
		return strBuf.toString();
	}

	public static void a(final StringBuffer buf, final byte b) {
		// The & 0x0f masks drop sign extension. For b = -1, b >> 4 is -1, which masks to 15, so
		// the byte prints as FF.
		buf.append("0123456789ABCDEF".charAt((b >> 4) & 0x0f)).append(
				"0123456789ABCDEF".charAt(b & 0x0f));
	}
}
