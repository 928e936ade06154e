package com.jalrerel.cn.yjjapp.util;

/**
 * 登录注册相关的工具类
 */
public final class LoginUtil {

	/**
	 * 正则表达式：11位数字，手机号
	 */
	private static final String PHONE_REGEX = "^1[3-8]{1}[0-9]{9}$";

	/**
	 * 正则表达式：6-20位，由数字和字母组成
	 */
	private static final String PASSWORD_REGEX = "^[0-9a-zA-Z]{6,20}$";

	/**
	 * 正则表达式：6位数字
	 */
	private static final String CAPTCHA_REGEX = "^[0-9]{6}$";

	/**
	 * 检查手机号码
	 * 
	 * @param phoneNumber
	 *            手机号
	 * @return true：符合格式；false：不符合格式
	 */
	public static boolean checkPhoneNumber(String phoneNumber) {
		// matches() requires the whole string to match. The pattern is 1, then a digit 3 to 8,
		// then nine digits: "13812345678" passes, "12812345678" fails.
		return phoneNumber != null && phoneNumber.matches(PHONE_REGEX);
	}

	/**
	 * 检查密码
	 * 
	 * @param password
	 *            密码
	 * @return true：符合格式；false：不符合格式
	 */
	public static boolean checkPassword(String password) {
		// Only ASCII letters and digits, 6 to 20 of them. Mixing is not required, so "123456" also
		// passes.
		return password != null && password.matches(PASSWORD_REGEX);
	}

	/**
	 * 检查验证码
	 * 
	 * @param captcha
	 *            验证码
	 * @return true：符合格式；false：不符合格式
	 */
	public static boolean checkCaptcha(String captcha) {
		// Exactly six ASCII digits. A null input returns false instead of throwing.
		return captcha != null && captcha.matches(CAPTCHA_REGEX);
	}
}
