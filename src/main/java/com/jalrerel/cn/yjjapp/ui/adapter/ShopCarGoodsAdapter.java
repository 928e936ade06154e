/*
 * Drives the editable cart list. Each GoodsInfo row gets its MenuInfo from the database when the
 * list is set, and is drawn with a quantity, a checkbox and plus/minus buttons. The per-row
 * listener classes change the package-visible goodsInfos, allChecked, dataManager and dateFormat
 * fields directly. Every change to quantity, selection or contents is reported to the ShopListener
 * through onGoodsLoaded. Deletions and count changes are saved through MenuDbHelper.
 */
package com.jalrerel.cn.yjjapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.callback.ShopListener;
import com.jalrerel.cn.yjjapp.data.GoodsInfo;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.util.FileUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShopCarGoodsAdapter extends BaseAdapter {
    /**
     * Shared by reference with the row listeners and with callers of getGoodsInfos.
     */
    List<GoodsInfo> goodsInfos = new ArrayList<GoodsInfo>();
    /**
     * Select-all state. When true, every row's checkbox is drawn checked and deleteSelected wipes
     * the whole cart.
     */
    boolean allChecked = false;
    private LayoutInflater inflater;
    private boolean editing = false;
    Context context;
    ShopListener listener;
    MenuDbHelper dataManager;
    /**
     * Produces the yyyy-MM-dd HH:mm:ss stamps written as update time by the count listeners.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private boolean checkable = true;
    private int selectedCount = 0;
    private boolean pending = false;

    public ShopCarGoodsAdapter(Context context, ShopListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        dataManager = new MenuDbHelper(context);
    }

    public List<GoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }

    /**
     * For each row, looks up menus with the product id set to the goods id, in query mode 103, and
     * attaches the first match. Rows with no match keep whatever MenuInfo they already had. The
     * list is kept by reference and then redrawn.
     */
    public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
        this.goodsInfos = goodsInfos;
        for (int i = 0; i < goodsInfos.size(); i++) {
            MenuInfo menuInfo = new MenuInfo();
            menuInfo.setProductId(goodsInfos.get(i).getId());
            List<MenuInfo> infos = dataManager.queryMenusByMode(menuInfo, 103);
            if (infos != null && infos.size() > 0) {
                this.goodsInfos.get(i).setMenuInfo(infos.get(0));
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Sets every row's flag to match, reports the list, and redraws. The listener is still told
     * when the list is empty.
     */
    public void setAllChecked(boolean checked) {
        allChecked = checked;
        if (!checked) {
            for (int i = 0; i < goodsInfos.size(); i++) {
                goodsInfos.get(i).setIscheck(false);
            }
            listener.onGoodsLoaded(goodsInfos);
        } else {
            for (int i = 0; i < goodsInfos.size(); i++) {
                goodsInfos.get(i).setIscheck(true);
            }
            listener.onGoodsLoaded(goodsInfos);
        }
        this.notifyDataSetChanged();
    }

    /**
     * With select-all on, the list and the cart table are cleared in one step. Otherwise each
     * checked row is removed and deleted from the table one by one.
     */
    public void deleteSelected() {
        if (allChecked) {
            goodsInfos.clear();
            dataManager.clearCart();
            this.notifyDataSetChanged();
            listener.onGoodsLoaded(goodsInfos);
        } else {
            boolean deleted = false;
            // Removal goes through the iterator, because removing from the list while looping over
            // it would throw ConcurrentModificationException.
            Iterator<GoodsInfo> iterator = goodsInfos.iterator();
            while (iterator.hasNext()) {
                GoodsInfo goodsInfo = iterator.next();
                if (goodsInfo.ischeck()) {
                    iterator.remove();
                    dataManager.deleteCartItem(goodsInfo);
                    deleted = true;
                }
            }
            if (deleted) {
                // After any removal, setGoodsInfos re-attaches menu data and redraws. The listener
                // is told whether or not anything was removed.
                setGoodsInfos(goodsInfos);
            }
            listener.onGoodsLoaded(goodsInfos);
        }
    }

    @Override
    public int getCount() {
        return goodsInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsInfos.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so the holder is
        // rebuilt here each time.
        view = inflater.inflate(R.layout.item_shopcarlist, null);
        ShopCarGoodsHolder holder = (ShopCarGoodsHolder) view.getTag();
        if (holder == null) {
            holder = new ShopCarGoodsHolder(this, view);
        } else {
            view.setTag(holder);
        }
        // The row's MenuInfo must already be attached by setGoodsInfos. A "true" image flag loads
        // from the server; any other value loads the local file.
        if (goodsInfos.get(position).getMenuInfo().getImageUpdated().equals("true")) {
            MyApplication.instance.displayImage(MyApplication.instance.getImageServer() + goodsInfos.get(position).getMenuInfo().getImage(), holder.image, R.drawable.download_checked);
        } else {
            MyApplication.instance.displayLocalImage(FileUtil.IMGFILE + "/" + goodsInfos.get(position).getMenuInfo().getFile_path(), holder.image, R.drawable.download_checked);
        }
        holder.minusButton.setFocusable(true);
        holder.plusButton.setFocusable(true);
        holder.checkBox.setFocusable(true);
        holder.quantityView.setText(goodsInfos.get(position).getCount() + "");
        holder.priceView.setText("¥" + goodsInfos.get(position).getMenuInfo().getSaleprice());
        holder.titleView.setText(goodsInfos.get(position).getMenuInfo().getClassName());
        holder.styleView.setText(goodsInfos.get(position).getMenuInfo().getStyle());
        holder.specView.setText(goodsInfos.get(position).getMenuInfo().getSpec());
        holder.modelView.setText(goodsInfos.get(position).getMenuInfo().getModel());
        // Listeners are rebound per call so each one captures this row's position.
        holder.plusButton.setOnClickListener(new CountIncreaseListener(this, position));
        holder.minusButton.setOnClickListener(new CountDecreaseListener(this, position));
        // Because this listener is attached before setChecked below, that call invokes it whenever
        // the new state differs from the fresh checkbox's. The list is then re-reported to the
        // shop listener.
        holder.checkBox.setOnCheckedChangeListener(new ItemCheckedListener(this, position));
        // Select-all overrides each row's own flag in the drawn checkbox.
        if (allChecked) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(goodsInfos.get(position).ischeck());
        }
        holder.itemLayout.setOnClickListener(new ProductDetailClickListener(this, position));
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
