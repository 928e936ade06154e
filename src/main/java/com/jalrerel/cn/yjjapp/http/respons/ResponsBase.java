/*
 * Common base for server replies, holding a numeric code and an info message.
 */
package com.jalrerel.cn.yjjapp.http.respons;

public class ResponsBase {

	private static final int SUCCEED_CODE = 2000;

	protected int code;
	protected String info;

	public int getCode() {
		return code;
	}

	public String getInfo() {
		return info;
	}

	/**
	 * A code of 2000 gives true. Any other code gives false, including 0 when the reply carried no
	 * code.
	 */
	public boolean isSucceed() {
		return code == SUCCEED_CODE;
	}
}
