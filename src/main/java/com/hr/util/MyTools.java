package com.hr.util;

/**
 * 加密工具
 */
public class MyTools {

	// 密钥的类型：字符串
	public static final int STRING = 1;
	// 加密
	public static final int ENCRYPT_MODE = 1;

	// 可打印ASCII字符的范围
	private static final char FIRST_CHAR = ' ';
	private static final int CHAR_COUNT = '~' - ' ' + 1;

	/**
	 * 由ID生成密钥（大写）
	 * 
	 * @param id
	 *            ID
	 * @param type
	 *            密钥的类型，现只有STRING
	 */
	public static String getUpKey(String id, int type) {
		return id.toUpperCase();
	}

	/**
	 * 维吉尼亚加密：每个字符按密钥的对应字符在可打印ASCII范围内移位
	 * 
	 * @param text
	 *            明文
	 * @param key
	 *            密钥
	 * @param mode
	 *            只支持ENCRYPT_MODE
	 */
	public static String vigenere(String text, String key, int mode) {
		if (mode != ENCRYPT_MODE) {
			throw new UnsupportedOperationException("只支持加密");
		}
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int shift = key.charAt(i % key.length()) - FIRST_CHAR;
			chars[i] = (char) (FIRST_CHAR + (chars[i] - FIRST_CHAR + shift)
					% CHAR_COUNT);
		}
		return new String(chars);
	}
}
