/*
 * Holds the minimum and newest version strings; it has no setters, so both get their values only
 * when a response is converted into this object.
 */
package com.jalrerel.cn.yjjapp.data;

public class VersionInfo {

	private String minVersion;
	private String newVersion;

	public String getMinVersion() {
		return minVersion;
	}

	public String getNewVersion() {
		return newVersion;
	}

}
