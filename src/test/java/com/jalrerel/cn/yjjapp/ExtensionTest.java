/*
 * Logs in, opens the extension page of the main screen, and checks the second-level password gate.
 * An empty or wrong password gives its own toast and keeps the tabs hidden, while the right one
 * shows the tabs and the first list. Switching tabs swaps lists, and tapping a row opens the
 * detail at the product shown. Pausing and resuming the screen locks the page again, and unlocking
 * it anew must still open the product shown.
 */
package com.jalrerel.cn.yjjapp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.ui.activity.FragmenteExtension;
import com.jalrerel.cn.yjjapp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Extension page: the stand-in's second-level password 8888; 推广一 lists Property1 (101, 201, 301), 推广二 Property2 (102, 201). */
@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {

    @Test
    public void secondPasswordUnlocksTwoListsAndTapOpensShownProduct() {
        // The server is started before the main screen, which is built from a login intent.
        TestEnv.server();
        ActivityController<MainActivity> screen =
                Robolectric.buildActivity(MainActivity.class, TestEnv.login("demo", "123456")).setup();
        // The extension page is page 2 of the main pager.
        View page = TestEnv.page(screen.get(), 2, FragmenteExtension.class).getView();
        RadioGroup tabs = page.findViewById(R.id.rg);
        ListView list = page.findViewById(R.id.list_products);

        unlock(page, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        unlock(page, "0000");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // After the failed tries, the tabs stay hidden.
        assertEquals(View.GONE, tabs.getVisibility());
        unlock(page, "8888");
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Unlocking shows the first tab's list.
        assertEquals(Arrays.asList(101, 201, 301), shown(list));
        // Checking rb1 swaps in the second tab's list.
        tabs.check(R.id.rb1);
        assertEquals(Arrays.asList(102, 201), shown(list));
        // The detail's product at index 0 must be the row tapped, position 0.
        assertEquals(TestEnv.ids(Arrays.asList(list.getItemAtPosition(0))),
                TestEnv.detailIds(TestEnv.opened(() -> list.performItemClick(null, 0, 0)), 0));

        // leaving the screen locks the page again; unlocked anew, a tap opens the product shown
        screen.pause().resume();
        TestEnv.settle();
        // After pause and resume, the tabs are hidden again, so a fresh unlock is needed.
        assertEquals(View.GONE, tabs.getVisibility());
        unlock(page, "8888");
        assertEquals(Arrays.asList(101, 201, 301), shown(list));
        assertEquals(TestEnv.ids(Arrays.asList(list.getItemAtPosition(0))),
                TestEnv.detailIds(TestEnv.opened(() -> list.performItemClick(null, 0, 0)), 0));
    }

    private static void unlock(View page, String password) {
        ((EditText) page.findViewById(R.id.fragment_extension_password_edtext)).setText(password);
        page.findViewById(R.id.extension_ok_but).performClick();
    }

    /**
     * Collects every list item in order and maps each to its id through TestEnv.ids.
     */
    private static List<Integer> shown(ListView list) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) items.add(list.getItemAtPosition(i));
        return TestEnv.ids(items);
    }
}
