/*
 * Caches the child views of one editable cart row from item_shopcarlist, looked up once per
 * inflated view. ShopCarGoodsAdapter fills them with the row's menu data and quantity, and binds
 * the plus, minus, checkbox and row-click listeners to them.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;

class ShopCarGoodsHolder {
    final ShopCarGoodsAdapter adapter;
    TextView styleView;//类型
    TextView specView;//编码
    TextView modelView;//规格
    /**
     * Bound to ItemCheckedListener, which stores the row's selection.
     */
    CheckBox checkBox;//选择框
    ImageView image;//图片
    TextView titleView;//产品标题
    TextView detailView;
    /**
     * Bound to CountIncreaseListener.
     */
    ImageView plusButton;//增加
    /**
     * Bound to CountDecreaseListener; the quantity does not go below 1.
     */
    ImageView minusButton;//减去
    /**
     * Shows the row's current count as plain text.
     */
    TextView quantityView;//数量
    LinearLayout rowLayout;
    /**
     * Shows the sale price with a yen sign prefix.
     */
    TextView priceView;
    /**
     * The row area whose click opens the product detail screen.
     */
    LinearLayout itemLayout;

    /**
     * Uses the same view ids as ShopCarItemHolder, since both holders read the item_shopcarlist
     * layout.
     */
    public ShopCarGoodsHolder(ShopCarGoodsAdapter adapter, View view) {
        this.adapter = adapter;
        styleView = (TextView) view.findViewById(R.id.item_shopcar_xl_textview);
        specView = (TextView) view.findViewById(R.id.item_shopcar_xh_textview);
        modelView = (TextView) view.findViewById(R.id.item_shopcar_gg_textview);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox_choose);
        image = (ImageView) view.findViewById(R.id.img_proimg);
        titleView = (TextView) view.findViewById(R.id.text_pro_title);
        detailView = (TextView) view.findViewById(R.id.text_pro_detail);
        plusButton = (ImageView) view.findViewById(R.id.btn_plus);
        minusButton = (ImageView) view.findViewById(R.id.btn_minus);
        quantityView = (TextView) view.findViewById(R.id.text_choosenum);
        priceView = (TextView) view.findViewById(R.id.text_pro_price);
        itemLayout = (LinearLayout) view.findViewById(R.id.item_min_lin);
        rowLayout = (LinearLayout) view.findViewById(R.id.item_shopcarlist_lin);
    }
}
