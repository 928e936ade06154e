/*
 * Click handler that opens the download screen: each click starts Download_Activity from the
 * activity that hosts the brand fragment it holds.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.content.Intent;
import android.view.View;

class BrandDownloadClick implements View.OnClickListener
{
    final FragmentBrand brandFragment;

    BrandDownloadClick(FragmentBrand brandFragment)
    {
        this.brandFragment = brandFragment;
    }

    @Override
    public void onClick(View view)
    {
        brandFragment.getActivity().startActivity(new Intent(brandFragment.getActivity(), Download_Activity.class));
    }
}
