/*
 * Downloads one image and saves it as a local file, then reports the outcome to a Handler. run()
 * fetches the response through DownloadServiceImp, passes the body stream to saveimg(), which gets
 * the target file from createImageFile() and reads the bytes with readInputStream() before writing
 * them. Each outcome is sent as a Message whose Bundle holds "imgname", "imgurl" and the
 * serializable "info". The what code is 200 on success, -300 when the file cannot be created or
 * written, and -200 when the fetch returns null or throws IOException.
 */
package com.jalrerel.cn.yjjapp.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.http.service.DownloadServiceImp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.client.Response;

/**
 * 
 * <br>
 * 类描述:根据url下载图片并保存到本地，最后把结果返回给handler
 * <br>功能详细描述:
 * 
 * 
 */
public class DowloadThread implements Runnable {
	private String mpath;
	private Handler handler;
	private String dowUrl;
	private String img_name;
	private String savedir;

	private DownloadServiceImp loader;
    private String host="";
	private MenuInfo info;

	/**
	 * 构造方法
	 * 
	 * @param dowUrl 后半部分
	 * @param img_name 
	 * @param hostimg 前半部分
	 * @param info
	 * @param handler
	 */
	public DowloadThread(String dowUrl, String img_name, String hostimg,
			MenuInfo info, Handler handler) {
		this.dowUrl = dowUrl;
		this.handler = handler;
		this.img_name = img_name;
		// Only dowUrl is later passed to getImgfile, so the loader is built on this prefix: the
		// application's base URL followed by hostimg.
		host = MyApplication.instance.getBaseUrl() + hostimg;
		this.info = info;
		loader = new DownloadServiceImp(host);
	}

	private File createImageFile() {
		File file = null;
		String path = FileUtil.IMGFILE;
		Log.i("msg", "path====================>>>>>>>>>>" + path);

		File dir = new File(path);
		// mkdir creates only the last path level, so the parent of FileUtil.IMGFILE must already
		// exist; otherwise null is returned and saveimg reports -300.
		if (dir.exists() || dir.mkdir()) {
			// 目录存在或创建成功
			if (!dir.isDirectory()) {
				// A plain file at the directory path is deleted and replaced by a directory.
				dir.delete();
				if (!dir.mkdir()) {
					// 删除原先的文件后重新创建目录，创建失败
					return file;
				}

			}
			file = new File(path, img_name);
			if (!file.exists()) {
				try {
					// A failed createNewFile is only printed and the File is still returned, so
					// the later write decides between 200 and -300.
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return file;
	}

	public static byte[] readInputStream(InputStream inputStream)
			throws IOException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		// reset() rewinds to the stream's mark; a stream without mark support throws IOException
		// here, which saveimg turns into -300.
		inputStream.reset();
		while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
			byteArrayOutputStream.write(buffer, 0, len);
		}
		// The stream is closed here, so run() closes it a second time.
		inputStream.close();
		return byteArrayOutputStream.toByteArray();
	}

	private void saveimg(InputStream inputStream) {
		File file = createImageFile();
		if (file == null) {
			// 创建文件失败
			Bundle bundle = new Bundle();
			bundle.putString("imgname", img_name);
			bundle.putString("imgurl", dowUrl);
			bundle.putSerializable("info", info);
			Message message = new Message();
			message.what = -300;
			message.setData(bundle);
			handler.sendMessage(message);

		} else {
			mpath = file.getPath();
			Log.i("msg", "path====================>>>>>>>>>>" + file.getPath());
			try {
				// 获取图片的二进制流
				byte[] bs = readInputStream(inputStream);
				// 生成图片
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(bs);
				fos.close();

				Bundle bundle = new Bundle();
				bundle.putString("imgname", img_name);
				bundle.putString("imgurl", dowUrl);
				bundle.putSerializable("info", info);
				Message message = new Message();
				message.what = 200;
				message.setData(bundle);
				handler.sendMessage(message);

			} catch (Exception e) {
				Bundle bundle = new Bundle();
				bundle.putString("imgname", img_name);
				bundle.putString("imgurl", dowUrl);
				bundle.putSerializable("info", info);
				Message message = new Message();
				message.what = -300;
				message.setData(bundle);
				handler.sendMessage(message);
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		Log.e("线程启动成功", "imgname   " + img_name);
		
			try {
				Response response = loader.getImgfile(dowUrl);
			
				// A null response counts as a failed fetch and is reported with the same -200 code
				// as an IOException.
				if(response==null){
					Bundle bundle = new Bundle();
					bundle.putString("imgname", img_name);
					bundle.putString("imgurl", dowUrl);
					bundle.putSerializable("info", info);
					Message message = new Message();
					message.what =-200;
					message.setData(bundle);
					handler.sendMessage(message);
				}else{
					// The body stream must be a ByteArrayInputStream; any other type throws
					// ClassCastException, which the IOException catch below does not handle.
					ByteArrayInputStream inputStream = (ByteArrayInputStream) response.getBody().in();
					saveimg(inputStream);
					inputStream.close();
				}
			} catch (IOException e) {
				Bundle bundle = new Bundle();
				bundle.putString("imgname", img_name);
				bundle.putString("imgurl", dowUrl);
				bundle.putSerializable("info", info);
				Message message = new Message();
				message.what = -200;
				message.setData(bundle);
				handler.sendMessage(message);
				e.printStackTrace();
				
			}
	}

	
}
