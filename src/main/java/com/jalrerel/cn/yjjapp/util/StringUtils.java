package com.jalrerel.cn.yjjapp.util;

/**
 * 字符串工具类
 */
public class StringUtils {

	/** True for null and "". */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
