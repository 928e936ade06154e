/*
 * Checks the products page of the main screen and the screens it opens, against data from the
 * backend server that TestEnv starts when it logs in the demo user. Each test reaches the page
 * through TestEnv.main and TestEnv.page, then drives widgets with TestEnv.tap, TestEnv.swipe and
 * TestEnv.opened, which returns the Intent a tap starts. The screens those Intents name are then
 * built with Robolectric from the Intent itself, and the expected names, counts and product ids
 * are the ones that server supplies.
 */
package com.jalrerel.cn.yjjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.ui.activity.ActivityPickProducts;
import com.jalrerel.cn.yjjapp.ui.activity.ActivitySearchResult;
import com.jalrerel.cn.yjjapp.ui.activity.FragmentProducts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Products page, sub-class page and search results, on the stand-in's classes and products. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    @Test
    public void tabsGridSwipesAndTaps() {
        // Page index 1 of the main pager holds FragmentProducts.
        View page = TestEnv.page(TestEnv.main(), 1, FragmentProducts.class).getView();
        RadioGroup tabs = page.findViewById(R.id.group_protypes);
        GridView grid = page.findViewById(R.id.grid_products);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Hidden radio buttons are left out so that only the classes shown are compared, and
            // full-width spaces used for padding are stripped from the labels.
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE)
                names.add(((RadioButton) tabs.getChildAt(i)).getText().toString().replace("　", ""));
        }
        assertEquals(Arrays.asList("沙发", "床", "灯具"), names);

        // 沙发 has two sub-classes: one item each; a tap opens that sub-class's page, whose tap opens the detail
        assertEquals(2, grid.getCount());
        // opened first drains earlier started activities, so the Intent returned belongs to this
        // tap.
        Intent pick = TestEnv.opened(() -> TestEnv.tap(grid, 0));
        assertEquals(ActivityPickProducts.class.getName(), pick.getComponent().getClassName());
        assertEquals(11, pick.getIntExtra("nav_id", 0));
        GridView subGrid = Robolectric.buildActivity(ActivityPickProducts.class, pick).setup().get()
                .findViewById(R.id.grid_products);
        // TestEnv.ids sorts the ids, so the check does not depend on grid order.
        assertEquals(Arrays.asList(101, 102), TestEnv.ids(Arrays.asList(subGrid.getItemAtPosition(0), subGrid.getItemAtPosition(1))));
        // The detail opened from row 1 carries the whole sub-class list with index 1.
        assertEquals(Arrays.asList(101, 102), TestEnv.detailIds(TestEnv.opened(() -> TestEnv.tap(subGrid, 1)), 1));

        // a left swipe moves on to 床, which has no sub-classes: its products, a tap opens the detail
        TestEnv.swipe(grid, -150);
        // The started-activity queue stays empty, so the swipe changed tabs without opening
        // anything.
        assertNull("a swipe opens nothing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The tab buttons' ids match their positions, so checked id 1 means the second tab.
        assertEquals(1, tabs.getCheckedRadioButtonId());
        assertEquals(Arrays.asList(201, 202), TestEnv.detailIds(TestEnv.opened(() -> TestEnv.tap(grid, 1)), 1));

        // right swipes go back, and past the first tab wrap to the last; left from the last wraps to the first
        TestEnv.swipe(grid, 150);
        assertEquals(0, tabs.getCheckedRadioButtonId());
        TestEnv.swipe(grid, 150);
        // From the first tab a right swipe wraps to the last, and that class has one item.
        assertEquals(2, tabs.getCheckedRadioButtonId());
        assertEquals(1, grid.getCount());
        TestEnv.swipe(grid, -150);
        assertEquals(0, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void searchByButtonAndKeyboardOpensResults() {
        View page = TestEnv.page(TestEnv.main(), 1, FragmentProducts.class).getView();
        EditText key = page.findViewById(R.id.edit_search_titlebar);
        View go = page.findViewById(R.id.title_btn_search);
        // The option button reveals the search bar before a key is typed.
        page.findViewById(R.id.title_btn_option_text).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.lv_search_titlebar).getVisibility());

        key.setText("  ");
        go.performClick();
        // A key of only spaces counts as empty and gets the toast asking for a keyword.
        assertEquals("请输入搜索关键字！", ShadowToast.getTextOfLatestToast());
        key.setText("无此产品");
        // The keyboard's done action searches just like the button, here with a key that matches
        // nothing.
        key.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("未找到匹配结果！", ShadowToast.getTextOfLatestToast());

        key.setText("布艺");
        Intent byButton = TestEnv.opened(go::performClick);
        assertEquals(ActivitySearchResult.class.getName(), byButton.getComponent().getClassName());
        key.setText("吊灯");
        Intent byKey = TestEnv.opened(() -> key.onEditorAction(EditorInfo.IME_ACTION_DONE));

        // each result screen lists its matches; a tap opens the detail of that one product
        ListView list = Robolectric.buildActivity(ActivitySearchResult.class, byButton).setup().get()
                .findViewById(R.id.shopcar_list);
        // The first key matches three products.
        assertEquals(3, list.getCount());
        Object second = list.getItemAtPosition(1);
        assertEquals(TestEnv.ids(Arrays.asList(second)),
                TestEnv.detailIds(TestEnv.opened(() -> list.performItemClick(null, 1, 1)), 0));
        ListView one = Robolectric.buildActivity(ActivitySearchResult.class, byKey).setup().get()
                .findViewById(R.id.shopcar_list);
        // The second key matches exactly one product, id 301.
        assertEquals(Arrays.asList(301), TestEnv.ids(Arrays.asList(one.getItemAtPosition(0))));
        assertEquals(1, one.getCount());
    }
}
