/*
 * Switches the brand fragment's content area when one of four radio tabs is checked, and records
 * the chosen tab in tabIndex. Each case sets three shared views (the brand image, the placeholder
 * text and the video list) so that exactly one of them is visible afterwards.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.jalrerel.cn.sdjjapp.R;

class BrandTabListener implements RadioGroup.OnCheckedChangeListener
{
    final FragmentBrand brandFragment;

    BrandTabListener(FragmentBrand brandFragment)
    {
        this.brandFragment = brandFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Any other id matches no case, so the views and tabIndex keep their previous state.
        switch (checkedId)
        {
            case R.id.radiobtn2:
                // tabIndex is zero-based, while the button ids start at radiobtn2. This tab shows
                // a fixed drawable and needs no data check.
                brandFragment.tabIndex = 0;
                brandFragment.emptyText.setVisibility(View.GONE);
                brandFragment.videoList.setVisibility(View.GONE);
                brandFragment.brandImage.setVisibility(View.VISIBLE);
                brandFragment.brandImage.setImageResource(R.drawable.index);
                break;
            case R.id.radiobtn3:
                brandFragment.tabIndex = 1;
                // Tabs 1 and 2 always show the placeholder. The text is set before the view is
                // made visible.
                brandFragment.emptyText.setText("暂无资料");
                brandFragment.videoList.setVisibility(View.GONE);
                brandFragment.emptyText.setVisibility(View.VISIBLE);
                brandFragment.brandImage.setVisibility(View.GONE);
                break;
            case R.id.radiobtn4:
                brandFragment.tabIndex = 2;
                brandFragment.emptyText.setText("暂无资料");
                brandFragment.videoList.setVisibility(View.GONE);
                brandFragment.emptyText.setVisibility(View.VISIBLE);
                brandFragment.brandImage.setVisibility(View.GONE);
                break;
            case R.id.radiobtn5:
                brandFragment.tabIndex = 3;
                brandFragment.brandImage.setVisibility(View.GONE);
                // An empty videos list falls back to the placeholder instead of showing a blank
                // list. videos must be non-null here.
                if (brandFragment.videos.size() == 0)
                {
                    brandFragment.emptyText.setText("暂无资料");
                    brandFragment.videoList.setVisibility(View.GONE);
                    brandFragment.emptyText.setVisibility(View.VISIBLE);
                }
                else
                {
                    brandFragment.videoList.setVisibility(View.VISIBLE);
                    brandFragment.emptyText.setVisibility(View.GONE);
                }
                break;
        }
    }
}
