/*
 * Rebuilds the products fragment's grid when a product-class radio changes. It records the
 * previous and new tab indexes, then uses checkedId as a position in classes to look up the class
 * and its sub classes in the data repository. With sub classes the grid shows the first product of
 * each one and hasSubClasses is set. Without them the grid shows the class's own products from
 * query mode 104.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.widget.RadioGroup;

import com.jalrerel.cn.yjjapp.data.MenuInfo;

import java.util.ArrayList;
import java.util.List;

class ProductClassCheckListener implements RadioGroup.OnCheckedChangeListener
{
    final FragmentProducts productsFragment;
    final List classes;

    ProductClassCheckListener(FragmentProducts productsFragment, List classes)
    {
        this.productsFragment = productsFragment;
        this.classes = classes;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // The old index moves to previousTypeIndex before currentTypeIndex takes the new one; indexOf gives -1
        // for an id not in radioIds.
        productsFragment.previousTypeIndex = productsFragment.currentTypeIndex;
        productsFragment.currentTypeIndex = productsFragment.radioIds.indexOf(checkedId);

        if (checkedId <= classes.size() && checkedId >= 0)
        {
            int classid = ((MenuInfo) classes.get(checkedId)).getClassId();

            // currentClassName is passed on by ProductItemClickListener as the parent name when a
            // sub class is opened.
            productsFragment.currentClassName = ((MenuInfo) classes.get(checkedId)).getClassName();

            List<MenuInfo> subClasses = productsFragment.dataRepository.getNavMenusByParent(classid);
            List list = new ArrayList();
            if (subClasses != null && subClasses.size() > 0)
            {
                // hasSubClasses tells ProductItemClickListener whether a tapped row is a sub class
                // to open or a product to show.
                productsFragment.hasSubClasses = true;
                // One representative product per sub class
                for (int j = 0; j < subClasses.size(); j++)
                {
                    MenuInfo menuInfo = new MenuInfo();
                    menuInfo.setClassName(subClasses.get(j).getClassName());
                    menuInfo.setClassId(subClasses.get(j).getClassId());
                    // Each sub class is queried with mode 100 and only the first result is kept. A
                    // sub class with no products adds nothing, so the grid can have fewer rows
                    // than subClasses.
                    List products = productsFragment.dataRepository.queryMenusByMode(menuInfo, 100);
                    if (products != null && products.size() > 0)
                    {
                        list.add(products.get(0));
                    }
                }
            }
            else
            {
                productsFragment.hasSubClasses = false;
                MenuInfo menuInfo = new MenuInfo();
                menuInfo.setClassId(((MenuInfo) classes.get(checkedId)).getClassId());
                list = productsFragment.dataRepository.queryMenusByMode(menuInfo, 104);
            }
            // The adapter receives the list built above, and notifyDataSetChanged redraws the grid
            // with it.
            productsFragment.productAdapter.setMenuInfos(list);
            productsFragment.productAdapter.notifyDataSetChanged();
        }
    }
}
