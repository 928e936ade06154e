/*
 * Forwards clicks on the brand content view to the fragment's listener and calls refresh only when
 * a listener is set; with none, a click does nothing.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.view.View;

class ContentClickListener implements View.OnClickListener
{
    final FragmentBrandContent contentFragment;

    ContentClickListener(FragmentBrandContent contentFragment)
    {
        this.contentFragment = contentFragment;
    }

    @Override
    public void onClick(View view)
    {
        if (null != contentFragment.listener)
        {
            contentFragment.listener.refresh();
        }
    }
}
