package com.jalrerel.cn.yjjapp.ui.dialog;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
    final SelectGoodsPriceDialog dialog;

    CancelClickListener(SelectGoodsPriceDialog selectgoodspricedialog) {
        super();
        dialog = selectgoodspricedialog;
    }

    /**
     * Closes without saving, so menuInfo keeps its old price.
     */
    public void onClick(View view) {
        dialog.dismiss();
    }
}
