/*
 * Fragment that shows one image, either in a plain clickable ImageView or, when gestureMode is
 * set, in a zoomable PhotoView. The three-argument constructor supplies the URL, display type and
 * mode. The no-argument constructor leaves type 0, no URL and gesture mode off, which falls to the
 * default resource branch. The Refreshable given to setListener is stored in listener; taps go to
 * listener classes that are given this fragment.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.photoview.PhotoView;

/*
 * 内容fragment，显示单张图片
 * */
@SuppressLint("ValidFragment")
public class FragmentBrandContent extends BaseFragment {
	/**
	 * 100 loads imageUrl through displayImage and 101 through displayLocalImage. Any other value
	 * sets defaultImageRes in plain mode and loads nothing in gesture mode.
	 */
	private int displayType = 0;// 用于控制显示内容的类型
	private String imageUrl;
	private ImageView contentImage;
	private int defaultImageRes;
	private PhotoView photoView;
	private boolean gestureMode = false;

	Refreshable listener;

	/**
	 * Returns this so the call can be chained onto the constructor.
	 */
	public FragmentBrandContent setListener(Refreshable listener) {
		this.listener = listener;
		return this;
	}

	public FragmentBrandContent(String imageUrl, int displayType,
			boolean gestureMode) {
		super();
		this.displayType = displayType;
		this.imageUrl = imageUrl;
		this.gestureMode = gestureMode;
	}

	public FragmentBrandContent() {
		super();
	}

	public void resetZoom() {
		// photoView only exists after onCreateView has run in gesture mode; otherwise the call
		// only logs which view is missing.
		if (photoView != null)
			photoView.resetZoom();
		else
			if (rootView == null)
				Log.e("null", "view=null");
			else
				Log.e("null", " gestureImageView=null");

	}

	/**
	 * 若没有调用父类的onCreate()方法则会触发异常
	 * */
	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
	}
//用于设置显示方式不一样
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Plain mode uses brand_content_layout with an ImageView; gesture mode uses
		// fragment_gestrueimg with a PhotoView.
		if (!gestureMode) {
			rootView = inflater.inflate(R.layout.brand_content_layout, null);
			contentImage = (ImageView) rootView
					.findViewById(R.id.brand_content_img);
			switch (displayType) {
			case 100:
				MyApplication.instance.displayImage(imageUrl, contentImage,
						R.drawable.download_checked);
				break;
			case 101:
				MyApplication.instance.displayLocalImage(imageUrl, contentImage,
						R.drawable.download_checked);
				break;
			default:
				try {
					// Exceptions from setting the resource are only printed, leaving the image
					// empty.
					contentImage.setImageResource(defaultImageRes);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			// The click listener is on the image itself, not on the root view.
			contentImage.setOnClickListener(new ContentClickListener(this));
		} else {
			rootView = inflater.inflate(R.layout.fragment_gestrueimg,null);
			photoView = (PhotoView) rootView.findViewById(R.id.gestureimg);
			switch (displayType) {
			case 100:
				MyApplication.instance.displayImage(imageUrl, photoView,
						R.drawable.download_checked);
				break;
			case 101:
				MyApplication.instance.displayLocalImage(imageUrl, photoView,
						R.drawable.download_checked);
				break;
			default:
				break;
			}

			// The PhotoView takes a photo-tap listener instead of the click listener used in plain
			// mode.
			photoView.setOnPhotoTapListener(new ContentTapListener(this));
		}

		return rootView;
	}
}
