/*
 * Serializable record of login details, including company name, image server, invite code,
 * passwords, phone, token, update time and username. Every field has a getter. Setters exist only
 * for the invite code, the two passwords and the username, so the other fields get their values
 * when a response is converted into this object.
 */
package com.jalrerel.cn.yjjapp.data;

import java.io.Serializable;

public class Loginfo implements Serializable {
	/**
	 * Field names are capitalized and are used exactly as declared.
	 */
	private String CompanyName;
	private String ImageServer;
	private String InviteCode;
	private String L2Password;
	private String Password;
	private String Phone;
	private String Token;
	private String UpdateTime;
	private String Username;

	public String getCompanyName() {
		return CompanyName;
	}

	public String getImageServer() {
		return ImageServer;
	}

	public String getInviteCode() {
		return InviteCode;
	}

	public String getL2Password() {
		return L2Password;
	}

	public String getPassword() {
		return Password;
	}

	public String getPhone() {
		return Phone;
	}

	public String getToken() {
		return Token;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public String getUsername() {
		return Username;
	}

	public void setInviteCode(String inviteCode) {
		InviteCode = inviteCode;
	}

	public void setL2Password(String l2Password) {
		L2Password = l2Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setUsername(String username) {
		Username = username;
	}

}
