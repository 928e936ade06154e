/*
 * Drives the main screen's pager and the product detail's pager with gestures and key events. On
 * the main screen, a swipe leaves the page where it is while the tab buttons change it, and back
 * pressed twice finishes the activity. On the detail, a swipe moves to the next product and
 * refreshes its labels. A tap opens the full-screen viewer at the same position, and the index the
 * viewer hands back moves the detail's pager when the result is delivered. The PhotoViewTest
 * helpers supply the products and the gestures.
 */
package com.jalrerel.cn.yjjapp;

import static com.jalrerel.cn.yjjapp.PhotoViewTest.photo;
import static com.jalrerel.cn.yjjapp.TestEnv.settle;
import static com.jalrerel.cn.yjjapp.PhotoViewTest.swipe;
import static com.jalrerel.cn.yjjapp.PhotoViewTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.ui.activity.ActivityProDedail;
import com.jalrerel.cn.yjjapp.ui.activity.ImagePagerActivity;
import com.jalrerel.cn.yjjapp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The main screen's pages and the product detail's pager, with a trip to the full-screen viewer. */
@RunWith(RobolectricTestRunner.class)
public class PagerTest {

    @Test
    public void mainTabsSwitchPagesSwipeDoesNotAndBackTwiceExits() {
        TestEnv.server();
        // The main screen is built from a login intent once the server is up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestEnv.login("demo", "123456")).setup().get();
        settle();
        ViewPager pager = main.findViewById(R.id.mainpage_viewpager);
        assertEquals(0, pager.getCurrentItem());
        // A horizontal swipe leaves the main pager on page 0, so only the tab buttons change
        // pages.
        swipe(pager, 300, 20);
        assertEquals(0, pager.getCurrentItem());
        // Each pair is a tab button and the page it must select, ending back on home.
        int[][] tabPage = {{R.id.btn_brand, 1}, {R.id.btn_products, 2}, {R.id.btn_shopcar, 3}, {R.id.btn_home, 0}};
        for (int[] tp : tabPage) {
            main.findViewById(tp[0]).performClick();
            settle();
            assertEquals(tp[1], pager.getCurrentItem());
        }
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the press-again toast, and a second one finishes the
        // screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.click_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void detailPagingUpdatesLabelsAndViewerResultMovesIt() {
        MenuInfo info = new MenuInfo();
        // Three products are built by PhotoViewTest.products, and the detail opens at index 0.
        info.setList(PhotoViewTest.products(3));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityProDedail.class)
                .putExtra("extra_data", info).putExtra("index", 0);
        ActivityProDedail detail = Robolectric.buildActivity(ActivityProDedail.class, intent).setup().get();
        ViewPager pager = detail.findViewById(R.id.prodetail_viewpager);
        photo(pager);
        // The swipe moves from product 1 to product 2, which is index 1.
        swipe(pager, 300, 20);
        assertEquals(1, pager.getCurrentItem());
        assertLabels(detail, 2);

        // A tap on the picture opens the viewer at the same product.
        photo(pager);
        // A tap on the picture starts the viewer for a result, at pagerPosition 1.
        tap(pager);
        ShadowActivity.IntentForResult opened = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ImagePagerActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(1, opened.intent.getIntExtra("pagerPosition", -1));
        // Back without paging hands back the page shown.
        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, opened.intent).setup().get();
        // Back without paging hands back the same index, 1.
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(viewer).getResultIntent().getIntExtra("index", -1));
        // A tap after paging hands back the new page, and the detail moves there.
        viewer = Robolectric.buildActivity(ImagePagerActivity.class, opened.intent).setup().get();
        ViewPager viewerPager = viewer.findViewById(R.id.pager);
        photo(viewerPager);
        // Paging to index 2 and then tapping finishes with index 2 in the result.
        swipe(viewerPager, 300, 20);
        tap(viewerPager);
        Intent result = shadowOf(viewer).getResultIntent();
        assertEquals(2, result.getIntExtra("index", -1));
        // When the result is delivered, the detail's pager moves to index 2, and the labels show
        // product 3.
        shadowOf(detail).receiveResult(opened.intent, Activity.RESULT_OK, result);
        settle();
        assertEquals(2, pager.getCurrentItem());
        assertLabels(detail, 3);
    }

    /**
     * n counts products from 1: the counter reads "0" + n, for example "03", each text ends in n,
     * and the price is 100 × n, for example ￥300.
     */
    private static void assertLabels(Activity detail, int n) {
        assertEquals("0" + n, text(detail, R.id.prodedail_tv_navnum));
        assertEquals("style" + n, text(detail, R.id.prodetail_xl_text_view));
        assertEquals("class" + n, text(detail, R.id.prodetail_name_text_view));
        assertEquals("spec" + n, text(detail, R.id.prodetail_xh_text_view));
        assertEquals("model" + n, text(detail, R.id.prodetail_gg_text_view));
        assertEquals("￥" + 100 * n, text(detail, R.id.prodetail_jg_text_view));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
