package com.jalrerel.cn.yjjapp.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 自定义日志打印工具类
 * 
 * 
 * 
 */
public final class LogUtil {

	/**
	 * 常规日志输出
	 */
	public static final int TYPE_V = 0x01;
	/**
	 * 调试输出
	 */
	public static final int TYPE_D = 0x02;
	/**
	 * 提示输出
	 */
	public static final int TYPE_I = 0x04;
	/**
	 * 警告输出
	 */
	public static final int TYPE_W = 0x08;
	/**
	 * 错误输出
	 */
	public static final int TYPE_E = 0x10;

	/**
	 * 默认的日志标识
	 */
	private static final String DEFAULT_TAG = "app.example.logtag";
	/**
	 * 日志文件名称
	 */
	private static final String LOG_PATH = "background.txt";
	/**
	 * 日志文件大小
	 */
	private static final int LOG_SIZE = 512 * 1000;
	/**
	 * 时间格式化器：[月-日 时:分:秒]
	 */
	private static SimpleDateFormat sFormat = new SimpleDateFormat(
			"[MM-dd HH:mm:ss]", Locale.CHINA);

	/**
	 * 隐藏其构造函数
	 */
	private LogUtil() {

	}

	/**
	 * 输出调试日志
	 * 
	 * @param obj
	 * @param message
	 */
	public static void d(Object obj, String message) {
		// The Object overloads tag by the simple class name of obj, so a null obj throws
		// NullPointerException before anything is logged.
		log(obj.getClass().getSimpleName(), message, TYPE_D, false);
	}

	/**
	 * 输出调试日志
	 * 
	 * @param tag
	 * @param message
	 */
	public static void d(String tag, String message) {
		log(tag, message, TYPE_D, false);
	}

	/**
	 * 输出调试日志
	 * 
	 * @param message
	 */
	public static void d(String message) {
		log(DEFAULT_TAG, message, TYPE_D, false);
	}

	/**
	 * 输出错误日志
	 * 
	 * @param obj
	 * @param e
	 */
	public static void e(Object obj, Exception e) {
		log(obj.getClass().getSimpleName(), Log.getStackTraceString(e),
				TYPE_E, false);
	}

	/**
	 * 输出错误日志
	 * 
	 * @param obj
	 * @param message
	 */
	public static void e(Object obj, String message) {
		log(obj.getClass().getSimpleName(), message, TYPE_E, false);
	}

	/**
	 * 输出错误日志
	 * 
	 * @param obj
	 * @param throwable
	 */
	public static void e(Object obj, Throwable throwable) {
		log(obj.getClass().getSimpleName(), Log.getStackTraceString(throwable),
				TYPE_E, false);
	}

	/**
	 * 输出错误日志
	 * 
	 * @param message
	 */
	public static void e(String message) {
		log(DEFAULT_TAG, message, TYPE_E, false);
	}

	/**
	 * 输出错误日志
	 * 
	 * @param e
	 */
	public static void e(Exception e) {
		log(DEFAULT_TAG, Log.getStackTraceString(e), TYPE_E, false);
	}

	/**
	 * 输出错误日志
	 * 
	 * @param throwable
	 */
	public static void e(Throwable throwable) {
		log(DEFAULT_TAG, Log.getStackTraceString(throwable), TYPE_E, false);
	}

	/**
	 * 输出错误日志
	 * 
	 * @param tag
	 * @param e
	 */
	public static void e(String tag, Exception e) {
		log(tag, Log.getStackTraceString(e), TYPE_E, false);
	}

	/**
	 * 输出错误日志
	 * 
	 * @param tag
	 * @param e
	 * @param message
	 */
	public static void e(String tag, String message, Throwable e) {
		log(tag, message + "\n" + Log.getStackTraceString(e), TYPE_E, false);
	}

	/**
	 * 输出错误日志
	 * 
	 * @param tag
	 * @param message
	 */
	public static void e(String tag, String message) {
		log(tag, message, TYPE_E, false);
	}

	/**
	 * 输出错误日志
	 * 
	 * @param tag
	 * @param throwable
	 */
	public static void e(String tag, Throwable throwable) {
		log(tag, Log.getStackTraceString(throwable), TYPE_E, false);
	}

	/**
	 * 输出记录日志
	 * 
	 * @param obj
	 * @param e
	 */
	public static void f(Object obj, Exception e) {
		log(obj.getClass().getSimpleName(), Log.getStackTraceString(e),
				TYPE_E, true);
	}

