/*
 * Exercises the product detail screen: adding to the cart, sharing, opening the cart, the title
 * bar's keyword search, and the password gate to the secret detail. On the secret detail, a sale
 * price is edited through a dialog and written to the store. Going back sets RESULT_OK, and when
 * the detail screen receives that result it shows the new price. The helpers read the first
 * product from the detail's launch intent and fill in and confirm the password dialog.
 */
package com.jalrerel.cn.yjjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.data.GoodsInfo;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.ui.activity.ActivityProDedail;
import com.jalrerel.cn.yjjapp.ui.activity.ActivitySearchResult;
import com.jalrerel.cn.yjjapp.ui.activity.ActivitySecretDetail;
import com.jalrerel.cn.yjjapp.ui.activity.ActivityShopCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Product detail and secret detail, on the stand-in's class 床 (products 201 and 202). */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Test
    public void addToCartShareCartButtonAndTitleSearch() {
        // firstProduct later reads the product the assertions compare against from this detail's
        // own launch intent.
        ActivityProDedail detail = TestEnv.detail(TestEnv.main(), 2);
        View add = detail.findViewById(R.id.prodetail_btn_addshopcar);
        // Two taps on the same product give one cart row with count 2, not two rows.
        add.performClick();
        add.performClick();
        List<GoodsInfo> cart = MyApplication.instance.getDbHelper().getAllCartItems();
        assertEquals(1, cart.size());
        assertEquals(2, cart.get(0).getCount());
        // The cart row's id is the product id of the product shown.
        assertEquals(firstProduct(detail).getProductId(), cart.get(0).getId());

        // Sharing goes through a chooser, as AppUtil.showShare wraps its intent with
        // createChooser.
        Intent share = TestEnv.opened(() -> detail.findViewById(R.id.prodetail_btn_share).performClick());
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The title bar's option button leads to the cart screen.
        Intent car = TestEnv.opened(() -> detail.findViewById(R.id.title_btn_option).performClick());
        assertEquals(ActivityShopCar.class.getName(), car.getComponent().getClassName());

        // the title bar's search answers the field's keyboard action
        EditText key = detail.findViewById(R.id.title_search_edittext);
        // The action is masked out of the IME options before comparing, because other flags can
        // share the same int.
        assertEquals(EditorInfo.IME_ACTION_DONE, key.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        // An empty keyword answers with a prompt toast right away.
        key.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        key.setText("无此产品");
        key.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The no-match toast is waited for rather than asserted at once, unlike the empty-keyword
        // case above.
        TestEnv.waitFor(() -> "未找到匹配结果！".equals(ShadowToast.getTextOfLatestToast()));
        key.setText("真皮");
        // A keyword with matches opens the results screen, and the matched list, here only product
        // 103, travels serialized under "extralist".
        Intent results = TestEnv.opened(() -> key.onEditorAction(EditorInfo.IME_ACTION_DONE));
        assertEquals(ActivitySearchResult.class.getName(), results.getComponent().getClassName());
        assertEquals(Arrays.asList(103), TestEnv.ids(((MenuInfo) results.getSerializableExtra("extralist")).getList()));
        // closing a detail unregisters it from the event bus
        Robolectric.buildActivity(ActivityProDedail.class, detail.getIntent()).setup().pause().stop().destroy();
    }

    @Test
    public void passwordOpensSecretDetailWhoseSalePriceShowsOnReturn() {
        ActivityProDedail detail = TestEnv.detail(TestEnv.main(), 2);
        MenuInfo product = firstProduct(detail);
        // A wrong password shows an error toast and also closes the dialog.
        Dialog ask = askPassword(detail, "bad");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isShowing());

        // The right password starts the secret detail, and the intent is captured to build that
        // screen.
        Intent secret = TestEnv.opened(() -> askPassword(detail, "123456"));
        assertEquals(ActivitySecretDetail.class.getName(), secret.getComponent().getClassName());
        ActivitySecretDetail screen = Robolectric.buildActivity(ActivitySecretDetail.class, secret).setup().get();
        ListView list = screen.findViewById(R.id.shopcar_list);
        // The list settles before it is counted, so that its rows are in place.
        TestEnv.settle();
        assertEquals(1, list.getCount());
        View row = list.getChildAt(0);
        // Each row shows both the price and the sale price of the product, each prefixed with ¥.
        assertEquals("¥" + product.getPrice(), text(row, R.id.goods_pfjg));
        assertEquals("¥" + product.getSaleprice(), text(row, R.id.goods_xsjg));

        // A tap on the row opens the price dialog; confirming it empty only shows a prompt toast.
        row.findViewById(R.id.goods_xq_lin).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        price.findViewById(R.id.select_goods_price_dialog_ok).performClick();
        assertEquals("请输入销售价格", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.select_goods_price_dialog_editext)).setText("5000");
        price.findViewById(R.id.select_goods_price_dialog_ok).performClick();
        // A filled-in price is written to the store, and getFirstMenusByProduct re-reads it by
        // product id.
        assertEquals(5000, MyApplication.instance.getDbHelper().getFirstMenusByProduct(Arrays.asList(product)).get(0).getSaleprice());
        TestEnv.settle();
        // After settling, the row shows the stored value.
        assertEquals("¥5000", text(list.getChildAt(0), R.id.goods_xsjg));

        screen.findViewById(R.id.title_btn_back).performClick();
        // Back from the secret detail finishes it with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // When that result reaches the detail screen, it shows the new sale price with its own
        // currency character.
        shadowOf(detail).receiveResult(secret, Activity.RESULT_OK, null);
        assertEquals("￥5000", text(detail.getWindow().getDecorView(), R.id.prodetail_jg_text_view));
    }

    private static MenuInfo firstProduct(ActivityProDedail detail) {
        // The products travel in the launch intent as a serialized MenuInfo under "extra_data",
        // and the first entry is the one used.
        return ((MenuInfo) detail.getIntent().getSerializableExtra("extra_data")).getList().get(0);
    }

    /**
     * The dialog is returned so callers can check whether it closed, as the wrong-password case
     * does.
     */
    private static Dialog askPassword(ActivityProDedail detail, String password) {
        detail.findViewById(R.id.prodetail_btn_detail).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edit_password_dialog)).setText(password);
        ask.findViewById(R.id.btn_confirm_login_dialog).performClick();
        return ask;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
