/*
 * Feeds a list of menu items to a list view, one row per item, showing image, name, class, style,
 * spec, model, price and sale price. Tapping a row opens a price dialog through
 * GoodsItemClickListener. The chosen price returns via PriceChangeForwarder to updateSalePrice,
 * which changes only that row's sale price and redraws. Views are reused through a
 * GoodsDetailHolder cached in each row view's tag.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailAdapter extends BaseAdapter {

    /**
     * Package-visible so GoodsItemClickListener can read the tapped item from it.
     */
    List<MenuInfo> menuInfos = new ArrayList<MenuInfo>();
    Context context;
    private LayoutInflater inflater;

    public GoodsDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies only the sale price into the given row, then redraws. position must be a valid index into the
     * current list.
     */
    public void updateSalePrice(int position, MenuInfo menuInfo) {
        menuInfos.get(position).setSaleprice(menuInfo.getSaleprice());
        this.notifyDataSetChanged();
    }

    public void setMenuInfos(List<MenuInfo> menuInfos) {
        // The caller's list object itself is kept, not a copy, so later edits by the caller show
        // on the next redraw.
        this.menuInfos = menuInfos;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return menuInfos.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A holder is built only when a view is first inflated. Recycled views reuse the one
        // stored in their tag.
        if (view == null) {
            view = inflater.inflate(R.layout.goods_xq_item, null);
            view.setTag(new GoodsDetailHolder(this, view));
        }
        GoodsDetailHolder holder = (GoodsDetailHolder) view.getTag();
        MenuInfo menuInfo = menuInfos.get(position);
        // A value of "true" loads the image from the image server URL plus the item's image path;
        // any other value loads the local file under FileUtil.IMGFILE. The field must not be null,
        // or equals throws.
        if (menuInfo.getImageUpdated().equals("true")) {
            MyApplication.instance.displayImage(MyApplication.instance.getImageServer() + menuInfo.getImage(), holder.image, R.drawable.download_checked);
        } else {
            MyApplication.instance.displayLocalImage(FileUtil.IMGFILE + "/" + menuInfo.getFile_path(), holder.image, R.drawable.download_checked);
        }
        // A new listener is bound on every call, because a recycled view may now show a different
        // position.
        holder.layout.setOnClickListener(new GoodsItemClickListener(this, position));
        holder.nameView.setText(menuInfo.getName());
        holder.typeView.setText(menuInfo.getClassName());
        holder.categoryView.setText(menuInfo.getStyle());
        holder.codeView.setText(menuInfo.getSpec());
        holder.specView.setText(menuInfo.getModel());
        // Both prices are shown with a yen sign prefix.
        holder.priceView.setText("¥" + menuInfo.getPrice());
        holder.salePriceView.setText("¥" + menuInfo.getSaleprice());
        return view;
    }
}