	/**
	 * 输出记录日志
	 * 
	 * @param obj
	 * @param message
	 */
	public static void f(Object obj, String message) {
		// The f overloads with a plain message log at info level; those with an exception or
		// throwable log at error level. All of them also append to the file.
		log(obj.getClass().getSimpleName(), message, TYPE_I, true);
	}

	/**
	 * 输出记录日志
	 * 
	 * @param obj
	 * @param throwable
	 */
	public static void f(Object obj, Throwable throwable) {
		log(obj.getClass().getSimpleName(), Log.getStackTraceString(throwable),
				TYPE_E, true);
	}

	/**
	 * 输出记录日志
	 * 
	 * @param message
	 */
	public static void f(String message) {
		log(DEFAULT_TAG, message, TYPE_I, true);
	}

	/**
	 * 输出记录日志
	 * 
	 * @param e
	 */
	public static void f(Exception e) {
		log(DEFAULT_TAG, Log.getStackTraceString(e), TYPE_E, true);
	}

	/**
	 * 输出记录日志
	 * 
	 * @param throwable
	 */
	public static void f(Throwable throwable) {
		log(DEFAULT_TAG, Log.getStackTraceString(throwable), TYPE_E, true);
	}

	/**
	 * 输出记录日志
	 * 
	 * @param tag
	 * @param e
	 */
	public static void f(String tag, Exception e) {
		log(tag, Log.getStackTraceString(e), TYPE_E, true);
	}

	/**
	 * 输出记录日志
	 * 
	 * @param tag
	 * @param e
	 * @param message
	 */
	public static void f(String tag, String message, Throwable e) {
		log(tag, message + "\n" + Log.getStackTraceString(e), TYPE_E, true);
	}

	/**
	 * 输出记录日志
	 * 
	 * @param tag
	 * @param message
	 */
	public static void f(String tag, String message) {
		log(tag, message, TYPE_I, true);
	}

	/**
	 * 输出记录日志
	 * 
	 * @param tag
	 * @param throwable
	 */
	public static void f(String tag, Throwable throwable) {
		log(tag, Log.getStackTraceString(throwable), TYPE_E, true);
	}

	/**
	 * 输出提示日志
	 * 
	 * @param obj
	 * @param message
	 */
	public static void i(Object obj, String message) {
		log(obj.getClass().getSimpleName(), message, TYPE_I, false);
	}

	/**
	 * 输出提示日志
	 * 
	 * @param tag
	 * @param message
	 */
	public static void i(String tag, String message) {
		log(tag, message, TYPE_I, false);
	}

	/**
	 * 输出提示日志
	 * 
	 * @param message
	 */
	public static void i(String message) {
		log(DEFAULT_TAG, message, TYPE_I, false);
	}

	/**
	 * 日志输出通用工具
	 * 
	 * @param msg
	 * @param type
	 * @param tag
	 */
	private static void log(String tag, String msg, int type, boolean file) {
		StackTraceElement[] elements = Thread.currentThread()
				.getStackTrace();
		// On Android, index 4 skips the two stack-walk frames, log itself and exactly one public
		// wrapper, leaving the wrapper's caller. Calling log directly or through an extra layer
		// shifts the header to the wrong frame.
		StackTraceElement stElement = elements[4];
		// The header looks like "[MainActivity.java(42) onCreate] ".
		String header = "["
				+ stElement.getFileName()
				+ "("
				+ stElement.getLineNumber()
				+ ")"
				+ ' '
				+ stElement.getMethodName() + "] ";
		msg = header + msg;

		// The type constants are bit values, but the match is exact. A combined or unknown type
		// writes nothing to Logcat, though it still reaches the file when file is true.
		switch (type) {
		case TYPE_I:
			Log.i(tag, msg);
			break;
		case TYPE_W:
			Log.w(tag, msg);
			break;
		case TYPE_E:
			Log.e(tag, msg);
			break;
		case TYPE_D:
			Log.d(tag, msg);
			break;
		case TYPE_V:
			Log.v(tag, msg);
			break;
		default:
			break;
		}

		// The file line gets the timestamp and tag in front of the header, for example "[03-03
		// 03:04:05]  Tag  [File.java(42) m] text".
		if (file) {
			String time;
			// SimpleDateFormat is not thread-safe, and any thread may log.
			synchronized (sFormat) {
				time = sFormat.format(new Date()) + "  ";
			}
			tag = time + tag + "  ";
			msg = tag + msg;
			write(LOG_PATH, LOG_SIZE, msg + "\n");
		}
	}

