/*
 * Click handler for the price dialog's OK button. A non-empty entry becomes the sale price and is
 * saved through MenuDbHelper by product id. The dialog then closes, and the callback receives the
 * position and the updated menu.
 */
package com.jalrerel.cn.yjjapp.ui.dialog;

import android.view.View;

import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.util.StringUtils;
import com.jalrerel.cn.yjjapp.util.UIHelper;

class SavePriceClickListener implements View.OnClickListener {
    final SelectGoodsPriceDialog dialog;

    SavePriceClickListener(SelectGoodsPriceDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (!StringUtils.isEmpty(dialog.priceInput.getText().toString())) {
            UIHelper.shortToast(dialog.context, "修改成功");
            MenuDbHelper db = new MenuDbHelper(dialog.context);
            // Only emptiness is checked, so Integer.parseInt throws NumberFormatException for text
            // that is not an int.
            dialog.menuInfo.setSaleprice(Integer.parseInt(dialog.priceInput.getText().toString()));
            db.updateMenu(dialog.menuInfo, dialog.menuInfo.getProductId());
            dialog.dismiss();
            dialog.callback.onMenuSelected(dialog.position, dialog.menuInfo);
        } else
            UIHelper.shortToast(dialog.context, "请输入销售价格");
    }
}
