/*
 * Orders VideoBean objects by their parent-folder string in natural String order. As a raw
 * Comparator it casts both arguments, so anything other than a VideoBean throws
 * ClassCastException.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import com.jalrerel.cn.yjjapp.data.VideoBean;

import java.util.Comparator;

class VideoParentComparator implements Comparator
{

	final VideoAdapter adapter;

	VideoParentComparator(VideoAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	public int compareParent(VideoBean v1, VideoBean v2)
	{
		return v1.getFileParentVideo().compareTo(v2.getFileParentVideo());
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareParent((VideoBean) o1, (VideoBean) o2);
	}
}
