package com.jalrerel.cn.yjjapp.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * Makes a video's thumbnail off the UI thread and shows it in the view that asked for it.
 */
public class MyVideoThumbLoader {

	/**
	 * The view's tag must hold the path; a view recycled for another video meanwhile keeps its
	 * new thumbnail.
	 */
	public void showThumbByAsynctack(String path, ImageView imageView) {
		new ThumbTask(path, imageView).execute();
	}

	private static class ThumbTask extends AsyncTask<Void, Void, Bitmap> {
		private final String path;
		private final ImageView imageView;

		ThumbTask(String path, ImageView imageView) {
			this.path = path;
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			return ThumbnailUtils.createVideoThumbnail(path,
					MediaStore.Images.Thumbnails.MINI_KIND);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null && path.equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
