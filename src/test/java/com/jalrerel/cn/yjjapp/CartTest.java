/*
 * Fills the cart database with two products, each with count 1, and then drives the cart from two
 * places: the standalone cart screen and the cart page of the main screen. Totals, counts and rows
 * are checked against the sale prices read back from the list items, so the checks hold whichever
 * product the list shows first. The row helper settles pending work before it picks a child view,
 * because every click changes the data the list shows.
 */
package com.jalrerel.cn.yjjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.data.GoodsInfo;
import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.ui.activity.ActivityShopCar;
import com.jalrerel.cn.yjjapp.ui.activity.FragmentShopCarpage;
import com.jalrerel.cn.yjjapp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cart screen and the main screen's cart page, on products 201 (sale price 5900) and 301 (1680). */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Test
    public void cartScreenTotalsCountsDeletesAndOpensDetail() {
        TestEnv.main();
        // The rows go into the database before the cart screen is built, so the screen finds both
        // of them when it starts.
        fillCart();
        ActivityShopCar car = Robolectric.buildActivity(ActivityShopCar.class).setup().get();
        ListView list = car.findViewById(R.id.shopcar_list);
        TextView total = car.findViewById(R.id.shopcar_price_textview);
        assertEquals(2, list.getCount());
        // The prices come from the items themselves, so the totals below follow the list order;
        // for example, if 201 is first, first is 5900 and second is 1680.
        int first = price(list, 0), second = price(list, 1);

        // Only row 0 is checked, so the total is its price times count 1, for example ￥5900.
        row(list, 0).findViewById(R.id.checkbox_choose).performClick();
        assertEquals("￥" + first, total.getText().toString());
        // Plus raises the count to 2, and the total doubles, for example to ￥11800.
        row(list, 0).findViewById(R.id.btn_plus).performClick();
        assertEquals("2", ((TextView) row(list, 0).findViewById(R.id.text_choosenum)).getText().toString());
        assertEquals("￥" + 2 * first, total.getText().toString());
        // contains is used instead of a position check because the store's row order need not
        // match the list's order.
        assertTrue(counts(MyApplication.instance.getDbHelper()).contains(2));
        // Minus brings the count back to 1, and the stored counts show it too: both rows read 1.
        row(list, 0).findViewById(R.id.btn_minus).performClick();
        assertEquals("￥" + first, total.getText().toString());
        assertEquals(Arrays.asList(1, 1), counts(MyApplication.instance.getDbHelper()));

        // delete-selected removes the checked row only
        car.findViewById(R.id.shopcar_btn_viewdedail).performClick();
        // Only row 0 was checked, so one row is left, and it carries the second price.
        assertEquals(1, list.getCount());
        assertEquals(second, price(list, 0));
        assertEquals(1, MyApplication.instance.getDbHelper().getAllCartItems().size());

        // a tap on a row opens that product's detail
        assertEquals(TestEnv.ids(Arrays.asList(((GoodsInfo) list.getItemAtPosition(0)).getMenuInfo())),
                TestEnv.detailIds(TestEnv.opened(() -> row(list, 0).findViewById(R.id.item_min_lin).performClick()), 0));

        // select-all checks every row; deleting them all leaves the empty view
        CheckBox all = car.findViewById(R.id.shopcar_checall);
        // Select-all now covers just the one remaining row, so the total equals the second price
        // alone.
        all.performClick();
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.checkbox_choose)).isChecked());
        assertEquals("￥" + second, total.getText().toString());
        car.findViewById(R.id.shopcar_btn_viewdedail).performClick();
        // With no rows left, the empty view replaces the list, and the store is empty too.
        assertEquals(View.VISIBLE, car.findViewById(R.id.car_null_view).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, MyApplication.instance.getDbHelper().getAllCartItems().size());
    }

    @Test
    public void cartPageTotalsCheckedItems() {
        // The cart page is page 3 of the main screen's pager, so the main screen must exist before
        // the page can be fetched.
        MainActivity main = TestEnv.main();
        fillCart();
        View page = TestEnv.page(main, 3, FragmentShopCarpage.class).getView();
        ListView list = page.findViewById(R.id.shopcar_list);
        TextView total = page.findViewById(R.id.shopcar_price_textview);
        // Nothing is checked yet, so the total starts at 0; this page prints its total with a
        // different currency character from the cart screen.
        assertEquals("¥0", total.getText().toString());
        int first = price(list, 0), second = price(list, 1);
        // Checking only row 1 totals just that row, for example ¥1680.
        row(list, 1).findViewById(R.id.checkbox_choose).performClick();
        assertEquals("¥" + second, total.getText().toString());
        // Select-all adds both rows, for example 5900 + 1680 = ¥7580.
        page.findViewById(R.id.shopcar_checall).performClick();
        assertEquals("¥" + (first + second), total.getText().toString());
    }

    /** Two products in the cart, each with count 1, as add-to-cart stores them. */
    private static void fillCart() {
        // Each item's id is the product id, and its count is 1, which is the shape an add-to-cart
        // write stores.
        for (int id : new int[] {201, 301}) {
            GoodsInfo item = new GoodsInfo();
            item.setId(id);
            item.setCount(1);
            item.setCreattime("2024-05-01 10:00:00");
            item.setUpdatetime("2024-05-01 10:00:00");
            MyApplication.instance.getDbHelper().insertCartItem(item);
        }
    }

    /**
     * The list settles before a child is picked, so that the child views reflect the latest data
     * change; getChildAt indexes the views on screen, so positions hold only while all rows fit.
     */
    private static View row(ListView list, int pos) {
        TestEnv.settle();
        return list.getChildAt(pos);
    }

    /**
     * The price checked is the sale price on the product the row wraps, not a price in the cart
     * row.
     */
    private static int price(ListView list, int pos) {
        return ((GoodsInfo) list.getItemAtPosition(pos)).getMenuInfo().getSaleprice();
    }

    /**
     * The counts are listed in the order the store returns its cart rows.
     */
    private static List<Integer> counts(MenuDbHelper db) {
        List<Integer> counts = new ArrayList<>();
        for (GoodsInfo g : db.getAllCartItems()) counts.add(g.getCount());
        return counts;
    }
}
