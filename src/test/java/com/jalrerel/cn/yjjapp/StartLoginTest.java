/*
 * Covers start and login against the test backend server: the welcome screen refreshing menus, a
 * first online login that stores the user and fills the local database, local and server refusals,
 * an offline login checked against saved credentials, and an online login that syncs when the
 * server reports newer data. Tests read shared state through MyApplication.instance and its
 * database helper via TestEnv.db and TestEnv.product, and most first call TestEnv.login to set
 * that state up. clickLogin reads the next started screen right after idling, which suits clicks
 * answered locally; anything the server answers needs TestEnv.waitFor.
 */
package com.jalrerel.cn.yjjapp;

import static com.jalrerel.cn.yjjapp.TestEnv.db;
import static com.jalrerel.cn.yjjapp.TestEnv.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.ui.activity.ActivityLogin;
import com.jalrerel.cn.yjjapp.ui.activity.Download_Activity;
import com.jalrerel.cn.yjjapp.ui.activity.MainActivity;
import com.jalrerel.cn.yjjapp.ui.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Start, first login, later logins offline and online, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {
    /**
     * The update time the server reports; after a login or a sync the app's stored update time
     * must equal it.
     */
    private static final String NEWEST = "2024-03-05 10:00:00";

    @Before
    public void setUp() {
        TestEnv.server();
    }

    /** Types into the login screen, clicks login and returns the screen it starts, or null. */
    private static Intent clickLogin(ActivityLogin login, String user, String pwd) {
        ((EditText) login.findViewById(R.id.edit_username)).setText(user);
        ((EditText) login.findViewById(R.id.edit_password)).setText(pwd);
        login.findViewById(R.id.btn_confirm_login).performClick();
        TestEnv.idle();
        // Null when the click started nothing.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void startWithSavedLoginRefreshesMenusThenOpensLogin() {
        TestEnv.login("demo", "123456");
        // Emptying the menus after a login means only the welcome screen's refresh can refill
        // them.
        db().clearMenus();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The lambda cannot assign a local variable, so the started Intent is kept in a
        // one-element array.
        TestEnv.waitFor(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        assertEquals(ActivityLogin.class.getName(), next[0].getComponent().getClassName());
        // Three top-level menus under parent 0 and two under class 1, matching the server's data.
        assertEquals(3, db().getNavMenusByParent(0).size());
        assertEquals(2, db().getNavMenusByParent(1).size());
    }

    @Test
    public void firstLoginStoresLoginFillsDatabaseAndOffersDownload() {
        Intent main = TestEnv.login("demo", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("demo", MyApplication.instance.getLoginInfo().getUsername());
        // The first login also stores the L2 password the server returns.
        assertEquals("8888", MyApplication.instance.getLoginInfo().getL2Password());
        assertEquals(NEWEST, MyApplication.instance.getUpdateTime());
        assertEquals(3, db().getNavMenusByParent(0).size());
        MenuInfo bed = new MenuInfo();
        bed.setClassId(2);
        assertEquals(2, db().queryMenusByMode(bed, 104).size());
        assertEquals("水晶吊灯", product(301).getName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Building the main screen right after a first login shows a dialog offering the download.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.active_dilog_btn_confirm).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Download_Activity.class.getName(), download.getComponent().getClassName());
        // The download screen is opened with "isaut" set to true.
        assertTrue(download.getBooleanExtra("isaut", false));
        assertFalse(offer.isShowing());
    }

    @Test
    public void loginAnswersEmptyFieldsAndServerRefusal() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // An empty field is answered locally, so no screen starts.
        assertNull(clickLogin(login, "", "123456"));
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertNull(clickLogin(login, "demo", ""));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        clickLogin(login, "demo", "wrong");
        // A wrong password goes to the server, so the toast arrives later.
        TestEnv.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        clickLogin(login, "nobody-" + System.nanoTime(), "123456");
        TestEnv.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // None of the refused attempts stores a login.
        assertNull(MyApplication.instance.getLoginInfo());
    }

    @Test
    public void laterLoginOfflineChecksSavedCredentials() {
        TestEnv.login("demo", "123456");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees no connection and checks the login against saved
        // credentials.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // The username field is filled in from the saved login.
        assertEquals("demo", ((EditText) login.findViewById(R.id.edit_username)).getText().toString());
        assertNull(clickLogin(login, "demo", "wrong"));
        assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());
        assertNull(clickLogin(login, "stranger", "123456"));
        assertEquals("本地无该用户信息请联网登录", ShadowToast.getTextOfLatestToast());
        Intent main = clickLogin(login, "demo", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A login after the first one leaves firstLogin false.
        assertFalse(MyApplication.instance.firstLogin);
    }

    @Test
    public void laterOnlineLoginSyncsWhenServerIsNewer() {
        TestEnv.login("demo", "123456");
        // The local copy is made stale on purpose: 301 renamed, a product 999 that the server
        // lacks added, 103 renamed, and an update time older than NEWEST with dataSynced cleared
        // so a sync must run.
        MenuInfo lamp = product(301);
        lamp.setName("stale");
        db().saveProduct(lamp);
        MenuInfo gone = product(101);
        gone.setProductId(999);
        db().saveProduct(gone);
        MenuInfo untouched = product(103);
        untouched.setName("kept");
        db().saveProduct(untouched);
        MyApplication.instance.saveUpdateTime("2024-02-01 00:00:00");
        MyApplication.instance.dataSynced = false;

        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // The click types nothing and relies on what the screen fills in from the saved login.
        login.findViewById(R.id.btn_confirm_login).performClick();
        Intent[] next = new Intent[1];
        TestEnv.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The sync finishes after the main screen has been started, so it gets its own wait.
        TestEnv.waitFor(() -> MyApplication.instance.dataSynced);
        assertEquals("水晶吊灯", product(301).getName());
        assertNull(product(999));
        // After the sync, 301 has the server's name again, 999 is gone and 103 keeps its local
        // name.
        assertEquals("kept", product(103).getName());
        assertEquals(NEWEST, MyApplication.instance.getUpdateTime());
    }
}
