package com.jalrerel.cn.yjjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.ui.activity.ActivityLogin;
import com.jalrerel.cn.yjjapp.ui.activity.ActivityProDedail;
import com.jalrerel.cn.yjjapp.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/** Shared by the tests: the backend stand-in and the main looper. */
public final class TestEnv {

    private static BackendServer server;

    private TestEnv() {
    }

    /** Starts the backend stand-in once per JVM and points the app at it. */
    public static synchronized String server() {
        String root = System.getProperty("yjjapp.server");
        if (root != null && root.startsWith("http://127.0.0.1")) return root;
        try {
            server = BackendServer.start(new File("stubs/backend"), 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        System.setProperty("yjjapp.server", server.rootUrl());
        return server.rootUrl();
    }

    /** Runs action while the stand-in is down, then starts it again on its port (it forgets earlier logins). */
    static void withServerDown(Runnable action) {
        int port = URI.create(server()).getPort();
        server.stop();
        try {
            action.run();
        } finally {
            try {
                server = BackendServer.start(new File("stubs/backend"), port);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until cond holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in online through the login screen; returns the Intent it starts (the main screen). */
    public static Intent login(String user, String pwd) {
        server();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText(user);
        ((EditText) login.findViewById(R.id.edit_password)).setText(pwd);
        login.findViewById(R.id.btn_confirm_login).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs the stand-in's user in online and brings up the main screen. */
    static MainActivity main() {
        TestEnv.server();
        Intent intent = TestEnv.login("demo", "123456");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Shows main page index and returns its fragment. */
    static <T extends Fragment> T page(MainActivity main, int index, Class<T> type) {
        ((ViewPager) main.findViewById(R.id.mainpage_viewpager)).setCurrentItem(index, false);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the main looper through layout passes and short delays. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Runs action and returns the screen it starts. */
    static Intent opened(Runnable action) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        action.run();
        settle();
        Intent[] next = new Intent[1];
        TestEnv.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The products a detail intent carries, sorted, after checking it opens the detail at index. */
    static List<Integer> detailIds(Intent detail, int index) {
        assertEquals(ActivityProDedail.class.getName(), detail.getComponent().getClassName());
        assertEquals(index, detail.getIntExtra("index", -1));
        return ids(((MenuInfo) detail.getSerializableExtra("extra_data")).getList());
    }

    static List<Integer> ids(List<?> items) {
        List<Integer> ids = new ArrayList<>();
        for (Object o : items) ids.add(((MenuInfo) o).getProductId());
        Collections.sort(ids);
        return ids;
    }

    /** Opens the product detail on the products of a class without sub-classes. */
    static ActivityProDedail detail(Activity from, int classId) {
        MenuInfo query = new MenuInfo();
        query.setClassId(classId);
        List<MenuInfo> products = MyApplication.instance.getDbHelper().queryMenusByMode(query, 104);
        Intent intent = opened(() -> ActivityProDedail.launch(from, products, 0));
        ActivityProDedail detail = Robolectric.buildActivity(ActivityProDedail.class, intent).setup().get();
        settle();
        return detail;
    }

    /** A finger down and up on row pos, as a person taps. */
    static void tap(AbsListView list, int pos) {
        touch(list, pos, 0);
    }

    /** A quick horizontal swipe of dx pixels that starts at an edge of the first row and stays on the list. */
    static void swipe(AbsListView list, float dx) {
        touch(list, list.getFirstVisiblePosition(), dx);
    }

    private static void touch(AbsListView list, int pos, float dx) {
        settle();
        View row = list.getChildAt(pos - list.getFirstVisiblePosition());
        if (row == null) fail("row " + pos + " not laid out");
        float x = dx < 0 ? row.getRight() - 2 : dx > 0 ? row.getLeft() + 2 : row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0) list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y, 0));
        settle();
    }

    static MenuDbHelper db() {
        return MyApplication.instance.getDbHelper();
    }

    /** The stored product with this id, or null. */
    static MenuInfo product(int productId) {
        MenuInfo query = new MenuInfo();
        query.setProductId(productId);
        List<MenuInfo> found = db().queryMenusByMode(query, 103);
        return found.isEmpty() ? null : found.get(0);
    }
}
