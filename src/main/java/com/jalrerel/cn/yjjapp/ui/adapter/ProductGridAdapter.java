/*
 * Shows menu items as grid cells, each with an image and a one-line label. setMenuInfos swaps the
 * list without redrawing, so the caller must notify the grid afterwards. getView inflates a new
 * cell each time and chooses the label and image source per item.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class ProductGridAdapter extends BaseAdapter {
    /**
     * Starts empty, so the grid shows nothing until setMenuInfos is called.
     */
    private List<MenuInfo> menuInfos = new ArrayList<MenuInfo>();
    private Context context;
    private LayoutInflater inflater;

    public ProductGridAdapter(Context context) {
        this.context = context;
        inflater=LayoutInflater.from(context);
    }

    public List<MenuInfo> getMenuInfos() {

        return menuInfos;
    }

    public void setMenuInfos(List<MenuInfo> menuInfos) {
        // No notifyDataSetChanged here; the caller triggers the redraw.
        this.menuInfos =menuInfos;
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
        // A new cell is inflated on every call and the recycled view is ignored, so the holder is
        // built anew here each time.
        view = inflater.inflate( R.layout.item_productsimag,null);
        ProductGridHolder holder= (ProductGridHolder) view.getTag();
        if (holder == null) {
            holder = new ProductGridHolder(this, view);
        } else {
            view.setTag(holder);
        }
        // With an empty or null spec, the label is the class name. Otherwise it is name-spec; for
        // example, name Sofa and spec A1 give Sofa-A1. Both forms start with a full-width space.
        if(TextUtils.isEmpty(menuInfos.get(position).getSpec())){
            holder.name.setText("　"+menuInfos.get(position).getClassName());
            // A value of "true" loads the image from the image server; any other value loads the
            // local file under FileUtil.IMGFILE. A null value makes equals throw.
            if(menuInfos.get(position).getImageUpdated().equals("true")) {
                MyApplication.instance.displayImage(MyApplication.instance.getImageServer()+ menuInfos.get(position).getImage(), holder.image, R.drawable.download_checked);
            }else{
                MyApplication.instance.displayLocalImage(FileUtil.IMGFILE+"/"+menuInfos.get(position).getFile_path(), holder.image, R.drawable.download_checked);
            }

        }else {
            holder.name.setText("　"+menuInfos.get(position).getName() + "-" + menuInfos.get(position).getSpec());//获取商品的名字
            if(menuInfos.get(position).getImageUpdated().equals("true")) {
                MyApplication.instance.displayImage(MyApplication.instance.getImageServer()+ menuInfos.get(position).getImage(), holder.image, R.drawable.download_checked);
            }else{
                MyApplication.instance.displayLocalImage(FileUtil.IMGFILE+"/"+menuInfos.get(position).getFile_path(), holder.image, R.drawable.download_checked);
            }
        }
        return view;
    }
}
