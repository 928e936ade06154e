/*
 * Holds the image and label views of one product grid cell, looked up once from the
 * item_productsimag layout, along with a back-reference to its adapter.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;

class ProductGridHolder {
    final ProductGridAdapter adapter;
    ImageView image;
    TextView name;

    public ProductGridHolder(ProductGridAdapter adapter, View view) {
        this.adapter = adapter;
        image= (ImageView) view.findViewById(R.id.imag_griditem);
        name= (TextView) view.findViewById(R.id.item_name);
    }
}
