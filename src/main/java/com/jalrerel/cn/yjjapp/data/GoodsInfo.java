/*
 * Mutable holder for one goods entry: a count, creation and update time strings, an id, an image
 * URL, two boolean flags and a link to its MenuInfo. It can also nest further GoodsInfo entries
 * through its list field.
 */
package com.jalrerel.cn.yjjapp.data;

import java.util.List;

public class GoodsInfo {

	private int count;//数量
	private String creattime;
	private int id;
	private String imgurl;
	/**
	 * Starts false and changes only through setIscheck.
	 */
	private boolean ischeck = false;
	/**
	 * Starts false and changes only through setIsneednetul.
	 */
	private boolean isneednetul = false;
	/**
	 * Holds child GoodsInfo entries of the same type, so the structure can form a tree; it stays
	 * null until setList is called.
	 */
	private List<GoodsInfo> list;
	private MenuInfo menuInfo;
	private String updatetime;

	public int getCount() {
		return count;
	}

	public String getCreattime() {
		return creattime;
	}

	public int getId() {
		return id;
	}

	public String getImgurl() {
		return imgurl;
	}

	public List<GoodsInfo> getList() {
		return list;
	}

	public MenuInfo getMenuInfo() {
		return menuInfo;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public boolean ischeck() {
		return ischeck;
	}

	public boolean isneednetul() {
		return isneednetul;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCreattime(String creattime) {
		this.creattime = creattime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	public void setIsneednetul(boolean isneednetul) {
		this.isneednetul = isneednetul;
	}

	public void setList(List<GoodsInfo> list) {
		this.list = list;
	}

	public void setMenuInfo(MenuInfo menuInfo) {
		this.menuInfo = menuInfo;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

}
