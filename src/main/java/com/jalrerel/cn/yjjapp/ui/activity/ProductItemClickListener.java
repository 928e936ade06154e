/*
 * Opens the next screen for a tapped product row, chosen by hasSubClasses. A sub-class row opens
 * ActivityPickProducts with its id and name plus the parent class name. Otherwise
 * ActivityProDedail opens on the adapter's whole list at the tapped position.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalrerel.cn.yjjapp.data.MenuInfo;

class ProductItemClickListener implements AdapterView.OnItemClickListener
{
    final FragmentProducts productsFragment;

    ProductItemClickListener(FragmentProducts productsFragment)
    {
        this.productsFragment = productsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        if (productsFragment.hasSubClasses)
        {
            MenuInfo info = (MenuInfo) (productsFragment.productAdapter.getItem(position));
            ActivityPickProducts.start(productsFragment.getActivity(), info.getClassId(), info.getClassName(), productsFragment.currentClassName);
        }
        else
        {
            ActivityProDedail.launch(productsFragment.getActivity(), productsFragment.productAdapter.getMenuInfos(), position);
        }
    }
}
