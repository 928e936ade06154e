package com.jalrerel.cn.yjjapp.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalrerel.cn.yjjapp.data.VideoBean;
import com.jalrerel.cn.yjjapp.util.FileUtil;

class VideoItemClickListener implements AdapterView.OnItemClickListener
{
    final FragmentBrand brandFragment;

    VideoItemClickListener(FragmentBrand brandFragment)
    {
        this.brandFragment = brandFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        Log.e("ss", "file://"+ FileUtil.MP4FILE+"/" + ((VideoBean) brandFragment.videos.get(i)).getLocationPath());
        brandFragment.startActivity(new Intent(brandFragment.getActivity(), PlayerActivity.class).putExtra("url", "file://" + ((VideoBean) brandFragment.videos.get(i)).getLocationPath()));
    }
}
