/*
 * Opens the price-selection dialog for one row of GoodsDetailAdapter. The price picked there comes
 * back through PriceChangeForwarder, which sets that row's sale price.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import android.view.View;

import com.jalrerel.cn.yjjapp.ui.dialog.SelectGoodsPriceDialog;

class GoodsItemClickListener implements View.OnClickListener {
    final GoodsDetailAdapter adapter;
    final int position;

    GoodsItemClickListener(GoodsDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        // The position is passed along so the dialog's callback updates the same row.
        new SelectGoodsPriceDialog(adapter.context, adapter.menuInfos.get(position), position, new PriceChangeForwarder(this)).showWithAnimation();
    }
}
