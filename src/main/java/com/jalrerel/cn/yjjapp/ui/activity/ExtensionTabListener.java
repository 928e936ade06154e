/*
 * Swaps the extension fragment's menu adapter between two lists when tab rb0 or rb1 is checked,
 * then notifies the adapter and records the tab in selectedTab.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.widget.RadioGroup;

import com.jalrerel.cn.sdjjapp.R;

class ExtensionTabListener implements RadioGroup.OnCheckedChangeListener
{
    final FragmenteExtension extensionFragment;

    ExtensionTabListener(FragmenteExtension extensionFragment)
    {
        this.extensionFragment = extensionFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
            case R.id.rb0:
                // rb0 shows altMenuList and sets selectedTab to 1. rb1 shows menuList and sets it
                // to 2. Other ids leave both the adapter and selectedTab unchanged.
                extensionFragment.menuAdapter.setMenuInfos(extensionFragment.altMenuList);
                extensionFragment.menuAdapter.notifyDataSetChanged();
                extensionFragment.selectedTab = 1;
                break;
            case R.id.rb1:
                extensionFragment.menuAdapter.setMenuInfos(extensionFragment.menuList);
                extensionFragment.menuAdapter.notifyDataSetChanged();
                extensionFragment.selectedTab = 2;
                break;
            default:
                break;

        }
    }
}
