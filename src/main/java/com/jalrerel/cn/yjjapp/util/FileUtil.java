package com.jalrerel.cn.yjjapp.util;

import com.jalrerel.cn.yjjapp.MyApplication;

import java.io.File;

/**
 * 文件目录工具类
 * 
 * The folders live in the app's own files dir, which it can write without any permission. They
 * are worked out once, when this class is first used (MyApplication.instance must be set by then).
 */
public class FileUtil {

	/**
	 * 图片保存目录
	 */
	public static final String IMGFILE = getPathByType(1);

	/**
	 * 视频保存目录
	 */
	public static final String MP4FILE = getPathByType(2);

	/**
	 * The app's storage is there when its root folder is (it is made if missing).
	 */
	public static boolean isSDCardExist() {
		return new File(getPathByType(0)).isDirectory();
	}

	/**
	 * 按类型取目录并确保其存在：1 图片，2 视频，4 日志，其他为根目录
	 */
	public static String getPathByType(int type) {
		File dir = MyApplication.instance.getFilesDir();
		switch (type) {
		case 1:
			dir = new File(dir, "img");
			break;
		case 2:
			dir = new File(dir, "mp4");
			break;
		case 4:
			dir = new File(dir, "log");
			break;
		}
		dir.mkdirs();
		return dir.getPath();
	}
}
