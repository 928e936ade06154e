/*
 * ViewPager adapter for the full-screen image gallery in ImagePagerActivity. Each page inflates an
 * image layout, points the activity's photoView field at its PhotoView, and wires a tap listener
 * that closes the gallery with the page index. It then loads the picture from the image server or
 * from local files. Views are created per instantiateItem call and removed in destroyItem, and no
 * state is saved or restored.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.photoview.PhotoView;
import com.jalrerel.cn.yjjapp.util.FileUtil;

import java.util.List;

class ImagePagerAdapter extends PagerAdapter
{

    final ImagePagerActivity activity;
    private List<MenuInfo> pages;
    private LayoutInflater inflater;

    /**
     * The raw list is read as MenuInfo items by getCount and instantiateItem.
     */
    ImagePagerAdapter(ImagePagerActivity activity, List pages)
    {
        this.activity = activity;
        this.pages = pages;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount()
    {
        return pages.size();
    }

    @Override
    public void startUpdate(View view)
    {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View imageLayout = inflater.inflate(R.layout.item_pager_image, null, false);
        // photoView is reassigned on each instantiate, so it refers to the most recently created
        // page, which the pager may have built ahead of the visible one.
        activity.photoView = (PhotoView) imageLayout.findViewById(R.id.image);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

        // The position is captured per page, so a tap reports that page's own index.
        activity.photoView.setOnPhotoTapListener(new ImageTapListener(this, position));
        activity.photoView.setImageViewLister(activity);
        // Updated images are loaded from the server, the rest from the local image folder
        if (pages.get(position).getImageUpdated().equals("true"))
        {
            MyApplication.instance.displayImage(MyApplication.instance.getImageServer() + pages.get(position).getImage(), activity.photoView, R.drawable.download_checked);
        }
        else
        {
            MyApplication.instance.displayLocalImage(FileUtil.IMGFILE + "/" + pages.get(position).getFile_path(), activity.photoView, R.drawable.download_checked);
        }

        ((ViewPager) container).addView(imageLayout, 0);
        // The inflated layout itself is the page key, which is why isViewFromObject compares by
        // equality.
        return imageLayout;
    }

    @Override
    public void finishUpdate(View view)
    {
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    @Override
    public Parcelable saveState()
    {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }
}
