/*
 * Click handler that closes its SelectGoodsPriceDialog without saving anything, used by the close
 * button.
 */
package com.jalrerel.cn.yjjapp.ui.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SelectGoodsPriceDialog dialog;

    CancelClickListener(SelectGoodsPriceDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
