/*
 * Serializable holder for one downloadable item: its download URL, a download flag, a local path,
 * an id and a name. It can nest further items of the same type through its list field.
 */
package com.jalrerel.cn.yjjapp.data;

import java.io.Serializable;
import java.util.List;

public class VoidInfo implements Serializable {
	private String dow_url;  //下载地址
	/**
	 * Starts false and changes only through setDow_flag.
	 */
	private boolean dow_flag;
	private String file_path;  //本地地址
	private int id;
	/**
	 * Child items of the same type; null until setList is called.
	 */
	private List<VoidInfo> list;
	private String void_name;

	public String getDow_url() {
		return dow_url;
	}

	public String getFile_path() {
		return file_path;
	}

	public int getId() {
		return id;
	}

	public List<VoidInfo> getList() {
		return list;
	}

	public String getVoid_name() {
		return void_name;
	}

	public boolean isDow_flag() {
		return dow_flag;
	}

	public void setDow_flag(boolean dow_flag) {
		this.dow_flag = dow_flag;
	}

	public void setDow_url(String dow_url) {
		this.dow_url = dow_url;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setList(List<VoidInfo> list) {
		this.list = list;
	}

	public void setVoid_name(String void_name) {
		this.void_name = void_name;
	}

}
