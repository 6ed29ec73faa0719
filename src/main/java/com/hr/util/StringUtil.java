/*
 * Encodes a password one way as the lowercase hex MD5 digest of its UTF-8 bytes, always 32
 * characters long.
 */
package com.hr.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * 密码的单向加密：MD5摘要的十六进制字符串
	 * 
	 * @param password
	 *            明文密码
	 */
	public static String encodePassword(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					password.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// The 0xff mask keeps negative bytes as two hex digits, e.g. -1 prints as ff.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