	/**
	 * 输出常规日志
	 * 
	 * @param obj
	 * @param message
	 */
	public static void v(Object obj, String message) {
		log(obj.getClass().getSimpleName(), message, TYPE_V, false);
	}

	/**
	 * 输出常规日志
	 * 
	 * @param tag
	 * @param message
	 */
	public static void v(String tag, String message) {
		log(tag, message, TYPE_V, false);
	}

	/**
	 * 输出常规日志
	 * 
	 * @param message
	 */
	public static void v(String message) {
		log(DEFAULT_TAG, message, TYPE_V, false);
	}

	/**
	 * 输出警告日志
	 * 
	 * @param obj
	 * @param e
	 */
	public static void w(Object obj, Exception e) {
		log(obj.getClass().getSimpleName(), Log.getStackTraceString(e),
				TYPE_W, false);
	}

	/**
	 * 输出警告日志
	 * 
	 * @param obj
	 * @param message
	 */
	public static void w(Object obj, String message) {
		log(obj.getClass().getSimpleName(), message, TYPE_W, false);
	}

	/**
	 * 输出警告日志
	 * 
	 * @param obj
	 * @param throwable
	 */
	public static void w(Object obj, Throwable throwable) {
		log(obj.getClass().getSimpleName(), Log.getStackTraceString(throwable),
				TYPE_W, false);
	}

	/**
	 * 输出警告日志
	 * 
	 * @param message
	 */
	public static void w(String message) {
		log(DEFAULT_TAG, message, TYPE_W, false);
	}

	/**
	 * 输出警告日志
	 * 
	 * @param e
	 */
	public static void w(Exception e) {
		log(DEFAULT_TAG, Log.getStackTraceString(e), TYPE_W, false);
	}

	/**
	 * 输出警告日志
	 * 
	 * @param throwable
	 */
	public static void w(Throwable throwable) {
		log(DEFAULT_TAG, Log.getStackTraceString(throwable), TYPE_W, false);
	}

	/**
	 * 输出警告日志
	 * 
	 * @param tag
	 * @param e
	 */
	public static void w(String tag, Exception e) {
		log(tag, Log.getStackTraceString(e), TYPE_W, false);
	}

	/**
	 * 输出警告日志
	 * 
	 * @param tag
	 * @param e
	 * @param message
	 */
	public static void w(String tag, String message, Throwable e) {
		log(tag, message + "\n" + Log.getStackTraceString(e), TYPE_W, false);
	}

	/**
	 * 输出警告日志
	 * 
	 * @param tag
	 * @param message
	 */
	public static void w(String tag, String message) {
		log(tag, message, TYPE_W, false);
	}

	/**
	 * 输出警告日志
	 * 
	 * @param tag
	 * @param throwable
	 */
	public static void w(String tag, Throwable throwable) {
		log(tag, Log.getStackTraceString(throwable), TYPE_W, false);
	}

	/**
	 * 将日志写入文件中
	 * 
	 * @param path
	 * @param content
	 */
	private static void write(final String path, final int size,
			final String content) {
		try {
			if (FileUtil.isSDCardExist()) {
				final File file = new File(
						FileUtil.getPathByType(4),
						path);
				// The size is checked before appending, so the file can exceed size by one entry.
				// Once over, it is deleted and started afresh rather than rotated.
				if (file.exists() && file.length() > size) {
					file.delete();
				}
				if (!file.exists()) {
					file.getParentFile().mkdirs();
					file.createNewFile();
				}
				// Each entry is appended on its own new thread, so entries logged close together
				// may land in the file out of order.
				new Thread() {
					@Override
					public void run() {
						FileWriter writer = null;
						try {
							// 第二个参数为true表示在文件末尾追加内容
							writer = new FileWriter(file, true);
							// 写入文件
							writer.write(content);
							writer.flush();
						} catch (IOException e) {
							// Write failures are logged with file set to false, so a failing file
							// write never recurses back into write.
							e(DEFAULT_TAG,
									"Write log to file failed.", e);
						} finally {
							if (writer != null) {
								try {
									writer.close();
								} catch (IOException e) {
									e(DEFAULT_TAG,
											"Write log to file failed.", e);
								}
							}
						}
					}
				}.start();
			}
		} catch (Exception e) {
			e(DEFAULT_TAG, "Write log to file failed.", e);
		}
	}
}
