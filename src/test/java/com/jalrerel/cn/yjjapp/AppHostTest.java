/*
 * Checks that the launcher screen, once TestEnv's server is running, goes on to start the login
 * screen, and that the login screen can then be built from that same intent.
 */
package com.jalrerel.cn.yjjapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalrerel.cn.yjjapp.ui.activity.ActivityLogin;
import com.jalrerel.cn.yjjapp.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part: starts the launcher activity against the backend stand-in until login is up. */
@RunWith(RobolectricTestRunner.class)
public class AppHostTest {

    @Test
    public void launcherOpensLogin() {
        TestEnv.server();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it finds, since a lambda may capture
        // only effectively final locals; the loop ends once any next started activity is recorded.
        TestEnv.waitFor(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        assertEquals(ActivityLogin.class.getName(), next[0].getComponent().getClassName());
        Robolectric.buildActivity(ActivityLogin.class, next[0]).setup();
    }
}
