/*
 * Shows menu items as read-only cart rows with image, class name, style, spec, model and sale
 * price. The rows use the item_shopcarlist layout, whose checkbox and quantity controls
 * ShopCarItemHolder hides. setMenuInfos does not redraw, so the caller must notify the list.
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

public class ShopCarAdapter extends BaseAdapter {
    /**
     * Starts empty; getCount returns 0 until a list is set.
     */
    private List<MenuInfo> menuInfos=new ArrayList<MenuInfo>();
    private Context context;
    private LayoutInflater inflater;

    public ShopCarAdapter(Context context) {
        this.context = context;
        inflater= LayoutInflater.from(context);
    }

    public void setMenuInfos(List<MenuInfo> menuInfos) {
        // The caller's list is kept by reference, and no redraw is triggered.
        this.menuInfos = menuInfos;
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
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ShopCarItemHolder holder;
        // A recycled view keeps the holder stored in its tag, so lookups happen only on first
        // inflate.
        if (view == null) {
            view = inflater.inflate(R.layout.item_shopcarlist, null);
            holder = new ShopCarItemHolder(this, view);
            view.setTag(holder);
        } else {
            holder = (ShopCarItemHolder) view.getTag();
        }

        // A value of "true" means the image comes from the server URL; any other value means the
        // local file under FileUtil.IMGFILE.
        if (menuInfos.get(position).getImageUpdated().equals("true")) {
            MyApplication.instance.displayImage(MyApplication.instance.getImageServer() + menuInfos.get(position).getImage(), holder.image, R.drawable.download_checked);
        } else {
            MyApplication.instance.displayLocalImage(FileUtil.IMGFILE + "/" + menuInfos.get(position).getFile_path(), holder.image, R.drawable.download_checked);
        }

        holder.titleView.setText(menuInfos.get(position).getClassName());
        holder.styleView.setText(menuInfos.get(position).getStyle());
        holder.specView.setText(menuInfos.get(position).getSpec());
        holder.modelView.setText(menuInfos.get(position).getModel());
        holder.priceView.setText("￥" + menuInfos.get(position).getSaleprice());

        return view;
    }
}
