/*
 * Caches the child views of a read-only cart row. It reads the same item_shopcarlist layout as
 * ShopCarGoodsHolder but hides the selection and quantity controls. ShopCarAdapter fills the text
 * and image views, and the remaining fields stay as looked up.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;

class ShopCarItemHolder {
    final ShopCarAdapter adapter;
    /**
     * ShopCarAdapter fills this view with the item's style.
     */
    TextView styleView;//型号
    TextView specView;//编码
    TextView modelView;//规格
    LinearLayout itemLayout;
    CheckBox checkBox;
    ImageView image;
    TextView titleView;//标题
    TextView detailView;
    ImageView plusButton;//增加
    ImageView minusButton;//减去
    TextView quantityView;//数量
    /**
     * ShopCarAdapter shows the sale price here with a full-width yen sign.
     */
    TextView priceView;//价格

    /**
     * The lookups must succeed, because the hidden controls are dereferenced right after; a layout
     * missing them would throw.
     */
    public ShopCarItemHolder(ShopCarAdapter adapter, View view) {
        this.adapter = adapter;
        styleView = (TextView) view.findViewById(R.id.item_shopcar_xl_textview);
        specView = (TextView) view.findViewById(R.id.item_shopcar_xh_textview);
        modelView = (TextView) view.findViewById(R.id.item_shopcar_gg_textview);
        itemLayout = (LinearLayout) view.findViewById(R.id.item_min_lin);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox_choose);
        image = (ImageView) view.findViewById(R.id.img_proimg);
        titleView = (TextView) view.findViewById(R.id.text_pro_title);
        detailView = (TextView) view.findViewById(R.id.text_pro_detail);
        plusButton = (ImageView) view.findViewById(R.id.btn_plus);
        minusButton = (ImageView) view.findViewById(R.id.btn_minus);
        quantityView = (TextView) view.findViewById(R.id.text_choosenum);
        priceView = (TextView) view.findViewById(R.id.text_pro_price);
        // GONE rather than INVISIBLE, so the hidden controls also give up their space and the row
        // shows only product details.
        checkBox.setVisibility(View.GONE);
        plusButton.setVisibility(View.GONE);
        minusButton.setVisibility(View.GONE);
        quantityView.setVisibility(View.GONE);
    }
}
