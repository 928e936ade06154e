/*
 * Turns horizontal flings on the products area into tab changes and wraps around at both ends. A
 * fling counts when the finger travels more than 120 pixels and the horizontal speed exceeds 200;
 * a leftward fling moves to the next tab and a rightward one to the previous tab.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ProductSwipeListener extends GestureDetector.SimpleOnGestureListener
{
    final FragmentProducts productsFragment;

    ProductSwipeListener(FragmentProducts productsFragment)
    {
        this.productsFragment = productsFragment;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        // Returning true from onDown lets the detector go on to deliver the later fling.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        if ((e1.getX() - e2.getX()) > 120.0F
                && Math.abs(velocityX) > 200.0F)
        {
            // With 4 radios, a left fling from index 3 calls check(0), and a right fling from
            // index 0 calls check(3).
            if (productsFragment.currentTypeIndex < productsFragment.radioIds.size() - 1)
            {
                productsFragment.typeGroup.check(productsFragment.currentTypeIndex + 1);
            }
            else
            {
                productsFragment.typeGroup.check(0);
            }
            return true;
        }
        else if ((e2.getX() - e1.getX()) > 120.0F
                && Math.abs(velocityX) > 200.0F)
        {
            if (productsFragment.currentTypeIndex - 1 >= 0)
            {
                productsFragment.typeGroup.check(productsFragment.currentTypeIndex - 1);
            }
            else
            {
                productsFragment.typeGroup.check(productsFragment.radioIds.size() - 1);
            }
            return true;
        }
        return false;
    }
}
