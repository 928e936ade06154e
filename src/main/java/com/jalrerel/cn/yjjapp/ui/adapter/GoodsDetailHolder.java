/*
 * Caches the child views of one goods detail row, looked up once when the row view is inflated, so
 * GoodsDetailAdapter can refill them on reuse. The layout field is the tap target that opens the
 * price dialog.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;

class GoodsDetailHolder {
    final GoodsDetailAdapter adapter;
    ImageView image;//图片
    TextView nameView;//产品名称
    TextView typeView;//类型
    TextView categoryView;//分类
    /**
     * GoodsDetailAdapter fills this view with the item's spec.
     */
    TextView codeView;//编码
    /**
     * GoodsDetailAdapter fills this view with the item's model.
     */
    TextView specView;//规格
    TextView priceView;//批发价格
    TextView salePriceView;//销售价格
    /**
     * Row container; the adapter attaches the click that opens the price dialog to it.
     */
    LinearLayout layout;

    public GoodsDetailHolder(GoodsDetailAdapter adapter, View view) {
        this.adapter = adapter;
        // Each lookup expects the goods_xq_item layout; any other layout leaves these fields null.
        image = (ImageView) view.findViewById(R.id.img_sec_proimg);
        nameView = (TextView) view.findViewById(R.id.goods_name);
        typeView = (TextView) view.findViewById(R.id.goods_lx);
        categoryView = (TextView) view.findViewById(R.id.goods_fg);
        codeView = (TextView) view.findViewById(R.id.goods_xh);
        specView = (TextView) view.findViewById(R.id.goods_gg);
        priceView = (TextView) view.findViewById(R.id.goods_pfjg);
        salePriceView = (TextView) view.findViewById(R.id.goods_xsjg);
        layout= (LinearLayout) view.findViewById(R.id.goods_xq_lin);
    }
}
