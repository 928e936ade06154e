/*
 * Tests the registration screen in two steps: local input checks that answer with a toast, then a
 * real registration against the test backend server followed by a second try with the same name.
 * submit fills the three fields, clicks OK and runs the main looper, so the next assertion sees
 * the latest toast.
 */
package com.jalrerel.cn.yjjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.ui.activity.Register_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register_Activity's checks, then Regist.ashx on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        // TestEnv.server starts the backend only once per JVM, so later tests reuse it.
        TestEnv.server();
    }

    private static void submit(Register_Activity activity, String user, String pwd, String confirm) {
        ((EditText) activity.findViewById(R.id.register_user)).setText(user);
        ((EditText) activity.findViewById(R.id.register_password_one)).setText(pwd);
        ((EditText) activity.findViewById(R.id.register_password_two)).setText(confirm);
        activity.findViewById(R.id.register_ok).performClick();
        TestEnv.idle();
    }

    @Test
    public void inputChecksEachToast() {
        Register_Activity activity = Robolectric.buildActivity(Register_Activity.class).setup().get();
        // Each submit breaks one rule, reusing the same screen because a failed check leaves it
        // open.
        submit(activity, "", "abc123", "abc123");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        submit(activity, "someone", "", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit(activity, "someone", "abc123", "abc124");
        assertEquals("确认密码与密码不同", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newUserIsAddedAndTakenNameRefused() {
        // A nanoTime suffix gives a name that no earlier test has registered on the shared server.
        String user = "reg" + System.nanoTime();
        Register_Activity first = Robolectric.buildActivity(Register_Activity.class).setup().get();
        submit(first, user, "abc123", "abc123");
        // The server answers later, so the test waits for the screen to finish on success.
        TestEnv.waitFor(first::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        Register_Activity again = Robolectric.buildActivity(Register_Activity.class).setup().get();
        submit(again, user, "other1", "other1");
        // The refusal arrives as a toast while the screen stays open.
        TestEnv.waitFor(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        // Logging in with the first password proves the server stored the new account.
        assertTrue(TestEnv.login(user, "abc123") != null);
        assertEquals(user, MyApplication.instance.getLoginInfo().getUsername());
    }
}
