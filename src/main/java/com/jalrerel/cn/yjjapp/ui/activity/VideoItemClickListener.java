package com.jalrerel.cn.yjjapp.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalrerel.cn.yjjapp.util.FileUtil;

class VideoItemClickListener implements AdapterView.OnItemClickListener
{
    final FragmentBrand brandFragment;

    VideoItemClickListener(FragmentBrand brandFragment)
    {
        this.brandFragment = brandFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        Log.e("ss", "file://"+ FileUtil.MP4FILE+"/" + brandFragment.videos.get(position).getLocationPath());
        brandFragment.startActivity(new Intent(brandFragment.getActivity(), PlayerActivity.class).putExtra("url", "file://" + brandFragment.videos.get(position).getLocationPath()));
    }
}
