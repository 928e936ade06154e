/*
 * Provides a titleless dialog for editing one menu item's sale price. The constructor stores the
 * menu, its list position and the callback, inflates the layout, and wires OK to
 * SavePriceClickListener and close to CancelClickListener. Both listeners read the package-private
 * fields directly.
 */
package com.jalrerel.cn.yjjapp.ui.dialog;

import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.callback.ShopListener;
import com.jalrerel.cn.yjjapp.data.MenuInfo;

public class SelectGoodsPriceDialog extends BaseDialog {
    private Window window = null;
    private TextView closeButton;
    private TextView okButton;
    EditText priceInput;
    MenuInfo menuInfo;
    Context context;
    ShopListener callback;
    int position;
    public SelectGoodsPriceDialog(Context context, MenuInfo menuInfo, int position, ShopListener callback) {
        super(context);
        this.context = context;
        this.menuInfo = menuInfo;
        this.position = position;
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_goods_price_dialog);
        initViews();
    }

    /**
     * Must run after setContentView in the constructor, because findView searches the inflated
     * layout and finds nothing before it.
     */
    private void initViews() {
        closeButton = findView(R.id.select_goods_price_dialog_colse);
        okButton = findView(R.id.select_goods_price_dialog_ok);
        priceInput = findView(R.id.select_goods_price_dialog_editext);
        okButton.setOnClickListener(new SavePriceClickListener(this));
        closeButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Unlike ConfirmDialog's version, this leaves the window's size attributes unchanged.
     */
    public void showWithAnimation() {
        window = getWindow();
        window.setWindowAnimations(R.style.SelectGoodsDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        this.show();
    }
}
