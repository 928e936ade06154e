/*
 * Runs a product search when the keyboard's Done action fires in the products fragment's search
 * box. A non-blank trimmed keyword clears the box, hides the keyboard and queries the data
 * repository synchronously between showProgress and dismissProgress. Results open
 * ActivitySearchResult, while an empty result or blank input shows a toast.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalrerel.cn.yjjapp.util.UIHelper;

class SearchActionListener implements TextView.OnEditorActionListener
{
    final FragmentProducts productsFragment;

    SearchActionListener(FragmentProducts productsFragment)
    {
        this.productsFragment = productsFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            String keyword = productsFragment.searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword))
            {
                // The box is cleared before the query, so the keyword is kept only in the local
                // variable.
                productsFragment.searchInput.setText("");
                productsFragment.hideKeyboard();
                productsFragment.showProgress("正在搜索...", false);

                productsFragment.searchResults = productsFragment.dataRepository.searchMenus(keyword);
                productsFragment.dismissProgress();

                if (productsFragment.searchResults != null && productsFragment.searchResults.size() > 0)
                {
                    ActivitySearchResult.launch(productsFragment.getActivity(), productsFragment.searchResults);
                }
                else
                {
                    UIHelper.shortToast(productsFragment.getActivity(), "未找到匹配结果！");
                }
            }
            else
            {
                UIHelper.shortToast(productsFragment.getActivity(), "请输入搜索关键字！");
            }
        }
        // Returning true for every action, including ones other than Done, marks the event as
        // consumed.
        return true;
    }
}
