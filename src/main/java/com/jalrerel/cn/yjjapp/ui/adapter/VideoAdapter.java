/*
 * List adapter that shows video names with thumbnails, which MyVideoThumbLoader loads
 * asynchronously. The constructor sorts the given list in place by parent folder through
 * VideoParentComparator. It also records in parentPositions the first index of each folder.
 * setVideos swaps in a new list without sorting it or rebuilding that map. Rows are recycled
 * through a ViewHolder kept in each view's tag.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.data.VideoBean;
import com.jalrerel.cn.yjjapp.util.MyVideoThumbLoader;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoAdapter extends BaseAdapter
{
	private List<VideoBean> videos;
	private Context context;
	private MyVideoThumbLoader thumbLoader;

	private LayoutInflater inflater;
	public Map<String, Integer> parentPositions;

	public VideoAdapter(Context context, List<VideoBean> videos)
	{
		super();
		this.context = context;
		this.videos = videos;
		this.inflater = LayoutInflater.from(this.context);
		sortAndIndex(videos);

		thumbLoader = new MyVideoThumbLoader();
	}

	/**
	 * 按所属目录排序，并记录每个目录第一次出现的位置
	 */
	@SuppressWarnings("unchecked")
	private void sortAndIndex(List<VideoBean> videos)
	{
		// Sorts the caller's list in place, so the caller sees the new order too.
		Collections.sort(videos, new VideoParentComparator(this));

		this.parentPositions = new HashMap<String, Integer>();
		for (int i = 0; i < videos.size(); i++) {
			// Only the first index of each folder is kept. Folders [a, a, b] map a to 0 and b to
			// 2, valid because equal folders are adjacent after the sort.
			if (!parentPositions.containsKey(videos.get(i).getFileParentVideo()))
			{
				parentPositions.put(videos.get(i).getFileParentVideo(), i);
			}
		}
	}

	public void setVideos(List<VideoBean> videos)
	{
		this.videos = videos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return videos.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the boxed position, not the VideoBean.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			// A new row is inflated only when no recycled view is offered; otherwise its holder
			// comes from the tag.
			convertView = inflater.inflate(R.layout.item_secretdetaillist, null);
			holder = new ViewHolder(this, convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameView.setText("视频名称:" + videos.get(position).getVidioName());
		String videpPath = videos.get(position).getLocationPath();

		holder.thumbView.setTag(videpPath);
		// The thumbnail is requested again on every bind, including for recycled rows.
		thumbLoader.showThumbByAsynctack(videpPath, holder.thumbView);

		return convertView;
	}
}
