/*
 * Caches the name text, thumbnail image and layout of one inflated VideoAdapter row. It is stored
 * as that row's tag, so getView can rebind a recycled row without looking its views up again.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;

class ViewHolder
{
	final VideoAdapter adapter;

	public ViewHolder(VideoAdapter adapter, View view)
	{
		super();
		this.adapter = adapter;
		this.nameView = (TextView) view.findViewById(R.id.text_sec_detail);
		this.thumbView = (ImageView) view.findViewById(R.id.img_sec_proimg);
		this.layoutView = (LinearLayout) view.findViewById(R.id.item_secretdetailist_lin);
	}

	ImageView thumbView;
	TextView nameView;
	LinearLayout layoutView;
}
