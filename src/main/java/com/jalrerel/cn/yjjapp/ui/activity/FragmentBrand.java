/*
 * Brand page fragment that lists locally stored videos from the database helper under a fixed
 * "企业品牌" title. Its title button, labelled "系统更新", sends clicks to BrandDownloadClick. initViews
 * fills the adapter when the view is created, and onResume reloads the list each time the page
 * comes back, so newly stored videos appear without rebuilding the view. Tab changes, item clicks
 * and the update button go to separate listener classes, each given this fragment.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.VideoBean;
import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.ui.adapter.VideoAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentBrand extends BaseFragment {

	private RadioGroup brandGroup;
	TextView emptyText;
	private TextView titleText;
	private Button optionButton;
	private VideoAdapter brandAdapter;
	private MenuDbHelper dataRepository;
	ListView videoList;
	ImageView brandImage;

	List<VideoBean> videos = new ArrayList<VideoBean>();
	/**
	 * Index of the selected brand tab; only tab 3 switches between the video list and the empty
	 * text on resume.
	 */
	int tabIndex = 0;

	private void initViews(View view) {
		brandImage = (ImageView) findView(R.id.fragment_brand_img_1);
		dataRepository = MyApplication.instance.getDbHelper();
		// The list is fetched before the adapter is built, so the adapter starts out with current
		// data.
		videos = dataRepository.getLocalVideos();
		brandGroup = (RadioGroup) findView(R.id.brand_titlegroup);
		titleText = (TextView) findView(R.id.title_text);
		optionButton = (Button) findView(R.id.title_btn_option_text);
		optionButton.setText("系统更新");
		optionButton.setVisibility(View.VISIBLE);
		optionButton.setOnClickListener(new BrandDownloadClick(this));
		titleText.setText("企业品牌");
		emptyText = (TextView) findView(R.id.fragment_brand_1);
		videoList = (ListView) findView(R.id.video_list);
		brandAdapter = new VideoAdapter(getActivity(), videos);
		videoList.setAdapter(brandAdapter);
		videoList.setOnItemClickListener(new VideoItemClickListener(this));
		emptyText.setVisibility(View.GONE);
		brandImage.setVisibility(View.VISIBLE);
		brandImage.setImageResource(R.drawable.index);
		brandGroup.setOnCheckedChangeListener(new BrandTabListener(this));
	}

	@Override
	public void onAttach(Activity activity) {
		// Kept until onDetach clears it.
		hostActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_brand, null);
		initViews(rootView);
		adjustStatusBar(getActivity());
		return rootView;
	}

	@Override
	public void onDetach() {
		hostActivity = null;
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both branches reload the videos and push them to the adapter; the first also fetches the
		// helper when it is missing.
		if (dataRepository == null) {
			dataRepository = MyApplication.instance.getDbHelper();
			videos = dataRepository.getLocalVideos();
			brandAdapter.setVideos(videos);
		} else {
			videos = dataRepository.getLocalVideos();
			brandAdapter.setVideos(videos);
		}
		if (tabIndex == 3) {
			// On tab 3 an empty result, e.g. zero stored videos, hides the list and shows "暂无资料"
			// in its place.
			if (videos.size() == 0) {
				emptyText.setText("暂无资料");
				videoList.setVisibility(View.GONE);
				emptyText.setVisibility(View.VISIBLE);
			} else {
				videoList.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
			}
		}
	}
}
